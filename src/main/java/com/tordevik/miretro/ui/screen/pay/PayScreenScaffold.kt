/*
 * Draws the membership purchase screen from one MireTroState snapshot and reports each user action
 * through a callback; this function keeps only the scroll position itself. A full-height column
 * splits into two parts. The first is a weighted, scrollable body: banner, plan cards, the
 * continuous plan row, coupon bar, review and Q&A tabs and the internal section, with a close or
 * back button overlaid. The second is a fixed payment bar. Paying checks the agreement flag first.
 * If the flag is unset, the confirm dialog appears instead, and its confirm button sets the flag
 * and then starts the payment check. The retention dialog is drawn whenever uiState asks for it.
 */
package com.tordevik.miretro.ui.screen.pay

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.miretro.state.ContentTab
import app.miretro.state.MireTroState
import app.pay.PayChannel
import app.pay.VipPlan
import com.tordevik.miretro.R
import com.tordevik.miretro.ui.screen.pay.component.BannerCarousel
import com.tordevik.miretro.ui.screen.pay.component.ConfirmAgreementDialog
import com.tordevik.miretro.ui.screen.pay.component.CouponBar
import com.tordevik.miretro.ui.screen.pay.component.InternalTypeSection
import com.tordevik.miretro.ui.screen.pay.component.OnePayTipText
import com.tordevik.miretro.ui.screen.pay.component.PayBottomSection
import com.tordevik.miretro.ui.screen.pay.component.RetentionDialogSingletons
import com.tordevik.miretro.ui.screen.pay.component.VipPlanSection
import com.tordevik.payaboutpage.ui.activity.reviews.component.ReviewItem
import reviewcard.ReviewCard

/**
 * 会员支付页：顶部轮播、套餐、优惠券、评价/问大家、权益，底部支付栏；开通确认与挽留弹窗。
 * 状态全部来自 uiState，操作经回调交给 PayViewModel。
 */
