/*
 * Reads legacy .xls (HSSF) sheets into a grid of Cell2 view models and writes edits back to the
 * POI cells. readTable walks the current sheet and collects its merged ranges and floating
 * pictures. It creates any missing rows and cells so that the parallel lists rowCells (POI cells)
 * and viewCells (Cell2) have the same shape, which lets a view position lead back to its POI cell.
 * Each apply* edit clones the cell's style into a new style, copies its font when needed, and maps
 * hex colors to the nearest palette entry. Picture anchors are converted in both directions
 * between view-unit offsets and HSSF's fixed-range anchor offsets.
 */
package com.my.androidexcelview.parser

import kotlin.math.roundToInt
import app.selection.BorderStyle2
import app.selection.Cell2
import app.selection.CellBorder
import app.selection.CellRangeBean
import app.selection.FloatImgBean
import com.my.androidexcelview.utils.WorkbookBackupCopier
import org.apache.poi.hssf.usermodel.HSSFCell
import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFFont
import org.apache.poi.hssf.usermodel.HSSFPalette
import org.apache.poi.hssf.usermodel.HSSFPicture
import org.apache.poi.hssf.usermodel.HSSFRow
import org.apache.poi.hssf.usermodel.HSSFSheet
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.hssf.util.HSSFColor
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.ClientAnchor
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.FontUnderline
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.VerticalAlignment
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.ss.util.CellRangeAddress

/**
 * 功能：XLS 表格读取与写入。
 */
class HssfExcelWriter : PoiParser<HSSFCell>() {
    /**
     * Resolved once, on first use, from whatever workbook mWorkBook holds at that moment; later
     * reassignments of mWorkBook do not refresh it.
     */
    private val customPalette: HSSFPalette by lazy {
        val hssfWorkbook = mWorkBook as HSSFWorkbook
        hssfWorkbook.customPalette
    }

    override suspend fun loadSheetAsync(workbook: Workbook, index: Int): List<List<Cell2>> {
        return readSheetSuspend(workbook as HSSFWorkbook, index)
    }

    /**
     * Returns a new left-aligned, vertically centred, wrapping style with a fresh default font,
     * paired with a flag that is true when the workbook had to be rebuilt first. The retry after
     * the rebuild is not guarded, so a second failure propagates to the caller.
     */
    override fun getDefaultStyleHolder(): Pair<CellStyle, Boolean> {
        var cellStyle: CellStyle
        var isInvalid: Boolean

        try {
            // 尝试读取实际样式
            cellStyle = (mWorkBook as HSSFWorkbook).createCellStyle()
            isInvalid = false
        } catch (e: Exception) {
            e.printStackTrace()
            // 创建样式失败时重新拷贝 Workbook，并恢复当前工作表
            val index = (mWorkBook as HSSFWorkbook).getSheetIndex(currSheet)
            mWorkBook =
                WorkbookBackupCopier.copyWithBackup(
                    getSource(),
                    (mWorkBook as HSSFWorkbook)
                )
            currSheet = (mWorkBook as HSSFWorkbook).getSheetAt(index)

            // 再次尝试创建
            cellStyle = (mWorkBook as HSSFWorkbook).createCellStyle()
            isInvalid = true
        }

        // 配置样式
        cellStyle.alignment = HorizontalAlignment.LEFT
        cellStyle.verticalAlignment = VerticalAlignment.CENTER
        val cellFontValue = (mWorkBook as HSSFWorkbook).createFont()
        cellStyle.wrapText = true
        cellStyle.setFont(cellFontValue)

        return Pair(cellStyle, isInvalid)
    }

    /**
     * POI's getSheetAt throws IllegalArgumentException for an index outside the workbook's sheets.
     */
    fun getSheet2(p1: Int): HSSFSheet = (mWorkBook as HSSFWorkbook).getSheetAt(p1)

    override fun getCellFont(p1: Cell): HSSFFont {
        val rawIdx = p1.cellStyle.fontIndex
        val book = mWorkBook as HSSFWorkbook
        // A font index outside the workbook's font table falls back to font 0 instead of failing.
        // .xls font indexes skip 4, so the last font's index equals numberOfFonts.
        return if (rawIdx in 0..book.numberOfFonts) book.getFontAt(rawIdx) else book.getFontAt(0)
    }

