/*
 * Decides whether the user must pay, may unlock by commenting, or gets a free trial, and stores
 * that outcome in the PayCommentProb shared preferences. configure draws the type and stores it
 * with the probabilities that produced it. checkTrial and resolvePayState read the type through
 * getType, which caches it in memory. An in-memory counter of denied comment-trial checks lets
 * checkTrial grant access after repeated denials, and configure resets it. The commented flag,
 * written when the dialog's comment button is tapped, is what turns a comment trial into access.
 */
package com.my.probabilitymodule.paycomment

import android.app.Activity
import android.content.Context
import android.content.Context.MODE_PRIVATE
import androidx.core.content.edit
import com.my.probabilitymodule.paycomment.ui.PayCommentDialog
import androidx.annotation.Keep
import user.UserStatus

/**
 * 付费评论概率模块
 */
object PayCommentProb {
    /**
     * Set by the first configure call with a non-blank channel and used as that method's run-once
     * guard, so a blank channel lets a later call run again.
     */
    private var channelName: String? = null
    /**
     * In-memory copy of the stored type, so getType stops reading preferences once a type has been
     * found.
     */
    private var cachedType: PayCommentType? = null
    /**
     * Process-only count of COMMENT_TRIAL checks that returned false. It is not persisted, so it
     * starts at 0 each launch, and configure also clears it.
     */
    private var noCommentCount: Int = 0
    private const val SP_KEY_COMMENT_PROB = "CommentProb"
    private const val SP_KEY_MUST_PAY_PROB = "MustPayProb"
    private const val SP_KEY_PAY_COMMENT_TYPE = "PayCommentType"
    private const val SP_KEY_TRIAL = "PayCommentTrial"
    private const val SP_NAME = "PayCommentProb"
    /**
     * checkTrial grants access once the counter exceeds this value, which is on the fourth check
     * after three denials.
     */
    private const val MAX_NO_COMMENT_TIMES = 2

    @Keep
    @JvmStatic
    @JvmOverloads
    fun checkTrial(
        context: Context,
        isIncrementNoCommentCount: Boolean = true
    ): Boolean {
        // With no stored type, getType falls back to MUST_PAY, so this returns false before
        // configure has ever stored a type.
        return when (getType(context)) {
            PayCommentType.MUST_PAY -> false
            PayCommentType.FREE_TRIAL -> true
            PayCommentType.COMMENT_TRIAL -> {
                if (isCommentTrial(context)) {
                    true
                } else if (getNoCommentCount() > MAX_NO_COMMENT_TIMES) {
                    true
                } else {
                    // Passing false lets callers query the result without using up one of the
                    // allowed denials.
                    if (isIncrementNoCommentCount) {
                        incrementNoCommentCount()
                    }
                    false
                }
            }
        }
    }

    /**
     * 初始化概率,一次启动仅首次调用生效
     * @param mustPayProb:必须付费概率
     * @param commentProb:付费或评论概率
     * @param channel：来源渠道
     */
    @JvmStatic
    fun configure(context: Context, mustPayProb: Float, commentProb: Float, channel: String) {
        if (!channelName.isNullOrBlank()) {
            return
        }
        //每次启动仅能调用一次
        channelName = channel
        // The application context keeps the singleton from holding an activity; the same
        // preference file is reached either way.
        val cacheContext = context.applicationContext
        //重置无评论次数
        resetNoCommentCount()
        //取出缓存中的概率
        val mustPayProbCache = getMustPayProb(cacheContext)
        val commentProbCache = getCommentProb(cacheContext)
        val typeCache = getPayCommentType(cacheContext)
        // The floats are compared exactly against the stored ones (0f when absent), so any change
        // to either probability forces a new draw. A first launch has no stored type and always
        // draws.
        if (typeCache != null && mustPayProbCache == mustPayProb && commentProbCache == commentProb) {
            //概率未发生变化，使用缓存结果
            cachedType = typeCache
            return
        }
        //产生[必须付费]或[评论]的随机数
        val mustPayRandom = Math.random().toFloat()
        val commentRandom = Math.random().toFloat()
        val type = when {
            mustPayRandom < mustPayProb -> PayCommentType.MUST_PAY
            commentRandom < commentProb -> PayCommentType.COMMENT_TRIAL
            else -> PayCommentType.FREE_TRIAL
        }
        savePayCommentType(cacheContext, type)
        cachedType = type
        saveMustPayProb(cacheContext, mustPayProb)
        saveCommentProb(cacheContext, commentProb)
        // A fresh draw clears any earlier commented flag, so a user who commented under the old
        // probabilities must comment again.
        saveCommentTrial(cacheContext, false)
    }

