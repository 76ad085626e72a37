package app.comment.model

import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment

/** What a reply row under a comment does when tapped. */
enum class ReplyActionType {
    EXPAND_REPLIES,
    LOAD_MORE_REPLIES,
}

/**
 * One comment as the tree shows it: its depth (capped by the store), the connector columns carried
 * past it (childIds, trailingIds) and the column it hangs from (anchorId).
 */
data class CommentItemModel(
    val comment: CommentTreeComment,
    val rootId: Int,
    val depth: Int,
    val showReplyConnector: Boolean,
    val childIds: List<Int>,
    val anchorId: Int?,
    val hasMoreReplies: Boolean,
    val showChildConnector: Boolean,
    val trailingIds: List<Int>,
)

/** A "view replies" / "load more replies" row below the comment commentId. */
data class CommentData(
    val action: ReplyActionType,
    val rootId: Int,
    val commentId: Int,
    val depth: Int,
    val label: String,
    val showReplyConnector: Boolean,
    val childIds: List<Int>,
    val anchorId: Int?,
    val showChildConnector: Boolean,
    val attachedToLastChild: Boolean,
)

/** A row of the flattened comment tree. */
sealed class CommentTreeVisibleRow {
    data class Comment(val model: CommentItemModel) : CommentTreeVisibleRow()

    data class MoreRepliesVisibleRow(val data: CommentData) : CommentTreeVisibleRow()
}
