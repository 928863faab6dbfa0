/*
 * Covers EditExcelActivity's two save paths. A template opened by a relative path is saved through
 * the name dialog as a new file in the app directory, after a name inside a folder that does not
 * exist fails with a toast. A document opened from internal storage is saved back over itself, and
 * clock ticks keep a single newest draft in filesDir/cgBox. open builds the editor from intent
 * extras and waits for the workbook; saveAs types a name and confirms.
 */
package com.tordevik.maketable.screens

import android.app.Application
import android.content.Intent
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.excel.ExcelViewModel
import app.util.StoragePaths
import com.my.androidexcelview.parser.LoadFileMode
import com.tordevik.maketable.R
import com.tordevik.maketable.activity.EditExcelActivity
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditExcelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun storage() {
        // Shared storage is present in every test, so the storage check lets the editor write.
        ShadowEnvironment.addExternalDir("ext")
    }

    /**
     * extras fills the intent as a receiver lambda, and the function returns only after the
     * workbook has loaded, so tests can read or change it.
     */
    private fun open(extras: Intent.() -> Unit): Pair<EditExcelActivity, ExcelViewModel> {
        val editor = Robolectric.buildActivity(EditExcelActivity::class.java,
            Intent(app, EditExcelActivity::class.java).apply(extras)).setup().get()
        val model = ViewModelProvider(editor)[ExcelViewModel::class.java]
        waitUntil("the workbook loads") { model.reader.value?.workbook != null }
        return editor to model
    }

    private fun saveAs(editor: EditExcelActivity, name: String) {
        click(editor, R.id.bt_save)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.save_edit).setText(name)
        click(dialog.findViewById(R.id.save_sure))
    }

    @Test
    fun aTemplateIsSavedAsANewDocumentAndAFailedWriteIsReported() {
        val (editor, _) = open {
            // No load mode is passed here, unlike the second test, and the path is relative.
            putExtra("excelFilePath", "工资表/工资条.xlsx")
            putExtra("excelFileName", "工资条.xlsx")
        }
        // a name the documents folder cannot hold: the failure is told and the editor stays
        saveAs(editor, "无此目录/工资条")
        waitUntil("the failure is told") { ShadowToast.getTextOfLatestToast() == "文件保存失败" }
        assertFalse(editor.isFinishing)
        // After the failure no dialog remains showing, so the next saveAs opens a fresh one.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })

        saveAs(editor, "三月工资条")
        waitUntil("saved") { ShadowToast.getTextOfLatestToast() == "文件已保存" }
        assertTrue(editor.isFinishing)
        // The saved copy keeps the template's first cell.
        WorkbookFactory.create(File(StoragePaths.getAppDir(app), "三月工资条.xlsx")).use {
            assertEquals("工资条", it.getSheetAt(0).getRow(0).getCell(0).stringCellValue)
        }
    }

    @Test
    fun anOpenedDocumentIsOverwrittenAndDraftsAreKeptOnTheClockTick() {
        val doc = File(StoragePaths.getAppDir(app), "账本.xlsx")
        // Writes a one-cell workbook so the editor opens a real file with known content.
        XSSFWorkbook().use { wb -> wb.createSheet("账本").createRow(0).createCell(0).setCellValue("旧"); doc.outputStream().use(wb::write) }
        val (editor, model) = open {
            // The load mode is passed as the enum's ordinal.
            putExtra("excelFileLoadMode", LoadFileMode.INTERNAL_STORAGE.ordinal)
            putExtra("excelFilePath", doc.path)
            putExtra("excelFileName", doc.name)
        }
        val sheet = model.reader.value!!.workbook.getSheetAt(0)
        // Changes the loaded workbook in place, so both the drafts and the final save carry "新".
        sheet.getRow(0).getCell(0).setCellValue("新")

        // two clock ticks leave one draft, the newest
        val drafts = File(app.filesDir, "cgBox")
        // A time-tick broadcast triggers a draft save, which lands asynchronously.
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        waitUntil("a draft") { drafts.listFiles()?.size == 1 }
        val first = drafts.listFiles()!!.single()
        // More than a second passes before the second tick, and the wait below expects a different
        // file in place of the first, not one beside it.
        Thread.sleep(1100)
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        waitUntil("the newer draft replaces it") { drafts.listFiles()?.singleOrNull()?.let { it != first } == true }
        assertTrue(drafts.listFiles()!!.single().name.startsWith("草稿"))

        // Here the save button writes straight back to the opened path, with no name dialog.
        click(editor, R.id.bt_save)
        waitUntil("saved") { ShadowToast.getTextOfLatestToast() == "文件已保存" }
        WorkbookFactory.create(doc).use { assertEquals("新", it.getSheetAt(0).getRow(0).getCell(0).stringCellValue) }
    }
}
