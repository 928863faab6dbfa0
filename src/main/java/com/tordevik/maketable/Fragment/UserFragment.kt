/*
 * Drives the personal-center screen of the app. initData sets the top padding, starts a coroutine
 * that redraws the account and VIP area each time UserTool.appUserFlow emits, shows the cache size
 * and record number, and then calls bindClickListeners. That method sets a tap handler for every
 * row, and most of them open another activity. The login, logout, personal-info and
 * account-removal handlers read UserPayManager.userName at the moment of the tap instead of
 * keeping a copy.
 */
package com.tordevik.maketable.Fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import app.pay.OrderCache
import app.util.ActivityStyler
import app.util.UriFileImporter

import com.tordevik.commonmodule.utils.MaskUtils
import com.tordevik.login.ServerLoginActivity
import com.tordevik.maketable.R
import com.tordevik.maketable.activity.CgBoxActivity
import com.tordevik.maketable.activity.DeleteActivity
import com.tordevik.maketable.activity.FavoratActivity
import com.tordevik.maketable.activity.MyDocumentsActivity
import com.tordevik.maketable.activity.ad.PolicyActivity
import com.tordevik.maketable.ad.CacheCleaner
import com.tordevik.maketable.adActivity.KefuActivity
import com.tordevik.maketable.adActivity.OnActivity
import com.tordevik.maketable.adActivity.SettingActivity
import com.tordevik.maketable.adActivity.SuggestionActivity
import com.tordevik.maketable.base.BaseFragment
import com.tordevik.maketable.databinding.FragmentUserBinding
import com.tordevik.maketable.wxapi.BaseWXPayEntryActivity
import com.tordevik.userpay.PayTool
import com.tordevik.userpay.UserPayManager
import com.tordevik.userpay.UserTool
import com.my.infocollectionchecklist.activity.PersonalInfoCollectionChecklistActivity

import kotlinx.coroutines.launch

import app.dialog.DialogHelper

import v4.AccountViewModel

import android.content.res.ColorStateList
import android.graphics.Color

/**
 * 个人中心页
 */
class UserFragment : BaseFragment<FragmentUserBinding>() {
    /**
     * Scoped to the host activity, so this fragment gets the same AccountViewModel instance as
     * other fragments hosted by that activity.
     */
    private val viewModel by activityViewModels<AccountViewModel>()

