/*
 * Carries cursor-based paging state for top-level comments: the cursor used, the page size,
 * whether more exist, and the next cursor.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, with perPage at 10 when built in code.
 */
data class CommentTreeListMeta(
    @SerializedName("cursor") var cursor: String? = null,
    @SerializedName("per_page") var perPage: Int = 10,
    @SerializedName("has_more") var hasMore: Boolean = false,
    @SerializedName("next_cursor") var nextCursor: String? = null,
    @SerializedName("total_root_comments") var totalRootComments: Int = 0
)