    /**
     * Builds a new font inside p2 from p1's attributes, so callers can change the result without
     * touching a font that other styles share.
     */
    fun copyFont(p1: HSSFFont, p2: HSSFWorkbook): HSSFFont {
        val font = p2.createFont()
        font.fontName = p1.fontName
        font.fontHeight = p1.fontHeight
        font.fontHeightInPoints = p1.fontHeightInPoints
        font.italic = p1.italic
        font.strikeout = p1.strikeout
        font.color = p1.color
        font.typeOffset = p1.typeOffset
        font.underline = p1.underline
        font.charSet = p1.charSet
        font.bold = p1.bold
        return font
    }

    /**
     * Builds a blank grid of cfg.maxRows rows and at most 250 columns on currSheet, sets each
     * row's height, and clears both lists first so that they stay parallel; for example, maxRows 3
     * and maxColumns 300 give 3 rows of 250 cells.
     */
    override fun createEmptyTable(): MutableList<MutableList<Cell2>> {
        rowCells.clear()
        viewCells.clear()
        val cfg = cfg()
        val rowCount = cfg.maxRows
        val colCount = cfg.maxColumns
        val rowHeight = cfg.defaultCellHeight
        val colWidth = cfg.defaultCellWidth

        for (r in 0 until rowCount) {
            // 创建行后立即设置行高
            val emptyRow = (currSheet as HSSFSheet).createRow(r)
            emptyRow.heightInPoints = rowHeight

            val rawEmptyRow = mutableListOf<Cell>()
            val emptyRow2 = mutableListOf<Cell2>()
            for (c in 0 until colCount) {
                if (250 <= c) continue
                val emptyCell = emptyRow.createCell(c)
                rawEmptyRow.add(emptyCell)
                // The cast selects the String overload, and POI turns a null string into a blank
                // cell.
                emptyCell.setCellValue(null as String?)
                val cell2 = toCellData(emptyCell)
                emptyRow2.add(cell2)

                super.applyCellDefaults(cell2, colWidth)
            }
            viewCells.add(emptyRow2)
            rowCells.add(rawEmptyRow)
        }
        return viewCells
    }

    override fun readSheet(p1: Any?): List<List<Cell2>> = readTable(p1 as HSSFSheet?)

    fun readTable(p1: HSSFSheet?): MutableList<MutableList<Cell2>> {
        val style: HSSFCellStyle
        val isInvalid: Boolean

        // This must run before the sheet is chosen, because it may replace the workbook and
        // currSheet.
        val holder = getDefaultStyleHolder()
        style = holder.first as HSSFCellStyle
        isInvalid = holder.second

        // Workbook 被重新拷贝时只能使用新的当前工作表
        val currSheet = if (isInvalid) {
            this.currSheet as HSSFSheet
        } else {
            p1 ?: (this.currSheet as HSSFSheet)
        }
        loadPictures(currSheet)
        // Merged ranges are renumbered from their position in the sheet's region list, so the bean
        // indices follow POI's order.
        setMergeIndex(0)
        mergedRanges.clear()
        currSheet.mergedRegions.forEachIndexed { idx, base ->
            val r = base as CellRangeAddress
            mergedRanges.add(CellRangeBean(r.firstRow, r.lastRow, r.firstColumn, r.lastColumn, idx))
        }
        var rowCount = getRowCount()
        // A sheet with no rows falls back to the default blank grid; the merged ranges gathered
        // above are kept.
        if (rowCount == 0) return createEmptyTable()
        // The grid also covers merged regions lying past the sheet's rows and cells.
        rowCount = maxOf(rowCount, mergedRanges.maxOfOrNull { it.endRow + 1 } ?: 0)
        // For example, a rowCount of 10 and a merge over rows 12..14 ending at column 7 give 15
        // rows and room for at least 8 columns.
        mergedRanges.forEach { ensureColumnCapacity(it.endCol + 1) }
        rowCells.clear()
        viewCells.clear()
        for (r in 0 until rowCount) {
            // Rows absent from the file are created here, so the padding loop below can call
            // getRow without a null check.
            val row = currSheet.getRow(r) ?: currSheet.createRow(r)
            val rawRow = mutableListOf<Cell>()
            val row2 = mutableListOf<Cell2>()
            // A row with no stored cells still gets empty lists, so list index r stays row r; the
            // padding loop fills these lists later.
            if (row.underlyingCells.isEmpty()) {
                rowCells.add(rawRow)
                viewCells.add(row2)
                continue
            }
            // lastKey is the highest stored column, so gaps before it are filled with blank cells
            // and list position c always means column c.
            val lastIdx = row.underlyingCells.lastKey()
            ensureColumnCapacity(lastIdx + 1)
            for (c in 0..lastIdx) {
                // Columns at index 250 and above are left out of both lists.
                if (250 <= c) continue
                val cell = row.getCell(c) ?: run {
                    val newCell = row.createCell(c)
                    newCell.setBlank()
                    newCell.cellStyle = style
                    newCell
                }
                val data = toCellData(cell)
                row2.add(data)
                rawRow.add(cell)
            }
            viewCells.add(row2)
            rowCells.add(rawRow)
        }
        // 补齐每行缺少的列
        for (r in 0 until rowCount) {
            val row = currSheet.getRow(r)
            val rawRow = rowCells[r]
            val row2 = viewCells[r]
            // The count is read after every ensureColumnCapacity call; a row holding 3 cells when
            // the count is 6 gets columns 3..5 added with the default style.
            val endIdx = getColumnCount() - 1
            if (rawRow.size > endIdx) continue
            for (col in rawRow.size..endIdx) {
                if (250 <= col) continue
                val cell = row.createCell(col)
                cell.setBlank()
                cell.cellStyle = style
                val cell2 = toCellData(cell)
                row2.add(cell2)
                rawRow.add(cell)
            }
        }
        return viewCells
    }

