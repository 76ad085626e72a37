/*
 * Maps the JSON meta object of a context reply through Gson key names.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.google.gson.annotations.SerializedName

/**
 * JSON keys are strings, so hasMoreRepliesByParent must be looked up with a parent id in text
 * form.
 */
data class CommentTreeContextMeta(
    @SerializedName("root_comment_id")
    var rootCommentId: Int,
    @SerializedName("expanded_parent_ids")
    var expandedParentIds: ArrayList<Int> = arrayListOf(),
    @SerializedName("has_more_replies_by_parent")
    var hasMoreRepliesByParent: Map<String, Boolean> = emptyMap()
)
