/*
 * Home screen that builds a template catalogue from the asset table.json merged with stored
 * records, shows the image and tip banners, and sends taps to other activities or pages. initData
 * runs initBanner, then loadTablesFromAssets (fills sortTables and saves each category to the
 * database), then bindClickListeners, then builds the tab and grid adapters. Picking a tab writes
 * selectedTemplateTab on the activity-scoped HomeViewModel, and its observer refills the grid.
 * Creating a table and opening a VIP template both pass through FeatureGate and VipPermission. The
 * order matters: sortTables must be filled before the tab adapter is built and before tab 0 is
 * selected.
 */
package com.tordevik.maketable.Fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.tordevik.maketable.R
import com.tordevik.maketable.activity.CreateExcelActivity
import com.tordevik.maketable.activity.EditExcelActivity
import com.tordevik.maketable.activity.FavoratActivity
import com.tordevik.maketable.activity.ImportExcelActivity
import com.tordevik.maketable.activity.JiaoActivity
import com.tordevik.maketable.activity.MyDocumentsActivity
import com.tordevik.maketable.activity.TemplateSearchActivity
import com.tordevik.maketable.ad.PermissionHelper
import com.tordevik.maketable.adapter.BannerTemplateAdapter
import com.tordevik.maketable.adapter.TemplateListAdapter
import com.tordevik.maketable.adapter.TextSelectAdapter
import com.tordevik.maketable.base.BaseFragment
import com.tordevik.maketable.databinding.FragmentNewHomeBinding
import com.tordevik.maketable.model.DatabaseManager
import com.tordevik.maketable.model.SortTable
import com.tordevik.maketable.model.TableModel
import com.tordevik.maketable.model.TableModelQuery
import com.tordevik.maketable.view.AddNewDialog
import com.tordevik.maketable.wxapi.BaseWXPayEntryActivity
import com.tordevik.requestpermissiontip.PermissionDialog
import com.tordevik.requestpermissiontip.PermissionItem
import com.tordevik.userpay.UserPayManager
import com.tordevik.userpay.VipPermission
import com.stx.xhb.xbanner.XBanner
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import viewmodel.HomeViewModel
import entity.TipItem
import app.util.AssetUtils
import app.util.TipBannerPrefs
import feature.FeatureGate
import feature.FeatureType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable

class NewHomeFragment : BaseFragment<FragmentNewHomeBinding>() {
    /**
     * Shared with the host activity and its other fragments, so values written to currentPage and
     * selectedTemplateTab here are seen by observers outside this fragment too.
     */
    val viewModel: HomeViewModel by activityViewModels()
    lateinit var templateTabAdapter: TextSelectAdapter
    lateinit var templateContentAdapter: TemplateListAdapter
    /**
     * Holds the stored categories loaded before table.json is parsed; isDownloaded and
     * getOrCreateSortTable search it by name.
     */
    private val origanlSortTables = ArrayList<SortTable>()