    /**
     * Points currSheet at sheetIndex in mWorkBook and reads it; readTable may still swap in a
     * rebuilt workbook's sheet.
     */
    suspend fun readSheetSuspend(book: HSSFWorkbook, sheetIndex: Int): List<List<Cell2>> {
        currSheet = getSheet2(sheetIndex)
        return readTable(currSheet as HSSFSheet?)
    }

    /**
     * Every field is read from the live POI cell, so the result reflects the cell's style and
     * value at call time, including row height and column width from the current layout.
     */
    override fun toCellData(p1: HSSFCell): Cell2 {
        val cell = p1
        val styleInfo = getCellStyleInfo(cell)
        return Cell2(
            false, cell.rowIndex, cell.columnIndex, getFormattedCellText(cell), cellToText(cell),
            getCellText(cell), styleInfo.first, styleInfo.second,
            getFontSize(cell), readFontColor(cell), readBackgroundColor(cell),
            getVerticalAlignment2(cell), getHorizontalAlignment(cell),
            isBold(cell), isItalic(cell), isStrikeout(cell), isUnderlined(cell), isWrapText(cell),
            readBorders(cell), getRowHeight(cell.rowIndex), getColumnWidthPixels(cell.columnIndex),
            getCellCommentText(p1)
        )

    }

    override fun findCell(row: Int, column: Int): HSSFCell? {

        return (currSheet as HSSFSheet).getRow(row).getCell(column)

    }

    /**
     * Maps a view model back to its POI cell through the row and column indices stored on it.
     */
    override fun findCellFor(cell: Cell2): HSSFCell? {
        return findCell(cell.rowIndex, cell.colIndex)
    }

    fun keepCell(cell: HSSFCell, comment: String?): HSSFCell {
        return cell
    }

    fun getPalette(): HSSFPalette {
        return customPalette
    }

    /**
     * Formulas are shown as their source rather than their cached result, for example
     * "=SUM(A1:A3)". Numbers go through getDateOrNumberText. Error and unknown types return fixed
     * placeholder text, not the cell's content.
     */
    fun cellToText(cell: HSSFCell): String {
        return when (cell.cellType) {
            CellType.STRING -> cell.stringCellValue
            CellType.NUMERIC -> getDateOrNumberText(cell)
            CellType.BOOLEAN -> if (cell.booleanCellValue) "TRUE" else "FALSE"
            CellType.FORMULA -> "=" + cell.cellFormula
            CellType.BLANK -> ""
            CellType.ERROR -> "无法识别的错误"
            else -> "未知类型"
        }
    }

