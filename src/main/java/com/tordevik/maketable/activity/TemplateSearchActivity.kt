/*
 * Shows the bundled table templates in a two-column grid, filters them by name and opens a tapped
 * one in EditExcelActivity. initData parses the asset list once into templateData, and
 * onSearchClick resubmits a filtered copy of it, so the full set stays available for later
 * searches. A tap must pass a paid-feature gate before the template's group and file name are sent
 * as intent extras.
 */
package com.tordevik.maketable.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.tordevik.maketable.R
import com.tordevik.maketable.adapter.TemplateSearchAdapter
import com.tordevik.maketable.base.BaseActivity
import com.tordevik.maketable.databinding.ActivityTemplateSearchBinding
import com.tordevik.maketable.model.TableModel
import com.tordevik.userpay.VipPermission
import org.json.JSONArray
import feature.FeatureGate
import feature.FeatureType
import com.chad.library.adapter4.BaseQuickAdapter
import app.util.AssetUtils
import java.io.BufferedReader
import java.io.InputStreamReader

class TemplateSearchActivity : BaseActivity<ActivityTemplateSearchBinding>() {
    lateinit var templateData: List<TableModel>
    lateinit var templateSearchAdapter: TemplateSearchAdapter

    fun finishActivity(view: View?) {
        finish()
    }

    fun onTemplateItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val pair = FeatureGate.checkFeature(FeatureType.AllTemplate)
        val model = adapter.getItem(position) as TableModel?
        if (model != null && model.isNeedVip) {
            // A VIP template is blocked only when both the feature gate and the VIP permission
            // check fail, and then the gate's message is shown as a toast. A template without the
            // VIP flag skips both checks.
            if (!pair.first && !VipPermission.checkPermission()) {
                Toast.makeText(context, pair.second, Toast.LENGTH_SHORT).show()
                return
            }
        }
        val intent = Intent(context, EditExcelActivity::class.java)
        val clickedModel = adapter.getItem(position) as TableModel?
        clickedModel?.also {
            intent.putExtra("title", it.name)
            // This is the relative asset path of group and file: tabname "Finance" and name
            // "Budget.xlsx" give "Finance/Budget.xlsx". The same value is also put under
            // "excelFilePath".
            intent.putExtra("name", it.tabname + "/" + it.name)
            intent.putExtra("excelFilePath", it.tabname + "/" + it.name)
            intent.putExtra("excelFileName", it.name)
            startActivity(intent)
        }
    }

    /**
     * The match is a case-sensitive substring test on the name. An empty keyword matches every
     * entry, so searching with a cleared box restores the full list.
     */
    fun onSearchClick(view: View?) {
        val keyword = binding.etTemplateSearch.text.toString()
        val filteredList = mutableListOf<TableModel>()
        for (model in templateData) {
            if (model.name.contains(keyword)) {
                filteredList.add(model)
            }
        }
        templateSearchAdapter.submitList(filteredList)
    }

    override fun initData() {
        binding.back.setOnClickListener(::finishActivity)
        templateData = loadTemplates()
        templateSearchAdapter = TemplateSearchAdapter().apply {
            submitList(templateData)
        }
        binding.rvTemplate.apply {
            adapter = templateSearchAdapter
            layoutManager = GridLayoutManager(context, 2)
            // Taps are caught on the sl_table child view only, not on the whole row.
            templateSearchAdapter.addOnItemChildClickListener(R.id.sl_table
            ) { adapter, view, position ->
                onTemplateItemClick(adapter, view, position)
            }
        }
        binding.ivTemplateSearch.setOnClickListener(::onSearchClick)
    }

    // 加载模板数据
    fun loadTemplates(): MutableList<TableModel> {
        // 读取 json 文件并转化成 Template 对象
        val sb = StringBuilder()
        // Any exception while reading or parsing is printed, and an empty list is returned
        // instead, dropping entries already parsed. Examples are a missing key or an icon index
        // past the end of the icon array.
        try {
            val inputStream = resources.assets.open("table.json")
            val inputStreamReader = InputStreamReader(inputStream)
            val br = BufferedReader(inputStreamReader)
            var line: String?
            while (br.readLine().also { line = it } != null) {
                sb.append(line)
            }
            br.close()
            inputStreamReader.close()
            inputStream.close()

            val jsonStr = sb.toString()
            val jsonArray = JSONArray(jsonStr)
            val templateList = mutableListOf<TableModel>()
            // Each top-level object is a group with a name and a des array. Every des entry
            // becomes one TableModel that also carries the group name.
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val title = jsonObject.getString("name")
                val desArray = jsonObject.getJSONArray("des")
                for (j in 0 until desArray.length()) {
                    val desObject = desArray.getJSONObject(j)
                    val imageArray = AssetUtils.getMenuIconIds(title)
                    val name = desObject.getString("name")
                    val download = desObject.getBoolean("download")
                    // Icons are looked up by group name and picked by the entry's position, so the
                    // icon array order must match the des order.
                    val image = imageArray[j]
                    val needVip = desObject.getBoolean("needVip")
                    val template = TableModel(null, title, name, image, download, false, needVip)
                    templateList.add(template)
                }
            }
            return templateList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mutableListOf()
    }
}
