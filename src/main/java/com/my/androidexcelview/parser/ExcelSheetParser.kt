/*
 * Reads an XSSF worksheet into a grid of Cell2 models and writes user edits back as cell styles
 * and picture anchors. readSheetCells collects pictures and merged regions, pads every row with
 * blank cells to a common column count, and fills the shared rowCells (raw cells) and viewCells
 * (models) lists row by row. findCell and the picture helpers then work on currSheet, so a sheet
 * must be loaded before they are called. Each style setter clones the cell's current style and
 * font into new workbook objects before changing one attribute. Pictures are addressed by their
 * position among the drawing's pictures, the same numbering collectPictures assigns.
 */
package com.my.androidexcelview.parser

import app.selection.Cell2
import app.selection.CellBorder
import app.selection.CellRangeBean
import app.selection.FloatImgBean
import com.my.androidexcelview.utils.WorkbookCopier
import kotlin.math.roundToInt
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.ClientAnchor
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.FontUnderline
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.VerticalAlignment
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFCell
import org.apache.poi.xssf.usermodel.XSSFCellStyle
import org.apache.poi.xssf.usermodel.XSSFColor
import org.apache.poi.xssf.usermodel.XSSFDrawing
import org.apache.poi.xssf.usermodel.XSSFFont
import org.apache.poi.xssf.usermodel.XSSFPicture
import org.apache.poi.xssf.usermodel.XSSFSheet
import org.apache.poi.xssf.usermodel.XSSFWorkbook

@Suppress("SameParameterValue")
class ExcelSheetParser : PoiParser<Any>() {

    /**
     * Produces the text shown for a cell. A formula cell yields its formula text prefixed with
     * "=", not its computed result. Numbers and dates go through getDateOrNumberText, and error or
     * unknown types get fixed placeholder texts.
     */
    fun cellStringValue(cell: XSSFCell) = when (cell.cellType) {
        CellType.STRING -> cell.stringCellValue
        CellType.NUMERIC -> getDateOrNumberText(cell)
        CellType.BOOLEAN -> if (cell.booleanCellValue) "TRUE" else "FALSE"
        CellType.FORMULA -> "=${cell.cellFormula}"
        CellType.BLANK -> ""
        CellType.ERROR -> "无法识别的错误"
        else -> "未知类型"
    }

    /**
     * Looks the font up by the style's font index in the current workbook, so the cell must belong
     * to mWorkBook, which must be an XSSFWorkbook.
     */
    override fun getCellFont(cell: Cell): XSSFFont =
        (mWorkBook as XSSFWorkbook).getFontAt(cell.cellStyle.fontIndex)

    fun getFontColorHex(cell: XSSFCell): String {
        // A font with no XSSF color falls back to defaultFontColor().
        return getCellFont(cell).xssfColor?.colorToHex() ?: defaultFontColor()
    }

    fun getFillColorHex(cell: XSSFCell): String {
        // Indexed or theme colors that carry no RGB bytes are filtered out here and reported as
        // defaultFillColor().
        return cell.cellStyle.fillForegroundColorColor?.takeIf { it.rgb != null }?.colorToHex() ?: defaultFillColor()
    }

    /**
     * Each of the four sides gets its line style and a "#RRGGBB" color; a side whose color has no
     * RGB bytes reports defaultBorderColor().
     */
    fun readBorders(cell: XSSFCell): CellBorder = CellBorder().apply {
        val style = cell.cellStyle
        topStyle = fromPoiBorderStyle(style.borderTop) // 上边
        topColor = style.topBorderXSSFColor?.takeIf { it.rgb != null }?.colorToHex() ?: defaultBorderColor()
        bottomStyle = fromPoiBorderStyle(style.borderBottom) // 下边
        bottomColor = style.bottomBorderXSSFColor?.takeIf { it.rgb != null }?.colorToHex() ?: defaultBorderColor()
        leftStyle = fromPoiBorderStyle(style.borderLeft) // 左列
        leftColor = style.leftBorderXSSFColor?.takeIf { it.rgb != null }?.colorToHex() ?: defaultBorderColor()
        rightStyle = fromPoiBorderStyle(style.borderRight) // 右列
        rightColor = style.rightBorderXSSFColor?.takeIf { it.rgb != null }?.colorToHex() ?: defaultBorderColor()
    }

