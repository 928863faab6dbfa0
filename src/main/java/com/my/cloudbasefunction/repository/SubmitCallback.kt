/*
 * Retrofit callback that turns a write response into a Unit success or a Fail for a
 * RequestStatusListener. It judges success by the content-range header rather than the body.
 */
package com.my.cloudbasefunction.repository

import com.my.cloudbasefunction.bean.RequestStatus.Fail
import com.my.cloudbasefunction.bean.RequestStatus.RequestStatusListener
import com.my.cloudbasefunction.bean.RequestStatus.Success
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitCallback(
    private val listener: RequestStatusListener<Unit>
) : Callback<ResponseBody?> {
    override fun onResponse(
        call: Call<ResponseBody?>,
        response: Response<ResponseBody?>
    ) {
        if (response.isSuccessful) {
            // Success only when the content-range reports a total of one row
            val contentRange: String? = response.headers()["content-range"]
            if (!contentRange.isNullOrEmpty() && contentRange.endsWith("/1")) {
                listener.success(Success(Unit))
            } else {
                listener.fail(Fail("失败"))
            }
        } else {
            // HTTP error statuses report the reason phrase.
            listener.fail(Fail(response.message()))
        }
    }

    override fun onFailure(call: Call<ResponseBody?>, e: Throwable) {
        listener.fail(Fail(e.message ?: "请求错误", e))
    }
}
