/*
 * A shared mutable singleton. The two setters only assign the export directories, which stay null
 * until set. The grid defaults can be changed directly.
 */
package config

/**
 * 表格视图的全局设置：导出目录，以及空工作表生成的网格大小（行数、列数、列宽像素、行高磅值）。
 */
object ExcelViewConfig {
    var imgExportDir: String? = null

    var pdfExportDir: String? = null

    var maxRows: Int = 31

    var maxColumns: Int = 15

    var defaultCellWidth: Float = 56f

    var defaultCellHeight: Float = 14f

    fun setExportImgDir(dir: String?) {
        imgExportDir = dir
    }

    fun setExportPdfDir(dir: String?) {
        pdfExportDir = dir
    }
}
