/*
 * Runs an Excel editing screen: it works out which file to open from the launching intent, passes
 * the path and load mode to an activity-scoped ExcelViewModel, and shows an ExcelFragment inside
 * the content container. When the model's controller listener fires, the workbook type picks the
 * save suffix and a time-tick receiver starts, which writes a draft copy and deletes the previous
 * draft. Saving first checks storage permission. It then either asks for a new file name (ASSETS
 * mode) or overwrites excelFilePath, writing on a worker thread and finishing the activity on
 * success. Color picker results go to the model's selected cell or to its border color.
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
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import config.ExcelViewConfig
import app.excel.ExcelViewModel
import app.selection2.FragmentReplacer
import app.util.ActivityStyler
import app.util.ExcelUtils
import app.util.StoragePaths
import app.util.UriFileImporter
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.tordevik.maketable.MyApplication
import com.tordevik.maketable.R
import com.tordevik.maketable.ad.PermissionHelper
import com.tordevik.maketable.databinding.ActivityEditExcelBinding
import com.tordevik.maketable.tool.RecoveryTool
import com.tordevik.maketable.view.DeleteView
import com.tordevik.maketable.view.SaveDialog
import com.tordevik.requestpermissiontip.PermissionDialog
import com.tordevik.requestpermissiontip.PermissionItem
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.parser.ExcelSheetReader
import com.my.androidexcelview.parser.LoadFileMode
import com.my.androidexcelview.parser.ControllerCallback
import com.my.androidexcelview.parser.ControllerListener
import com.my.androidexcelviewall.fragment.impl.ColorTarget
import com.my.androidexcelviewall.fragment.impl.ExcelFragment
import me.leefeng.promptlibrary.PromptDialog
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Workbook
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class EditExcelActivity : FragmentActivity(), ColorPickerDialogListener {

    /**
     * Inflated on first access. onCreate uses it first through setContentView, so every later
     * access reuses that same view tree.
     */
    val binding by lazy { inflateBinding() }

    private fun inflateBinding(): ActivityEditExcelBinding {
        return ActivityEditExcelBinding.inflate(layoutInflater)
    }

    /** 绑定页面所有按钮点击事件 */
    private fun bindClickListeners() {
        binding.back.setOnClickListener { v -> onBackClick(v) }      // 返回按钮
        binding.btSave.setOnClickListener { v -> onSaveClick(v) }  // 保存按钮
    }

    /** 返回按钮：等同系统返回键 */
    private fun onBackClick(v: View) = onBackPressed()

    /** 保存按钮：调用保存逻辑 */
    private fun onSaveClick(v: View) = saveExcel()
    /**
     * onCreate fills its filePath, loadMode and two callbacks. The save, draft and color code read
     * reader, controller and cell back from it.
     */
    val excelModel: ExcelViewModel by viewModels()
    /**
     * Assigned only in onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var excelFilePath: String
    lateinit var excelFileName: String
    /**
     * Every tick or clock change triggers one draft save.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            autoSaveDraft()
        }
    }

    /**
     * The flag stops a second registration if onController fires again. onDestroy uses the same
     * flag to unregister.
     */
    private fun registerTimeReceiver() = run {
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
        }
        if (!isRegisterBroadcast) {
            registerReceiver(broadcastReceiver, intentFilter)
            isRegisterBroadcast = true
        }
    }
    /**
     * Chooses the save path: ASSETS asks for a new name, any other mode overwrites excelFilePath.
     */
    private var excelFileLoadMode = LoadFileMode.ASSETS
    /**
     * Replaced from the loaded workbook type. Used for both named saves and drafts.
     */
    private var fileSuffix = ".xls"
    private var permissionNoticeDialog: PermissionDialog? = null
    /**
     * Latest draft written by saveDraftFile. It is deleted when a newer draft succeeds, and its
     * path is stored with a recovery entry.
     */
    private var cgFile: File? = null
    private var isRegisterBroadcast: Boolean = false

    /** 返回键逻辑：弹出确认框 */
    override fun onBackPressed() {
        DeleteView(this, "提示", "文件还没保存，是否退出!", "退出", "保存") { save ->
            // save = true → 保存并退出；save = false → 直接退出
            if (save) saveExcel() else finish()
        }.show()
    }

    /** 颜色转十六进制 */
    fun colorToHex(color: Int) = String.format("#%06X", 0xFFFFFF and color)

    /** 保存表格入口：校验权限并执行保存逻辑 */
    private fun saveExcel() {
        // 前置权限检查，拒绝则终止流程
        if (!PermissionHelper.checkPermissions(
                this@EditExcelActivity,
                "request1",
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                { permissions -> showPermissionNotice(permissions) },
                arrayOf("需要存储权限用于保存表格文件和读取历史表格文件")
            )
        ) {
            // PermissionHelper receives showPermissionNotice as its callback. Nothing is saved on
            // this call.
            return
        }

        // 资源文件加载模式：弹窗输入文件名保存
        if (excelFileLoadMode == LoadFileMode.ASSETS) {
            // ASSETS mode never writes back to excelFilePath, so a new name under the app
            // directory is required.
            val saveDialog = SaveDialog(this@EditExcelActivity, R.style.dialog)
            saveDialog.show()
            saveDialog.setCancelable(true)
            saveDialog.setSaveClickSure { text ->
                saveWithFileName(saveDialog, text)
            }
            return
        }

        // 非资源模式：直接覆盖原文件保存
        promptDialog!!.showLoading("正在保存表格...")
        // Runs on a worker thread. The loading dialog is dismissed by the result handlers.
        Thread { saveWorkbookToPath() }.start()
    }

    /** 弹窗申请【存储权限】 */
    private fun showPermissionNotice(permissions: List<PermissionHelper.PermissionItem>) {
        // The system permission request and the explanatory PermissionDialog are shown together.
        // onRequestPermissionsResult dismisses the dialog whatever the outcome.
        requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2000)
        val permissionItemList = arrayListOf<PermissionItem>()
        for (permissionItem in permissions) {
            permissionItemList.add(
                PermissionItem(
                    "保存表格文件和读取历史表格文件申请" + permissionItem.title + "权限",
                    permissionItem.detail,
                    permissionItem.sourceId))
        }
        permissionNoticeDialog = PermissionDialog(this)
        permissionNoticeDialog?.setData(permissionItemList)?.show()
    }

    /**
     * 带文件名保存表格（资源模式专属）
     */
    private fun saveWithFileName(saveDialog: SaveDialog, fileName: String) {
        // On an empty or duplicate name the save dialog stays open so the user can retry.
        if (fileName.isEmpty()) {
            Toast.makeText(this, "请输入保存文件名称!", Toast.LENGTH_SHORT).show()
            return
        }
        // For example, name "report" with suffix ".xlsx" gives appDir + "/report.xlsx".
        val newFilePath = StoragePaths.getAppDir(this) + File.separator + fileName + fileSuffix
        if (File(newFilePath).exists()) {
            Toast.makeText(this, "该文件名称已存在，请重新命名", Toast.LENGTH_SHORT).show()
            return
        }
        // Dismissed only after both checks pass.
        saveDialog.dismiss()
        promptDialog?.apply {
            showLoading("正在生成表格...")
        }
        Thread { writeWorkbookToFile(newFilePath) }.start()
    }

    /** 将工作簿写入文件 */
    private fun writeWorkbookToFile(filePath: String) {
        // Runs off the UI thread, so all UI work is posted with runOnUiThread. A null reader or
        // workbook means loading has not finished.
        val loader = excelModel.reader.value ?: run {
            runOnUiThread { showLoadIncomplete() }
            return
        }
        val workbook = loader.workbook ?: run {
            runOnUiThread { showLoadIncomplete() }
            return
        }
        // A null result means the write failed.
        val saveFile = ExcelUtils.writeWorkbook(workbook, filePath)
        if (saveFile == null) {
            runOnUiThread { showWriteFailed() }
            return
        }
        // Pairs the saved file with the current draft path, or "" if no draft has been written
        // yet.
        RecoveryTool.getInstance(this).addRecovery(saveFile.path, cgFile?.path ?: "")
        runOnUiThread { showFileSavedToast() }
        finish()
    }

    /** 提示工作簿未加载完成 */
    private fun showLoadIncomplete() {
        promptDialog?.dismiss()
        Toast.makeText(this@EditExcelActivity, "工作簿还未加载完成,保存失败", Toast.LENGTH_SHORT).show()
    }

    /** 提示文件写入失败 */
    private fun showWriteFailed() {
        promptDialog?.dismiss()
        Toast.makeText(this@EditExcelActivity, "文件保存失败", Toast.LENGTH_SHORT).show()
    }

    /** 提示文件保存成功 */
    private fun showFileSavedToast() {
        Toast.makeText(this@EditExcelActivity, "文件已保存", Toast.LENGTH_SHORT).show()
        promptDialog?.dismiss()
    }

    /**
     * 异步保存表格，仅覆盖当前文件，不弹窗
     */
    private fun saveWorkbookToPath() {
        // Same checks as writeWorkbookToFile, but it writes over excelFilePath and adds no
        // recovery entry.
        val loader = excelModel.reader.value ?: run {
            runOnUiThread { showSaveError() }
            return
        }
        val workbook = loader.workbook ?: run {
            runOnUiThread { showSaveError() }
            return
        }
        if (ExcelUtils.writeWorkbook(workbook, excelFilePath) == null) {
            runOnUiThread { showWriteFailed() }
            return
        }
        runOnUiThread { onSaveCompleted() }
        finish()
    }

    /** 显示保存失败提示 */
    private fun showSaveError() {
        Toast.makeText(this@EditExcelActivity, "工作簿还未加载完成,保存失败", Toast.LENGTH_SHORT).show()
        promptDialog?.dismiss()
    }

    /** 保存完成回调 */
    private fun onSaveCompleted() {
        Toast.makeText(this@EditExcelActivity, "文件已保存", Toast.LENGTH_SHORT).show()
        promptDialog!!.dismiss()
    }
    /**
     * Shared by draft file names and the status label. Its per-second resolution gives each
     * minute's draft a different name.
     */
    private val format = SimpleDateFormat("yyyy年MM月dd日HH:mm:ss")

    /** 自动保存草稿：每分钟自动执行 */
    private fun autoSaveDraft() {
        // One timestamp feeds both the label and the file name so they match.
        val currentDate = Date(System.currentTimeMillis())
        val draftFileName = "草稿${format.format(currentDate)}" // 自动草稿文件名
        runOnUiThread { updateDraftTime(currentDate) }
        Thread { saveDraftFile(draftFileName) }.start()
    }
    // 更新草稿保存时间
    private fun updateDraftTime(currentDate: Date) {
        binding.cgText.text="文件每分钟自动保存草稿箱 上次保存时间："+ format.format(currentDate)
    }

    /**
     * 异步保存草稿文件到草稿目录
     */
    private fun saveDraftFile(draftFileName: String) {
        // Drafts live in a cgBox folder under internal files storage.
        val cgBoxDir = MyApplication.context.filesDir.toString() + "/cgBox/"

        // Skips silently while nothing is loaded.
        val loader = excelModel.reader.value ?: return
        val workbook = loader.workbook
        if (workbook != null) {
            // On a failed write it returns early, keeping the previous draft.
            val cgFile1 = ExcelUtils.writeWorkbookToDir(workbook, cgBoxDir, draftFileName, fileSuffix)
                ?: return
            val oldCgFile = cgFile
            // The old draft is deleted only after the new one exists, so this session keeps at
            // most one draft.
            oldCgFile?.delete() // 删除旧草稿文件
            cgFile = cgFile1
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Closes the notice after any permission result.
        permissionNoticeDialog?.dismiss()
    }



    /**
     * Created in onCreate and used as the saving indicator.
     */
    private var promptDialog: PromptDialog? = null


    /**
     * Shown when the controller is ready and dismissed in onController.
     */
    private var loadPromptDialog: PromptDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ActivityStyler.apply(this)

        /* -------------------- 1. 解析 Intent，拿到文件 Uri 或路径 -------------------- */
        if (intent.getData()==null){
           // The mode arrives as an ordinal, defaulting to ASSETS. An ordinal outside
           // LoadFileMode.entries throws.
           val excelFileLoadModeOrdinal = intent.getIntExtra("excelFileLoadMode", LoadFileMode.ASSETS.ordinal)
            excelFileLoadMode = LoadFileMode.entries[excelFileLoadModeOrdinal]
            // Both extras are required on this path, and !! throws if either is missing.
            excelFilePath = intent.getStringExtra("excelFilePath")!!
            excelFileName = intent.getStringExtra("excelFileName")!!
        }else if (intent.getData() != null) {
            // 1. 通过 UriFileImporter 统一处理文件导入
            val importedPath = UriFileImporter.importFromIntent(this, intent)
                ?: getIntentExtra("path")

            // An opened Uri is copied to a local path, falling back to a "path" extra.
            // INTERNAL_STORAGE makes saving overwrite that path.
            excelFileLoadMode = LoadFileMode.INTERNAL_STORAGE
            if (importedPath == null) {
                Toast.makeText(this, "文件打开失败", Toast.LENGTH_SHORT).show()
                finish()
                // Leaves before any dialogs, config or fragment are set up.
                return
            }
            excelFilePath = importedPath
            // The name is set to the full path here.
            excelFileName = importedPath
        }

        Toast.makeText(this, "如发生意外可以在草稿箱找回", Toast.LENGTH_SHORT).show()

        promptDialog = PromptDialog(this@EditExcelActivity)

        binding.cgText.isSelected=true

        // Export folders are set on the global ExcelViewConfig, not per activity.
        ExcelViewConfig.setExportImgDir(StoragePaths.getExportImgDir(this))
        ExcelViewConfig.setExportPdfDir(StoragePaths.getExportPdfDir(this))

        // These model values are set before the fragment is added below.
        excelModel.filePath.value=excelFilePath
        excelModel.loadMode.value=excelFileLoadMode
        // Shows the loading dialog once the controller exists.
        excelModel.controllerReady.value = object : ControllerCallback{
            override fun onControllerReady(controller: BaseExcelController) {
                loadPromptDialog = PromptDialog(this@EditExcelActivity)
                loadPromptDialog?.showLoading("加载中...")
            }

        }

        excelModel.controllerListener.value = object : ControllerListener {
            override fun onController(controller: BaseExcelController) {
                // HSSFWorkbook is the binary .xls format. Any other workbook is saved as .xlsx.
                when (controller.parser.workbook) {
                    is HSSFWorkbook -> fileSuffix = ".xls"  // .xls
                    else -> fileSuffix = ".xlsx"  // 默认或 .xlsx
                }
                loadPromptDialog?.dismiss()
                // Drafting starts only once a workbook is loaded.
                registerTimeReceiver()
            }
        }

        // 2. 替换 Fragment
        FragmentReplacer.replace2(
            supportFragmentManager,
            target = binding.llContent.flContainer.id,
            fragment = ExcelFragment(),
            show = true,
            addToBackStack = true
        )

        // Listeners are bound last, after the early finish path has been passed.
        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // hence the flag check.
        if (isRegisterBroadcast){
            unregisterReceiver(broadcastReceiver)
            isRegisterBroadcast=false
        }
    }

    /**
     * Returns null when there are no extras or the key is absent.
     */
    fun getIntentExtra(key: String): String? {
        return intent.extras?.getString(key)
    }


    /* ---------------- ColorPicker 回调 ---------------- */
    override fun onColorSelected(dialogId: Int, @ColorInt color: Int) {
        // dialogId is matched against ColorTarget ordinals. Font and fill changes are dropped when
        // no cell or controller is set, and invalidate redraws the sheet.
        when (dialogId) {
            ColorTarget.FONT_COLOR.ordinal -> {
                val cell = excelModel.cell.value ?: return
                val controller = excelModel.controller.value ?: return
                controller.parser.setFontColor(cell, colorToHex(color))
                controller.excelView.invalidate()
            }
            ColorTarget.FILL_COLOR.ordinal -> {
                val cell = excelModel.cell.value ?: return
                val controller = excelModel.controller.value ?: return
                controller.parser.setFillColor(cell, colorToHex(color))
                controller.excelView.invalidate()
            }
            ColorTarget.SETING_BORDER_COLOR.ordinal -> {
                // The border color is only stored in the model here; nothing is drawn yet.
                excelModel.borderColor.value = colorToHex(color)
            }
        }
    }

    /**
     * Required by ColorPickerDialogListener. Dismissal needs no handling.
     */
    override fun onDialogDismissed(dialogId: Int) {
    }
}
