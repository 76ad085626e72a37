package com.fenmevik.karaoke.data.model.commenttree

import vk.c_2

/**
 * Keys in hasMoreRepliesByParent are String, unlike the Int ids in expandedParentIds.
 */
data class CommentTreeContextMeta(
    @c_2("root_comment_id")
    var rootCommentId: Int,
    @c_2("expanded_parent_ids")
    var expandedParentIds: ArrayList<Int> = arrayListOf(),
    @c_2("has_more_replies_by_parent")
    var hasMoreRepliesByParent: Map<String, Boolean> = emptyMap()
)
