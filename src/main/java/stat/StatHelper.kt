package stat

import app.agreement.AgreementText
import app.agreement.QaStore
import com.tordevik.payaboutpage.data.QaItem

/**
 * Hands the pay-about pages their content at app start: the app name for the agreement texts, the
 * VIP agreement HTML (AgreementScreen) and the "ask everyone" questions (pay screen).
 */
object StatHelper {
    @JvmStatic
    fun init(appName: String, vipAgreement: String, qaItems: List<QaItem>) {
        AgreementText.INSTANCE.setAppName(appName)
        AgreementText.INSTANCE.setVipAgreement(vipAgreement)
        QaStore.qaItems = qaItems
    }
}
