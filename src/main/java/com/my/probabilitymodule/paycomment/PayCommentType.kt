package com.my.probabilitymodule.paycomment

import d.a_2

/**
 * Constant names are persisted, so renaming one breaks reading stored values.
 */
@a_2
enum class PayCommentType {
    //必须付费
    @a_2
    MUST_PAY,

    //付费评论
    @a_2
    COMMENT_TRIAL,

    //免费
    @a_2
    FREE_TRIAL,
}
