/*
 * Gson request body naming a commentable target and a message, with optional parent, reply, quote
 * and mention ids.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.google.gson.annotations.SerializedName

/**
 * Only commentableType, commentableId and message have no defaults; the three optional ids start
 * as null and mentionIds starts empty.
 */
data class CommentTreeCreateRequest(
    @SerializedName("commentable_type")
    var commentableType: String,
    @SerializedName("commentable_id")
    var commentableId: Int,
    @SerializedName("message")
    var message: String,
    @SerializedName("parent_id")
    var parentId: Int? = null,
    @SerializedName("parent_reply_id")
    var parentReplyId: Int? = null,
    @SerializedName("quote_id")
    var quoteId: Int? = null,
    @SerializedName("mention_ids")
    var mentionIds: ArrayList<Int> = arrayListOf()
)