@Composable
fun PayScreenScaffold(
    fromType: PayMode,
    uiState: MireTroState,
    onVipPlanSelect: (VipPlan) -> Unit,
    onReceiveCoupon: () -> Unit,
    onTabSelect: (ContentTab) -> Unit,
    onPayTypeSelect: (PayChannel) -> Unit,
    onCheckPayment: () -> Unit,
    onViewPrivacy: () -> Unit,
    onViewTerms: () -> Unit,
    onViewReviews: () -> Unit,
    onViewFreeCases: () -> Unit,
    onPrivacyAgreedChange: (Boolean) -> Unit,
    onShowConfirmAgreementDialogChange: (Boolean) -> Unit,
    onBackSplash: () -> Unit,
    onClose: () -> Unit,
    onWatchAd: () -> Unit,
) {
    // System back goes to onClose, the same callback as the on-screen close button, so both exits
    // behave alike in either mode.
    BackHandler(onBack = onClose)
    // The payable amount comes from this selected plan. The coupon takes 10 off only when it has
    // been claimed and the price is above 40. A price of 68 gives 58, while 40 stays 40 because
    // the test is strictly greater.
    val plan = uiState.selectedPlan
    // 实付金额，与下单时的立减规则一致
    val amount = if (uiState.couponClaimed && plan.price > 40) plan.price - 10 else plan.price
    // The outer column takes the full screen. The body Box gets weight 1f, so it fills whatever
    // height the payment bar leaves, and only the body scrolls.
    Column(Modifier.fillMaxSize().background(Color(0xFFFFF8F2))) {
        Box(Modifier.weight(1f)) {
            // The scroll state is remembered across recompositions, so changes in uiState, such as
            // the countdown, keep the reader's position.
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                BannerCarousel(purchaseToast = uiState.purchaseToast)
                OnePayTipText()
                Spacer(Modifier.height(12.dp))
                // BoxWithConstraints exposes the width left after the 12dp side padding, and a
                // third of it goes to VipPlanSection. A 360dp screen leaves 336dp and gives 112dp.
                BoxWithConstraints(Modifier.padding(horizontal = 12.dp)) {
                    VipPlanSection(
                        width = maxWidth / 3,
                        selectedPlan = plan,
                        hasDiscount = uiState.couponClaimed,
                        needAmountAnimation = uiState.showAmountAnimation,
                        onPlanSelected = onVipPlanSelect
                    )
                }
                // Selection is derived from the single selected plan, so picking any plan in
                // VipPlanSection deselects this row, and picking this row deselects the others.
                ContinuousPlanRow(plan == VipPlan.VIP_30_CONTINUOUS) { onVipPlanSelect(VipPlan.VIP_30_CONTINUOUS) }
                // Claiming only calls onReceiveCoupon. The discount shows once
                // uiState.couponClaimed comes back true, which also changes amount above.
                CouponBar(
                    claimed = uiState.couponClaimed,
                    countDown = uiState.countDown,
                    onClaim = onReceiveCoupon,
                    payMode = fromType
                )
                Spacer(Modifier.height(16.dp))
                // The tab choice, reviews and Q&A list all come from uiState; ContentTabs only
                // reports taps.
                ContentTabs(uiState, onTabSelect, onViewReviews, onViewFreeCases)
                Spacer(Modifier.height(20.dp))
                InternalTypeSection()
                Spacer(Modifier.height(20.dp))
            }
            // the placeholder icon with its word under it, one tap area
            val closeWord = if (fromType == PayMode.Splash) "关闭" else "返回"
            // Declared after the scrolling column inside the same Box, so it draws on top at the
            // top-start corner. statusBarsPadding keeps it clear of the status bar.
            Column(
                Modifier.statusBarsPadding().padding(12.dp).clickable(onClick = onClose),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Splash entry shows a close icon with 关闭, and normal entry a back icon with 返回.
                // The word also serves as the contentDescription for accessibility.
                Image(
                    painter = painterResource(if (fromType == PayMode.Splash) R.mipmap.img_vip_guide_close else R.mipmap.ico_vip_guide_back),
                    contentDescription = closeWord,
                    modifier = Modifier.size(28.dp)
                )
                Text(closeWord, fontSize = 10.sp, color = Color(0xFF333333))
            }
        }
        // Sits outside the weighted Box, so the payment bar stays fixed while the body scrolls.
        // navigationBarsPadding lifts it above the system navigation bar.
        Box(Modifier.navigationBarsPadding()) {
            // onPay starts the payment check only when the agreement is already ticked; otherwise
            // it opens the confirmation dialog and nothing is paid yet. amount is passed as a
            // Float, so 58 becomes 58.0.
            PayBottomSection(
                channel = uiState.paymentMethod,
                onProtocolChangedCb = onPayTypeSelect,
                onPay = {
                    if (uiState.agreementChecked) onCheckPayment() else onShowConfirmAgreementDialogChange(true)
                },
                amount = amount.toFloat(),
                needAmountAnimation = uiState.showAmountAnimation,
                onPrimary = onViewTerms,
                onSecondary = onViewPrivacy,
                isVip = uiState.isVip,
                vipPlan = plan,
                protocolChecked = uiState.showAgreementCheckbox,
                checked = uiState.agreementChecked,
                onProtocolChangedAlt = onPrivacyAgreedChange,
                mode = fromType,
                couponTime = uiState.countDown
            )
        }
    }
    // Dismissing only reports false. Confirming goes in a set order: it records agreement, hides
    // the dialog, then checks payment, so the check follows the agreement request.
    if (uiState.showConfirmAgreementDialog) {
        ConfirmAgreementDialog(
            onDismissRequest = { onShowConfirmAgreementDialogChange(false) },
            onMembershipAgreementClick = onViewTerms,
            onAutoRenewAgreementClick = onViewPrivacy,
            onConfirmClick = {
                onPrivacyAgreedChange(true)
                onShowConfirmAgreementDialogChange(false)
                onCheckPayment()
            }
        )
    }
    // Drawn after the main column, so it overlays everything. Leaving goes through onBackSplash
    // and using the offer goes through onWatchAd.
    if (uiState.showRetentionDialog) {
        RetentionDialog(onUse = onWatchAd, onLeave = onBackSplash)
    }
}

/** 连续包月套餐，选中后只能用支付宝 */
@Composable
private fun ContinuousPlanRow(selected: Boolean, onSelect: () -> Unit) {
    // This row always shows VIP_30_CONTINUOUS, whatever is selected elsewhere; only its highlight
    // depends on selected.
    val plan = VipPlan.VIP_30_CONTINUOUS
    // The outer padding acts as a margin. clip comes before background and border so both follow
    // the 8dp corners. The inner padding comes after clickable, so the whole card, padding
    // included, takes taps.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) Color(0xFFFDE7C2) else Color.White)
            .border(1.dp, if (selected) Color(0xFFF33707) else Color.LightGray, RoundedCornerShape(8.dp))
            .clickable(onClick = onSelect)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(plan.mName, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives this note the space between the name and the price, pushing the price
        // to the right edge.
        Text("到期前自动续费，可随时取消", fontSize = 11.sp, color = Color(0xFF999999), modifier = Modifier.weight(1f))
        Text("￥${plan.price}/月", fontSize = 15.sp, fontWeight = FontWeight.Bold, color = Color(0xFFF33707))
    }
}

