/*
 * Rebuilds an XSSF workbook into a new one sheet by sheet. It copies column widths, row heights,
 * cell values, part of each style and merged regions, then writes the unchanged input next to the
 * source file as a backup. Fonts and styles are deduplicated through maps keyed by FontKey and
 * StyleKey. Cells that look alike therefore share one font and one style in the output. The
 * extension functions build those keys from POI objects.
 */
package com.my.androidexcelview.utils

import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.VerticalAlignment
import org.apache.poi.xssf.usermodel.XSSFCellStyle
import org.apache.poi.xssf.usermodel.XSSFFont
import org.apache.poi.xssf.usermodel.XSSFRow
import org.apache.poi.xssf.usermodel.XSSFSheet
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import java.io.File
import java.io.FileOutputStream

object WorkbookCopier {

    /**
     * Data-class equality drives the font cache; height is kept in whole points.
     */
    data class FontKey(
        val fontName: String?,
        val fontHeight: Int,
        val bold: Boolean,
        val italic: Boolean,
        val underline: Byte,
        val color: Short
    )

    /**
     * Holds only the attributes the copy sets, so source styles that differ in anything else, such
     * as number format, merge into one output style.
     */
    data class StyleKey(
        val align: HorizontalAlignment?,
        val verticalAlign: VerticalAlignment?,
        val wrapText: Boolean,
        val fillFgColor: Short,
        val fillPattern: FillPatternType?,
        val borderTop: BorderStyle?,
        val borderBottom: BorderStyle?,
        val borderLeft: BorderStyle?,
        val borderRight: BorderStyle?,
        val fontKey: FontKey?
    )

    /**
     * 复制 Excel 工作簿，合并重复的字体和样式，并备份原工作簿
     */
    @JvmStatic
    fun copyWorkbook(sourceFilePath: String, inputWb: XSSFWorkbook): XSSFWorkbook {
        /**
         * Both caches live for one call and are shared across all sheets.
         */
        val outputWb = XSSFWorkbook()
        val fontCache = mutableMapOf<FontKey, XSSFFont>()
        val styleCache = mutableMapOf<StyleKey, XSSFCellStyle>()

        // 遍历所有 sheet
        for (i in 0 until inputWb.numberOfSheets) {
            val oldSheet = inputWb.getSheetAt(i)
            val newSheet: XSSFSheet = outputWb.createSheet(oldSheet.sheetName)

            // lastCellNum is one past the last cell index. For example, rows with values 3 and 5
            // give 4, so columns 0..4 are copied. An empty sheet gives -1 and skips the loop. The
            // cap limits the copy to 256 columns.
            val maxColumns: Int = (oldSheet.maxOfOrNull { it.lastCellNum - 1 } ?: -1).coerceAtMost(255)
            for (col in 0..maxColumns) {
                newSheet.setColumnWidth(col, oldSheet.getColumnWidth(col))
            }

            // 遍历行
            for (row in oldSheet) {
                // Rows keep their original indices, so gaps between present rows are preserved.
                val newRow: XSSFRow = newSheet.createRow(row.rowNum)
                newRow.height = row.height // 行高复制

                // 遍历单元格
                for (cell in row) {
                    // The cell is created at the same index with the same type before its value is
                    // set.
                    val newCell: Cell = newRow.createCell(cell.columnIndex, cell.cellType)

                    copyCellValue(cell, newCell)

                    // 复制样式
                    val oldStyle = cell.cellStyle as XSSFCellStyle
                    // The font is resolved in the input workbook through the style's font index.
                    val oldFont = inputWb.getFontAt(oldStyle.fontIndex)
                    val fontKey = oldFont.toFontKey()

                    // 复制字体缓存
                    val newFont = fontCache.getOrPut(fontKey) {
                        outputWb.createFont().apply {
                            fontName = oldFont.fontName
                            fontHeightInPoints = oldFont.fontHeightInPoints
                            bold = oldFont.bold
                            italic = oldFont.italic
                            underline = oldFont.underline
                            setColor(oldFont.color)
                        }
                    }

                    // 复制样式缓存
                    val styleKey = oldStyle.toStyleKey(fontKey)
                    // The key includes the font key, so equal alignment and borders with different
                    // fonts still give separate styles.
                    val newStyle = styleCache.getOrPut(styleKey) {
                        outputWb.createCellStyle().apply {
                            alignment = oldStyle.alignment
                            verticalAlignment = oldStyle.verticalAlignment
                            wrapText = oldStyle.wrapText
                            fillForegroundColor = oldStyle.fillForegroundColor
                            fillPattern = oldStyle.fillPattern
                            borderTop = oldStyle.borderTop
                            borderBottom = oldStyle.borderBottom
                            borderLeft = oldStyle.borderLeft
                            borderRight = oldStyle.borderRight
                            setFont(newFont)
                        }
                    }
                    newCell.cellStyle = newStyle
                }
            }

            // 复制合并区域
            for (j in 0 until oldSheet.numMergedRegions) {
                // Each merged range is added with the same addresses it had in the source sheet.
                newSheet.addMergedRegion(oldSheet.getMergedRegion(j))
            }
        }
        // 备份原工作簿
        val file = File(sourceFilePath)
        /**
         * The backup sits in the source file's directory and reuses its base name.
         */
        val backupFile = File(file.parentFile, "损坏文件备份-${file.nameWithoutExtension}_backup.xlsx")
        //检查文件是否存在
        if (!backupFile.exists()) { //文件不存在则进行备份
            backupFile.absolutePath
            // The existence check means a backup from an earlier run is never overwritten.
            FileOutputStream(backupFile).use { inputWb.write(it) }
        }
        inputWb.numCellStyles
        styleCache.size
        fontCache.size

        return outputWb
    }

    /**
     * 复制单元格的值（字符串、数字、布尔值、公式）
     */
    fun copyCellValue(oldCell: Cell, newCell: Cell) {
        // For formulas only the formula text is copied, not a cached result; other types such as
        // BLANK or ERROR get no value.
        when (oldCell.cellType) {
            CellType.STRING -> newCell.setCellValue(oldCell.stringCellValue)
            CellType.NUMERIC -> newCell.setCellValue(oldCell.numericCellValue)
            CellType.BOOLEAN -> newCell.setCellValue(oldCell.booleanCellValue)
            CellType.FORMULA -> newCell.cellFormula = oldCell.cellFormula
            else -> {}
        }
    }

    // ---------------- 扩展函数 ----------------
    fun XSSFFont.toFontKey() = FontKey(
        fontName = this.fontName,
        fontHeight = this.fontHeightInPoints.toInt(),
        bold = this.bold,
        italic = this.italic,
        underline = this.underline,
        color = this.color
    )

    /**
     * The caller passes in a font key already built from the input workbook's font.
     */
    fun XSSFCellStyle.toStyleKey(fontKey: FontKey) = StyleKey(
        align = this.alignment,
        verticalAlign = this.verticalAlignment,
        wrapText = this.wrapText,
        fillFgColor = this.fillForegroundColor,
        fillPattern = this.fillPattern,
        borderTop = this.borderTop,
        borderBottom = this.borderBottom,
        borderLeft = this.borderLeft,
        borderRight = this.borderRight,
        fontKey = fontKey
    )
}