    override fun toCellData(cell: Any): Cell2 = toCellModel(cell as XSSFCell)

    /**
     * Arguments are positional and must keep the order of the Cell2 constructor. The row height
     * and column width are looked up by index on every call, so they reflect the sheet's current
     * sizes.
     */
    fun toCellModel(rawCell: XSSFCell): Cell2 {
        val v = cellStringValue(rawCell)
        val styleInfo = getCellStyleInfo(rawCell)
        return Cell2(
            false,
            rawCell.rowIndex,
            rawCell.columnIndex,

            getFormattedCellText(rawCell),
            v,
            getCellText(rawCell),
            styleInfo.first,
            styleInfo.second,
            getFontSize(rawCell), // fontSize
            getFontColorHex(rawCell), // fontColor
            getFillColorHex(rawCell), // fillColor
            getVerticalAlignment2(rawCell),
            getHorizontalAlignment(rawCell),
            isBold(rawCell), // isBold
            isItalic(rawCell), // isItalic
            isStrikeout(rawCell), // isStrikeout
            isUnderlined(rawCell), // isUnderlined
            isWrapText(rawCell), // isWrapText
            readBorders(rawCell),
            getRowHeight(rawCell.rowIndex),
            getColumnWidthPixels(rawCell.columnIndex), // columnWidthPx
            getCellCommentText(rawCell) // comment
        )
    }

    /**
     * Builds a new font in the given workbook with the same attributes, so the caller can change
     * one attribute without touching the shared original.
     */
    fun copyFont(font: XSSFFont, workbook: Workbook): XSSFFont {
        val newFont = workbook.createFont() as XSSFFont
        newFont.fontName = font.fontName
        newFont.fontHeight = font.fontHeight
        newFont.fontHeightInPoints = font.fontHeightInPoints
        newFont.italic = font.italic
        newFont.strikeout = font.strikeout
        newFont.color = font.color
        // Runs after the indexed color is set, so the XSSF color is the last one written.
        newFont.setColor(font.xssfColor)
        newFont.typeOffset = font.typeOffset
        newFont.underline = font.underline
        newFont.charSet = font.charSet
        newFont.bold = font.bold
        return newFont
    }

    // Formats the color's RGB bytes as "#RRGGBB".
    fun XSSFColor.colorToHex(): String {
        // Any color without RGB bytes falls back to the default font color. Fill and border
        // readers pass only colors that have RGB bytes.
        val rgb = this.rgb ?: return defaultFontColor()
        // Each byte is formatted as an unsigned two-digit hex value, e.g. bytes 0x1F, 0x80, 0xFF
        // give "#1F80FF".
        return String.format("#%02X%02X%02X", rgb[0], rgb[1], rgb[2])
    }

    /**
     * The parsed bytes become the RGB of a new XSSFColor. The string must be in a form
     * parseHexColor accepts.
     */
    fun String.hexToColor(): XSSFColor {
        val bytes = parseHexColor()
        return XSSFColor(bytes)
    }

    fun plainCell(cell: XSSFCell, v: String): XSSFCell {
        return cell
    }

    /**
     * Cell styles are shared across cells in a workbook, so the style is cloned into a fresh one
     * instead of edited in place. Otherwise every cell using it would change. The same
     * clone-then-assign pattern is used by all the setters below.
     */
    fun boldCell(cell: XSSFCell, isBold: Boolean): XSSFCell {
        val style = (mWorkBook as XSSFWorkbook).createCellStyle().apply { cloneStyleFrom(cell.cellStyle) }
        val font = copyFont(getCellFont(cell), mWorkBook)
        font.bold = isBold
        style.setFont(font)
        return cell.apply { cellStyle = style }
    }

