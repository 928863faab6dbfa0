package app.selection2

import n7.f_2

/**
 * Inclusive start and end indices. A single cell has equal start and end.
 */
data class SelectedCellIndexRange(
    val rows: f_2,
    val columns: f_2,
)
