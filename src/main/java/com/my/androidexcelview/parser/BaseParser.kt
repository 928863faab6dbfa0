package com.my.androidexcelview.parser

import app.selection.BorderStyle2
import app.selection.Cell2
import app.selection.FloatImgBean
import app.selection.SelectedRange
import undo.UndoManager

/**
 * Common supertype of the parsers as screens hold them: the reader interface plus the members the
 * form fragments set or call before loading, and the range border calls.
 */
abstract class BaseParser : ExcelSheetReader {
    /**
     * The view model's freeze-pane state, handed to the parser before loading. The JVM names keep
     * its accessors apart from getFreezePane(), which reads the sheet's own pane.
     */
    @get:JvmName("getFreezePaneState")
    @set:JvmName("setFreezePaneState")
    var freezePane: Any? = null

    /**
     * The undo history the parser records its edits into. It is set by whoever creates the
     * parser; while it is null nothing is recorded.
     */
    var undoManager: UndoManager? = null

    /** The pictures of the loaded sheet, which the controller hands to the view with its cells. */
    abstract val images: MutableList<FloatImgBean>

    /**
     * Where the selection starts in the grid, as (x, y) model offsets of its top-left cell, or null
     * when nothing is loaded.
     */
    abstract fun getSelectionPosition(range: SelectedRange): Pair<Float, Float>?

    /**
     * Shares the caller's list as the parser's view cells, so it always holds the shown sheet.
     */
    abstract fun setCellData(cellData: MutableList<MutableList<Cell2>>)

    /**
     * Sets the borders [mode] picks in the range to [borderType] and [borderColor]; CLEAR removes
     * all of them. Returns whether any cell was changed.
     */
    abstract fun applyBorder(
        selectionRange: SelectedRange,
        mode: BorderMode,
        borderType: BorderStyle2,
        borderColor: String
    ): Boolean

    /**
     * The first drawn border side of the range's top-left cell, as (style, colour), or null when
     * it has none.
     */
    abstract fun getBorderStyleAndColor(range: SelectedRange): Pair<BorderStyle2, String>?
}
