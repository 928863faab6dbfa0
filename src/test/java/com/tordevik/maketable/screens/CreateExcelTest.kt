/*
 * Follows a new table from CreateExcelActivity through saving to the documents list. The l1–l4
 * extras set the rows, columns and default cell width and height in the ExcelViewModel's grid
 * config. The save dialog writes the named file into the app directory, and MyDocumentsActivity
 * then lists it. The template load and the file write happen asynchronously, so each step waits on
 * the model or a toast before reading.
 */
package com.tordevik.maketable.screens

import android.app.Application
import android.content.Intent
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import app.excel.ExcelViewModel
import app.util.StoragePaths
import com.tordevik.maketable.R
import com.tordevik.maketable.activity.CreateExcelActivity
import com.tordevik.maketable.activity.MyDocumentsActivity
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CreateExcelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aNewTableTakesTheDialogSizesSavesAndIsListedInMyDocuments() {
        // shared storage present: the storage-permission check passes
        ShadowEnvironment.addExternalDir("ext")
        val intent = Intent(app, CreateExcelActivity::class.java)
            .putExtra("l1", 20).putExtra("l2", 8).putExtra("l3", 30).putExtra("l4", 40)
        val create = Robolectric.buildActivity(CreateExcelActivity::class.java, intent).setup().get()
        // Returns the ViewModel scoped to this activity, which is the instance the activity itself
        // uses.
        val model = ViewModelProvider(create)[ExcelViewModel::class.java]
        waitUntil("the template loads") { model.reader.value?.workbook != null }
        val config = model.controller.value!!.excelViewConfig
        // the sizes typed in the dialog (ints) reach the grid, width and height included
        assertEquals(listOf(20, 8), listOf(config.maxRows, config.maxColumns))
        // Width and height arrive as floats (30f, 40f) even though the extras are ints.
        assertEquals(listOf(30f, 40f), listOf(config.defaultCellWidth, config.defaultCellHeight))

        click(create, R.id.bt_save)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.save_edit).setText("新表")
        click(dialog.findViewById(R.id.save_sure))
        // The typed name gains the .xlsx extension in the app directory.
        val saved = File(StoragePaths.getAppDir(app), "新表.xlsx")
        waitUntil("the table is written") { ShadowToast.getTextOfLatestToast() == "文件已保存到我的文档中" }
        // The create screen closes after a successful save.
        assertTrue(create.isFinishing)
        // POI opens the written file and finds exactly one sheet.
        WorkbookFactory.create(saved).use { assertEquals(1, it.numberOfSheets) }

        val docs = Robolectric.buildActivity(MyDocumentsActivity::class.java).setup().get()
        // The list fills asynchronously, and any text that starts with the name counts, as the
        // entry may carry more text after it.
        waitUntil("my documents lists it") { texts(docs.window.decorView).any { it.startsWith("新表") } }
    }
}