    /**
     * When the font has no palette color, the default font color is returned.
     */
    fun readFontColor(p1: HSSFCell): String {
        val font = getCellFont(p1)
        val hssfColor = font.getHSSFColor(mWorkBook as HSSFWorkbook)
        return toHexColor(hssfColor ?: return defaultFontColor())
    }

    /**
     * Only the fill foreground index is read; the palette's AUTOMATIC entry maps to
     * automaticColor() instead of its RGB.
     */
    fun readBackgroundColor(p1: HSSFCell): String {
        val bgIdx = p1.cellStyle.fillForegroundColor
        val hssfColor = getPalette().getColor(bgIdx)
        return if (hssfColor.index == HSSFColor.HSSFColorPredefined.AUTOMATIC.index) {
            automaticColor()
        } else {
            toHexColor(hssfColor)
        }
    }

    /**
     * For each side, the palette color is reported only when that side's style is not NONE;
     * otherwise defaultBorderColor() is used, so hidden borders never carry a stray color.
     */
    fun readBorders(p1: HSSFCell): CellBorder {
        val border = CellBorder()
        border.topStyle = fromPoiBorderStyle(p1.cellStyle.borderTop)
        val topColor = getPalette().getColor(p1.cellStyle.topBorderColor)
        border.topColor =
            if (null != topColor && border.topStyle != BorderStyle2.NONE) toHexColor(topColor) else defaultBorderColor()
        border.bottomStyle = fromPoiBorderStyle(p1.cellStyle.borderBottom)
        val bottomColor = getPalette().getColor(p1.cellStyle.bottomBorderColor)
        border.bottomColor =
            if (null != bottomColor && border.bottomStyle != BorderStyle2.NONE) toHexColor(bottomColor) else defaultBorderColor()
        border.leftStyle = fromPoiBorderStyle(p1.cellStyle.borderLeft)
        val leftColor = getPalette().getColor(p1.cellStyle.leftBorderColor)
        border.leftColor =
            if (null != leftColor && border.leftStyle != BorderStyle2.NONE) toHexColor(leftColor) else defaultBorderColor()
        border.rightStyle = fromPoiBorderStyle(p1.cellStyle.borderRight)
        val rightColor = getPalette().getColor(p1.cellStyle.rightBorderColor)
        border.rightColor =
            if (null != rightColor && border.rightStyle != BorderStyle2.NONE) toHexColor(rightColor) else defaultBorderColor()
        return border
    }

    /**
     * Rebuilds images from the sheet's top-level drawing shapes. Only HSSFPicture children are
     * counted, and groups are not descended into. idx counts pictures only, matching
     * getPictureByIndex, so a FloatImgBean's index finds the same shape again.
     */
    fun loadPictures(p1: HSSFSheet): MutableList<FloatImgBean> {
        images.clear()
        val patriarch = p1.drawingPatriarch ?: return images
        var idx = 0
        patriarch.children.forEach { shape ->
            if (shape !is HSSFPicture) return@forEach
            val pic = shape
            val anchor = pic.clientAnchor
            val data = pic.pictureData.data
            val mime = pic.pictureData.mimeType
            // Anchor offsets are converted into view units relative to the width or height of the
            // anchor's own start and end cells.
            val img = createImageModel(
                anchor.row1, anchor.col1.toInt(),
                anchor.row2, anchor.col2.toInt(),
                data, mime, idx,
                toHorizontalEmu(anchor.col1.toInt(), anchor.dx1),
                toVerticalEmu(anchor.row1, anchor.dy1),
                toHorizontalEmu(anchor.col2.toInt(), anchor.dx2),
                toVerticalEmu(anchor.row2, anchor.dy2)
            )
            images.add(img)
            idx++
        }
        return images
    }

    fun cellToString(eles: HSSFCell): String {
        return cellToText(eles)
    }

