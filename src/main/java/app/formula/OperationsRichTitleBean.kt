package app.formula

import com.ml.androidexcelviewall.R

/**
 * 富标题列表条目模型。
 *
 * 字段说明：
 * - [leftImg]：左侧图标资源；[subTitle]/[mainTitle]：副/主标题；
 * - [rightText]：右侧文字；
 * - [inputText]/[inputSupplementText]：输入文字及其补充说明；
 * - [rightImg]/[getRightImgBackground]：右侧图与背景；
 * - rightImgStyle/Height/Width/Padding：右侧图的样式、尺寸与内边距；
 * - [listener]：条目交互回调。
 */
data class OperationsRichTitleBean(
    val leftImg: Int? = null,

    val subTitle: String? = null,
    val mainTitle: String? = null,
    val rightText: String? = null,

    var inputText: String? = null,
    var inputSupplementText: String? = null,
    val rightImg: (() -> Any?)? = null,
    val getRightImgBackground: (() -> Any?)? = null,
    var rightImgStyle: Int = R.drawable.bg_square_shape,
    val rightImgHeight: Int? = null,
    val rightImgWidth: Int? = null,
    var rightImgPaddingV: Int = 0,
    var rightImgPaddingH: Int = 0,

    val listener: ItemClickListener,
)
