/*
 * Shows a checklist of the personal data the app holds, with the entries filled in from intent
 * extras. initView reads the extras, builds five top-level TitleInfo groups and puts them into
 * ChecklistViewModel. The collectionList observer turns each list it receives into a fragment,
 * chooses the fragment by currentType, and raises stepCount by one. stepCount therefore counts the
 * levels shown. The header tip is visible only at level one, and the system back key pops one
 * level at a time until it reaches level one, where it finishes the activity.
 */
package com.my.infocollectionchecklist.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import binding.ActivityPersonalInfoCollectionChecklistBinding
import com.my.infocollectionchecklist.R
import com.my.infocollectionchecklist.fragment.TargetInfoFragment
import com.my.infocollectionchecklist.fragment.TitleInfoFragment
import app.fragment.FragmentHelper
import app.order.CollectionInfo
import app.order.InfoDetails
import app.order.TitleInfo
import viewmodel.BeanType
import viewmodel.ChecklistViewModel

class PersonalInfoCollectionChecklistActivity : FragmentActivity() {
    /**
     * Inflated lazily on first access; onCreate reads binding.root before initView, so the views
     * exist by the time initView wires them.
     */
    val binding by lazy { ActivityPersonalInfoCollectionChecklistBinding.inflate(layoutInflater) }
    /**
     * Scoped to the activity, so it outlives configuration changes, which is why initView resets
     * currentType, stepCount and the list on every creation.
     */
    private val checklistVM by viewModels<ChecklistViewModel>()
    /**
     * Observers are registered before the values are set. LiveData hands the latest values to them
     * once the activity is started.
     */
    private fun initView() {
        //region 获取入参
        var phone = intent.getStringExtra("phone") ?: "/"
        // Every missing extra becomes "/", which is the marker each status check below compares
        // against and the text shown as content.
        var appleOrder = intent.getStringExtra("order") ?: "/"
        var aliBean = intent.getStringExtra("aliOrder") ?: "/"
        var fileBean = intent.getStringExtra("fileBean") ?: "/"
        //endregion

        //region 补全appleOrder
        if (appleOrder == "/" && aliBean != "/") {
            // Fallback: if order is absent and aliOrder is "A1", appleOrder becomes "A1", so the
            // order entry reads as collected and shows "A1".
            appleOrder = aliBean
        }
        //endregion

        //region 顶部Tip
        val appName = resources.getString(R.string.app_name)
        val tip =
            "为了向您提供${appName}相关产品服务，我们将严格依据法律法规以及遵循正当、合法、必要的原则。收集、处理和保护您的个人信息以及保护您的隐私安全。本清单将帮助您了解我们对您个人信息的收集、使用情况。\n" +
                    "\n" +
                    "更新日期: 2025年4月9日"
        // Only the text is set here; stepCount drives its visibility.
        binding.tvInfo.text = tip
        //endregion

        binding.ivBack.setOnClickListener {
            onBackClicked()
        }

        // Each value posted to collectionList, the root list below or any later one, opens one
        // more fragment level.
        checklistVM.collectionList.observe(this) {
            showCollectionFragment(it)
        }

        //region 初始化
        val basicInfo = TitleInfo(
            title = "用户基本信息",
            beanType = BeanType.InfoDetails,
            beans = mutableListOf(
                CollectionInfo(
                    userTarget = "用户注册创建账号和登录",
                    infos = mutableListOf(
                        InfoDetails(
                            name = "手机号",
                            scene = "用户注册/登录账号",
                            status = if (phone == "/") "未收集" else "已收集",
                            content = phone
                        )
                    )
                )
            )
        )

        // The device entries are fixed as not collected with "/" content, whatever extras were
        // passed.
        val deviceInfo = TitleInfo(
            title = "设备属性信息",
            beanType = BeanType.InfoDetails,
            beans = mutableListOf(
                CollectionInfo(
                    userTarget = "用于进行问题分析并排查可能存在的风险，更准确的预防欺诈和保护账号安全",
                    infos = mutableListOf(
                        InfoDetails(
                            name = "MAC地址/IDFA/OAID/Android ID",
                            scene = "用于冷启动时,或自主使用服务功能时",
                            status = "未收集",
                            content = "/"
                        ),
                        InfoDetails(
                            name = "设备型号/操作系统版本/软件版本号",
                            scene = "用于冷启动时,或自主使用服务功能时",
                            status = "未收集",
                            content = "/"
                        ),
                        InfoDetails(
                            name = "软件列表",
                            scene = "使用部分功能时收集(启动次数、使用时间、WIFI使用等)",
                            status = "未收集",
                            content = "/"
                        )
                    )
                )
            )
        )

        // Uses BeanType.TitleInfo because its beans are nested TitleInfo groups, which adds one
        // level before the CollectionInfo details.
        val identityInfo = TitleInfo(
            title = "用户身份鉴权信息",
            beanType = BeanType.TitleInfo,
            beans = mutableListOf(
                TitleInfo(
                    title = "IP地址",
                    beanType = BeanType.InfoDetails,
                    beans = mutableListOf(
                        CollectionInfo(
                            userTarget = "用于获取网络数据",
                            infos = mutableListOf(
                                InfoDetails(
                                    name = "IP地址",
                                    scene = "消息推送",
                                    status = "未收集",
                                    content = "/"
                                )
                            )
                        )
                    )
                )
            )
        )

        // Example: with no order and no aliOrder, appleOrder stays "/", so the status is the
        // not-collected label and the content shows "/".
        val isGetAppleOrder = if (appleOrder == "/") "未收集" else "已收集"
        val financeInfo = TitleInfo(
            title = "用户财产信息",
            beanType = BeanType.InfoDetails,
            beans = mutableListOf(
                CollectionInfo(
                    userTarget = "查询交易信息，本地生成的订单号，用于订单状态确认及用户纠纷处理",
                    infos = mutableListOf(
                        InfoDetails(
                            name = "本地生成的订单号/支付记录/订单信息/支付渠道",
                            scene = "用户购买会员或使用客户服务时,订单生成时",
                            status = isGetAppleOrder,
                            content = appleOrder
                        )
                    )
                )
            )
        )

        // Only the status depends on fileBean; the content is a fixed hint about where imported
        // files can be found, never the extra itself.
        val isGetFile = if (fileBean == "/") "未收集" else "已收集"
        val userDataInfo = TitleInfo(
            title = "用户数据和服务内容信息",
            beanType = BeanType.TitleInfo,
            beans = mutableListOf(
                TitleInfo(
                    title = "导入的文件",
                    beanType = BeanType.InfoDetails,
                    beans = mutableListOf(
                        CollectionInfo(
                            userTarget = "向用户提供Excel编辑功能",
                            infos = mutableListOf(
                                InfoDetails(
                                    name = "导入的文件",
                                    scene = "用户使用Excel编辑功能时",
                                    status = isGetFile,
                                    content = "你可以前往[我的]->[我的文档]或[首页]->[导入文档]中查看"
                                )
                            )
                        )
                    )
                )
            )
        )

        // The root list opens at step one, also when the screen is recreated after drilling down.
        checklistVM.currentType.value = null
        checklistVM.stepCount.value = 0
        // Setting the list fires the observer, which shows TitleInfoFragment because currentType
        // is null and raises stepCount from 0 to 1.
        checklistVM.collectionList.value = mutableListOf(
            basicInfo,
            deviceInfo,
            identityInfo,
            financeInfo,
            userDataInfo
        )
        //endregion

        //region Tip
        checklistVM.stepCount.observe(this) {
            // Runs on every stepCount change, so the tip hides after drilling down and comes back
            // at level one.
            updateTipVisibility(it)
        }
        //endregion
    }

