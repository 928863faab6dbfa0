/*
 * Opens a spreadsheet for editing, either from cloud extras (path, name, file id, load mode) or
 * from a file Uri handed over by a file manager. It passes the path and mode to ExcelViewModel and
 * mounts ExcelFragment. Load callbacks show a loading dialog, record the file suffix and start a
 * per-minute draft writer driven by time broadcasts. Saving writes the workbook back to its path
 * on a worker thread. When a file id is present, it then uploads the file through Retrofit, and
 * SaveCallback closes the screen on success. Colour picker results are applied to the selected
 * cell through the controller's parser.
 */
package com.tordevik.maketable.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.tordevik.maketable.MyApplication
import com.tordevik.maketable.ad.PermissionHelper
import com.tordevik.maketable.databinding.ActivityEditExcelBinding
import com.tordevik.maketable.view.DeleteView
import com.tordevik.requestpermissiontip.PermissionDialog
import com.tordevik.requestpermissiontip.PermissionItem
import com.tordevik.servermodule.bean.BaseRespBean
import com.my.androidexcelview.controller.BaseExcelController
import com.my.androidexcelview.parser.ControllerCallback
import com.my.androidexcelview.parser.ControllerListener
import com.my.androidexcelview.parser.LoadFileMode
import com.my.androidexcelviewall.fragment.impl.ColorTarget
import com.my.androidexcelviewall.fragment.impl.ExcelFragment
import app.excel.ExcelViewModel
import app.selection2.FragmentReplacer
import me.leefeng.promptlibrary.PromptDialog
import app.net.JsonUtils
import app.network.ApiClient
import app.network.SendCodeCallback
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.api.SmsApi
import app.util.ExcelUtils
import app.util.UriFileImporter
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

//云编辑Excel时的主要界面
/**
 * Excel表格编辑页
 */
class ServerEditExcelActivity : FragmentActivity(), ColorPickerDialogListener {

    // ── ViewBinding ────────────────────────────────────────────────────────
    val binding by lazy { ActivityEditExcelBinding.inflate(layoutInflater) }

    // ── ViewModel ──────────────────────────────────────────────────────────
    val excelModel: ExcelViewModel by viewModels()

    // ── 加载弹窗 ───────────────────────────────────────────────────────────
    private var promptDialog: PromptDialog? = null
    /**
     * Kept apart from promptDialog: it is created when the controller is ready and dismissed once
     * loading finishes.
     */
    private var loadPromptDialog: PromptDialog? = null

    // ── 草稿自动保存 ───────────────────────────────────────────────────────
    private val format = SimpleDateFormat("yyyy年MM月dd日HH:mm:ss")

    // ── Intent 参数 ─────────────────────────────────────────────────────────
    lateinit var excelFilePath: String
    lateinit var excelFileName: String
    /**
     * Stays null for the file-manager entry; it is -1 when the cloud entry lacked the extra.
     */
    private var excelFileId: Int? = null
    private var excelFileLoadMode: LoadFileMode = LoadFileMode.ASSETS

    // ── 状态变量 ────────────────────────────────────────────────────────────
    private var fileSuffix: String = ".xls"
    /**
     * The draft written most recently in this session, deleted when the next one is written.
     */
    private var cgFile: File? = null
    private var permissionNoticeDialog: PermissionDialog? = null
    /**
     * Guards against registering the receiver twice and against unregistering one that was never
     * registered.
     */
    private var isRegisterBroadcast = false

    // ────────────────────────────────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // 1. 读取 Intent 参数（两种入口）
        if (intent.data == null) {
            // 云服务器入口
            val mode = intent.getIntExtra("excelFileLoadMode", LoadFileMode.ASSETS.ordinal)
            // The extra is an ordinal index into LoadFileMode; a missing extra falls back to
            // ASSETS, and an out-of-range value throws.
            excelFileLoadMode = LoadFileMode.entries[mode]
            // The !! makes a missing path or name extra crash the activity instead of opening an
            // empty editor.
            excelFilePath = intent.getStringExtra("excelFilePath")!!
            excelFileName = intent.getStringExtra("excelFileName")!!
            // -1 is the default when the extra is absent; saveExcelFile rejects it before
            // uploading.
            excelFileId = intent.getIntExtra("excelFileId", -1)
        } else if (intent.data != null) {
            // 系统文件管理器入口：文件 Uri → 本地路径
            val path = UriFileImporter.importFromIntent(this, intent) ?: getExtraString("path")
            excelFileLoadMode = LoadFileMode.INTERNAL_STORAGE
            if (path != null) {
                excelFilePath = path
                // The full path doubles as the display name here; it is used for upload only when
                // a file id is set, which this entry never does.
                excelFileName = path
            } else {
                Toast.makeText(this, "文件打开失败", Toast.LENGTH_SHORT).show()
                finish()
                return
            }
        }