    fun fontSizeCell(cell: XSSFCell, fontSizePt: Int): XSSFCell {
        val style = (mWorkBook as XSSFWorkbook).createCellStyle().apply { cloneStyleFrom(cell.cellStyle) }
        val font = getCellFont(cell)
        val newFont = copyFont(font, mWorkBook)
        // The point size is narrowed to Short before it is stored.
        newFont.setFontHeightInPoints(fontSizePt.toShort())
        style.setFont(newFont)
        return cell.apply { cellStyle = style }
    }

    fun underlineCell(cell: XSSFCell, isUnderline: Boolean): XSSFCell {
        val style = (mWorkBook as XSSFWorkbook).createCellStyle().apply { cloneStyleFrom(cell.cellStyle) }
        val font = getCellFont(cell)
        val newFont = copyFont(font, mWorkBook)
        // Only single underline or none is written; other underline kinds in the original font are
        // replaced.
        if (isUnderline) {
            newFont.setUnderline(FontUnderline.SINGLE.byteValue)
        } else newFont.setUnderline(FontUnderline.NONE.byteValue)
        style.setFont(newFont)
        return cell.apply { cellStyle = style }
    }

    fun italicCell(cell: XSSFCell, isItalic: Boolean): XSSFCell {
        val style = (mWorkBook as XSSFWorkbook).createCellStyle().apply { cloneStyleFrom(cell.cellStyle) }
        val font = copyFont(getCellFont(cell), mWorkBook)
        font.setItalic(isItalic)
        style.setFont(font)
        return cell.apply { cellStyle = style }
    }

    fun strikeoutCell(cell: XSSFCell, isStrikeout: Boolean): XSSFCell {
        val style = (mWorkBook as XSSFWorkbook).createCellStyle().apply { cloneStyleFrom(cell.cellStyle) }
        val font = copyFont(getCellFont(cell), mWorkBook)
        font.setStrikeout(isStrikeout)
        style.setFont(font)
        return cell.apply { cellStyle = style }
    }

    fun fontColorCell(cell: XSSFCell, colorHex: String): XSSFCell {
        val style = (mWorkBook as XSSFWorkbook).createCellStyle().apply { cloneStyleFrom(cell.cellStyle) }
        val font = copyFont(getCellFont(cell), mWorkBook)
        font.setColor(colorHex.hexToColor())
        style.setFont(font)
        return cell.apply { cellStyle = style }
    }

    fun fillColorCell(cell: XSSFCell, colorHex: String): XSSFCell {
        val style = (mWorkBook as XSSFWorkbook).createCellStyle().apply { cloneStyleFrom(cell.cellStyle) }
        // An empty color is installed first so the getter on the next line returns a color object
        // to write the RGB bytes into.
        style.setFillForegroundColor(XSSFColor())
        style.fillForegroundColorColor.setRGB(colorHex.parseHexColor())
        // Without a solid pattern the foreground color would not be painted.
        style.fillPattern = FillPatternType.SOLID_FOREGROUND
        return cell.apply { cellStyle = style }
    }

    fun valueCell(rawCell: XSSFCell, cell: Cell2, value: String): XSSFCell {
        return rawCell
    }

