package com.tordevik.payaboutpage.ui.activity.reviews.component

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 评论数据
 */
@Parcelize
data class ReviewItem(
    val username: String,     // 用户名
    val badge: String = "永久会员", // 标签（如VIP等级）
    val content: String,      // 评论内容
    val rating: Int = 5,      // 评分
    val avatarSeed: Int = 0   // 头像随机种子
) : Parcelable