    /**
     * Counts only pictures, in the same order as loadPictures; a negative or too-large v yields
     * null.
     */
    fun getPictureByIndex(v: Int): HSSFPicture? {
        val currSheet = this.currSheet as HSSFSheet
        val patriarch = currSheet.drawingPatriarch ?: return null
        var idx = 0
        patriarch.children.forEach { shape ->
            if (shape !is HSSFPicture) return@forEach
            if (idx == v) return shape
            idx++
        }
        return null
    }

    /**
     * Like the other font edits below, each call adds one new style and one new font to the
     * workbook, so other cells that shared the old style keep their look.
     */
    override fun applyBold(cell: HSSFCell, bool: Boolean): HSSFCell {
        val style = (mWorkBook as HSSFWorkbook).createCellStyle()
        style.cloneStyleFrom(cell.cellStyle)
        val font = copyFont(getCellFont(cell), mWorkBook as HSSFWorkbook)
        font.bold = bool
        style.setFont(font)
        cell.cellStyle = style
        return cell
    }

    override fun applyItalic(cell: HSSFCell, bool: Boolean): HSSFCell {
        val style = (mWorkBook as HSSFWorkbook).createCellStyle()
        style.cloneStyleFrom(cell.cellStyle)
        val font = copyFont(getCellFont(cell), mWorkBook as HSSFWorkbook)
        font.italic = bool
        style.setFont(font)
        cell.cellStyle = style
        return cell
    }

    override fun applyUnderline(cell: HSSFCell, bool: Boolean): HSSFCell {
        val style = (mWorkBook as HSSFWorkbook).createCellStyle()
        style.cloneStyleFrom(cell.cellStyle)
        val font = copyFont(getCellFont(cell), mWorkBook as HSSFWorkbook)
        // true gives a single underline; false removes any underline, including double.
        if (bool) font.underline =
            FontUnderline.SINGLE.byteValue else font.underline = FontUnderline.NONE.byteValue
        style.setFont(font)
        cell.cellStyle = style
        return cell
    }

    override fun applyStrikeout(cell: HSSFCell, bool: Boolean): HSSFCell {
        val style = (mWorkBook as HSSFWorkbook).createCellStyle()
        style.cloneStyleFrom(cell.cellStyle)
        val font = copyFont(getCellFont(cell), mWorkBook as HSSFWorkbook)
        font.strikeout = bool
        style.setFont(font)
        cell.cellStyle = style
        return cell
    }

    /**
     * Only the horizontal alignment changes; the clone keeps every other attribute of the old
     * style.
     */
    override fun applyHorizontalAlign(
        cell: HSSFCell,
        alignment: CellHorizontalAlign
    ): HSSFCell {
        val style = (mWorkBook as HSSFWorkbook).createCellStyle()
        style.cloneStyleFrom(cell.cellStyle)
        when (alignment) {
            CellHorizontalAlign.LEFT -> style.alignment = HorizontalAlignment.LEFT
            CellHorizontalAlign.CENTER -> style.alignment = HorizontalAlignment.CENTER
            CellHorizontalAlign.RIGHT -> style.alignment = HorizontalAlignment.RIGHT
        }
        cell.cellStyle = style
        return cell
    }

    override fun applyVerticalAlign(
        cell: HSSFCell,
        alignment: CellVerticalAlign
    ): HSSFCell {
        val style = (mWorkBook as HSSFWorkbook).createCellStyle()
        style.cloneStyleFrom(cell.cellStyle)
        // Each enum value maps one-to-one onto POI's vertical alignment, including JUSTIFY and
        // DISTRIBUTED.
        when (alignment) {
            CellVerticalAlign.TOP -> style.verticalAlignment = VerticalAlignment.TOP
            CellVerticalAlign.MIDDLE -> style.verticalAlignment = VerticalAlignment.CENTER
            CellVerticalAlign.BOTTOM -> style.verticalAlignment = VerticalAlignment.BOTTOM
            CellVerticalAlign.JUSTIFY -> style.verticalAlignment = VerticalAlignment.JUSTIFY
            CellVerticalAlign.DISTRIBUTED -> style.verticalAlignment =
                VerticalAlignment.DISTRIBUTED
        }
        cell.cellStyle = style
        return cell
    }