    /**
     * All four sides are rewritten, so the CellBorder must carry a parseable color for every side,
     * even one with no line.
     */
    fun bordersCell(cell: XSSFCell, cellBorder: CellBorder): XSSFCell {
        val style = (mWorkBook as XSSFWorkbook).createCellStyle().apply { cloneStyleFrom(cell.cellStyle) }
        style.setBorderTop(toPoiBorderStyle(cellBorder.topStyle)) // 上边
        style.setTopBorderColor(cellBorder.topColor.hexToColor())
        style.setBorderBottom(toPoiBorderStyle(cellBorder.bottomStyle)) // 下边
        style.setBottomBorderColor(cellBorder.bottomColor.hexToColor())
        style.setBorderLeft(toPoiBorderStyle(cellBorder.leftStyle)) // 左列
        style.setLeftBorderColor(cellBorder.leftColor.hexToColor())
        style.setBorderRight(toPoiBorderStyle(cellBorder.rightStyle)) // 右列
        style.setRightBorderColor(cellBorder.rightColor.hexToColor())
        return cell.apply { cellStyle = style }
    }

    /**
     * MIDDLE maps to POI's CENTER; the other values map to the same-named POI constants.
     */
    fun verticalAlignCell(cell: XSSFCell, align: CellVerticalAlign): XSSFCell {
        val style = (mWorkBook as XSSFWorkbook).createCellStyle().apply { cloneStyleFrom(cell.cellStyle) }
        when (align) {
            CellVerticalAlign.TOP -> style.verticalAlignment = VerticalAlignment.TOP
            CellVerticalAlign.MIDDLE -> style.verticalAlignment = VerticalAlignment.CENTER
            CellVerticalAlign.BOTTOM -> style.verticalAlignment = VerticalAlignment.BOTTOM
            CellVerticalAlign.JUSTIFY -> style.verticalAlignment = VerticalAlignment.JUSTIFY
            CellVerticalAlign.DISTRIBUTED -> style.verticalAlignment = VerticalAlignment.DISTRIBUTED
        }
        return cell.apply { cellStyle = style }
    }

    fun horizontalAlignCell(cell: XSSFCell, align: CellHorizontalAlign): XSSFCell {
        val style = (mWorkBook as XSSFWorkbook).createCellStyle().apply { cloneStyleFrom(cell.cellStyle) }
        when (align) {
            CellHorizontalAlign.LEFT -> style.alignment = HorizontalAlignment.LEFT
            CellHorizontalAlign.CENTER -> style.alignment = HorizontalAlignment.CENTER
            CellHorizontalAlign.RIGHT -> style.alignment = HorizontalAlignment.RIGHT
        }
        return cell.apply { cellStyle = style }
    }

    fun readCellText(cell: Any): String = cellStringValue(cell as XSSFCell)

    fun applyPlainValue(cell: Any, v: String): Any = plainCell(cell as XSSFCell, v)

    override fun applyBold(cell: Any, isBold: Boolean): Any = boldCell(cell as XSSFCell, isBold)

    override fun applyFontSize(cell: Any, fontSizePt: Int): Any {
        return fontSizeCell(cell as XSSFCell, fontSizePt)
    }

    override fun applyUnderline(cell: Any, isUnderline: Boolean): Any {
        return underlineCell(cell as XSSFCell, isUnderline)
    }

    override fun applyItalic(cell: Any, isItalic: Boolean): Any {
        return italicCell(cell as XSSFCell, isItalic)
    }

    override fun applyStrikeout(cell: Any, isStrikeout: Boolean): Any {
        return strikeoutCell(cell as XSSFCell, isStrikeout)
    }

    override fun applyFontColor(cell: Any, colorHex: String): Any {
        return fontColorCell(cell as XSSFCell, colorHex)
    }

    override fun applyFillColor(cell: Any, colorHex: String): Any {
        return fillColorCell(cell as XSSFCell, colorHex)
    }

    fun applyValue(cell: Any, rawCell: Cell2, value: String): Any {
        return valueCell(cell as XSSFCell, rawCell, value)
    }

    /**
     * Casts the generic cell to XSSFCell and delegates; the same pattern holds for the other apply
     * overrides.
     */
    override fun applyBorders(cell: Any, cellBorder: CellBorder): Any? {
        return bordersCell(cell as XSSFCell, cellBorder)
    }

