/*
 * Tests ServerEditExcelActivity in three cases: editing a downloaded cloud file, saving a file
 * picked by URI, and failing to open a URI. workbook builds small xlsx files in memory, and editor
 * launches the activity and waits for the spreadsheet view to load. In the cloud case a file is
 * uploaded under id 52, edited through the parser's workbook, saved with the save button, and
 * downloaded again to check the edit. The URI cases use Robolectric's content resolver shadow and
 * check the toast, the dialog state, the cached copy and whether the activity finishes.
 */
package com.tordevik.maketable.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.network.ApiClient
import com.google.gson.JsonParser
import com.my.androidexcelview.parser.LoadFileMode
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** ServerEditExcelActivity: a downloaded cloud file edited, saved and uploaded; open-with copies. */
@RunWith(RobolectricTestRunner::class)
class CloudEditorTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds an xlsx in memory with one sheet whose first cell holds the given text, and returns
     * its bytes.
     */
    private fun workbook(text: String): ByteArray = ByteArrayOutputStream().also { out ->
        XSSFWorkbook().use { it.createSheet("表1").createRow(0).createCell(0).setCellValue(text); it.write(out) }
    }.toByteArray()

    private fun editor(intent: Intent): ServerEditExcelActivity {
        val activity = Robolectric.buildActivity(ServerEditExcelActivity::class.java, intent).setup().get()
        // The safe calls keep the check false while the controller or its view is still null,
        // until loading completes.
        waitUntil("workbook shown") { activity.excelModel.excelController.value?.excelView?.isLoaded() == true }
        // a storage volume for the all-files access check to look at
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        return activity
    }

    @Test
    fun savingACloudFileUploadsIt() {
        val api = signInToUserServer("13900000002")
        val part = MultipartBody.Part.createFormData("excelFile", "周报.xlsx", workbook("原").toRequestBody(MultipartBody.FORM))
        // The server needs the file under id 52 before the editor saves over it. The body is
        // closed only to release the connection.
        api.updateExcelFile(part, 52, "周报.xlsx").execute().body()!!.close()
        // The editor opens this local copy. Its name matches the uploaded file.
        val local = File(app.getExternalFilesDir(null), "ServerExcelFileDir/周报.xlsx").apply { parentFile!!.mkdirs(); writeBytes(workbook("原")) }

        val activity = editor(Intent(app, ServerEditExcelActivity::class.java)
            .putExtra("excelFileLoadMode", LoadFileMode.INTERNAL_STORAGE.ordinal)
            .putExtra("excelFilePath", local.absolutePath).putExtra("excelFileName", "周报.xlsx").putExtra("excelFileId", 52))
        // The cell is changed directly in the parser's workbook, not through the view. Saving must
        // then write out the model.
        activity.excelModel.iParser.value!!.workbook.getSheetAt(0).getRow(0).getCell(0).setCellValue("改")
        activity.findViewById<View>(com.tordevik.maketable.R.id.bt_save).performClick()
        // The activity finishes itself once the upload is done, so this is the wait for the server
        // copy.
        waitUntil("uploaded") { activity.isFinishing }
        assertEquals("文件已保存到云文档中", ShadowToast.getTextOfLatestToast())

        val list = api.getExcelFiles(1, 120).execute().body()!!.string()
        // The entry is found by id, and its URL is read from the raw JSON key file_url.
        val url = JsonParser.parseString(list).asJsonObject["data"].asJsonObject["excelFiles"].asJsonArray
            .map { it.asJsonObject }.single { it["id"].asInt == 52 }["file_url"].asString
        // Downloads with the client Retrofit uses, so the request goes through the same OkHttp
        // setup as the app.
        val bytes = ApiClient.getRetrofit().callFactory().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()
        assertEquals("改", WorkbookFactory.create(bytes.inputStream()).getSheetAt(0).getRow(0).getCell(0).stringCellValue)
        // Drops the token that signing in left on ApiClient, so later tests start without it.
        ApiClient.setToken(null)
    }

    @Test
    fun aFileOpenedFromAUriIsSavedLocallyWithoutHanging() {
        val uri = Uri.parse("content://picked.test/本地.xlsx")
        // Registering a stream for the URI lets the resolver open it as if a picker had returned
        // it.
        shadowOf(app.contentResolver).registerInputStream(uri, workbook("本").inputStream())
        val activity = editor(Intent(app, ServerEditExcelActivity::class.java).setData(uri))
        activity.findViewById<View>(com.tordevik.maketable.R.id.bt_save).performClick()
        waitUntil("saved") { ShadowToast.getTextOfLatestToast() == "文件已保存" }
        // Idling runs the posted dismissal before the dialog is checked.
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The save keeps exactly one copy, under cacheDir/ImportExcel.
        val copy = File(app.cacheDir, "ImportExcel").listFiles()!!.single()
        assertEquals("本", WorkbookFactory.create(copy).getSheetAt(0).getRow(0).getCell(0).stringCellValue)
    }

    @Test
    fun aUriThatCannotBeOpenedIsReportedAndClosesCleanly() {
        // No stream is registered for this URI, so opening it fails during setup.
        val controller = Robolectric.buildActivity(ServerEditExcelActivity::class.java,
            Intent(app, ServerEditExcelActivity::class.java).setData(Uri.parse("content://picked.test/无.xlsx"))).setup()
        assertEquals("文件打开失败", ShadowToast.getTextOfLatestToast())
        assertTrue(controller.get().isFinishing)
        // Destroying the activity after the failed open runs teardown, which must not throw.
        controller.destroy()
    }
}