    /**
     * Categories in table.json order. Tab positions and the grid contents are looked up by index
     * in this list.
     */
    private val sortTables: ArrayList<SortTable> = ArrayList()
    /**
     * The check blocks only when the feature gate denies and the user also lacks VIP permission;
     * pair.second is the message shown in that case. The four dialog values are passed on as
     * extras l1 to l4.
     */
    private fun addItemCreateNewTable(classId: Int, tabId: Int, lineNumID: Int, rowNumID: Int) {
        val pair = FeatureGate.checkFeature(FeatureType.CreateTable)
        if (!pair.first && !VipPermission.checkPermission()) {
            Toast.makeText(context, pair.second, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(context, CreateExcelActivity::class.java)
        intent.putExtra("l1", classId)
        intent.putExtra("l2", tabId)
        intent.putExtra("l3", lineNumID)
        intent.putExtra("l4", rowNumID)
        startActivity(intent)
    }
    private fun loadTablesFromAssets() {
        // Both lists are cleared so a repeated call does not add duplicate categories.
        sortTables.clear()
        origanlSortTables.clear()
        // Loaded first so that each parsed entry can be matched against what is already stored.
        origanlSortTables.addAll(TableModelQuery.loadAllTableModels(context) as List<SortTable>)
        val stringBuilder = StringBuilder()
        try {
            val bf = BufferedReader(InputStreamReader(resources.assets.open("table.json")))
            var line: String?
            while (bf.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            bf.close()
            val content = stringBuilder.toString()
            // Expected shape: an array of objects, each with a "name" and a "des" array whose
            // objects carry name, download and needVip.
            val jsonArray = JSONArray(content)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val categoryName = jsonObject.getString("name")
                val jsonArray1 = jsonObject.getJSONArray("des")
                val tableModels: MutableList<TableModel> = ArrayList()
                for (j in 0..<jsonArray1.length()) {
                    val jsonObject1 = jsonArray1.getJSONObject(j)
                    tableModels.add(
                        TableModel(
                            null, categoryName, jsonObject1.getString("name"),
                            AssetUtils.getMenuIconIds(categoryName)[j],
                            jsonObject1.getBoolean("download"), isDownloaded(
                                categoryName, jsonObject1.getString("name")
                            ), jsonObject1.getBoolean("needVip")
                        )
                    )

                }
                // When a stored category of the same name exists, that same object is reused with
                // its model list replaced. Otherwise a new SortTable is built.
                val sortTable = getOrCreateSortTable(categoryName, tableModels)
                sortTables.add(sortTable)
                // Each category is written as soon as it is parsed, so an error later in the file
                // still leaves the earlier categories saved.
                DatabaseManager.getInstance().daoSession.insertOrReplace(sortTable)

            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val size = sortTables.size
    }
    private fun bindClickListeners() {
        binding.llCreateExcel.setOnClickListener { onCreateExcelClicked(it) }
        binding.slCreateExcel.setOnClickListener { onCreateExcelCardClicked(it) }
        binding.llMyDoc.setOnClickListener { openMyDocuments(it) }
        binding.llMyCollect.setOnClickListener { openFavorites(it) }
        binding.llImportDoc.setOnClickListener { onImportExcelClicked(it) }
        binding.llTutorial.setOnClickListener { onTutorialClicked(it) }
        binding.slGoodTemplate.setOnClickListener { onGoodTemplateClicked(it) }
        binding.tvMoreTemplate.setOnClickListener { onMoreTemplateClicked(it) }
        binding.ivTemplateSearch.setOnClickListener { onTemplateSearchClicked(it) }
        binding.slSearch.setOnClickListener { onSearchClicked(it) }
        // The VIP icon and the limited-time image share this listener and open the same payment
        // screen.
        val clickVip = View.OnClickListener { BaseWXPayEntryActivity.go(requireActivity()) }
        binding.ivVip.setOnClickListener(clickVip)
        binding.ivLimitTimeBenefits.setOnClickListener(clickVip)
        // Hides the promotion only for this view. onResume hides it again for VIP users but never
        // shows it back.
        binding.ivBannerClose.setOnClickListener { hideLimitTimeBanner(it) }
        binding.ivLogo.setOnClickListener { onLogoClicked(it) }
    }
    private fun onCreateExcelClicked(view: View) {
        showCreateTableDialog()
    }
    private fun onCreateExcelCardClicked(view: View) {
        showCreateTableDialog()
    }
    private fun openMyDocuments(view: View) {
        startActivity(Intent(activity, MyDocumentsActivity::class.java))
    }
    private fun openFavorites(view: View) {
        startActivity(Intent(activity, FavoratActivity::class.java))
    }
    private fun onImportExcelClicked(view: View) {
        // When this returns false, the permission flow is left to showPermissionNotice, which is
        // passed as the callback, and the import screen is not opened.
        val canOpen = PermissionHelper.checkPermissions(
            context,
            "request1",
            arrayOf<String>("android.permission.WRITE_EXTERNAL_STORAGE"),
            {this.showPermissionNotice(it)},
            arrayOf<String>("需要存储权限用于导入本地Excel文件")
        )
        if (!canOpen) {
            return
        }
        startActivity(Intent(context, ImportExcelActivity::class.java))
    }
    private fun showPermissionNotice(items: List<PermissionHelper.PermissionItem>) {
        // Request code 2000 is not checked anywhere: onRequestPermissionsResult closes the notice
        // dialog for any request.
        requestPermissions(arrayOf<String>("android.permission.WRITE_EXTERNAL_STORAGE"), 2000)
        val permissionItems: MutableList<PermissionItem> = ArrayList<PermissionItem>()
        // Each helper item becomes one dialog row, and its title is wrapped in the import-specific
        // wording.
        for (item in items) {
            permissionItems.add(
                PermissionItem(
                    "导入本地Excel文件申请" + item.title + "权限", item.detail, item.sourceId
                )
            )
        }
        permissionNoticeDialog = PermissionDialog(context)
        permissionNoticeDialog!!.setData(permissionItems)?.show()
    }
    private fun onTutorialClicked(view: View) {
        // The page numbers are read by whatever observes currentPage in the shared view model.
        // This fragment only writes them.
        viewModel.currentPage.value = 1
    }
    private fun onGoodTemplateClicked(view: View) {
        viewModel.currentPage.value = 2
    }
    private fun onMoreTemplateClicked(view: View) {
        viewModel.currentPage.value = 2
    }
    private fun onTemplateSearchClicked(view: View) {
        startActivity(Intent(activity, TemplateSearchActivity::class.java))
    }
    private fun onSearchClicked(view: View) {
        startActivity(Intent(activity, TemplateSearchActivity::class.java))
    }
    private fun hideLimitTimeBanner(view: View) {
        binding.rlLimitTimeBenefits.visibility = View.GONE
    }
    private fun onLogoClicked(view: View) {
        // 点击 logo 不做处理
    }
    private fun initBanner() {
        // The list order sets the banner positions handled in the click listener below. Reordering
        // the images means updating that when block too.
        val advDrawable: MutableList<Int?> = ArrayList<Int?>()
        advDrawable.add(R.drawable.pre_vip5)
        advDrawable.add(R.drawable.adv_icon_jpg)
        advDrawable.add(R.drawable.banner_img_3)
        binding.banner.setData(advDrawable,null)
        binding.banner.setmAdapter(XBanner.XBannerAdapter { banner, o, view, position ->
            Glide.with(context!!).load(advDrawable.get(position!!)).into(view as ImageView)
        })
        binding.banner.setOnItemClickListener(XBanner.OnItemClickListener { banner: XBanner?, o: Any?, view: View?, position: Int ->
            when (position) {
                // Position 0 opens the tutorial screen with extra 0, position 1 switches to page
                // 2, and position 2 opens the tutorial screen with extra 2. Any other position
                // does nothing.
                0 -> {
                    val intent = Intent(activity, JiaoActivity::class.java)
                    intent.putExtra("jiao", 0)
                    startActivity(intent)
                    return@OnItemClickListener
                }

                1 -> {
                    viewModel.currentPage.value = 2
                    return@OnItemClickListener
                }

                2 -> {
                    val intent = Intent(activity, JiaoActivity::class.java)
                    intent.putExtra("jiao", 2)
                    startActivity(intent)
                }

                else -> return@OnItemClickListener
            }
        })
    }

    override fun initData() {
        initBanner()
        loadTablesFromAssets()
        bindClickListeners()
        // Tab titles are the category names. A click only writes selectedTemplateTab; the observer
        // then updates both the highlight and the grid.
        templateTabAdapter = TextSelectAdapter().apply {
            submitList(sortTables.map { it.name })
            setOnItemClickListener { _, _, position -> viewModel.selectedTemplateTab.value = position }
        }
        binding.rvTemplateTab.apply {
            adapter = templateTabAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        templateContentAdapter = TemplateListAdapter().apply {
            addOnItemChildClickListener(R.id.sl_table) { baseQuickAdapter, view, i ->
                val pair = FeatureGate.checkFeature(FeatureType.AllTemplate)
                if ((baseQuickAdapter.getItem(i) as TableModel?)?.isNeedVip == true && !pair.first && !VipPermission.checkPermission()) {
                    Toast.makeText(context, pair.second, Toast.LENGTH_SHORT).show()
                    return@addOnItemChildClickListener
                }
                val intent = Intent(context, EditExcelActivity::class.java)
                val tableModel = baseQuickAdapter.getItem(i) as TableModel?
                if (tableModel != null) {
                    intent.putExtra("title", tableModel.name)
                    // Both the name and the path extras are "tabname/name". For example, category
                    // A and template B give "A/B".
                    intent.putExtra("name", tableModel.tabname + "/" + tableModel.name)
                    intent.putExtra("excelFilePath", tableModel.tabname + "/" + tableModel.name)
                    intent.putExtra("excelFileName", tableModel.name)
                    startActivity(intent)
                }
            }
        }
        binding.rvTemplateContent.apply {
            adapter = templateContentAdapter
            layoutManager = GridLayoutManager(context, 2)
        }

        // Observe the selected template tab
        viewModel.selectedTemplateTab.observe(this) { onTemplateTabSelected(it) }
        // Setting 0 fires the observer at once and shows the first category. This needs sortTables
        // to hold at least one entry.
        viewModel.selectedTemplateTab.value = 0

        // Saved read flags are used only when exactly three are stored, one per tip. Otherwise all
        // three start as unread.
        val tipBannerClicks = (TipBannerPrefs.loadTipBannerClicks(context) as MutableList<Boolean>?).takeIf { it?.size == 3 }
            ?: mutableListOf(false, false, false)
        val tips = arrayListOf(
            TipItem("技巧","最常用的快捷键功能,你不能不知道", tipBannerClicks[0], JiaoActivity::class.java,1),
            TipItem("技巧","18个绝对不能错过的Excel使用技巧大全", tipBannerClicks[1], JiaoActivity::class.java,2),
            TipItem("技巧","最全的Excel快捷键,你知道多少？",tipBannerClicks[2], JiaoActivity::class.java,3)
        )
        val end = BannerTemplateAdapter(tips)
        binding.tipBanner.adapter = end
        binding.tipBanner.setOrientation(Banner.VERTICAL)
        binding.tipBanner.setOnBannerListener(object : OnBannerListener<TipItem> {
            override fun OnBannerClick(data: TipItem?, position: Int) {
                onTipClicked(data, position)
            }

            // The banner position is used as the index into tipBannerClicks, so it must match the
            // order of tips. A tip is marked read only once, and the whole flag list is saved each
            // time.
            private fun onTipClicked(b: TipItem?, index: Int) {
                if (b == null) return
                if (!b.isRead) {
                    b.isRead = true
                    tipBannerClicks[index] = true
                    TipBannerPrefs.saveTipBannerClicks(binding.tipBanner.context, tipBannerClicks)
                }
                // Refreshes the banner so the changed read state is drawn.
                end.notifyDataSetChanged()
                val intent = Intent(activity, b.activity)
                // b.data is cast to Serializable, so it must hold a serializable value, such as
                // the Int values set above.
                intent.putExtra("jiao", b.data as Serializable)
                startActivity(intent)
            }
        })
    }

    /**
     * The listener is attached after show(). The four dialog values reach addItemCreateNewTable
     * unchanged.
     */
    fun showCreateTableDialog() {
        val dialog = AddNewDialog(context, R.style.dialog)
        dialog.show()
        dialog.setAddNewListener { ddl_l1, ddl_l2, eT_ListNum, eT_RowNum ->
            addItemCreateNewTable(ddl_l1, ddl_l2, eT_ListNum, eT_RowNum)
        }
    }

    /**
     * A linear search, first by category name and then by template name, that returns the stored
     * isFavorite flag. It returns false when either name is missing or nothing was stored. For
     * example, with stored category A holding B (isFavorite true), ("A","B") gives true and
     * ("A","C") gives false.
     */
    fun isDownloaded(name: String, desname: String): Boolean {
        // 直接return结果
        for (i in origanlSortTables.indices) {
            if (name == origanlSortTables.get(i).name) {
                val tableModelList = origanlSortTables.get(i).tableModelList as List<TableModel>
                for (j in tableModelList.indices) {
                    if (desname == tableModelList[j].name) {
                        return tableModelList[j].isFavorite
                    }
                }
            }
        }
        return false
    }

    /**
     * The first stored category whose name matches wins. Its model list is overwritten by the
     * freshly parsed models, so stored models not present in table.json drop out of that object.
     */
    fun getOrCreateSortTable(name: String, tableModels: List<TableModel>): SortTable {
        // 在数组中查找是否已存在相同name的SortTable对象
        for (i in origanlSortTables.indices) {
            if (name == origanlSortTables.get(i).name) {
                // 更新已有对象的数据
                val existingSortTable = origanlSortTables.get(i)
                existingSortTable.setTableModelList(tableModels)
                return existingSortTable
            }
        }

        // 如果没有找到，创建一个新的SortTable对象
        return SortTable(null, name, tableModels)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Dismisses the notice dialog whatever the request code or result.
        if (permissionNoticeDialog != null) {
            permissionNoticeDialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume, so a user who became VIP on the payment screen loses the
        // promotion when coming back.
        if (UserPayManager.isVip()) {
            binding.rlLimitTimeBenefits.visibility = View.GONE
        }
    }

    /**
     * Set by showPermissionNotice and dismissed after any permission result.
     */
    private var permissionNoticeDialog: PermissionDialog? = null

    private fun onTemplateTabSelected(index: Int) {
        templateTabAdapter.setSelectedPos(index)
        // Shows only the models at even positions of the category. For example, five models at
        // indices 0 to 4 give three cards: 0, 2 and 4. notifyDataSetChanged then forces a full
        // redraw.
        templateContentAdapter.submitList((sortTables.get(index).tableModelList as List<TableModel>).filterIndexed { i , _->i % 2 == 0 })
        templateContentAdapter.notifyDataSetChanged()
    }
}