    @JvmStatic
    private fun getType(context: Context): PayCommentType {
        cachedType?.let {
            return it
        }
        // An absent value is not cached, so a type stored later by configure is still picked up on
        // the next call.
        val type = getPayCommentType(context)
        return if (type != null) {
            cachedType = type
            type
        } else {
            PayCommentType.MUST_PAY
        }
    }

    @JvmStatic
    fun resetNoCommentCount() {
        noCommentCount = 0
    }

    /**
     * 解析当前状态
     */
    @JvmStatic
    fun resolvePayState(activity: Activity): Pair<Boolean, Boolean> {
        // VIP users skip the draw entirely and get the same pair as FREE_TRIAL.
        if (UserStatus.isVip()) {
            return Pair(true, false)
        }
        return when (getType(activity)) {
            PayCommentType.MUST_PAY -> {
                Pair(false, true)
            }
            PayCommentType.FREE_TRIAL -> {
                Pair(true, false)
            }
            // This branch reads neither the commented flag nor the denial counter, so the dialog
            // is shown on every call while the type is COMMENT_TRIAL.
            PayCommentType.COMMENT_TRIAL -> {
                // The type may be stored from an earlier launch while configure has not run in this
                // process; the dialog then opens the default market.
                PayCommentDialog.showDialog(activity, channelName.orEmpty())
                // The caller gets (false, false) at once; the dialog's outcome reaches later
                // checks only through the flag saved by saveCommentTrial.
                Pair(false, false)
            }
        }
    }

    /**
     * 保存已评论状态
     */
    @JvmStatic
    fun saveCommentTrial(context: Context, status: Boolean) {
        // The core-ktx edit block applies the change asynchronously, but reads through the same
        // SharedPreferences instance see the new value at once.
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit {
            putBoolean(SP_KEY_TRIAL, status)
        }
    }

    fun getNoCommentCount(): Int {
        return noCommentCount
    }

    fun incrementNoCommentCount() {
        noCommentCount++
    }

    fun getCommentProb(context: Context): Float {
        val sp = context.getSharedPreferences(
            SP_NAME, MODE_PRIVATE
        )
        return sp.getFloat(SP_KEY_COMMENT_PROB, 0f)
    }

    fun getMustPayProb(context: Context): Float {
        val sp = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        return sp.getFloat(SP_KEY_MUST_PAY_PROB, 0f)
    }

    fun getPayCommentType(context: Context): PayCommentType? {
        val sp = context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
        val type = sp.getString(SP_KEY_PAY_COMMENT_TYPE, null)
        // valueOf throws IllegalArgumentException if the stored name no longer matches a constant,
        // so renaming PayCommentType values breaks state already saved on devices.
        return type?.let { PayCommentType.valueOf(it) }
    }

    fun isCommentTrial(context: Context): Boolean {
        return context.getSharedPreferences(SP_NAME, MODE_PRIVATE)
            .getBoolean(SP_KEY_TRIAL, false)
    }

    fun saveCommentProb(context: Context, prob: Float) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit {
            putFloat(SP_KEY_COMMENT_PROB, prob)
        }
    }

    fun saveMustPayProb(context: Context, prob: Float) {
        context.getSharedPreferences(
            SP_NAME,
            MODE_PRIVATE
        ).edit {
            putFloat(SP_KEY_MUST_PAY_PROB, prob)
        }
    }

    fun savePayCommentType(context: Context, value: PayCommentType) {
        context.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit {
            putString(SP_KEY_PAY_COMMENT_TYPE, value.name)
        }
    }
}
