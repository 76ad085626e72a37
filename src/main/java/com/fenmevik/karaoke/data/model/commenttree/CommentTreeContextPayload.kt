/*
 * Gson maps the data of a context reply into a focus id, a root comment, ancestor and reply lists,
 * and optional meta.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.google.gson.annotations.SerializedName

/**
 * meta defaults to null, so callers must check it before use.
 */
data class CommentTreeContextPayload(
    @SerializedName("focus_comment_id")
    var focusCommentId: Int,
    @SerializedName("root_comment")
    var rootComment: CommentTreeComment,
    @SerializedName("ancestors")
    var ancestors: ArrayList<CommentTreeComment> = arrayListOf(),
    @SerializedName("replies")
    var replies: ArrayList<CommentTreeComment> = arrayListOf(),
    @SerializedName("meta")
    var meta: CommentTreeContextMeta? = null
)
