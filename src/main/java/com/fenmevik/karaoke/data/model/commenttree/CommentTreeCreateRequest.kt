package com.fenmevik.karaoke.data.model.commenttree

import vk.c_2

/**
 * parentId, parentReplyId and quoteId default to null; mentionIds defaults to an empty list.
 */
data class CommentTreeCreateRequest(
    @c_2("commentable_type")
    var commentableType: String,
    @c_2("commentable_id")
    var commentableId: Int,
    @c_2("message")
    var message: String,
    @c_2("parent_id")
    var parentId: Int? = null,
    @c_2("parent_reply_id")
    var parentReplyId: Int? = null,
    @c_2("quote_id")
    var quoteId: Int? = null,
    @c_2("mention_ids")
    var mentionIds: ArrayList<Int> = arrayListOf()
)