        Toast.makeText(this, "如发生意外可以在草稿箱找回", Toast.LENGTH_SHORT).show()

        // 2. 初始化加载弹窗
        promptDialog = PromptDialog(this)
        binding.cgText.isSelected = true
        binding.cgText.visibility = View.GONE

        // 3. 初始化表格：写入 ViewModel
        excelModel.excelFilePath.value = excelFilePath
        excelModel.excelFileLoadMode.value = excelFileLoadMode

       //补充控制回调
        excelModel.loadBeforeExcelFileListener.value = object : ControllerCallback {
            override fun onControllerReady(controller: BaseExcelController) {
                // A fresh dialog is made on each call, so the field always refers to the one shown
                // last.
                loadPromptDialog = PromptDialog(this@ServerEditExcelActivity)
                loadPromptDialog?.showLoading("加载中...")
            }
        }
        excelModel.loadAfterExcelFileListener.value = object : ControllerListener {
            override fun onController(controller: BaseExcelController) {
                // HSSFWorkbook is POI's binary .xls model; any other workbook type is treated as
                // .xlsx.
                val book = controller.parser.workbook
                fileSuffix = if (book is HSSFWorkbook) {
                    ".xls"
                } else { ".xlsx" }

                loadPromptDialog?.dismiss()
                // Drafts start only after a workbook has loaded, so nothing is written while the
                // grid is empty.
                registerTimeReceiver()
            }
        }

        // 4. 用 FragmentReplacer 动态挂载 ExcelFragment
        FragmentReplacer.replace2(
            fragmentManager = supportFragmentManager,
            target = binding.llContent.flContainer.id,
            fragment = ExcelFragment(),
            show = true,
            addToBackStack = true
        )

        bindClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving before the workbook loaded means the receiver was never registered.
        if (isRegisterBroadcast) {
            unregisterReceiver(broadcastReceiver)
            isRegisterBroadcast = false
        }
    }

    // ── 广播接收器 ──────────────────────────────────────────────────────────
    private val broadcastReceiver = object : BroadcastReceiver() {
        // ACTION_TIME_TICK arrives once a minute to runtime-registered receivers;
        // ACTION_TIME_CHANGED arrives when the clock is set, which triggers an extra draft.
        override fun onReceive(context: Context, intent: Intent) {
            //启动自动保存
            autoSaveDraft()
        }
    }
    /**
     * Registered on the activity itself, so onDestroy must unregister it.
     */
    private fun registerTimeReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
        }
        if (!isRegisterBroadcast) {
            registerReceiver(broadcastReceiver, filter)
            isRegisterBroadcast = true
        }
    }
    // ── 自动草稿保存 ─────────────────────────────────────────────────────────
    /**
     * 每分钟自动保存草稿。
     */
    private fun autoSaveDraft() {
        val date = Date(System.currentTimeMillis())
        // The name is "草稿" plus the timestamp, e.g. 草稿2024年01月02日10:30:00 followed by the suffix;
        // it includes colons.
        val fileName = "草稿" + format.format(date)
        // The status text is updated even when the worker later returns without writing.
        runOnUiThread { binding.cgText.text = "文件每分钟自动保存草稿箱 上次保存时间：${format.format(date)}" }
        Thread {
            // Drafts live in the app's private files directory under cgBox.
            val cgDir = MyApplication.context.filesDir.toString() + "/cgBox/"
            // 表格或工作簿还未加载时不保存
            val confirmSheet = excelModel.iParser.value
            val book = confirmSheet?.workbook ?: return@Thread
            val newFile = ExcelUtils.writeWorkbookToDir(book, cgDir, fileName, fileSuffix)
            // The previous draft is deleted only after the write call returns, and the new file
            // becomes the next one to delete.
            cgFile?.delete()
            cgFile = newFile
        }.start()
    }

    // ── 按钮监听 ─────────────────────────────────────────────────────────────
    private fun bindClickListeners() {
        // Back goes through onBackPressed, so the same confirm dialog appears.
        binding.back.setOnClickListener { onBackPressed() }
        binding.btSave.setOnClickListener { saveExcelFile() }
    }


    // ── 保存表格 ───────────────────────────────────────────────────────────
    /**
     * 保存当前编辑状态到本地文件，再上传到云服务器。
     */
    private fun saveExcelFile() {
        // Returns whether the permission is already held; if not, the lambda requests it and shows
        // the explanation, and nothing is saved this time.
        val hasPermission = PermissionHelper.checkPermissions(
            this,
            "request1",
            arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
            { missingPermissions ->
                // 缺少权限时申请并显示说明
                showPermissionNotice(missingPermissions)
            },
            arrayOf(
                "需要存储权限用于保存表格文件和读取历史表格文件"
            )
        )

        if (hasPermission) {
            // Only non-NETWORK modes are saved here; for NETWORK the method ends after the
            // permission check.
            if (excelFileLoadMode != LoadFileMode.NETWORK) {
                promptDialog!!.showLoading("正在保存表格...")
                // Writing the workbook is file I/O, so it runs off the UI thread; every toast and
                // dismiss is posted back with runOnUiThread.
                Thread {
                    val book = excelModel.iParser.value?.workbook
                    if (book == null) {
                        runOnUiThread { Toast.makeText(this, "工作簿还未加载完成,保存失败", Toast.LENGTH_SHORT).show(); promptDialog!!.dismiss() }
                        return@Thread
                    }
                    // Overwrites the file the workbook was opened from; a null result means the
                    // write failed.
                    val localPath = ExcelUtils.writeWorkbook(book, excelFilePath)
                    if (localPath == null) {
                        runOnUiThread { Toast.makeText(this, "文件保存失败,请重试", Toast.LENGTH_SHORT).show(); promptDialog!!.dismiss() }
                    } else {
                        // Files opened from the file manager never set excelFileId, so it stays
                        // null and no upload happens for them: the local save is all there is.
                        val id = excelFileId ?: run {
                            runOnUiThread { Toast.makeText(this, "文件已保存", Toast.LENGTH_SHORT).show(); promptDialog!!.dismiss() }
                            return@Thread
                        }
                        // -1 comes from the cloud entry when excelFileId was missing from the
                        // intent.
                        if (id == -1) {
                            runOnUiThread { Toast.makeText(this, "文件保存失败,fileId丢失", Toast.LENGTH_SHORT).show(); promptDialog!!.dismiss() }
                            return@Thread
                        }
                        // The upload sends the file just written at excelFilePath; on Android,
                        // Retrofit delivers enqueue callbacks on the main thread.
                        updateExcelFile(excelFilePath, excelFileName, id, SaveCallback())
                    }
                }.start()
            }
        }

    }

    /**
     * 上传表格文件到云服务器，并解析服务器返回结果。
     */
    private fun updateExcelFile(filePath: String?, showName: String?, fileId: Int, callBack: SendCodeCallback<String>) {
        // createStore is called before getRetrofit in every upload.
        ApiClient.createStore()
        val api = ApiClient.getRetrofit().create(SmsApi::class.java)
        // With no path, only the id and name are sent, with no file part.
        val call: Call<ResponseBody> = if (filePath == null) {
            api.updateExcelFile(null, fileId, showName)
        } else {
            val file = File(filePath)
            if (!file.exists()) {
                callBack.onError(null, "文件不存在,保存失败")
                return
            }
            // The whole file is streamed as the part body with the multipart/form-data media type.
            val requestBody = file.asRequestBody(MultipartBody.FORM)
            if (showName == null) {
                throw IllegalArgumentException("showName is null")
            }
            // The server receives the file under form field "excelFile", with showName as both the
            // part's filename and a separate argument.
            api.updateExcelFile(MultipartBody.Part.createFormData("excelFile", showName, requestBody), fileId, showName)
        }
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callBack.onError(t.message, "发送请求失败,请检查网络是否连接")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (!response.isSuccessful) {
                    callBack.onError(null, "请求结果失败")
                    return
                }
                val body = response.body()
                if (body == null) {
                    callBack.onError(null, "响应体为空")
                    return
                }
                // TypeToken keeps the generic String parameter, which Gson needs to build
                // BaseRespBean<String>.
                val type = object : TypeToken<BaseRespBean<String>>() {}.type
                // string() consumes the body, so the raw JSON is kept for error messages.
                val json = body.string()
                val bean: BaseRespBean<String> = try {
                    JsonUtils.getGson().fromJson(json, type)
                } catch (e: Exception) {
                    callBack.onError(json, "解析数据失败:$json")
                    return
                }
                // Only code 0 counts as success; any other code passes the server's msg to the
                // callback.
                if (bean.code != 0) {
                    callBack.onError(json, bean.msg)
                    return
                }
                callBack.onSuccess(bean.data)
            }
        })
    }

    /**
     * The mask drops the alpha byte: 0xFF336699 becomes 0x336699 and is formatted as "#336699".
     */
    fun Int.colorToHex(): String {
        return String.format("#%06X", (0xFFFFFF and this))
    }

    private fun getExtraString(key: String): String? {
        // Returns null when the intent carries no extras at all.
        val extras = intent.extras
        return extras?.getString(key)
    }
    // ────────────────────────────────────────────────────────────────────────
    // 接口实现 ColorPickerDialogListener 颜色选择
    // ────────────────────────────────────────────────────────────────────────
    override fun onColorSelected(dialogId: Int, color: Int) {
        // Dialogs are told apart by comparing dialogId with ColorTarget ordinals, so each picker
        // must be opened with the matching ordinal.
        if(dialogId == ColorTarget.FONT_COLOR.ordinal){
            val  cell = excelModel.selectedCell.value
            if (cell!=null){
                val  controller= excelModel.excelController.value
                if(controller!=null){
                    val  parser =  controller.parser
                    val  excelView =  controller.excelView
                    // The parser changes the cell's style, and the view is invalidated so the new
                    // colour is drawn.
                    parser.setFontColor(cell,color.colorToHex())
                    excelView.invalidate()
                }
            }
        }else if(dialogId == ColorTarget.FILL_COLOR.ordinal){
            val  cell = excelModel.selectedCell.value
            if (cell!=null){
                val  controller= excelModel.excelController.value
                if(controller!=null){
                    val  parser =  controller.parser
                    val  excelView =  controller.excelView
                    parser.setFillColor(cell,color.colorToHex())
                    excelView.invalidate()
                }
            }
        }else if(dialogId == ColorTarget.SETING_BORDER_COLOR.ordinal){
            // The border colour is only stored in the ViewModel and is not applied to a cell here.
            excelModel.setingCellBorderColor.value = color.colorToHex()
        }
    }

    override fun onDialogDismissed(dialogId: Int) {
        // 弹窗关闭时的回调（如需处理可在此添加）
    }
    // ──────────────────────────────────────────────────────SaveCallback──────────────────────
    inner class SaveCallback : SendCodeCallback<String> {
        /**
         * The toast and dismiss are posted to the UI thread, and finish() is called right away.
         */
        override fun onSuccess(o: String?) {
            runOnUiThread {
                Toast.makeText(this@ServerEditExcelActivity, "文件已保存到云文档中", Toast.LENGTH_SHORT).show()
                promptDialog!!.dismiss()
            }
            finish()
        }
        /**
         * Unlike onSuccess, this touches UI directly, so it relies on running on the main thread.
         */
        override fun onError(code: String?, msg: String) {
            Toast.makeText(this@ServerEditExcelActivity, "文件保存失败,请重试", Toast.LENGTH_SHORT).show()
            promptDialog!!.dismiss()
        }
    }

    // ── 返回拦截 ────────────────────────────────────────────────────────────
    override fun onBackPressed() {
        // The dialog's callback saves when isCancel is true and finishes without saving otherwise.
        DeleteView(
            this,
            "提示",
            "文件还没保存，是否退出!",
            "退出",
            "保存"
        ) { isCancel ->
            if (isCancel) {
                saveExcelFile()
            } else {
                finish()
            }
        }.show()
    }
    // ─────────────────────────────────────────────────────────────────────────
    // 权限相关
    // ─────────────────────────────────────────────────────────────────────────
    /**
     * 处理权限拒绝提示
     */
    private fun showPermissionNotice(resultList: List<PermissionHelper.PermissionItem?>) {
        val requiredPermissions = mutableListOf<String>()
        // WRITE_EXTERNAL_STORAGE is requested with code 2000 whatever resultList contains; the
        // list only feeds the explanation dialog.
        requiredPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        requestPermissions(
            requiredPermissions.toTypedArray(),
            2000
        )

        // 1. 定义权限项列表
        val permissionList = ArrayList<PermissionItem>()

        // 2. 为每个缺少的权限生成说明项
        for (permissionItem in resultList) {
            // Each missing permission gets one entry, with its title formatted into the template.
            permissionList.add(
                PermissionItem(
                    "保存表格文件和读取历史表格文件申请%s权限".format(permissionItem!!.title),
                    permissionItem.detail,
                    permissionItem.sourceId
                )
            )
        }

        // 3. 创建弹窗并传入数据
        permissionNoticeDialog = PermissionDialog(this)

        // 4. 显示弹窗
        val  pd  =  permissionNoticeDialog?.setData(permissionList)
        // The dialog is shown while the system permission prompt is up.
        pd?.show()
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The notice is closed whatever the result; the save is not retried, so the user must
        // press save again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionNoticeDialog?.dismiss()
    }
}
