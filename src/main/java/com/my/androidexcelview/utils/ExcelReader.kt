package com.my.androidexcelview.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.my.androidexcelview.parser.ExcelFormat
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import org.apache.poi.poifs.filesystem.FileMagic

/**
 * File helpers around the workbook: format detection, a rebuilt copy of a damaged .xlsx package,
 * and exporting the sheet picture to the album or a PDF.
 */
object ExcelReader {

    /**
     * Reads the file header: OLE2 is the binary .xls format, OOXML (a zip package) is .xlsx. The
     * stream is not closed here.
     */
    @JvmStatic
    fun detectFormat(inputStream: InputStream): ExcelFormat {
        return when (FileMagic.valueOf(FileMagic.prepareToCheckMagic(inputStream))) {
            FileMagic.OLE2 -> ExcelFormat.XLS
            FileMagic.OOXML -> ExcelFormat.XLSX
            else -> ExcelFormat.UNKNOWN
        }
    }

    /**
     * The extension without its dot, or "" when the name has none.
     */
    @JvmStatic
    fun getFileExtension(path: String): String = File(path).extension

    /**
     * Rewrites an .xlsx package that POI could not open: entry names written with backslashes or
     * a leading slash are normalised, and repeated or unreadable entries are dropped. The copy is
     * written to the cache directory and opened for reading.
     */
    @JvmStatic
    fun toFallbackStream(context: Context, inputStream: InputStream): InputStream {
        val out = File.createTempFile("fallback", ".xlsx", context.cacheDir)
        out.deleteOnExit()
        val names = HashSet<String>()
        ZipInputStream(inputStream).use { zin ->
            ZipOutputStream(FileOutputStream(out)).use { zout ->
                while (true) {
                    val entry = try {
                        zin.nextEntry
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    } ?: break
                    val name = entry.name.replace('\\', '/').trimStart('/')
                    if (entry.isDirectory || name.isEmpty() || !names.add(name)) continue
                    val bytes = try {
                        zin.readBytes()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        continue
                    }
                    zout.putNextEntry(ZipEntry(name))
                    zout.write(bytes)
                    zout.closeEntry()
                }
            }
        }
        return FileInputStream(out)
    }

    /**
     * Saves the picture as a PNG in the system album (Pictures). The second value is the saved
     * location, or the reason it failed.
     */
    @JvmStatic
    fun saveBitmapToAlbum(context: Context, bitmap: Bitmap, fileName: String): Pair<Boolean, String> {
        return try {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return Pair(false, "无法创建相册文件")
            val written = resolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            } ?: false
            if (written) Pair(true, uri.toString()) else Pair(false, "图片写入失败")
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, "保存失败: ${e.message}")
        }
    }

    /**
     * Writes the picture as a one-page PDF of its own size.
     */
    @JvmStatic
    fun saveBitmapAsPdf(bitmap: Bitmap, pdfFile: File): Boolean {
        val document = PdfDocument()
        return try {
            val page = document.startPage(PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create())
            page.canvas.drawBitmap(bitmap, 0f, 0f, null)
            document.finishPage(page)
            pdfFile.parentFile?.mkdirs()
            FileOutputStream(pdfFile).use { document.writeTo(it) }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            document.close()
        }
    }

    /**
     * Opens the PDF in a viewer app, shared through the app's FileProvider.
     */
    @JvmStatic
    fun openPdf(context: Context, path: String) {
        try {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
