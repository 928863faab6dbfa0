/*
 * Tells applyBorder which cell sides of a selected range it sets.
 */
package com.my.androidexcelview.parser

/**
 * 对选区设置边框的方式。
 */
enum class BorderMode {
    TOP, BOTTOM, LEFT, RIGHT, ALL, OUTSIDE, INSIDE_HORIZONTAL, INSIDE_VERTICAL, CLEAR
}
