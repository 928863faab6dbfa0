/*
 * Creates a new spreadsheet from the bundled asset template "template.xlsx", shows it in an
 * embedded ExcelFragment for editing, and saves it under a name the user picks. Setup goes through
 * the shared ExcelViewModel: the file path and load mode are set before the fragment is attached,
 * controllerCallback sizes the grid from intent extras and shows a loading dialog, and
 * controllerListener hides that dialog and starts listening for clock broadcasts. Each broadcast
 * writes a draft copy into the cgBox folder on a worker thread and replaces the previous draft.
 * Saving first checks storage permission and the name, then writes on a worker thread and records
 * a recovery entry that pairs the saved file with the latest draft. The draft reference cgfile is
 * shared by both worker paths and guarded by synchronized(this).
 */
package com.tordevik.maketable.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import config.ExcelViewConfig
import app.excel.ExcelViewModel
import app.selection2.FragmentReplacer
import app.util.ActivityStyler
import app.util.ExcelUtils
import app.util.StoragePaths
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.tordevik.maketable.MyApplication
import com.tordevik.maketable.R
import com.tordevik.maketable.ad.PermissionHelper
import com.tordevik.maketable.databinding.ActivityCreateExcelBinding
import com.tordevik.maketable.tool.RecoveryTool
import com.tordevik.maketable.view.DeleteView
import com.tordevik.maketable.view.SaveDialog
import com.tordevik.requestpermissiontip.PermissionDialog
import com.tordevik.requestpermissiontip.PermissionItem
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.parser.ControllerCallback
import com.my.androidexcelview.parser.ControllerListener
import com.my.androidexcelview.parser.ExcelSheetReader
import com.my.androidexcelview.parser.LoadFileMode
import com.my.androidexcelviewall.fragment.impl.ColorTarget
import com.my.androidexcelviewall.fragment.impl.ExcelFragment
import me.leefeng.promptlibrary.PromptDialog
import org.apache.poi.ss.usermodel.Workbook
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

//新建表格页面
class CreateExcelActivity : FragmentActivity(), ColorPickerDialogListener {
    /**
     * Inflated lazily on first access, which happens in setContentView during onCreate.
     */
    private val binding: ActivityCreateExcelBinding by lazy {
        ActivityCreateExcelBinding.inflate(layoutInflater)
    }
    private var promptDialog: PromptDialog? = null
    private val excelModel: ExcelViewModel by viewModels()
    /**
     * Used for both the draft file name and the "last saved" label, so the two always show the
     * same timestamp.
     */
    private val format: SimpleDateFormat = SimpleDateFormat("yyyy年MM月dd日HH:mm:ss")
    /**
     * Latest draft written by saveDraftToCgBox; read by saveWorkbook for the recovery entry; both
     * access it inside synchronized(this).
     */
    private var cgfile: File? = null
    /**
     * Kept so onRequestPermissionsResult can close the notice once the system answers.
     */
    private var permissionNoticeDialog: PermissionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        ActivityStyler.apply(this)
        Toast.makeText(this, "如发生意外可以在草稿箱找回", Toast.LENGTH_SHORT).show()
        promptDialog = PromptDialog(this)
        val cgTextView = binding.cgText
        cgTextView.setSelected(true)
        ExcelViewConfig.setExportImgDir(StoragePaths.getExportImgDir(this))
        ExcelViewConfig.setExportPdfDir(StoragePaths.getExportPdfDir(this))
        // These model values are set before ExcelFragment is attached below.
        excelModel.excelFilePath.value = "template.xlsx"
        excelModel.loadFileMode.value = LoadFileMode.ASSETS
        excelModel.controllerCallback.setValue(object : ControllerCallback {
            override fun onControllerReady(controller: BaseExcelController) {
                val config = controller.excelViewConfig
                // Missing extras fall back to defaults, e.g. an empty intent gives a 31-row by
                // 15-column grid with cell width 14f and height 56f.
                config.maxRows = intent.getIntExtra("l1", 31)
                config.maxColumns = intent.getIntExtra("l2", 15)
                config.defaultCellWidth = intent.getIntExtra("l3", 14).toFloat()
                config.defaultCellHeight = intent.getIntExtra("l4", 56).toFloat()
                // loadPromptDialog stays null until this callback runs, so the safe call in
                // controllerListener does nothing if the dialog was never created.
                loadPromptDialog = PromptDialog(this@CreateExcelActivity)
                loadPromptDialog?.showLoading("加载中...")
            }
        })
        excelModel.controllerListener.setValue(object : ControllerListener {
            override fun onController(controller: BaseExcelController) {
                loadPromptDialog?.dismiss()
                // Autosave starts only after a controller exists, so a tick never fires before
                // there is a workbook to write.
                registerTimeReceiver()
            }
        })
        FragmentReplacer.replace2(
            supportFragmentManager,
            binding.llContent.flContainer.id,
            ExcelFragment(),
            true
        )
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is only registered once the workbook has loaded
        if (timeReceiverRegistered) {
            // Guarded by the flag because unregistering a receiver that was never registered
            // throws IllegalArgumentException.
            unregisterReceiver(broadcastReceiver)
            timeReceiverRegistered = false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Closed whatever the grant results are; the save itself must be started again by the
        // user.
        if (permissionNoticeDialog != null) {
            permissionNoticeDialog!!.dismiss()
        }
    }

