/*
 * Shows the user's Excel files in two tabs, local and cloud, using a ViewPager2 linked to a tab
 * layout. Each tab has an entry in data that holds its source, its title and a mutable list. The
 * pager adapter fills that list when it creates the page's fragment: local files come from
 * scanning two directories, and cloud files come from a paged HTTP request. Later reloads are
 * driven by the localDataTrigger and cloudDataTrigger LiveData observed in onCreate. onRestart
 * sets cloudDataTrigger again when the last page the adapter created was the cloud tab.
 */
package com.tordevik.maketable.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.reflect.TypeToken
import com.tordevik.maketable.Fragment.DocumentSource
import com.tordevik.maketable.Fragment.MyDocumentsFragment
import com.tordevik.maketable.databinding.ActivityMyDocumentsBinding
import com.tordevik.maketable.databinding.ItemMyDocCustomTabViewBinding
import com.tordevik.servermodule.bean.BaseRespBean
import com.tordevik.servermodule.bean.UserExcelFilePage
import app.network.ApiClient
import app.network.SendCodeCallback
import app.net.JsonUtils
import app.util.ActivityStyler
import app.util.FileUtils
import app.util.StoragePaths
import app.api.SmsApi
import viewmodel.DocumentsViewModel
import viewmodel.HomeViewModel
import model.ExcelFileItem
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.Date

class MyDocumentsActivity : AppCompatActivity() {

    private val binding by lazy { inflateBinding() }
    private val fragments : List<MyDocumentsFragment> by lazy { createFragments() }
    /**
     * Index 0 is local and index 1 is cloud, matching both the tab positions and the fragments
     * list. Each ArrayList is cleared and refilled on every load, so fragments are always handed
     * the same list instance.
     */
    private val data = listOf(
        Triple(
            DocumentSource.LOCAL,
            "本地文档",
            ArrayList<ExcelFileItem>()
        ),
        Triple(
            DocumentSource.CLOUD,
            "云文档",
            ArrayList<ExcelFileItem>()
        )
    )
    /**
     * Page number sent with the cloud request, which asks for 120 items per page.
     */
    private var cloudDocumentPageNum = 1
    private val viewModel: DocumentsViewModel by viewModels()
    private val mainModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ActivityStyler.apply(this)

