package app.excel

/**
 * The rows and columns frozen on the shown sheet, as the freeze panel last set them; both 0 when
 * nothing is frozen. Reset when a workbook loads.
 */
class FreezePane {
    var rows = 0
    var cols = 0

    fun reset() {
        rows = 0
        cols = 0
    }
}
