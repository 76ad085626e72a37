package app.comment2

import app.provider2.GiftApiProvider
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeContextResponse
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeDeleteResponse
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeListResponse
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeRepliesResponse
import user.CommentRepository

// The comment-tree requests of CommentTreeStore. The repository bound for CommentRepository is the
// GiftApiProvider that holds the ApiService; each call hands its arguments to the matching endpoint.

suspend fun CommentRepository.getCommentTree(
    commentableType: String?,
    commentableId: Int,
    cursor: String?,
    limit: Int,
): CommentTreeListResponse = (this as GiftApiProvider).api.getCommentTree(commentableType, commentableId, cursor, limit)

suspend fun CommentRepository.getCommentTreeContext(
    commentId: Int,
    commentableId: Int,
    commentableType: String?,
    previewLimit: Int,
): CommentTreeContextResponse = (this as GiftApiProvider).api.getCommentTreeContext(commentId, commentableId, commentableType, previewLimit)

/** A null or empty exclusion list sends no preview_reply_ids parameter. */
suspend fun CommentRepository.getCommentTreeReplies(
    rootCommentId: Int,
    parentId: Int,
    cursor: String?,
    limit: Int,
    excludeReplyIds: List<Int>?,
): CommentTreeRepliesResponse =
    (this as GiftApiProvider).api.getCommentTreeReplies(rootCommentId, parentId, cursor, limit, excludeReplyIds ?: emptyList())

suspend fun CommentRepository.deleteCommentTreeComment(commentId: Int): CommentTreeDeleteResponse =
    (this as GiftApiProvider).api.deleteCommentTreeComment(commentId)
