/*
 * Cloud and local outcomes, each either success or failure, plus NO_THING.
 */
package com.tordevik.userpay

/**
 * 会员数据同步结果
 */
enum class SyncResult {
    CLOUD_SUCCESS,
    CLOUD_FAIL,
    LOCAL_SUCCESS,
    LOCAL_FAIL,
    NO_THING,
}