    override fun initData() {
        // setPadding takes pixels, so a status bar 24 px high gives a top padding of 39 px and the
        // content starts below the bar.
        val statusBarHeight = ActivityStyler.getStatusBarHeight(context)
        binding.llUserRoot.setPadding(0, statusBarHeight + 15, 0, 0)

        // 登录状态订阅
        lifecycleScope.launch {
            // The emitted value is ignored: each emission only triggers a fresh read of userName
            // and vipGrade from UserPayManager. The collection runs inside lifecycleScope until
            // that scope is cancelled.
            UserTool.appUserFlow.collect {
                val userName = UserPayManager.userName
                // A blank name counts as logged out. The label then invites login or registration,
                // and the logout row is removed from the layout.
                if (userName.isBlank()) {
                    binding.tvUserName.text = "登录/注册"
                    binding.llLogout.visibility = View.GONE
                } else {
                    // The stored name is shown only in masked form.
                    binding.tvUserName.text = MaskUtils.mask(userName)
                    binding.llLogout.visibility = View.VISIBLE
                }

                // The VIP labels are set apart from the login branch, so a VIP grade is shown even
                // when the name is blank.
                val vipGrade = UserPayManager.vipGrade
                // A null result means no commodity matches the current grade. The screen then
                // shows the non-VIP texts and a grey tint, while a match shows the commodity name
                // with an orange tint.
                val commodity = PayTool.findCommodityByVipGrade(vipGrade)
                if (commodity != null) {
                    binding.tvUserPhone.text = commodity.mName
                    binding.tvGoBuyVip.text = "查看权益"
                    binding.tvRight.text = commodity.mName
                    binding.ivVipFlag.imageTintList = ColorStateList.valueOf(Color.parseColor("#FFA400"))
                } else {
                    binding.tvUserPhone.text = "欢迎使用本软件"
                    binding.tvGoBuyVip.text = "前往充值"
                    binding.tvRight.text = "暂未开通"
                    binding.ivVipFlag.imageTintList = ColorStateList.valueOf(Color.parseColor("#BDBDBD"))
                }
            }
        }

        // 缓存大小显示
        val packageName = getString(R.string.app_name)
        // getCacheSize returns display text, which goes straight into the label without
        // formatting.
        val cacheSize = CacheCleaner.getCacheSize(context)
        binding.tvCacheSize.text = cacheSize

        // 备案号显示
        when (packageName) {
            "表格制作" -> {binding.tvRecordNumber.text = "沪ICP备2020036602号-5A"}
            else -> {binding.tvRecordNumber.text = "沪ICP备2020036602号-5A"}
        }

        // The handlers are attached only after the first fill, so the cache label already has a
        // value before any clear-cache tap can update it.
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // 功能列表
        binding.llMyDoc.setOnClickListener {
            startActivity(Intent(activity, MyDocumentsActivity::class.java))
        }
        
        binding.llRecycleBin.setOnClickListener {
            startActivity(Intent(activity, DeleteActivity::class.java))
        }
        
        // 草稿箱
        binding.llDrafts.setOnClickListener {
            startActivity(Intent(activity, CgBoxActivity::class.java))
        }
        
        // 模板收藏
        binding.llTemplateCollection.setOnClickListener {
            startActivity(Intent(activity, FavoratActivity::class.java))
        }
        
        // 联系客服
        binding.llContactService.setOnClickListener {
            startActivity(Intent(activity, KefuActivity::class.java))
        }
        
        // 给个好评
        binding.llComment.setOnClickListener {
            openAppMarket(requireActivity())
        }
        
        // 意见反馈
        binding.llFeedback.setOnClickListener {
            startActivity(Intent(activity, SuggestionActivity::class.java))
        }
        
        // 清理缓存
        binding.llClearCache.setOnClickListener {
            // The size is read again after clearing so the label shows the state after the clear,
            // not the size from initData.
            CacheCleaner.clearAllCache(context)
            Toast.makeText(context, "清理缓存成功", Toast.LENGTH_SHORT).show()
            val cacheSize = CacheCleaner.getCacheSize(context)
            binding.tvCacheSize.text = cacheSize
        }
        
        // 关于我们
        binding.llAboutUs.setOnClickListener {
            startActivity(Intent(activity, OnActivity::class.java))
        }
        
        // 用户协议
        binding.llUserAgreement.setOnClickListener {
            PolicyActivity.startUserAgreement(requireActivity())
        }
        
        // 隐私政策
        binding.llPrivacyPolicy.setOnClickListener {
            PolicyActivity.startPrivacyPolicy(requireActivity())
        }
        
        // 第三方信息共享
        binding.llTripartite.setOnClickListener {
            PolicyActivity.startTripartite(requireActivity())
        }

        // 个人信息收集清单
        binding.llPersonalInfo.setOnClickListener {
            val intent = Intent(activity, PersonalInfoCollectionChecklistActivity::class.java)
            // The name is trimmed before the check, so a value made only of spaces adds no "phone"
            // extra.
            val userName = UserPayManager.userName.trim()
            if (userName.isNotEmpty()) {
                intent.putExtra("phone", userName) // 传递已登录用户手机号
            }
            // A null or empty order list adds no "order" extra. Otherwise the last element of the
            // list is sent.
            val orderList = OrderCache.getOrders()
            if (orderList != null && orderList.isNotEmpty()) {
                intent.putExtra("order", orderList[orderList.size - 1]) // 传递最新订单号
            }
            // Only the name of the last listed file is sent, under "fileBean". A null or empty
            // list leaves the extra out.
            val fileBeans = UriFileImporter.listImportedFiles(requireActivity())
            if (fileBeans != null && fileBeans.isNotEmpty()) {
                intent.putExtra("fileBean", fileBeans[fileBeans.size - 1].name) // 传递最新导入文件名
            }
            startActivity(intent)
        }
        
        // 退出登录
        binding.tvLogout.setOnClickListener {
            // A trimmed empty name means nobody is logged in, so logout is not called and only a
            // toast is shown.
            if (UserPayManager.userName.trim() == "") {
                Toast.makeText(context, "你未登录请先登录", Toast.LENGTH_SHORT).show()
            } else {
                UserPayManager.logout()
            }
        }
        
        // 用户头像点击（跳转登录）
        binding.slUserAvatar.setOnClickListener {
            // The avatar and the name label use the same rule: login starts only for a blank name,
            // and a logged-in user gets a toast.
            if (UserPayManager.userName.isBlank()) {
                ServerLoginActivity.go(requireActivity())
            } else {
                Toast.makeText(context, "您已登录", Toast.LENGTH_SHORT).show()
            }
        }
        
        // 用户名点击（跳转登录）
        binding.tvUserName.setOnClickListener {
            if (UserPayManager.userName.isBlank()) {
                ServerLoginActivity.go(requireActivity())
            } else {
                Toast.makeText(context, "您已登录", Toast.LENGTH_SHORT).show()
            }
        }
        
        // 开通会员
        binding.slPayVip.setOnClickListener {
            // requireActivity throws when the fragment is detached, so the null check skips the
            // call in that case.
            if (activity != null) {
                BaseWXPayEntryActivity.go(requireActivity())
            }
        }
        
        // 系统权限设置
        binding.llSystemPermissionSettings.setOnClickListener {
            // The "package:" URI makes the system settings open this app's details page, where its
            // permissions are listed.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.parse("package:${requireActivity().packageName}")
            intent.data = uri
            startActivity(intent)
        }
        
        // 程序化广告
        binding.llProgrammaticAd.setOnClickListener {
            startActivity(Intent(activity, SettingActivity::class.java))
        }
        
        // The row is GONE, so while it stays hidden the listener set above cannot be reached by a
        // tap.
        binding.llProgrammaticAd.visibility = View.GONE
        
        // 注销账号
        binding.llClearAccount.setOnClickListener {
            // The action runs only from the dialog's positive button. The negative button's lambda
            // does nothing.
            DialogHelper.showDialog(
                context,
                "提示",
                "如果您是VIP用户注销账号后您的VIP信息会丢失！",
                "确定",
                { dialog, _ -> 
                    try {
                        // The result comes back through the callback. On success a fixed text is
                        // shown, and on failure the message supplied by UserPayManager is shown.
                        // An exception thrown by the call itself is caught, and no text is shown
                        // for it.
                        UserPayManager.loadUserInfo { success, message ->
                            if (success) {
                                Toast.makeText(context, "注销账号成功", Toast.LENGTH_LONG).show()
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                            }
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                },
                "取消",
                { dialog, _ -> }
            )
        }
        
        // 备案链接
        binding.tvRecordNumber.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"))

            // resolveActivity returns null when no app can handle ACTION_VIEW for the link. In
            // that case the tap does nothing, instead of startActivity throwing
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.packageManager) != null) {
                startActivity(intent)
            }
        }
        
        // VIP 充值快捷
        binding.slPayVip.setOnClickListener {
            // setOnClickListener replaces any earlier listener, so this handler is the one that
            // runs for slPayVip taps. It has no activity null check.
            BaseWXPayEntryActivity.go(requireActivity())
        }
    }

    /**
     * 打开应用市场
     */
    fun openAppMarket(context: Context) {
        // The market scheme asks a store app to open the details page of this app's own package.
        val uri = Uri.parse("market://details?id=${context.packageName}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // FLAG_ACTIVITY_NEW_TASK lets this method start the store page even when the given context
        // is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(intent)
    }

    override fun onResume() {
        // Only delegates to the base class, so nothing on the screen is refreshed when the
        // fragment resumes.
        super.onResume()
    }
}