    override fun applyVerticalAlign(cell: Any, align: CellVerticalAlign): Any {
        return verticalAlignCell(cell as XSSFCell, align)
    }

    override fun applyHorizontalAlign(cell: Any, align: CellHorizontalAlign): Any {
        return horizontalAlignCell(cell as XSSFCell, align)
    }

    override suspend fun loadSheetAsync(workbook: Workbook, index: Int): List<List<Cell2>> =
        loadSheetAt(workbook as XSSFWorkbook, index)

    /**
     * A null sheet is accepted and makes readSheetCells read currSheet.
     */
    override fun readSheet(sheet: Any?): MutableList<MutableList<Cell2>> {
        return readSheetCells(sheet as XSSFSheet?)
    }

    /**
     * Returns a left-aligned, vertically centered, wrapping style with a fresh font, plus a flag
     * that is true when the workbook had to be replaced to create it.
     */
    override fun getDefaultStyleHolder(): Pair<CellStyle, Boolean> {
        var retryStyle: CellStyle
        var isRetry = false
        try {
            retryStyle = (mWorkBook as XSSFWorkbook).createCellStyle()
        } catch (e: Exception) {
            e.printStackTrace()
            // The workbook can no longer take new styles: work on a copy and reselect the current sheet in it
            val n = (mWorkBook as XSSFWorkbook).getSheetIndex(currSheet)
            // After this point mWorkBook and currSheet refer to the copy; any sheet or cell
            // objects the caller still holds belong to the old workbook.
            mWorkBook = WorkbookCopier.copyWorkbook(getSource(), mWorkBook as XSSFWorkbook)
            currSheet = (mWorkBook as XSSFWorkbook).getSheetAt(n)
            retryStyle = (mWorkBook as XSSFWorkbook).createCellStyle()
            isRetry = true
        }
        return Pair(retryStyle.apply {
            alignment = HorizontalAlignment.LEFT
            verticalAlignment = VerticalAlignment.CENTER

            val font = (mWorkBook as XSSFWorkbook).createFont()

            wrapText = true

            setFont(font)
        }, isRetry)
    }

