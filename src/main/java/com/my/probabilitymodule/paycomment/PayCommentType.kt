/*
 * Draw outcome, stored by constant name, so renaming constants invalidates saved values.
 */
package com.my.probabilitymodule.paycomment

import androidx.annotation.Keep

@Keep
enum class PayCommentType {
    //必须付费
    @Keep
    MUST_PAY,

    //付费评论
    @Keep
    COMMENT_TRIAL,

    //免费
    @Keep
    FREE_TRIAL,
}