    /**
     * Each side's style and nearest palette color are written as given, so a side set to NONE
     * still stores a matched color index.
     */
    override fun applyBorders(cell: HSSFCell, border: CellBorder): HSSFCell {
        val style = (mWorkBook as HSSFWorkbook).createCellStyle()
        style.cloneStyleFrom(cell.cellStyle)
        style.borderTop = toPoiBorderStyle(border.topStyle)
        style.topBorderColor = tryMatchColor(border.topColor).index
        style.borderBottom = toPoiBorderStyle(border.bottomStyle)
        style.bottomBorderColor = tryMatchColor(border.bottomColor).index
        style.borderLeft = toPoiBorderStyle(border.leftStyle)
        style.leftBorderColor = tryMatchColor(border.leftColor).index
        style.borderRight = toPoiBorderStyle(border.rightStyle)
        style.rightBorderColor = tryMatchColor(border.rightColor).index
        cell.cellStyle = style
        return cell
    }

    /**
     * POI stores height in twentieths of a point, so 12 points becomes 240; the Int is narrowed to
     * Short.
     */
    override fun applyFontSize(cell: HSSFCell, point: Int): HSSFCell {
        val style = (mWorkBook as HSSFWorkbook).createCellStyle()
        style.cloneStyleFrom(cell.cellStyle)
        val font = copyFont(getCellFont(cell), mWorkBook as HSSFWorkbook)
        font.fontHeightInPoints = point.toShort()
        style.setFont(font)
        cell.cellStyle = style
        return cell
    }

    override fun applyFontColor(cell: HSSFCell, color: String): HSSFCell {
        val style = (mWorkBook as HSSFWorkbook).createCellStyle()
        style.cloneStyleFrom(cell.cellStyle)
        val font = copyFont(getCellFont(cell), mWorkBook as HSSFWorkbook)
        // 在调色板中查找与该颜色最接近的颜色
        font.color = tryMatchColor(color).index
        style.setFont(font)
        cell.cellStyle = style
        return cell
    }

    /**
     * 在 POI 调色板中查找与十六进制颜色最接近的颜色
     */
    fun tryMatchColor(source: String): HSSFColor {

        // rgb[0], rgb[1] and rgb[2] are used as red, green and blue, and the palette returns its
        // closest entry, so the applied color can differ from the requested one.
        val rgb = source.parseHexColor()

        return getPalette().findSimilarColor(rgb[0], rgb[1], rgb[2])
    }

    /**
     * Formats the palette triplet as uppercase hex; for example, (255, 128, 0) becomes "#FF8000".
     * A color with no triplet returns the default font color, even for backgrounds and borders.
     */
    fun toHexColor(p1: HSSFColor): String {
        val rgb = p1.triplet
        return if (null == rgb) defaultFontColor() else String.format(
            "#%02X%02X%02X",
            rgb[0],
            rgb[1],
            rgb[2]
        )
    }

    override fun applyFillColor(cell: HSSFCell, color: String): HSSFCell {

        val style = (mWorkBook as HSSFWorkbook).createCellStyle()
        style.cloneStyleFrom(cell.cellStyle)
        style.setFillForegroundColor(HSSFColor.HSSFColorPredefined.WHITE.index)
        // The nearest palette entry replaces the requested hex color.
        val poiPaletteIndex = tryMatchColor(color)
        style.fillForegroundColor = poiPaletteIndex.index
        // 必须设置填充模式，否则颜色不生效
        style.fillPattern = FillPatternType.SOLID_FOREGROUND
        cell.cellStyle = style
        return cell

    }

    fun applyValue(cell: HSSFCell, cell2: Cell2, value: String): HSSFCell {
        return cell
    }

    fun applyComment(cell: HSSFCell, comment: String?): HSSFCell? {
        return keepCell(cell, comment)
    }

