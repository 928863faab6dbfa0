/*
 * Holds one immutable snapshot of screen state for VIP plan and payment choice, dialogs, agreement
 * consent and loading.
 */
package app.miretro.state

import app.agreement.QaStore
import app.pay.PayChannel
import app.pay.VipPlan
import com.tordevik.payaboutpage.data.QaItem
import com.tordevik.miretro.ui.screen.pay.component.PurchaseToastInfo

/**
 * Default arguments are evaluated on every construction that omits them, reading the first toast
 * and reviews from VipGuideData.INSTANCE and the Q&A list from QaStore.
 */
data class MireTroState(
    val purchaseToast: PurchaseToastInfo = VipGuideData.INSTANCE.firstToast,
    val contentTab: ContentTab = ContentTab.REVIEWS,
    val isVip: Boolean = false,
    val selectedPlan: VipPlan = VipPlan.VIP_ETERNAL,
    val paymentMethod: PayChannel = PayChannel.Ali,
    val countDown: String = "48:00:00:000",
    val couponClaimed: Boolean = false,
    val showAmountAnimation: Boolean = false,
    val showRetentionDialog: Boolean = false,

    val reviews: List<ReviewItem> = VipGuideData.INSTANCE.reviews,
    val qaItems: List<QaItem> = QaStore.qaItems,

    val showConfirmAgreementDialog: Boolean = false,

    val agreementChecked: Boolean = false,
    val showAgreementCheckbox: Boolean = false,
    val isLoading: Boolean = false,
)