    /**
     * Rebuilds images, mergedRanges, rowCells and viewCells for one sheet and returns viewCells.
     * It writes blank cells into the sheet to fill gaps, so reading also changes the workbook.
     */
    fun readSheetCells(sheet: XSSFSheet?): MutableList<MutableList<Cell2>> {
        val holder = getDefaultStyleHolder()
        val defaultStyle: XSSFCellStyle = holder.first as XSSFCellStyle
        val isRetry = holder.second
        // On a retry the workbook was copied, so the passed sheet is stale and the reselected
        // currSheet is read instead.
        val curSheet: XSSFSheet = if (!isRetry && sheet != null) {
            sheet
        } else {
            currSheet as XSSFSheet
        }

        // Pictures are collected before the cells are read. images is cleared and then
        // refilled for this sheet.
        collectPictures(curSheet)

        setMergeIndex(0)
        mergedRanges.clear()
        curSheet.run {
            // Each CellRangeBean keeps the region's position in the sheet's merged-region list as
            // its index.
            mergedRegions.forEachIndexed { index, region ->
                val rangeBean = CellRangeBean(
                    region.firstRow,  // 起始行
                    region.lastRow,  // 结束行
                    region.firstColumn,  // 起始列
                    region.lastColumn,  // 结束列
                    index
                )
                mergedRanges.add(rangeBean)
            }
        }
        var rowCount = getRowCount()
        if (rowCount == 0) {
            // A sheet with no rows is filled with a default-sized blank table instead.
            return createEmptyTable()
        }
        // The grid also covers merged regions lying past the sheet's rows and cells.
        rowCount = maxOf(rowCount, mergedRanges.maxOfOrNull { it.endRow + 1 } ?: 0)
        mergedRanges.forEach { ensureColumnCapacity(it.endCol + 1) }
        rowCells.clear()
        viewCells.clear()
        for (r in 0 until rowCount) {
            // Missing rows are created so every row index from 0 to rowCount-1 exists in the
            // sheet; the second pass relies on this.
            val row = curSheet.getRow(r) ?: curSheet.createRow(r)
            val stage = mutableListOf<Cell2>()
            val subStage = mutableListOf<Cell>()
            val cells = row.underlyingCells
            // An empty row still adds empty lists, which keeps rowCells and viewCells indexed by
            // row number.
            if (cells.isEmpty()) {
                rowCells.add(subStage)
                viewCells.add(stage)
            } else {
                // Cells are keyed by column in sorted order, so lastKey is the highest used column
                // index.
                val maxIndex = cells.lastKey()
                ensureColumnCapacity(maxIndex + 1) // 有单格的最后一列索引作为总列数（不包含合并的单格）
                for (c in 0..maxIndex) { // 创建空白单格填充到此行, 流下此行列数是统一的
                    var cell = row.getCell(c)
                    // A gap column gets a new blank cell with the default style. For example,
                    // cells at columns 0 and 3 create blanks at 1 and 2.
                    if (!cells.keys.contains(c)) {
                        cell = row.createCell(c).run {
                            setBlank()
                            cellStyle = defaultStyle
                            this
                        }
                    }
                    stage.add(toCellModel(cell));subStage.add(cell)
                }
                viewCells.add(stage);rowCells.add(subStage)
            }
        }
        // A row is only as wide as its own last cell after the first pass, and the column count
        // may have grown from later rows or merges. With 6 columns, a row with 4 cells gets blanks
        // at columns 4 and 5 here.
        for (r in 0 until rowCount) { // 重新补单格 确保长度一致
            val row = curSheet.getRow(r)
            // In this loop stage holds the raw cells from rowCells and subStage the models from
            // viewCells, the reverse of the first pass. Both lists get one entry per padded column,
            // so they stay the same length.
            val stage = rowCells[r]
            val subStage = viewCells[r]
            val size = stage.size
            // Same as size < getColumnCount(); rows already wide enough are left alone.
            if (size <= getColumnCount() - 1) {
                for (i in size..<getColumnCount()) {
                    val cell = row.createCell(i)
                    cell.setBlank()
                    cell.cellStyle = defaultStyle
                    subStage.add(toCellModel(cell))
                    stage.add(cell)
                }
            }
        }
        return viewCells
    }

    override fun findCell(row: Int, column: Int): XSSFCell? {
        // Reads from currSheet, so the result depends on which sheet was last loaded.
        return (currSheet as XSSFSheet).getRow(row).getCell(column)
    }

    /**
     * Locates the sheet cell for a model by its row and column indexes.
     */
    override fun findCellFor(cell: Cell2): XSSFCell? {
        return findCell(cell.rowIndex, cell.colIndex)
    }

    fun emuToPxX(emu: Int): Float {
        // Divides by 9525 EMU per pixel, clamping negatives to 0; 95250 EMU gives 10 px.
        return (emu / 9525f).coerceAtLeast(0f)
    }

    /**
     * Inverse of emuToPxX with rounding; 10.4 px becomes 99060 EMU.
     */
    fun toEmuX(px: Float): Int = (px.coerceAtLeast(0f) * 9525).roundToInt()

    fun emuToPtY(emu: Int): Float {
        // Vertical offsets are in points, at 12700 EMU per point; 127000 EMU gives 10 pt.
        return (emu / 12700f).coerceAtLeast(0f)
    }

    /**
     * Inverse of emuToPtY with rounding; negative points are clamped to 0 first.
     */
    fun toEmuY(pt: Float): Int = (pt.coerceAtLeast(0f) * 12700).roundToInt()

