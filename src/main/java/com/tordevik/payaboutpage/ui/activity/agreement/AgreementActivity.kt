/*
 * Shows one of two agreement screens in Compose. Callers launch it through the companion helpers,
 * which store the chosen AgreementType as its ordinal in the launch Intent. On creation the
 * activity decodes that ordinal lazily and hands the type to AgreementScreen, whose action closes
 * the activity.
 */
package com.tordevik.payaboutpage.ui.activity.agreement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.agreement2.AgreementScreen
import theme.GuitarTunerTheme

class AgreementActivity : ComponentActivity() {

    companion object {
        private const val AGREEMENT_TYPE = "agreement_type"

        /**
         * Passing the ordinal ties intents to the enum's declaration order, so reordering
         * AgreementType would swap which screen each helper opens.
         */
        fun openVipAgreement(context: Context) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra(AGREEMENT_TYPE, AgreementType.VIP_AGREEMENT.ordinal)
            context.startActivity(intent)
        }

        fun openAutoRenewAgreement(context: Context) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra(AGREEMENT_TYPE, AgreementType.AUTO_RENEW_AGREEMENT.ordinal)
            context.startActivity(intent)
        }
    }

    private fun readAgreementType(activity: AgreementActivity): AgreementType {
        val intent = activity.intent
        // A missing extra or an out-of-range ordinal falls back to VIP_AGREEMENT. For example,
        // ordinal 5 with two entries yields VIP_AGREEMENT.
        return intent
            .getIntExtra(AGREEMENT_TYPE, AgreementType.VIP_AGREEMENT.ordinal)
            .let { ordinal ->
                if (ordinal in AgreementType.entries.indices) AgreementType.entries[ordinal] else AgreementType.VIP_AGREEMENT
            }
    }

    /**
     * Decoded on first access, which happens inside the setContent composition after the intent is
     * already set.
     */
    val agreementType: AgreementType by lazy {
        readAgreementType(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            GuitarTunerTheme {
                AgreementScreen(type = agreementType, action = { finish() })
            }
        }
    }
}