/** 用户评价 / 问大家 两个标签，各显示前几条与“查看全部” */
@Composable
private fun ContentTabs(
    uiState: MireTroState,
    onTabSelect: (ContentTab) -> Unit,
    onViewReviews: () -> Unit,
    onViewFreeCases: () -> Unit,
) {
    Column(
        Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 10.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
            // One clickable label per ContentTab entry, in declaration order. The selected one is
            // 16sp, bold and black; the rest are 14sp and 0xFF999999.
            ContentTab.entries.forEach { tab ->
                val selected = tab == uiState.contentTab
                Text(
                    tab.title,
                    fontSize = if (selected) 16.sp else 14.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    color = if (selected) Color.Black else Color(0xFF999999),
                    modifier = Modifier.clickable { onTabSelect(tab) }
                )
            }
        }
        when (uiState.contentTab) {
            ContentTab.REVIEWS -> {
                // At most two reviews are shown; take returns fewer, or none, for a shorter list,
                // and the see-all row still appears. Each review is mapped into a ReviewItem for
                // ReviewCard.
                uiState.reviews.take(2).forEach {
                    ReviewCard(ReviewItem(username = it.username, content = it.content, avatarSeed = it.avatarSeed))
                }
                MoreRow("查看全部评价", onViewReviews)
            }
            ContentTab.QA -> {
                // Up to three questions are shown, each with its answer count. An empty list still
                // leaves the see-all row, which calls onViewFreeCases.
                uiState.qaItems.take(3).forEach { qa ->
                    Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Image(painterResource(R.mipmap.img_vip_guide_issue), null, Modifier.size(18.dp))
                        Spacer(Modifier.width(6.dp))
                        // weight(1f) hands the question the free width, so the answer count stays
                        // at the right end.
                        Text(qa.question, fontSize = 14.sp, color = Color(0xFF333333), modifier = Modifier.weight(1f))
                        Text("${qa.answerCount}个回答", fontSize = 12.sp, color = Color(0xFF999999))
                    }
                }
                MoreRow("查看全部问答", onViewFreeCases)
            }
        }
    }
}

@Composable
private fun MoreRow(text: String, onClick: () -> Unit) {
    // clickable comes before the vertical padding, so the padded area is tappable too; the text
    // and arrow are centred.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, fontSize = 13.sp, color = Color(0xFF666666))
        Image(painterResource(R.mipmap.img_vip_guide_enter), null, Modifier.size(12.dp))
    }
}

/** 挽留弹窗：离开前送出满40减10的优惠券 */
@Composable
private fun RetentionDialog(onUse: () -> Unit, onLeave: () -> Unit) {
    // An empty onDismissRequest and both dismiss flags set to false mean back presses and outside
    // taps do nothing. The dialog goes away only when uiState.showRetentionDialog turns false.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Column(
            Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painterResource(R.mipmap.membership_retain_hero), null,
                Modifier.fillMaxWidth().height(96.dp).clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.height(12.dp))
            Text("确定要离开吗？", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color.Black)
            Text("专属优惠券已到账，开通永久会员立减10元", fontSize = 13.sp, color = Color(0xFF666666))
            Spacer(Modifier.height(12.dp))
            // The width fills the dialog and aspectRatio 2.6 sets the height, so 300dp wide gives
            // about 115dp. The body is the lambda held in RetentionDialogSingletons.
            BoxWithConstraints(
                Modifier.fillMaxWidth().aspectRatio(2.6f),
                content = RetentionDialogSingletons.retentionDialogBody
            )
            Spacer(Modifier.height(16.dp))
            // The order is clip, then the gradient background, then clickable, with padding last.
            // The pill shape therefore bounds both the gradient and the ripple, and the whole pill
            // is tappable.
            Text(
                "立即使用",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .clip(RoundedCornerShape(99.dp))
                    .background(Brush.horizontalGradient(listOf(Color(0xFFFF7A18), Color(0xFFFF4B35))))
                    .clickable(onClick = onUse)
                    .padding(horizontal = 60.dp, vertical = 10.dp)
            )
            // Padding after clickable makes the 12dp gap above the text part of the tap area.
            Text(
                "残忍离开",
                color = Color(0xFF999999),
                fontSize = 13.sp,
                modifier = Modifier.clickable(onClick = onLeave).padding(top = 12.dp)
            )
        }
    }
}
