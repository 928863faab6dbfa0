/*
 * Keeps the signed-in user and their VIP membership for the app: it stores them through
 * UserSessionStore and publishes them on a StateFlow. initialize loads the stored user into the
 * flow, and every later change goes through updateUser, which saves first and then emits, so the
 * store and the flow stay in step. Login, logout, account deletion and refresh each queue a
 * Retrofit call, parse the body as BaseRespBean and pass the result to a SendCodeCallback whose
 * success path updates local state. mergeVipInfo reconciles VIP data by taking the later
 * expiration and the higher grade, then writing them to whichever side is behind, either locally
 * or by an encrypted upload.
 */
package com.tordevik.userpay

import android.app.Application
import app.api.SmsApi
import app.core.UserSessionStore
import app.crypto.CryptoUtil
import app.net.JsonUtils
import app.network.ApiClient
import app.network.SendCodeCallback
import app.pay.OrderCache
import app.pay.VipPlan
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tordevik.servermodule.bean.BaseRespBean
import com.tordevik.servermodule.bean.UserBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

object UserTool {

    private val TAG = "UserTool"

    /**
     * Starts as null, so getCurrentUser returns null until initialize has loaded a stored user;
     * every write after that goes through updateUser.
     */
    private val _appUserFlow = MutableStateFlow<UserBean?>(null)
    /**
     * 只读用户状态流，新订阅者会立即收到当前用户状态。
     */
    val appUserFlow: StateFlow<UserBean?> = _appUserFlow.asStateFlow()


    /**
     * Must run before the other methods, because they all read the user from the flow.
     * UserSessionStore.init has to come before getUser so that the store is ready to read.
     */
    fun initialize(application: Application) {
        UserSessionStore.init(application)
        val tmp = UserSessionStore.getUser()
        _appUserFlow.value = tmp
    }

    /**
     * The expiration and the grade are picked separately, so the result can mix both sides.
     * Example: local (1, time 2000) and cloud (2, time 1000) give grade 2 and time 2000. The cloud
     * time is older, so updateCloudVipInfo is called.
     */
    fun mergeVipInfo(
        localVipInfo: Pair<Int, Date>,
        cloudVipInfo: Pair<Int, Date>,
        listener: (SyncResult) -> Unit
    ) {
        val localTime = localVipInfo.second.time
        val cloudTime = cloudVipInfo.second.time
        val localLevel = localVipInfo.first
        val cloudLevel = cloudVipInfo.first

        val expiration = if (localTime > cloudTime) Date(localTime) else Date(cloudTime)
        val level = if (localLevel > cloudLevel) localLevel else cloudLevel
        // Nothing is written only when both the time and the grade match. If the times are equal
        // but the grades differ, control falls to the local branch below.
        if (localTime == cloudTime && localLevel == cloudLevel) {
            val res = SyncResult.NO_THING
            listener(res)
            return
        }
        // When the cloud time is newer, or equal with a different grade, the local user takes the
        // merged values and nothing is uploaded.
        if (cloudTime < localTime) {
            updateCloudVipInfo(level, expiration, listener)
        } else {
            updateLocalVipInfo(level, expiration, listener)
        }
    }

    /**
     * Overwrites only the grade and expiration of the current user. With no user loaded it reports
     * LOCAL_FAIL and changes nothing.
     */
    fun updateLocalVipInfo(vipGrade: Int, vipExpiration: Date, updateListener: (SyncResult) -> Unit) {
        val localUser = getCurrentUser()
        if (localUser == null) {
            updateListener(SyncResult.LOCAL_FAIL)
            return
        }
        val newUser = localUser.copy(vipGrade = vipGrade, vipExpiration = vipExpiration)
        updateUser(newUser)
        updateListener(SyncResult.LOCAL_SUCCESS)
    }

    /**
     * The local write happens before the upload. If the upload then fails, the extended membership
     * stays saved locally even though the listener receives CLOUD_FAIL.
     */
    fun updateVipByCommodity(
        commodity: VipPlan,
        updateListener: (SyncResult) -> Unit
    ) {
        // 先更新本地会员数据
        val userBean = applyCommodityVip(commodity)
        // applyCommodityVip returns null only when no user is loaded. That case is reported as
        // CLOUD_FAIL, and no request is sent.
        if (userBean == null) {
            updateListener.invoke(SyncResult.CLOUD_FAIL)
            return
        }
        // 同步到云端
        updateCloudVipInfo(userBean.vipGrade, userBean.vipExpiration, updateListener)
    }

