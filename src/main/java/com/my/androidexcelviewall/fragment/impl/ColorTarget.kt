package com.my.androidexcelviewall.fragment.impl

/**
 * What a colour picker dialog sets; its ordinal is the dialog id that onColorSelected receives.
 */
enum class ColorTarget {
    FONT_COLOR,
    FILL_COLOR,
    SETING_BORDER_COLOR
}
