/*
 * Reads its mode, local or cloud, from the source argument that create stores in the bundle, on
 * every access, so the fragment must be built through create or given that argument. A pull sets
 * the shared loading flag and flips a boolean trigger so that its value always changes. The
 * spinner stops only when loading turns to a non-true value. Rows of both modes open on a tap;
 * only local rows show the more button. After a rename or delete from its menu, the local trigger
 * is flipped the same way.
 */
package com.tordevik.maketable.Fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.ApiClient
import app.util.FileUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.InputDialog
import com.my.androidexcelview.parser.LoadFileMode
import com.tordevik.maketable.R
import com.tordevik.maketable.activity.EditExcelActivity
import com.tordevik.maketable.activity.ServerEditExcelActivity
import com.tordevik.maketable.base.BaseFragment
import com.tordevik.maketable.databinding.FragmentMyDocumentsBinding
import com.tordevik.maketable.databinding.ItemMyDocumentsFileBinding
import com.tordevik.maketable.databinding.MyDocumentsAdapterCloudEmptyViewBinding
import com.tordevik.maketable.databinding.MyDocumentsAdapterLocalEmptyViewBinding
import com.tordevik.maketable.view.DeleteView
import com.tordevik.userpay.VipPermission
import me.leefeng.promptlibrary.PromptDialog
import model.ExcelFileItem
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import viewmodel.DocumentsViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat

/**
 * One page of My documents: the local files or the signed-in user's cloud files. The host activity
 * loads the lists and hands them over through setItems / refreshItems; pulling the page asks it to
 * load again through DocumentsViewModel. A local file opens in EditExcelActivity; a cloud file is
 * downloaded to its item path first and edited in ServerEditExcelActivity.
 */
class MyDocumentsFragment : BaseFragment<FragmentMyDocumentsBinding>() {

    /**
     * Scoped to the host activity, so this page and the activity share the same triggers and
     * loading flag.
     */
    private val viewModel: DocumentsViewModel by activityViewModels()
    private val adapter = DocumentsAdapter()

    /**
     * Throws if the argument is missing or is not a DocumentSource name.
     */
    private val source: DocumentSource
        get() = DocumentSource.valueOf(requireArguments().getString(ARG_SOURCE)!!)

    override fun initData() {
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = adapter
        // Both empty views are inflated against the list without being attached; the local one
        // hides its login-expired row.
        adapter.stateView = if (source == DocumentSource.LOCAL) {
            MyDocumentsAdapterLocalEmptyViewBinding.inflate(layoutInflater, binding.rv, false).also {
                it.llLoginExpired.visibility = View.GONE
            }.root
        } else {
            MyDocumentsAdapterCloudEmptyViewBinding.inflate(layoutInflater, binding.rv, false).root
        }
        adapter.isStateViewEnable = true
        // Cloud documents are marked as a VIP feature; the tip shows to users without VIP.
        binding.llVipTip.visibility =
            if (source == DocumentSource.CLOUD && !VipPermission.isVipUser()) View.VISIBLE else View.GONE

        binding.srl.setOnRefreshListener {
            viewModel.loading.value = true
            val trigger = if (source == DocumentSource.LOCAL) viewModel.localDataTrigger else viewModel.cloudDataTrigger
            // Flipping the value makes each pull a real change for observers; a null value counts
            // as false, so the first pull sets true.
            trigger.value = trigger.value != true
        }
        // Nothing shown here sets loading to false; the spinner waits for the activity to do so.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading != true) binding.srl.isRefreshing = false
        }

