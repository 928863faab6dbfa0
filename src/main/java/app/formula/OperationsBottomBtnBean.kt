package app.formula

/**
 * 底部操作按钮模型。
 * @param text 按钮文案。
 * @param listener 点击回调。
 */
data class OperationsBottomBtnBean(
    val text: String,
    val listener: ButtonClickListener,
)
