/*
 * Receives WeChat Pay SDK requests and responses and passes each one unchanged to
 * BaseWXPayEntryActivity.
 */
package com.tordevik.maketablexm.wxapi

import com.tordevik.maketable.wxapi.BaseWXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

import androidx.annotation.Keep

@Keep
class WXPayEntryActivity : BaseWXPayEntryActivity() {
    @Keep
    override fun onReq(baseReq: BaseReq?) {
        super.onReq(baseReq)
    }

    @Keep
    override fun onResp(baseResp: BaseResp?) {
        super.onResp(baseResp)
    }
}