    /**
     * Returns false when the parser is not ready, the index is negative, the sheet has no drawing,
     * no picture has that index, POI refuses the removal, or anything throws. The POI shape is
     * removed before the in-memory image model is dropped through removeImageById.
     */
    override fun removeImage(imageIndex: Int): Boolean {
        val ready = isReady()
        if (!ready) return false
        if (imageIndex < 0) return false
        try {
            val worksheet = currSheet as HSSFSheet
            val patr = worksheet.drawingPatriarch ?: return false
            val picture = getPictureByIndex(imageIndex) ?: return false
            val removeShape = patr.removeShape(picture)
            if (!removeShape) {
                return false
            }
            return super.removeImageById(imageIndex)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Moves the picture at shapeIndex to the bean's start and end cells and offsets. The anchor
     * type is set to MOVE_DONT_RESIZE before the model is updated through updateImage, and any
     * exception yields false.
     */
    override fun updateImage2(updated: FloatImgBean): Boolean {
        val ready = isReady()
        if (!ready) return false
        if (updated.shapeIndex < 0) return false
        try {
            val picture = getPictureByIndex(updated.shapeIndex) ?: return false
            val anchor = picture.clientAnchor
            anchor.anchorType = ClientAnchor.AnchorType.MOVE_DONT_RESIZE
            anchor.setCol1(updated.startCol)
            anchor.row1 = updated.startRow
            anchor.setCol2(updated.endCol)
            anchor.row2 = updated.endRow
            anchor.dx1 = toHorizontalOffset(updated.startCol, updated.drawStartX)
            anchor.dy1 = toVerticalOffset(updated.startRow, updated.drawStartY)
            anchor.dx2 = toHorizontalOffset(updated.endCol, getImageWidth(updated))
            anchor.dy2 = toVerticalOffset(updated.endRow, getImageHeight(updated))
            return super.updateImage(updated)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Only the four offsets are set here; the anchor's row and column indices are left to the
     * caller.
     */
    override fun configureAnchor(anchor: ClientAnchor, image: FloatImgBean) {


        anchor.dx1 = toHorizontalOffset(image.startCol, image.drawStartX)
        anchor.dy1 = toVerticalOffset(image.startRow, image.drawStartY)
        anchor.dx2 = toHorizontalOffset(image.endCol, getImageWidth(image))
        anchor.dy2 = toVerticalOffset(image.endRow, getImageHeight(image))

    }

    /**
     * Turns a view-unit offset inside a column into an HSSF dx; for example, width 80 and offset
     * 20 give a ratio of 0.25, and 0.25 × 1023 rounds to 256. Negative offsets give 0, offsets
     * past the width give the maximum, and widths below 1 count as 1, which avoids division by
     * zero.
     */
    fun toHorizontalOffset(columnIndex: Int, fullDx: Float): Int {
        val colWidth = getColumnWidth(columnIndex).coerceAtLeast(1.0f)
        val ratio = (fullDx.coerceAtLeast(0f) / colWidth).coerceIn(0f, 1f)
        return (ratio * HSSF_MAX_DX).roundToInt()
    }

    /**
     * Row height 20 and offset 10 give 0.5 × 255 = 127.5, which roundToInt turns into 128; heights
     * below 1 count as 1.
     */
    fun toVerticalOffset(rowIndex: Int, fullDy: Float): Int {
        val rowHeight = getRowHeightOrDefault(rowIndex).coerceAtLeast(1.0f)
        val ratio = (fullDy.coerceAtLeast(0f) / rowHeight).coerceIn(0f, 1f)
        return (ratio * HSSF_MAX_DY).roundToInt()
    }

    /**
     * Inverse of toHorizontalOffset: width 80 and dx 256 give 80 × 256 / 1023 ≈ 20.02, so a round
     * trip is only approximate; dx is clamped to 0..1023 first.
     */
    fun toHorizontalEmu(columnIndex: Int, dx: Int): Float {
        val width = getColumnWidth(columnIndex).coerceAtLeast(1f)
        return width * dx.coerceIn(0, HSSF_MAX_DX) / HSSF_MAX_DX
    }

    /**
     * Height 20 and dy 128 give 20 × 128 / 255 ≈ 10.04; dy is clamped to 0..255 first.
     */
    fun toVerticalEmu(rowIndex: Int, dy: Int): Float {
        val height = getRowHeightOrDefault(rowIndex).coerceAtLeast(1f)
        return height * dy.coerceIn(0, HSSF_MAX_DY) / HSSF_MAX_DY
    }

    companion object {
        // HSSF 锚点偏移量上限（X 轴 1023，Y 轴 255）
        private const val HSSF_MAX_DX = 1023
        private const val HSSF_MAX_DY = 255
    }
}