        // 2. 视图页
        binding.vp2Content.adapter = DocumentsPagerAdapter(this)
        // 3. 关联 tab 和视图页
        TabLayoutMediator(binding.tlTab, binding.vp2Content) { tab, position ->
            val binding = ItemMyDocCustomTabViewBinding.inflate(
                LayoutInflater.from(baseContext), null, false
            )
            binding.tv.text = this@MyDocumentsActivity.data[position].second
            // Only the cloud tab, at position 1, shows the VIP flag icon.
            if (position == 1) {
                binding.ivVipFlag.visibility = View.VISIBLE
            } else {
                binding.ivVipFlag.visibility = View.GONE
            }
            tab.customView = binding.root
        }.attach()
        binding.vp2Content.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
            }
        })
        // 4. 注册更新UI监听器
        viewModel.localDataTrigger.observe(this, this::onLocalDataLoaded)
        viewModel.cloudDataTrigger.observe(this, this::onCloudDataLoaded)
        handleClick()
    }

    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id. Looking up "f0" and "f1"
     * reuses fragments the fragment manager restored after recreation, so the activity refreshes
     * the instances actually on screen.
     */
    private fun createFragments():List<MyDocumentsFragment> {
        return listOf(
            supportFragmentManager.findFragmentByTag("f0") as? MyDocumentsFragment
                ?: MyDocumentsFragment.create(DocumentSource.LOCAL),
            supportFragmentManager.findFragmentByTag("f1") as? MyDocumentsFragment
                ?: MyDocumentsFragment.create(DocumentSource.CLOUD)
        )
    }

    /**
     * Rescans the local directories into the shared list, pushes it to fragment 0 and clears the
     * loading flag.
     */
    private fun onLocalDataLoaded(b: Boolean) {
        val data = data[0]
        loadLocalData(data.third)
        fragments[0].refreshItems(data.third)
        viewModel.loading.value = false
    }

    /**
     * Here the loading flag is cleared inside loadCloudData's callback, not in this method.
     */
    private fun onCloudDataLoaded(b: Boolean) {
        val data = data[1]
        loadCloudData(data.third, object : PathListCallback {
            override fun onPathsResult(paths: List<ExcelFileItem>) {
                fragments[1].refreshItems(paths)
            }
        })
    }

    private fun inflateBinding(): ActivityMyDocumentsBinding {
        return ActivityMyDocumentsBinding.inflate(
            layoutInflater
        )
    }

    fun handleClick() {
        binding.back.setOnClickListener(this::onBackClick)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Matches by substring rather than by extension, so both "report.xlsx" and "data.xls.tmp"
     * pass. Files are visited in reverse of listFiles order. A missing or unreadable directory
     * yields an empty list.
     */
    fun scanExcelFiles(filePath: String): MutableList<ExcelFileItem> {
        val excelList:MutableList<ExcelFileItem>  = ArrayList()
        val dir = File(filePath)
        val files = dir.listFiles() ?: return excelList
        excelList.clear()
        for (i in files.indices.reversed()) {
            val fileName = files[i].name!!
            if (fileName.contains(".xls") || fileName.contains(".xlsx")) {
                val modificationTime = files[i].lastModified()
                val time = Date(modificationTime)
                val absolutePath = files[i].absolutePath
                val excelBean = ExcelFileItem(
                    name = fileName,
                    date = time,
                    path = absolutePath
                )
                excelList.add(excelBean)
            }
        }
        return excelList
    }

    /**
     * 分页下载文档
     */
    fun loadCloudData(
        list: MutableList<ExcelFileItem>,
        loadCloudDataListener: PathListCallback
    ) {
        // The list is emptied before the request is sent. If no cloud directory is available, the
        // method shows a toast and returns without sending a request.
        list.clear()
        val documentsPath = FileUtils.getServerExcelDir(this)
        if (documentsPath == null) {
            Toast.makeText(this, "无法获取本地云文档路径,加载数据失败", Toast.LENGTH_SHORT).show()
            return
        }
        ApiClient.createStore()
        //分页下载文档
        val page = cloudDocumentPageNum
        // Every failure path below ends here: transport error, non-2xx status, empty body, JSON
        // parse error or a nonzero code. Each one shows a toast and sets cloudLoaded and loading
        // to false.
        val callback = object : SendCodeCallback<Any?> {
            override fun onError(id: String?, error: String) {
                Toast.makeText(this@MyDocumentsActivity, "加载云文档数据失败:${error}", Toast.LENGTH_SHORT)
                    .show()
                mainModel.cloudLoaded.value = false
                viewModel.loading.value = false
            }

            override fun onSuccess(obj: Any?) {
                val page = obj as UserExcelFilePage?
                list.clear()
                if (page != null) {
                    val excelFiles = page.excelFiles
                    for (file in excelFiles) {
                        // The date is the time the response arrives, not a server value. The path
                        // joins the local cloud directory and the display name, for example
                        // "/x/cloud" and "a.xlsx" give "/x/cloud/a.xlsx".
                        val item = ExcelFileItem(
                            key = file.id,
                            name = file.showName,
                            data = file.fileUrl,
                            date = Date(),
                            path = documentsPath +
                                    File.separator + file.showName
                        )
                        list.add(item)
                    }
                }
                // A null page still reaches the listener, with an empty list.
                loadCloudDataListener.onPathsResult(list)
                mainModel.cloudLoaded.value = true
                viewModel.loading.value = false
            }
        }
        val smsApi = ApiClient.getRetrofit().create(SmsApi::class.java)
        val response =
            smsApi.getExcelFiles(page, 120) //分页每页数据量
        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why the
        // callbacks can set LiveData values directly.
        response.enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                callback.onError(t.message, "发送请求失败,请检查网络是否连接")
            }

            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (!response.isSuccessful) {
                    callback.onError(null, "请求结果失败")
                    return
                }
                val body = response.body()
                if (body == null) {
                    callback.onError(null, "响应体为空")
                    return
                }
                val type = object : TypeToken<BaseRespBean<UserExcelFilePage?>?>() {}.type
                val respBean: BaseRespBean<UserExcelFilePage?>
                // The body can be read only once, so the string is kept and reused in the
                // parse-error message.
                val jsonStr = body.string()
                try {
                    respBean = JsonUtils.getGson().fromJson(jsonStr, type)
                } catch (e: Exception) {
                    callback.onError(jsonStr, "解析数据失败:$jsonStr")
                    return
                }
                // A code of 0 means success, and any other code passes the server's msg to
                // onError.
                if (respBean.code != 0) {
                    callback.onError(jsonStr, respBean.msg)
                    return
                }
                callback.onSuccess(respBean.data)
            }
        })
    }

    /**
     * Combines files from the app directory and the external app directory into the shared list.
     */
    fun loadLocalData(list: MutableList<ExcelFileItem>) {
        list.clear()
        val externalAppDataPath = StoragePaths.getAppDir(this) + File.separator
        val externalPublicDataPath = StoragePaths.getExternalAppDir(this) + File.separator
        val excelFiles: MutableList<ExcelFileItem> = scanExcelFiles(externalAppDataPath)
        list.addAll(excelFiles)
        val excelFiles2: MutableList<ExcelFileItem> = scanExcelFiles(externalPublicDataPath)
        list.addAll(excelFiles2)

        // 按日期降序排序
        if (list.size > 1) {
            // Passing o2 before o1 sorts newest first. For example, dates 1, 3 and 2 end up in the
            // order 3, 2, 1.
            list.sortWith { o1, o2 -> compareValues(o2.date, o1.date) }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Loads each page's data inside createFragment and returns the fragment already built in
     * fragments. The local tab is filled synchronously, while the cloud tab is refreshed later
     * when its request completes.
     */
    inner class DocumentsPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            // Records the position being created, which onRestart later reads to decide whether to
            // reload cloud data.
            setCurrentPageIndex(position)
            val documentsFragment = fragments[position]
            val data = data[position]
            when (data.first) {
                DocumentSource.LOCAL -> {
                    loadLocalData(data.third)
                    documentsFragment.setItems(data.third)
                    viewModel.loading.value = false
                    return documentsFragment
                }

                DocumentSource.CLOUD -> {
                    loadCloudData(data.third, object : PathListCallback {
                        override fun onPathsResult(excelBeans: List<ExcelFileItem>) {
                            // Refreshes from the shared list in data. This is the same instance
                            // that loadCloudData filled and passed to this callback.
                            documentsFragment.refreshItems(this@MyDocumentsActivity.data[position].third)
                        }
                    })
                    return documentsFragment
                }
            }
        }

        override fun getItemCount(): Int {
            // Always 2, one page per entry in fragments.
            return fragments.size
        }
    }

    private var currentPageIndex = 0
    fun setCurrentPageIndex(index: Int) {
        this.currentPageIndex = index
    }

    override fun onRestart() {
        super.onRestart()
        // Flips the trigger's Boolean whenever the cloud page was the last one created, which
        // makes the observer run onCloudDataLoaded again.
        if (this.currentPageIndex == 1) {
            if (viewModel.cloudDataTrigger.value == true) {
                viewModel.cloudDataTrigger.value = false
            } else {
                viewModel.cloudDataTrigger.value = true
            }
        }
    }
}
