/*
 * Inclusive row and column index ranges of one selection.
 */
package app.selection2

data class SelectedCellIndexRange(
    val rows: IntRange,
    val columns: IntRange,
)