    override fun onBackPressed() {
        // The dialog's boolean goes to onExitConfirmed: true opens the save-name dialog, false
        // closes the activity without saving.
        DeleteView(this, "提示", "文件还没保存，是否退出!", "退出", "保存", { confirmed: Boolean ->
            onExitConfirmed(confirmed)
        }).show()
    }

    override fun onColorSelected(dialogId: Int, color: Int) {
        // dialogId is matched against ColorTarget ordinals; font and fill changes apply only when
        // a cell is selected and a controller exists, and otherwise the pick is ignored.
        if (dialogId == ColorTarget.FONT_COLOR.ordinal) {
            val selectedCell = excelModel.selectedCell.value
            if (selectedCell != null) {
                val controller = excelModel.controller.value
                if (controller != null) {
                    val parser = controller.parser
                    val view: View = controller.excelView
                    parser.setFontColor(selectedCell, toHexColor(color))
                    view.invalidate()
                }
            }
        } else if (dialogId == ColorTarget.FILL_COLOR.ordinal) {
            val selectedCell = excelModel.selectedCell.value
            if (selectedCell != null) {
                val controller = excelModel.controller.value
                if (controller != null) {
                    val parser = controller.parser
                    val view: View = controller.excelView
                    parser.setFillColor(selectedCell, toHexColor(color))
                    view.invalidate()
                }
            }
        } else if (dialogId == ColorTarget.SETING_BORDER_COLOR.ordinal) {
            // Only stored in the model here; nothing is redrawn.
            excelModel.borderColor.value = toHexColor(color)
        }
    }

    override fun onDialogDismissed(dialogId: Int) {
    }

    private var loadPromptDialog: PromptDialog? = null //加载弹窗

    private var timeReceiverRegistered = false

    /** 格式化颜色 */
    private fun toHexColor(color: Int): String {
        // Masking drops the alpha byte, e.g. 0x80FF0000 becomes 0xFF0000 and is formatted as
        // "#FF0000".
        val rgb = color and 0xffffff
        return String.format("#%06X", rgb)
    }

    private fun bindClickListeners() {
        binding.back.setOnClickListener { onBackPressed() }
        binding.btSave.setOnClickListener { showSaveNameDialog() }
    }

