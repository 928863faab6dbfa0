package com.tordevik.payaboutpage.ui.activity.agreement

import androidx.annotation.Keep

/**
 * 协议类型
 */
@Keep
enum class AgreementType(val title: String) {
    /**
     * 会员协议
     */
    VIP_AGREEMENT("会员服务协议"),

    /**
     * 自动续费协议
     */
    AUTO_RENEW_AGREEMENT("自动续费协议"),
}
