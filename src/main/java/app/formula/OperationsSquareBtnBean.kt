/*
 * A square button's label, icon resource, click callback and needVip flag (false unless set).
 */
package app.formula

data class OperationsSquareBtnBean(
    val text: String,
    val icon: Int,
    val listener: SquareClickListener,
    val needVip: Boolean = false,
)
