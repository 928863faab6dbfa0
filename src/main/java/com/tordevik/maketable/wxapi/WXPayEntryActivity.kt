/*
 * Concrete activity that both launch helpers start; its overrides only delegate to the base class,
 * so a WeChat result still triggers a payment query.
 */
package com.tordevik.maketable.wxapi

import androidx.annotation.Keep
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

@Keep
class WXPayEntryActivity : BaseWXPayEntryActivity() {
    @Keep
    override fun onReq(req: BaseReq?) {
        super.onReq(req)
    }

    @Keep
    override fun onResp(resp: BaseResp?) {
        super.onResp(resp)
    }
}
