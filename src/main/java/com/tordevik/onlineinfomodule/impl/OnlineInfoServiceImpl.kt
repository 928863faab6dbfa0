/*
 * Supplies agreement and privacy texts to ResultCallback listeners. The summary, third-party and
 * user agreement texts come straight from AgreementCallback's static getters and are delivered at
 * once. The full privacy policy goes through a chain: the repository returns the cloud version and
 * URL, and PrivacyPolicyStatusListener compares that version with the cached one. It then either
 * serves the cached text or has PrivacyPolicyCallback download the policy with the shared
 * OkHttpClient and cache it. Every failure path reports the default policy text together with the
 * error.
 */
package com.tordevik.onlineinfomodule.impl

import app.onlineinfo.PrivacyPolicyCache

import com.tordevik.onlineinfomodule.AgreementCallback
import com.tordevik.onlineinfomodule.PrivacyPolicyBean
import com.tordevik.onlineinfomodule.ResultCallback
import com.tordevik.onlineinfomodule.ShortPrivacyPolicyBean
import com.tordevik.onlineinfomodule.ThirdPartyShareBean
import com.tordevik.onlineinfomodule.UserAgreementBean
import com.my.cloudbasefunction.bean.PrivacyPolicyRespBean
import com.my.cloudbasefunction.bean.RequestStatus
import com.my.cloudbasefunction.repository.PayAgreementRepository
import com.my.cloudbasefunction.repository.PrivacyPolicyRepository

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class OnlineInfoServiceImpl : AgreementCallback {
    /**
     * One client is shared by all downloads; the nested listener reaches it through its service
     * reference.
     */
    private val httpClient = OkHttpClient()
    private val privacyPolicyRepository by lazy { PrivacyPolicyRepository() }
    private val payAgreementRepository by lazy { PayAgreementRepository() }


    override fun showPrivacyPolicy(listener: ResultCallback<PrivacyPolicyBean>) {
        privacyPolicyRepository.selectPrivacyPolicyByCallback(
            PrivacyPolicyStatusListener(listener, this)
        )
    }

    override fun showPrivacySummary(listener: ResultCallback<ShortPrivacyPolicyBean>) {
        listener.onSuccess(ShortPrivacyPolicyBean(AgreementCallback.getPrivacySummary()))
    }

    override fun showThirdPartyShare(listener: ResultCallback<ThirdPartyShareBean>) {
        listener.onSuccess(ThirdPartyShareBean(AgreementCallback.getThirdPartyShare()))
    }

    override fun showUserAgreement(listener: ResultCallback<UserAgreementBean>) {
        listener.onSuccess(UserAgreementBean(AgreementCallback.getUserAgreement()))
    }


    private class PrivacyPolicyStatusListener(
        private val listener: ResultCallback<PrivacyPolicyBean>,
        private val service: OnlineInfoServiceImpl
    ) :
        RequestStatus.RequestStatusListener<PrivacyPolicyRespBean> {
        override fun fail(error: RequestStatus.Fail) {
            listener.error(AgreementCallback.getDefaultPolicyText(), error.err);
        }

        override fun success(success: RequestStatus.Success<PrivacyPolicyRespBean>) {
            val bean = success.data
            val cloudVersion = bean.version
            // Example: a cloud version of 3 with a cached version of 3 reuses the cache, while a
            // cloud version of 4 triggers a download.
            if (cloudVersion <= PrivacyPolicyCache.getPrivacyPolicyVersion()) {
                var clearText: String? = null
                val cachedPrivacyPolicy = PrivacyPolicyCache.readPrivacyPolicy()
                // Missing or blank cached text falls back to the default policy text, even though
                // the version matched.
                if (cachedPrivacyPolicy.isNullOrBlank()) {
                    clearText = AgreementCallback.getDefaultPolicyText()
                } else {
                    clearText = cachedPrivacyPolicy
                }
                listener.onSuccess(PrivacyPolicyBean(clearText));
            } else {
                // Building the request throws for a malformed URL, and the catch turns that into
                // an error callback with the default text.
                try {
                    service.httpClient.newCall(
                        Request.Builder().url(bean.url).build()
                    )
                        .enqueue(PrivacyPolicyCallback(listener, cloudVersion))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    listener.error(AgreementCallback.getDefaultPolicyText(), ex)
                }
            }
        }

        private class PrivacyPolicyCallback(
            private val listener: ResultCallback<PrivacyPolicyBean>,
            private val cloudVersion: Int
        ) : Callback {
            /**
             * OkHttp calls this method and onResponse on its own thread, so listeners must not
             * assume they run on the main thread.
             */
            override fun onFailure(call: Call, e: IOException) {
                listener.error(AgreementCallback.getDefaultPolicyText(), e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // A read failure reports an error and returns before anything is cached.
                    val clearText = try {
                        response.body?.string()
                    } catch (e: IOException) {
                        listener.error(AgreementCallback.getDefaultPolicyText(), e)
                        return
                    }
                    // An empty body is treated as a failure, so the cache is never overwritten
                    // with nothing.
                    if (clearText.isNullOrEmpty()) {
                        listener.error(
                            AgreementCallback.getDefaultPolicyText(),
                            Exception("隐私政策内容为空")
                        )
                    } else {
                        listener.onSuccess(PrivacyPolicyBean(clearText))
                        // The text is written before the version, so the stored version only
                        // advances once the matching text is saved.
                        PrivacyPolicyCache.writePrivacyPolicy(clearText)
                        PrivacyPolicyCache.setPrivacyPolicyVersion(cloudVersion)
                    }
                } else {
                    // The unsuccessful response is closed here, and its message becomes the error.
                    response.close()
                    listener.error(
                        AgreementCallback.getDefaultPolicyText(),
                        Exception(response.message)
                    )
                }
            }

        }
    }
}
