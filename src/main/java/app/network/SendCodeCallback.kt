package app.network

/**
 * 用户服务器请求结果回调：onSuccess 收到响应 data，onError 收到原始响应体（可为空）和错误说明。
 */
interface SendCodeCallback<T> {
    fun onSuccess(data: T?)

    fun onError(errorBody: String?, error: String)
}
