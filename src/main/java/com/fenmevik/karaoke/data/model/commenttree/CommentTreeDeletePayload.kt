package com.fenmevik.karaoke.data.model.commenttree

import vk.c_2

/**
 * Only id and rootCommentId have no defaults; deleted defaults to true, counts to zero.
 */
data class CommentTreeDeletePayload(
    @c_2("id") var id: Int,
    @c_2("deleted") var deleted: Boolean = true,
    @c_2("root_comment_id") var rootCommentId: Int,
    @c_2("root_reply_count") var rootReplyCount: Int = 0,
    @c_2("has_children") var hasChildren: Boolean = false,
    @c_2("keep_placeholder") var keepPlaceholder: Boolean = false
)
