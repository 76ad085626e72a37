package com.fenmevik.karaoke.data.model.commenttree

import vk.c_2

/**
 * rootCommentId, parentCommentId and mode have no defaults. Excluded preview replies appear as a
 * single id and as a list; either may be null.
 */
data class CommentTreeRepliesMeta(
    @c_2("root_comment_id") var rootCommentId: Int,
    @c_2("parent_comment_id") var parentCommentId: Int,
    @c_2("mode") var mode: CommentRepliesMode,
    @c_2("cursor") var cursor: String? = null,
    @c_2("per_page") var perPage: Int = 5,
    @c_2("has_more") var hasMore: Boolean = false,
    @c_2("next_cursor") var nextCursor: String? = null,
    @c_2("total_replies") var totalReplies: Int = 0,
    @c_2("loaded_reply_count") var loadedReplyCount: Int = 0,
    @c_2("remaining_reply_count") var remainingReplyCount: Int = 0,
    @c_2("excluded_preview_reply_id") var excludedPreviewReplyId: Int? = null,
    @c_2("excluded_preview_reply_ids") var excludedPreviewReplyIds: List<Int>? = null
)