        // getItem is nullable; a tap on a position without an item does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { open(it) }
        }
        adapter.addOnItemChildClickListener(R.id.iv_more) { _, _, position ->
            adapter.getItem(position)?.let { showMoreMenu(it) }
        }
    }

    fun setItems(items: List<ExcelFileItem>) {
        // A copy, so the activity can clear and refill its own list without touching the rows shown.
        adapter.submitList(ArrayList(items))
    }

    /**
     * Same as setItems; both replace the whole list.
     */
    fun refreshItems(items: List<ExcelFileItem>) {
        setItems(items)
    }

    private fun open(item: ExcelFileItem) {
        when (source) {
            DocumentSource.LOCAL -> {
                val intent = Intent(context, EditExcelActivity::class.java)
                // The load mode travels as its ordinal Int, not as the enum.
                intent.putExtra("excelFileLoadMode", LoadFileMode.INTERNAL_STORAGE.ordinal)
                intent.putExtra("excelFilePath", item.path)
                intent.putExtra("excelFileName", item.name)
                startActivity(intent)
            }

            DocumentSource.CLOUD -> download(item)
        }
    }

    /**
     * Fetches the cloud file (its url may be relative to the server's base url) into item.path,
     * then opens the copy for editing with the file id the save uploads under.
     */
    private fun download(item: ExcelFileItem) {
        // resolve keeps an absolute url and resolves a relative one against the base url; it gives
        // null when no url can be formed, and a null data gives null too.
        val url = item.data?.let { ApiClient.getRetrofit().baseUrl().resolve(it) }
        if (url == null) {
            Toast.makeText(context, "文件地址无效,无法下载", Toast.LENGTH_SHORT).show()
            return
        }
        // Taken once, so the callbacks, which OkHttp runs off the main thread, can post back and
        // start the editor through the activity.
        val activity = requireActivity()
        val promptDialog = PromptDialog(activity)
        promptDialog.showLoading("正在下载...")
        val request = Request.Builder().url(url).build()
        // Retrofit's call factory is its OkHttp client, so this download goes through the same
        // client settings as the API calls.
        ApiClient.getRetrofit().callFactory().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                activity.runOnUiThread {
                    promptDialog.dismiss()
                    Toast.makeText(activity, "下载失败,请检查网络是否连接", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path; saved is true only for a 2xx reply with a
                // body that writeBodyToFile reports as written.
                val saved = response.use {
                    val body = it.body
                    it.isSuccessful && body != null && ApiClient.createStore().writeBodyToFile(item.path, body)
                }
                // Both outcomes are handled on the main thread, and the dialog is dismissed before
                // either.
                activity.runOnUiThread {
                    promptDialog.dismiss()
                    if (saved) {
                        val intent = Intent(activity, ServerEditExcelActivity::class.java)
                        intent.putExtra("excelFileLoadMode", LoadFileMode.INTERNAL_STORAGE.ordinal)
                        intent.putExtra("excelFilePath", item.path)
                        intent.putExtra("excelFileName", item.name)
                        // A missing key is sent as -1.
                        intent.putExtra("excelFileId", item.key ?: -1)
                        activity.startActivity(intent)
                    } else {
                        Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Rename, share or delete a local file; the local list is loaded again after a change.
     */
    private fun showMoreMenu(item: ExcelFileItem) {
        // Actions are matched by the shown text, so these labels and the branches of the when must
        // stay identical.
        BottomMenu.build().setMenuList(arrayOf("重命名", "分享", "删除", "取消"))
            .setOnMenuItemClickListener { dialog, text, _ ->
                when (text.toString()) {
                    "重命名" -> rename(item)
                    "分享" -> FileUtils.shareFile(requireContext(), item.path)
                    "删除" -> DeleteView(requireContext(), "删除文档", "确定删除此文档吗？", "取消", "确定") { confirm ->
                        if (confirm) {
                            val deleted = FileUtils.deleteFile(item.path)
                            Toast.makeText(context, if (deleted) "删除成功" else "删除失败", Toast.LENGTH_SHORT).show()
                            // The list reloads whether or not the delete succeeded.
                            reloadLocal()
                        }
                    }.show()
                }
                dialog.dismiss()
                false
            }.show()
    }

    private fun rename(item: ExcelFileItem) {
        val extension = File(item.path).extension
        // The field starts with the name without its extension, and the old extension is added
        // back on OK, so a.xlsx renamed to b becomes b.xlsx.
        InputDialog("重命名", "请输入新的文件名", "确定", "取消", File(item.path).nameWithoutExtension)
            .setOkButton { _, _, name ->
                if (name.isBlank()) {
                    // Blank names are refused before any file work.
                    Toast.makeText(context, "请输入需要修改的名字!", Toast.LENGTH_SHORT).show()
                    return@setOkButton true
                }
                val newName = "$name.$extension"
                // A name already taken in the same folder is refused, so renameFile is not asked
                // to replace an existing file.
                if (File(File(item.path).parent, newName).exists()) {
                    Toast.makeText(context, "该文件名称已存在，请重新命名", Toast.LENGTH_SHORT).show()
                    return@setOkButton true
                }
                val renamed = FileUtils.renameFile(item.path, newName)
                // A null result from renameFile is reported as failure; the list reloads either
                // way.
                Toast.makeText(context, if (renamed != null) "重命名成功" else "重命名失败", Toast.LENGTH_SHORT).show()
                reloadLocal()
                false
            }.show()
    }

    /**
     * Flips the local trigger as a pull does, but without setting loading.
     */
    private fun reloadLocal() {
        viewModel.localDataTrigger.value = viewModel.localDataTrigger.value != true
    }

    /**
     * Rows of item_my_documents_file: name, modification (or listing) time, and the more button,
     * which cloud rows don't show.
     */
    private inner class DocumentsAdapter : BaseQuickAdapter<ExcelFileItem, DocumentsAdapter.Holder>() {
        /**
         * Formats with the device's default locale and time zone.
         */
        private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        inner class Holder(val item: ItemMyDocumentsFileBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder {
            return Holder(ItemMyDocumentsFileBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int, item: ExcelFileItem?) {
            item ?: return
            holder.item.tvName.text = item.name
            holder.item.tvTime.text = format.format(item.date)
            // Reads the fragment's source, so rows can bind only after the arguments are set.
            holder.item.ivMore.visibility = if (source == DocumentSource.LOCAL) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val ARG_SOURCE = "source"

        /**
         * The source is stored by name, and valueOf in the source property reads it back.
         */
        fun create(source: DocumentSource): MyDocumentsFragment {
            return MyDocumentsFragment().apply {
                arguments = Bundle().apply { putString(ARG_SOURCE, source.name) }
            }
        }
    }
}