    /**
     * currSheet is set before reading so later findCell and picture calls refer to this sheet.
     */
    suspend fun loadSheetAt(workbook: XSSFWorkbook, sheetAt: Int): List<List<Cell2>> {
        currSheet = getSheetByIndex(sheetAt)
        return readSheetCells(currSheet as XSSFSheet)
    }

    /**
     * Clears and refills the shared images list; the same list object is returned, empty when the
     * sheet has no drawing.
     */
    fun collectPictures(sheet: XSSFSheet): List<FloatImgBean> {
        images.clear()

        val d = sheet.drawingPatriarch ?: return images

        var idx = 0

        // idx counts only pictures, not other shapes, which matches how findPictureAt numbers
        // them.
        for (shape in d.shapes) {
            if (shape is XSSFPicture) {
                val anchor = shape.clientAnchor

                val data = shape.pictureData.data
                val mime = shape.pictureData.mimeType

                images.add(
                    createImageModel(
                        anchor.row1,
                        anchor.col1.toInt(),
                        anchor.row2,
                        anchor.col2.toInt(),
                        data,
                        mime,
                        idx,
                        emuToPxX(anchor.dx1),
                        emuToPtY(anchor.dy1),
                        emuToPxX(anchor.dx2),
                        emuToPtY(anchor.dy2)
                    )
                )
                idx++
            }
        }
        return images
    }