    /**
     * The on-screen back icon closes the whole screen at once, unlike onBackPressed, which steps
     * back through the levels.
     */
    private fun onBackClicked() {
        finish()
    }

    /**
     * The cast is unchecked: the list must hold TitleInfo items when currentType is null or
     * TitleInfo, and CollectionInfo items when it is InfoDetails.
     */
    private fun showCollectionFragment(dataList: Any?) {
        val fragment = when (checklistVM.currentType.value) {
            null, BeanType.TitleInfo -> TitleInfoFragment.newInstance(dataList as MutableList<TitleInfo>)
            BeanType.InfoDetails -> TargetInfoFragment.newInstance(dataList as MutableList<CollectionInfo>)
        }
        // Each fragment is tagged with its own hash code; onBackPressed pops the fragment back
        // stack to return one level.
        FragmentHelper.replaceFragment(
            supportFragmentManager,
            fragment,
            binding.flMain.id,
            fragment.hashCode().toString(),
            true
        )
        // A null count stays null; otherwise 0 becomes 1 for the root list and 1 becomes 2 on the
        // first drill-down.
        checklistVM.stepCount.value = checklistVM.stepCount.value?.plus(1)
    }

    /**
     * The parameter is the step count: 1 shows the tip, while null or any other value hides it,
     * e.g. 2 after drilling down gives GONE.
     */
    private fun updateTipVisibility(dataList: Int?) {
        if (dataList == null) {
            binding.tvInfo.visibility = View.GONE
            return
        }
        if (dataList == 1) {
            binding.tvInfo.visibility = View.VISIBLE
        } else {
            binding.tvInfo.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // A null stepCount returns without popping or finishing. Example: at 3 back pops to 2, and
        // at 1 it finishes.
        if (1 < (checklistVM.stepCount.value ?: return)) {
            supportFragmentManager.popBackStack()
            // Decrementing alongside the pop keeps stepCount equal to the levels shown and lets
            // the tip reappear when the count returns to 1.
            checklistVM.stepCount.value = checklistVM.stepCount.value?.minus(1)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaches the layout before initView wires its views and uses flMain as the fragment
        // container.
        setContentView(binding.root)
        initView()
    }
}