    private fun registerTimeReceiver() {
        val intentFilter = IntentFilter()
        // TIME_TICK arrives once a minute and TIME_CHANGED when the clock is set; both trigger an
        // autosave.
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        registerReceiver(broadcastReceiver, intentFilter)
        timeReceiverRegistered = true
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Runs on the main thread; autoSaveDraft moves the file write to a worker thread.
            autoSaveDraft()
        }
    }

    private fun onExitConfirmed(confirmed: Boolean) {
        if (confirmed) {
            showSaveNameDialog()
        } else {
            finish()
        }
    }

    private fun showSaveNameDialog() {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val descriptions = arrayOf("需要存储权限用于保存表格文件和读取历史表格文件")
        // When checkPermissions returns false the method stops here; the lambda it receives is
        // what shows the notice and requests the permission.
        if (!PermissionHelper.checkPermissions(
                this,
                "request1",
                permissions,
                { permissionItems: List<PermissionHelper.PermissionItem> ->
                    showPermissionNotice(
                        permissionItems
                    )
                },
                descriptions
            )
        ) {
            return
        }

        val saveDialog = SaveDialog(this, R.style.dialog)
        saveDialog.show()
        saveDialog.setCancelable(true)
        // The callback forces the name non-null with !!, so a null name would throw here.
        saveDialog.setSaveClickSure { name: String? ->
            onSaveNameEntered(
                saveDialog,
                name!!
            )
        }
    }

    private fun showPermissionNotice(permissionItems: List<PermissionHelper.PermissionItem>) {
        // The system request (code 2000) and the explanatory dialog are shown together; the dialog
        // is closed in onRequestPermissionsResult.
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2000)
        val translatedItems: MutableList<PermissionItem> = ArrayList()
        for (item in permissionItems) {
            // Each helper item is copied into the dialog's item type with a prefix added to its
            // title.
            translatedItems.add(PermissionItem("保存表格文件和读取历史表格文件申请" + item.title + "权限", item.detail, item.sourceId))
        }
        permissionNoticeDialog = PermissionDialog(this)
        permissionNoticeDialog!!.setData(translatedItems)?.show()
    }

    private fun onSaveNameEntered(saveDialog: SaveDialog, name: String) {
        // Only an exactly empty name is rejected; the dialog stays open so the user can retry.
        if (name.length == 0) {
            Toast.makeText(this, "请输入保存文件名称!", Toast.LENGTH_SHORT).show()
            return
        }
        // For example, the name "report" gives <appDir>/report.xlsx; an existing file is never
        // overwritten.
        val filePath = StoragePaths.getAppDir(this) + File.separator + name + ".xlsx"
        val targetFile = File(filePath)
        if (targetFile.exists()) {
            Toast.makeText(this, "该文件名称已存在，请重新命名", Toast.LENGTH_SHORT).show()
            return
        }
        saveDialog.dismiss()
        promptDialog?.showLoading("正在生成表格...")
        // The loading dialog stays up until one of the result handlers dismisses it on the UI
        // thread.
        Thread {
            saveWorkbook(
                filePath
            )
        }.start()
    }

    private fun saveWorkbook(targetPath: String) {
        // A null reader means the workbook has not loaded yet, so the user gets the "not loaded"
        // message instead.
        val sheetReader = excelModel.reader.value ?: run {
            runOnUiThread { this.showSaveFailed() }
            return
        }
        val workbook = sheetReader.getWorkbook()
        if (workbook == null) {
            runOnUiThread { this.showSaveFailed() }
            return
        }
        // A null result means the write failed; the activity stays open so the user can try again.
        val file = ExcelUtils.writeWorkbook(workbook, targetPath)
        if (file == null) {
            runOnUiThread {
                Toast.makeText(this, "文件保存失败", Toast.LENGTH_SHORT).show()
                promptDialog?.dismiss()
            }
            return
        }
        // Locks with saveDraftToCgBox so cgfile is not swapped while it is read; an empty string
        // is passed when no draft exists yet.
        synchronized(this) {
            val cgPath = if (cgfile == null) "" else cgfile!!.path
            RecoveryTool.getInstance(this).addRecovery(file.path, cgPath)
        }
        runOnUiThread { this.showSaveSuccess() }
        // Reached only after a successful write; every failure path above returns and keeps the
        // activity open.
        finish()
    }

    private fun showSaveFailed() {
        Toast.makeText(this, "工作簿还未加载完成,保存失败", Toast.LENGTH_SHORT).show()
        promptDialog?.dismiss()
    }

    private fun showSaveSuccess() {
        Toast.makeText(this, "文件已保存到我的文档中", Toast.LENGTH_SHORT).show()
        promptDialog?.dismiss()
    }

    private fun autoSaveDraft() {
        val now = Date(System.currentTimeMillis())
        // The name is "草稿" followed by the formatted timestamp; the extension is passed separately
        // when writing.
        val fileName = "草稿" + this.format.format(now)
        // Uses the same Date as the file name, so the label matches the draft.
        runOnUiThread { updateDraftTimeText(now) }
        Thread { saveDraftToCgBox(fileName) }.start()
    }

    private fun updateDraftTimeText(now: Date) {
        binding.cgText.setText("文件每分钟自动保存草稿箱 上次保存时间：" + this.format.format(now))
    }

    private fun saveDraftToCgBox(fileName: String) {
        // Drafts live in the app's internal files directory under cgBox.
        val dirPath = MyApplication.context.filesDir.toString() + "/cgBox/"
        val baseExcelController = excelModel.controller.value
        if (baseExcelController != null) {
            // Drafts read the workbook through the controller's parser, while the manual save uses
            // the model's reader.
            val sheetReader = baseExcelController.parser
            val workbook = sheetReader.getWorkbook()
            if (workbook != null) {
                val file = ExcelUtils.writeWorkbookToDir(workbook, dirPath, fileName, ".xlsx")
                // The previous draft is deleted only after the new one was written, so a failed
                // write keeps the old draft and its reference.
                if (file != null) synchronized(this) {
                    if (cgfile != null) {
                        cgfile!!.delete()
                    }
                    cgfile = file
                }
            }
        }
    }
}