    /**
     * Writes a model's cell span and offsets back to the picture's anchor, then defers to
     * updateImage. It returns false when the parser is not ready, the index is negative, no
     * picture has that index, or any step throws.
     */
    override fun updateImage2(imgBean: FloatImgBean): Boolean {
        if (!isReady() || imgBean.shapeIndex < 0) return false
        try {
            val picture = findPictureAt(imgBean.shapeIndex) ?: return false
            // --- 更新 anchor（核心） ---
            val anchor = picture.clientAnchor
            // The anchor is switched so the picture moves with its cells but keeps its size.
            anchor.anchorType = ClientAnchor.AnchorType.MOVE_DONT_RESIZE
            // 更新格子坐标
            anchor.setCol1(imgBean.startCol)
            anchor.row1 = imgBean.startRow
            anchor.setCol2(imgBean.endCol)
            anchor.row2 = imgBean.endRow
            // 更新像素偏移（dx/dy）
            anchor.dx1 = toEmuX(imgBean.drawStartX)   // 左上角 X 偏移
            anchor.dy1 = toEmuY(imgBean.drawStartY)  // 左上角 Y 偏移
            // The end offsets come from the image's width and height values, converted with the
            // same X and Y scales as the start offsets.
            anchor.dx2 = toEmuX(getImageWidth(imgBean))    // 右下角 X 偏移
            anchor.dy2 = toEmuY(getImageHeight(imgBean))   // 右下角 Y 偏移
            return updateImage(imgBean)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Sets only the four offsets; the anchor's cell coordinates are left as they are.
     */
    override fun configureAnchor(anchor: ClientAnchor, image: FloatImgBean) {
        anchor.dx1 = toEmuX(image.drawStartX)
        anchor.dy1 = toEmuY(image.drawStartY)
        anchor.dx2 = toEmuX(getImageWidth(image))
        anchor.dy2 = toEmuY(getImageHeight(image))
    }

    /**
     * Removes the picture's XML anchor from the drawing first and drops the model only if that
     * succeeded. Failure at either step, or an exception, returns false.
     */
    override fun removeImage(shapeIndex: Int): Boolean {
        if (!isReady() || shapeIndex < 0) return false
        try {
            val curSheet = currSheet as XSSFSheet
            val drawing: XSSFDrawing = curSheet.drawingPatriarch ?: return false
            // 1 找到要删除的 XSSFPicture
            val target = findPictureAt(shapeIndex) ?: return false
            // 2 尝试从 drawing 的 CTDrawing 中移除对应的 Anchor
            val removed = removePicture(drawing, target)
            if (!removed) {
                return false
            }
            // 3. 移除容器中该项
            return removeImageById(shapeIndex)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    // Removes the first anchor (two-cell, one-cell or absolute) whose picture is the given one.
    fun removePicture(drawing: XSSFDrawing, picture: XSSFPicture): Boolean {
        val ctDrawing = drawing.ctDrawing
        val ctPicture = picture.ctPicture
        val twoCellCount = ctDrawing.sizeOfTwoCellAnchorArray()
        for (i in 0 until twoCellCount) {
            val twoCellAnchor = ctDrawing.getTwoCellAnchorArray(i)
            if (twoCellAnchor.isSetPic() && twoCellAnchor.pic == ctPicture) {
                ctDrawing.removeTwoCellAnchor(i)
                return true
            }
        }
        val oneCellCount = ctDrawing.sizeOfOneCellAnchorArray()
        for (i in 0 until oneCellCount) {
            val oneCellAnchor = ctDrawing.getOneCellAnchorArray(i)
            if (oneCellAnchor.isSetPic() && oneCellAnchor.pic == ctPicture) {
                ctDrawing.removeOneCellAnchor(i)
                return true
            }
        }
        val absoluteCount = ctDrawing.sizeOfAbsoluteAnchorArray()
        for (i in 0 until absoluteCount) {
            val absoluteAnchor = ctDrawing.getAbsoluteAnchorArray(i)
            if (absoluteAnchor.isSetPic() && absoluteAnchor.pic == ctPicture) {
                ctDrawing.removeAbsoluteAnchor(i)
                return true
            }
        }
        return false
    }

    /**
     * Walks the drawing's shapes in order and returns the picture at the given position among
     * pictures only, or null when the sheet has no drawing or fewer pictures.
     */
    fun findPictureAt(shapeIndex: Int): XSSFPicture? {
        val curSheet = currSheet as XSSFSheet
        val drawing = curSheet.drawingPatriarch ?: return null
        var idx = 0
        for (shape in drawing.shapes) {
            if (shape is XSSFPicture) {
                if (idx == shapeIndex) return shape
                idx++
            }
        }
        return null
    }

    fun getSheetByIndex(index: Int): XSSFSheet {
        // Throws for an index outside the workbook's sheets, as POI's getSheetAt does.
        return (mWorkBook as XSSFWorkbook).getSheetAt(index)
    }

    /**
     * 从 XSSFWorkbook 中创建空白表格.
     */
    override fun createEmptyTable(): MutableList<MutableList<Cell2>> {
        rowCells.clear()
        viewCells.clear()

        // The table size and the default row and column sizes all come from this configuration.
        val cfg = cfg()
        val rows = cfg.maxRows
        val cols = cfg.maxColumns

        // 默认尺寸
        val defaultRowHeight = cfg.defaultCellHeight
        val defaultColWidth = cfg.defaultCellWidth

        // 默认样式
        val style = getDefaultStyleHolder().first as XSSFCellStyle

        for (r in 0 until rows) {
            // Rows are created in currSheet starting at 0, so currSheet must be set before this
            // runs.
            val xssfRow = (currSheet as XSSFSheet).createRow(r)
            xssfRow.heightInPoints = defaultRowHeight // 设置默认高度

            val modelRow = mutableListOf<Cell2>()

            val subStage = mutableListOf<Cell>()

            for (c in 0 until cols) {
                val cell = xssfRow.createCell(c)

                // 写入空值
                cell.setCellValue(null as String?)
                cell.cellStyle = style

                subStage.add(cell)

                // 转换为 UI 数据模型
                val model = toCellModel(cell)
                modelRow.add(model)

                // 设置默认列宽（写入模型的宽度）
                applyCellDefaults(model, defaultColWidth)
            }
            // viewCells and rowCells grow together, one list per row, so both stay indexed by row
            // number.
            viewCells.add(modelRow)
            rowCells.add(subStage)
        }

        return viewCells
    }
}
