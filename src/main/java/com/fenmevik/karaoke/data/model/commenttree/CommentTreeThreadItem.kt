package com.fenmevik.karaoke.data.model.commenttree

import com.google.gson.annotations.SerializedName

/** One root comment of a comment-tree page with the first replies shown under it. */
data class CommentTreeThreadItem(
    @SerializedName("comment")
    var rootComment: CommentTreeComment,
    @SerializedName("preview_replies")
    var previewReplies: ArrayList<CommentTreeComment> = arrayListOf(),
    @SerializedName("has_more_replies")
    var hasMoreReplies: Boolean = false,
    @SerializedName("remaining_reply_count")
    var remainingReplyCount: Int = 0,
    @SerializedName("reply_count")
    var replyCount: Int = 0
)
