/*
 * Holds what the server reports about a deleted comment, mapping its snake_case JSON keys onto
 * Kotlin properties through Gson annotations.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.google.gson.annotations.SerializedName

/**
 * Only id and rootCommentId lack defaults, so code that builds one directly must supply both.
 */
data class CommentTreeDeletePayload(
    @SerializedName("id") var id: Int,
    @SerializedName("deleted") var deleted: Boolean = true,
    @SerializedName("root_comment_id") var rootCommentId: Int,
    @SerializedName("root_reply_count") var rootReplyCount: Int = 0,
    @SerializedName("has_children") var hasChildren: Boolean = false,
    @SerializedName("keep_placeholder") var keepPlaceholder: Boolean = false
)
