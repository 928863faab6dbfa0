/*
 * Checks "open with" handling in EditExcelActivity. A VIEW intent carrying a readable content URI
 * is copied into cache/ImportExcel and loaded from that copy, while an unreadable URI shows a
 * failure toast and finishes the activity. The workbook is built with POI, so the parser gets a
 * real .xlsx.
 */
package com.tordevik.maketable.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** "Open with": another app hands a spreadsheet to EditExcelActivity through a VIEW intent. */
@RunWith(RobolectricTestRunner::class)
class OpenWithTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The explicit component starts EditExcelActivity directly, while the action and URI match
     * what another app would send.
     */
    private fun view(uri: Uri) = Intent(Intent.ACTION_VIEW, uri, app, EditExcelActivity::class.java)

    @Test
    fun aSharedWorkbookIsCopiedInAndShown() {
        val uri = Uri.parse("content://other.app/files/账目.xlsx")
        // Builds sheet 账 with the text 收入 at row 2, column 1, and writes it to memory so its bytes
        // can be registered for the URI.
        val bytes = ByteArrayOutputStream().also { out ->
            XSSFWorkbook().use { it.createSheet("账").createRow(2).createCell(1).setCellValue("收入"); it.write(out) }
        }.toByteArray()
        shadowOf(app.contentResolver).registerInputStream(uri, bytes.inputStream())
        val activity = Robolectric.buildActivity(EditExcelActivity::class.java, view(uri)).setup().get()
        // Loading runs asynchronously, so the test waits until the controller's view reports the
        // workbook loaded.
        waitUntil("workbook shown") { activity.excelModel.excelController.value?.excelView?.isLoaded() == true }
        val copy = File(app.cacheDir, "ImportExcel").listFiles()!!.single()
        assertEquals(copy.absolutePath, activity.excelFilePath)
        // Reading the same cell back through the parser shows that the copy, not the URI, was
        // parsed.
        assertEquals("收入", activity.excelModel.excelController.value!!.parser.sheet.getRow(2).getCell(1).stringCellValue)
    }

    @Test
    fun aUriThatCannotBeReadIsReported() {
        // No stream is registered for this URI, so reading it fails while the activity starts.
        val controller = Robolectric.buildActivity(EditExcelActivity::class.java,
            view(Uri.parse("content://other.app/files/坏.xlsx"))).setup()
        assertEquals("文件打开失败", ShadowToast.getTextOfLatestToast())
        assertTrue(controller.get().isFinishing)
        // Destroys the finishing activity once the checks are done.
        controller.destroy()
    }
}
