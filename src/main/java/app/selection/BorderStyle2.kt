package app.selection

/**
 * 边框线型，与 POI 的 BorderStyle 一一对应。
 */
enum class BorderStyle2 {
    NONE, THIN, MEDIUM, DASHED, DOTTED, THICK, DOUBLE, HAIR, MEDIUM_DASHED, DASH_DOT,
    MEDIUM_DASH_DOT, DASH_DOT_DOT, MEDIUM_DASH_DOT_DOT, SLANTED_DASH_DOT
}
