package com.fenmevik.karaoke.data.model.commenttree

import vk.c_2

/**
 * Defaults describe a single page of ten with no next cursor.
 */
data class CommentTreeListMeta(
    @c_2("cursor") var cursor: String? = null,
    @c_2("per_page") var perPage: Int = 10,
    @c_2("has_more") var hasMore: Boolean = false,
    @c_2("next_cursor") var nextCursor: String? = null,
    @c_2("total_root_comments") var totalRootComments: Int = 0
)
