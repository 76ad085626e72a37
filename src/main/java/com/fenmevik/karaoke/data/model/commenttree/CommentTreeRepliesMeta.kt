/*
 * Describes one page of replies under a parent comment within a root thread, combining cursor
 * paging with counts of replies loaded and remaining.
 */
package com.fenmevik.karaoke.data.model.commenttree

import com.google.gson.annotations.SerializedName

/**
 * rootCommentId, parentCommentId and mode have no defaults and must be given when built in code;
 * perPage defaults to 5, against 10 for top-level lists, and both excluded-preview fields may be
 * null.
 */
data class CommentTreeRepliesMeta(
    @SerializedName("root_comment_id") var rootCommentId: Int,
    @SerializedName("parent_comment_id") var parentCommentId: Int,
    @SerializedName("mode") var mode: CommentRepliesMode,
    @SerializedName("cursor") var cursor: String? = null,
    @SerializedName("per_page") var perPage: Int = 5,
    @SerializedName("has_more") var hasMore: Boolean = false,
    @SerializedName("next_cursor") var nextCursor: String? = null,
    @SerializedName("total_replies") var totalReplies: Int = 0,
    @SerializedName("loaded_reply_count") var loadedReplyCount: Int = 0,
    @SerializedName("remaining_reply_count") var remainingReplyCount: Int = 0,
    @SerializedName("excluded_preview_reply_id") var excludedPreviewReplyId: Int? = null,
    @SerializedName("excluded_preview_reply_ids") var excludedPreviewReplyIds: List<Int>? = null
)
