package com.fenmevik.karaoke.data.model.commenttree

import com.google.gson.annotations.SerializedName

/** The thread a created comment joined: its root comment and that root's reply counts. */
data class CommentTreeThreadMeta(
    @SerializedName("root_comment_id") var rootCommentId: Int,
    @SerializedName("root_reply_count") var rootReplyCount: Int = 0,
    @SerializedName("reply_count") var replyCount: Int = 0
)
