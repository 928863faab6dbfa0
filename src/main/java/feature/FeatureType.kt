/*
 * Renaming a constant restarts its count at zero. Each title fills FeatureGate's used-up message.
 */
package feature

/**
 * 受免费次数限制的功能；名称作为使用次数的存储键。
 */
enum class FeatureType(val title: String) {
    AllTemplate("模板"),
    CreateTable("新建表格"),
    ImportTable("导入表格"),
    InsertImage("插入图片"),
    ExportLongPic("导出长图"),
    ExportPDF("导出PDF"),
    PrintPreview("打印预览"),
}
