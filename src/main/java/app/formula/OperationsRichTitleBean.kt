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
) {
    // The panels name these fields in their own words; each constructor maps them onto the same
    // fields above.

    /** Left icon, title, description, right icon and an optional input. */
    constructor(
        icon: Int? = null,
        title: String? = null,
        description: String? = null,
        rightIcon: (() -> Any?)? = null,
        inputText: String? = null,
        listener: ItemClickListener,
    ) : this(leftImg = icon, mainTitle = title, subTitle = description, rightImg = rightIcon, inputText = inputText, listener = listener)

    /** A labelled input with its unit. */
    constructor(input: String?, inputText: String?, unit: String?, listener: ItemClickListener) :
            this(mainTitle = input, inputText = inputText, inputSupplementText = unit, listener = listener)

    constructor(icoResId: Int?, titleName: String?, listener: ItemClickListener) :
            this(leftImg = icoResId, mainTitle = titleName, listener = listener)

    constructor(selfItemTitle: String?, selfItemBody: String? = null, selfItemClickListener: ItemClickListener) :
            this(mainTitle = selfItemTitle, subTitle = selfItemBody, listener = selfItemClickListener)

    /** A row whose right image is drawn on a styled, sized and coloured background. */
    constructor(
        leftImg: Int?,
        iconWidth: Int = R.drawable.bg_square_shape,
        itemTitle: String?,
        itemValue: Int? = null,
        itemValueColor: Int? = null,
        itemValueBgCct: Int = 0,
        itemValueBgVct: Int = 0,
        right2Icon: (() -> Any?)?,
        bindingValue: (() -> Any?)? = null,
        listener: ItemClickListener,
    ) : this(
        leftImg = leftImg, mainTitle = itemTitle, rightImg = right2Icon, getRightImgBackground = bindingValue,
        rightImgStyle = iconWidth, rightImgHeight = itemValue, rightImgWidth = itemValueColor,
        rightImgPaddingV = itemValueBgCct, rightImgPaddingH = itemValueBgVct, listener = listener
    )
}