    /**
     * Renews from the later of now and the current expiration, so unused days are kept. Example:
     * 10 days remaining and a plan value of 30 gives an expiration 40 days from now. An already
     * expired user gets now plus 30 days. The same plan value is also stored as the new grade.
     */
    fun applyCommodityVip(commodity: VipPlan): UserBean? {
        val localUser = getCurrentUser() ?: return null
        val daysToAdd = commodity.vipGrade

        val now = Date()
        val currentExpiration = localUser.vipExpiration

        // 取到期时间和当前时间中较晚的那个作为基准
        val baseTime = if (now.before(currentExpiration)) {
            currentExpiration  // 未过期：基于到期时间续费
        } else {
            now  // 已过期：基于当前时间续费
        }

        // 基于基准时间续费
        val cal = Calendar.getInstance()
        cal.time = baseTime
        // Calendar.DATE adds calendar days in the default time zone, so the result keeps the time
        // of day of the base.
        cal.add(Calendar.DATE, daysToAdd)
        val newExp = cal.time

        val newUser = localUser.copy(
            vipGrade = daysToAdd,
            vipExpiration = newExp
        )
        updateUser(newUser)
        return newUser
    }

    /**
     * Needs a non-empty token, and UserPayManager.isVip() must be true. Otherwise it reports
     * CLOUD_FAIL or NO_THING without sending anything. The outcome reaches the listener through
     * VipUpdateCallback.
     */
    fun updateCloudVipInfo(
        vipGrade: Int,
        vipExpiration: Date,
        updateListener: (SyncResult) -> Unit
    ) {
        val token = getCurrentUser()?.token
        if (token == null || token.isEmpty()) {
            updateListener(SyncResult.CLOUD_FAIL)
            return
        }
        if (!UserPayManager.isVip()) {
            updateListener(SyncResult.NO_THING)
            return
        }
        // 格式化到期时间
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // SimpleDateFormat uses the device's default time zone, so the uploaded string is local
        // wall-clock time with no zone stated.
        val timeString = df.format(vipExpiration).toString()
        // 上传数据
        val pushData = HashMap<String, Any>()
        pushData["VipGrade"] = vipGrade
        pushData["VipExpiration"] = timeString
        val sendData = Gson().toJson(pushData)
        // The JSON payload is encrypted with a key derived from the session token, which is why an
        // empty token is rejected first.
        val input = CryptoUtil.encrypt(sendData, CryptoUtil.deriveKey(token))

        // Called before getRetrofit, as in every request method here.
        ApiClient.createCache()
        val retrofit = ApiClient.getRetrofit()
        val ab = VipUpdateCallback(sendData, updateListener)
        val smsApi = retrofit.create(SmsApi::class.java)
        val call = smsApi.updateUserInfo(input)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ab.onError(t.message, "发送请求失败")
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Each failure path below, whether HTTP error, missing body, unparseable JSON or a
                // non-zero code, ends in onError, which the listener sees as CLOUD_FAIL.
                if (!response.isSuccessful) {
                    ab.onError(null, "请求结果失败")
                    return
                }
                val body = response.body()
                if (body == null) {
                    ab.onError(null, "响应体为空")
                    return
                }
                val gson = JsonUtils.getGson()
                val type = object : TypeToken<BaseRespBean<String>>() {}.type
                // string() reads and closes the body, so it is read only once and the text is
                // reused for error messages.
                val str = body.string()
                val data: BaseRespBean<String>
                try {
                    data = gson.fromJson(str, type)
                } catch (e: Exception) {
                    val error = "解析数据失败:$str"
                    ab.onError(str, error)
                    return
                }
                // A code of 0 in BaseRespBean means success; any other value carries the server's
                // msg.
                if (data.code != 0) {
                    ab.onError(str, data.msg)
                } else {
                    ab.onSuccess(data.data)
                }
            }
        })
    }

    /**
     * Turns the generic success or error result into a SyncResult for the listener.
     */
    private class VipUpdateCallback(
        private val sendData: String,
        private val updateListener: (SyncResult) -> Unit
    ) : SendCodeCallback<Any?> {
        override fun onSuccess(data: Any?) {
            onVipUpdated(data as String?)
        }

        override fun onError(errorBody: String?, error: String) {
            updateListener.invoke(SyncResult.CLOUD_FAIL)
        }

        /**
         * The listener runs before the order cache is cleared, so code inside the listener still
         * sees the old cache.
         */
        private fun onVipUpdated(data: String?) {
            updateListener.invoke(SyncResult.CLOUD_SUCCESS)
            // VIP更新成功后清空订单缓存
            OrderCache.clearOrders()
        }
    }

    /**
     * Without VIP, local state is reset immediately. With VIP, the server's user record is fetched
     * first, and LogoutCallback decides how much local VIP data to keep. If that request fails,
     * nothing changes and the user stays signed in.
     */
    fun logout() {
        val hasVip = UserPayManager.isVip()
        if (!hasVip) {
            // 没有会员时直接重置为空用户
            val emptyUser = getEmptyUser()
            // The reset has to come before updateToken. updateToken copies the current user, so
            // running it second leaves the empty user in place with ApiClient's token cleared.
            updateUser(emptyUser)
            updateToken("")
            return
        }
        ApiClient.createCache()
        val d1 = LogoutCallback()
        val retrofit = ApiClient.getRetrofit()
        val smsApi = retrofit.create(SmsApi::class.java)
        val call = smsApi.getUserInfo()
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                d1.onError(t.message, "发送请求失败")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (!response.isSuccessful) {
                    d1.onError(null, "请求结果失败")
                    return
                }
                val body = response.body()
                if (body == null) {
                    d1.onError(null, "响应体为空")
                    return
                }
                val gson = JsonUtils.getGson()
                val type = object : TypeToken<BaseRespBean<UserBean>>() {}.type
                val str = body.string()
                val data: BaseRespBean<UserBean>
                try {
                    data = gson.fromJson(str, type)
                } catch (e: Exception) {
                    val err = "解析数据失败:$str"
                    d1.onError(str, err)
                    return
                }
                if (data.code != 0) {
                    d1.onError(str, data.msg)
                } else {
                    d1.onSuccess(data.data)
                }
            }
        })
    }

    /**
     * If no user is loaded it returns without ever calling onNext. In every other case onNext
     * receives success or an error message.
     */
    fun logOn(userName: String, pwd: String?, code: String?, onNext: (Boolean, String?) -> Unit) {
        val localUser = getCurrentUser() ?: return
        // The local VIP values are captured before the request so they can be merged with the
        // server's values once the response arrives.
        val local = Pair(localUser.vipGrade, localUser.vipExpiration)
        ApiClient.createCache()
        val ab = LogOnCallback(onNext, localUser, local)
        val retrofit = ApiClient.getRetrofit()
        val smsApi = retrofit.create(SmsApi::class.java)
        // At least one of the password and the code is required. With both null, onNext gets an
        // error and no call is queued.
        if (pwd == null && code == null) {
            val err = "密码和验证码不能同时为空"
            ab.onError(null, err)
            return
        }
        val call = smsApi.login(userName, pwd, code)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                ab.onError(t.message, "发送请求失败")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (!response.isSuccessful) {
                    ab.onError(null, "请求结果失败")
                    return
                }
                val body = response.body()
                if (body == null) {
                    ab.onError(null, "响应体为空")
                    return
                }
                val gson = JsonUtils.getGson()
                val type = object : TypeToken<BaseRespBean<UserBean>>() {}.type
                val str = body.string()
                val data: BaseRespBean<UserBean>
                try {
                    data = gson.fromJson(str, type)
                } catch (e: Exception) {
                    val err = "解析数据失败:$str"
                    ab.onError(str, err)
                    return
                }
                if (data.code != 0) {
                    ab.onError(str, data.msg)
                } else {
                    ab.onSuccess(data.data)
                }
            }
        })
    }

    /**
     * On success it saves the server's user name and token, then merges VIP data. It reports true
     * to onNext whatever the merge result is.
     */
    private class LogOnCallback(
        private val onNext: (Boolean, String?) -> Unit,
        private val user: UserBean,
        private val localVipInfo: Pair<Int, Date>
    ) : SendCodeCallback<Any?> {
        override fun onSuccess(data: Any?) {
            onLogOnSuccess(data as UserBean?)
        }

        override fun onError(errorBody: String?, error: String) {
            onNext(false, error)
        }

        private fun onLogOnSuccess(cloudUser: UserBean?) {
            if (cloudUser == null) {
                val err = "获取云端用户数据为空"
                onNext(false, err)
                return
            }
            // 保存用户信息
            updateUser(user.copy(userName = cloudUser.userName))
            // The token is saved before mergeVipInfo because a cloud upload inside the merge reads
            // the token of the current user.
            updateToken(cloudUser.token)
            // 更新 vip 数据
            val cloudVipInfo = Pair(cloudUser.vipGrade, cloudUser.vipExpiration)
            // The merge result is ignored; onNext(true, null) is sent once the merge has finished,
            // successful or not.
            mergeVipInfo(
                localVipInfo, cloudVipInfo
            ) { res ->
                onNext(true, null)
            }
        }
    }

    /**
     * Requires a loaded user with both a token and a user name. Otherwise it fails with the same
     * message and queues no request.
     */
    fun logOff(onNext: (Boolean, String?) -> Unit) {
        val user = getCurrentUser()
        if (user == null) {
            val err = "请先登录账户"
            onNext(false, err)
            return
        }
        val token = user.token
        if (token.isEmpty() || user.userName.isEmpty()) {
            val error = "请先登录账户"
            onNext(false, error)
            return
        }
        ApiClient.createCache()
        val b1 = LogOffCallback(onNext)
        val retrofit = ApiClient.getRetrofit()
        val smsApi = retrofit.create(SmsApi::class.java)
        val call = smsApi.deregister()
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                b1.onError(t.message, "发送请求失败")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (!response.isSuccessful) {
                    b1.onError(null, "请求结果失败")
                    return
                }
                val body = response.body()
                if (body == null) {
                    b1.onError(null, "响应体为空")
                    return
                }
                val gson = JsonUtils.getGson()
                val type = object : TypeToken<BaseRespBean<String>>() {}.type
                val str = body.string()
                val data: BaseRespBean<String>
                try {
                    data = gson.fromJson(str, type)
                } catch (e: Exception) {
                    val err = "解析数据失败:$str"
                    b1.onError(str, err)
                    return
                }
                if (data.code != 0) {
                    // 注销失败
                    b1.onError(str, data.msg)
                } else {
                    b1.onSuccess(data.data)
                }
            }
        })
    }

    /**
     * Handles the result of the account deletion request. Errors are passed to onNext unchanged.
     */
    private class LogOffCallback(private val onNext: (Boolean, String?) -> Unit) : SendCodeCallback<Any?> {
        override fun onSuccess(data: Any?) {
            onLogOffSuccess(data as String?)
        }

        override fun onError(errorBody: String?, error: String) {
            onNext(false, error)
        }

        private fun onLogOffSuccess(uid: String?) {
            // Clearing the token first also clears ApiClient's token. The empty user written next
            // replaces the stored record completely.
            updateToken("")
            updateUser(getEmptyUser())
            onNext(true, "注销成功")
        }
    }

    /**
     * Its onError is empty, so a failed logout request leaves the local user unchanged and tells
     * no one.
     */
    private class LogoutCallback : SendCodeCallback<Any?> {
        override fun onSuccess(data: Any?) {
            onLogoutSuccess(data as UserBean?)
        }

        override fun onError(errorBody: String?, error: String) {
        }

        private fun onLogoutSuccess(cloudUser: UserBean?) {
            if (cloudUser == null) {
                return
            }
            val cloudVipInfo = Pair(cloudUser.vipGrade, cloudUser.vipExpiration)
            val now = Date()
            // Active cloud VIP (grade above 0 and expiration in the future) means membership
            // belongs to the account, so everything local is wiped.
            if (cloudVipInfo.first > 0 && now.compareTo(cloudVipInfo.second) < 0) {
                val emptyUser = getEmptyUser()
                updateUser(emptyUser)
                updateToken("")
                return
            }
            // Otherwise the local grade and expiration are kept on an anonymous user, while the
            // name, token and storage figures are cleared.
            val localUser = getCurrentUser() ?: return
            updateToken("")
            val emptyUser = UserBean(
                userName = "",
                token = "",
                vipGrade = localUser.vipGrade,
                vipExpiration = localUser.vipExpiration,
                excelStorageSpace = 0.0,
                usedExcelStorageSpace = 0.0
            )
            updateUser(emptyUser)
        }
    }

    // 拉取云端用户信息并与本地会员数据合并
    @JvmStatic
    fun refreshUser(onNext: () -> Unit) {
        // onNext is called in every path handled here: with no user, with no token, after an error
        // or a null body, and after the merge.
        val localUser = getCurrentUser()
        if (localUser == null) {
            onNext()
            return
        }
        val token = localUser.token
        if (token.isEmpty()) {
            onNext()
            return
        }
        // Captured before the request, so any local change made while the request is running is
        // not part of the merge.
        val localVipInfo = Pair(localUser.vipGrade, localUser.vipExpiration)
        ApiClient.createCache()
        val callBack = object : SendCodeCallback<Any?> {
            override fun onSuccess(data: Any?) {
                val cloudUser = data as UserBean?
                if (cloudUser == null) {
                    onNext()
                    return
                }
                val cloudVipInfo = Pair(cloudUser.vipGrade, cloudUser.vipExpiration)
                // The sync result is ignored, so callers only learn that the refresh has finished.
                mergeVipInfo(
                    localVipInfo, cloudVipInfo
                ) { res ->
                    onNext()
                }
            }

            override fun onError(errorBody: String?, error: String) {
                onNext()
            }
        }
        val retrofit = ApiClient.getRetrofit()
        val smsApi = retrofit.create(SmsApi::class.java)
        val call = smsApi.getUserInfo()
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callBack.onError(t.message, "发送请求失败")
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (!response.isSuccessful) {
                    callBack.onError(null, "请求结果失败")
                    return
                }
                val body = response.body()
                if (body == null) {
                    callBack.onError(null, "响应体为空")
                    return
                }
                val gson = JsonUtils.getGson()
                val type = object : TypeToken<BaseRespBean<UserBean>>() {}.type
                val str = body.string()
                val data: BaseRespBean<UserBean>
                try {
                    data = gson.fromJson(str, type)
                } catch (e: Exception) {
                    val error = "解析数据失败:$str"
                    callBack.onError(str, error)
                    return
                }
                if (data.code != 0) {
                    callBack.onError(str, data.msg)
                } else {
                    callBack.onSuccess(data.data)
                }
            }
        })
    }

    /**
     * ApiClient gets null for an empty token, while the stored user keeps the empty string. With
     * no user loaded, neither is updated.
     */
    private fun updateToken(token: String) {
        val localUser = getCurrentUser() ?: return
        val tmp = token.isEmpty().let { if (it) null else token }
        ApiClient.setToken(tmp)
        val nUser = localUser.copy(token = token)
        updateUser(nUser)

    }

    // 直接替换本地用户，不更新到云端
    // 也不会加载云端数据
    private fun updateUser(user: UserBean?) {
        // A null argument is stored as the empty user, so the flow never goes back to null through
        // this method.
        var cUser = user
        if (cUser == null) {
            cUser = getEmptyUser()
        }
        // The store is written before the flow emits, so observers that read UserSessionStore see
        // the new user.
        UserSessionStore.saveUser(cUser)
        _appUserFlow.value = cUser
    }

    /**
     * Reads the in-memory flow value, not the store, so it reflects only what initialize or
     * updateUser has set.
     */
    @JvmStatic
    fun getCurrentUser(): UserBean? = _appUserFlow.value

    /**
     * An expiration of Date(0) lies in the past, so the before() checks in this file treat the
     * empty user as expired.
     */
    private fun getEmptyUser() = UserBean(
        userName = "",
        token = "",
        vipGrade = 0,
        vipExpiration = Date(0),
        excelStorageSpace = 0.0,
        usedExcelStorageSpace = 0.0
    )
}
