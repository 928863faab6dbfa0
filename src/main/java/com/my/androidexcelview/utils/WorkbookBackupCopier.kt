/*
 * Rebuilds an .xls workbook sheet by sheet into a new HSSFWorkbook. It copies column widths, row
 * heights, cell values, fonts, styles and merged regions. Fonts and styles are keyed by their
 * visible attributes, so cells that look alike share one font or style object in the output. The
 * input workbook is also written next to the source file as a backup, but only if that backup does
 * not exist yet. The rebuilt workbook is returned without being saved.
 */
package com.my.androidexcelview.utils

import org.apache.poi.hssf.usermodel.HSSFCellStyle
import org.apache.poi.hssf.usermodel.HSSFFont
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.VerticalAlignment
import java.io.File
import java.io.FileOutputStream

internal object WorkbookBackupCopier {
    @JvmStatic
    fun copyWithBackup(
        sourceFilePath: String,
        inputWb: HSSFWorkbook
    ): HSSFWorkbook {
        // Styles are keyed by their attributes together with the data format string, so two cells
        // that look the same but use different number formats still get separate styles.
        val styleMapping = mutableMapOf<Pair<StyleKey, String?>, HSSFCellStyle>()
        val fontMapping = mutableMapOf<FontKey, HSSFFont>()
        val outputWb = HSSFWorkbook()
        for (sheetIdx in 0 until inputWb.numberOfSheets) {
            val inSheet = inputWb.getSheetAt(sheetIdx)
            val outSheet = outputWb.createSheet(inSheet.sheetName)
            // Takes the highest last column index over all rows, capped at 255, the last column of
            // the .xls format. Rows with lastCellNum 3 and 7 give 6. A sheet with no rows gives
            // -1, so no widths are copied.
            val maxColumnCount = (inSheet.maxOfOrNull { it.lastCellNum - 1 } ?: -1).coerceAtMost(255)
            if (maxColumnCount >= 0) {
                for (i in 0..maxColumnCount) {
                    outSheet.setColumnWidth(i, inSheet.getColumnWidth(i))
                }
            }
            for (row in inSheet) {
                // Keeps the source row number and height, so gaps between rows stay as they are.
                val newRow = outSheet.createRow(row.rowNum).apply {
                    height = row.height
                }
                for (cell in row) {
                    // The cell is created with the source cell type before its value is copied.
                    val newCell = newRow.createCell(cell.columnIndex, cell.cellType)
                    copyCellValue(cell, newCell)
                    val srcstyle = cell.cellStyle as HSSFCellStyle
                    // 1. 处理字体
                    val srcFont = inputWb.getFontAt(srcstyle.fontIndex)
                    val fKey = srcFont.fontKeyOf()
                    // The first cell with a given font key creates the output font. Later cells
                    // with an equal key reuse it.
                    val fontNew = if (fKey !in fontMapping) {
                        outputWb.createFont().apply {
                            fontName = srcFont.fontName
                            fontHeight = srcFont.fontHeight
                            bold = srcFont.bold
                            italic = srcFont.italic
                            underline = srcFont.underline
                            color = srcFont.color
                        }.also { fontMapping[fKey] = it }
                    } else fontMapping[fKey]
                    // 2. 处理样式
                    val sKey = srcstyle.styleKeyOf(fKey) to srcstyle.dataFormatString
                    newCell.cellStyle = if (sKey !in styleMapping) {
                        outputWb.createCellStyle().apply {
                            alignment = srcstyle.alignment
                            verticalAlignment = srcstyle.verticalAlignment
                            wrapText = srcstyle.wrapText
                            fillForegroundColor = srcstyle.fillForegroundColor
                            fillPattern = srcstyle.fillPattern
                            borderTop = srcstyle.borderTop
                            borderBottom = srcstyle.borderBottom
                            borderLeft = srcstyle.borderLeft
                            borderRight = srcstyle.borderRight
                            // Format indices are specific to each workbook, so the format is
                            // registered in the output by its string.
                            dataFormat = outputWb.createDataFormat().getFormat(srcstyle.dataFormatString)
                            setFont(fontNew)
                        }.also { styleMapping[sKey] = it }
                    } else styleMapping[sKey]
                }
            }

            // 合并单元格
            for (i in 0 until inSheet.numMergedRegions) {
                // Merged regions are added after all cells of the sheet have been copied.
                outSheet.addMergedRegion(inSheet.getMergedRegion(i))
            }
        }
        // The backup goes in the source file's directory, under the source base name with a fixed
        // prefix and a _backup.xls suffix.
        val toFile = File(sourceFilePath).let { f ->
            File(f.parentFile, "损坏文件备份-${f.nameWithoutExtension}_backup.xls")
        }
        // An existing backup is left unchanged. The original input workbook is written here, not
        // the rebuilt one.
        if (!toFile.exists()) {
            FileOutputStream(toFile).use {
                inputWb.write(it)
            }
        }
        return outputWb
    }

    /**
     * A formula cell gets its formula text, not its cached result. Blank, error and other types
     * leave the destination cell without a value.
     */
    fun copyCellValue(srcCell: Cell, destCell: Cell) {
        when (srcCell.cellType) {
            CellType.STRING -> destCell.setCellValue(srcCell.stringCellValue)
            CellType.NUMERIC -> destCell.setCellValue(srcCell.numericCellValue)
            CellType.BOOLEAN -> destCell.setCellValue(srcCell.booleanCellValue)
            CellType.FORMULA -> destCell.cellFormula = srcCell.cellFormula
            else -> Unit
        }
    }

    fun HSSFFont.fontKeyOf(): FontKey {
        return FontKey(fontName, fontHeight, bold, italic, underline, color)
    }

    /**
     * The font key is embedded, so styles that differ only in font produce different keys.
     */
    fun HSSFCellStyle.styleKeyOf(fontKey: FontKey?): StyleKey {
        return StyleKey(
            alignment, verticalAlignment, wrapText, fillForegroundColor,
            fillPattern, borderTop, borderBottom, borderLeft, borderRight, fontKey
        )
    }

    /**
     * Data class equality on these fields is what decides a match in the font map.
     */
    data class FontKey(
        val fontName: String?,
        val fontHeight: Short,
        val bold: Boolean,
        val italic: Boolean,
        val underline: Byte,
        val color: Short
    )

    /**
     * Equality covers every copied style attribute except the data format, which is paired with
     * the key in styleMapping.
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
}
