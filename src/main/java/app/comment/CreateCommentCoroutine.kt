/*
 * Sends a create-comment request through the view model's repository API. The created comment is
 * published on messageEvent, or the failure message on errorMessage.
 */
package app.comment

import app.provider2.GiftApiProvider as CommentRepositoryImpl
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeCreateRequest

suspend fun CommentListViewModel.createCommentCoroutine(
    message: String,
    commentableId: Int,
    commentableType: String,
    parentCommentId: Int?,
    replyToCommentId: Int?,
    clientNonce: Int?,
    mentionedUserIds: List<Int>,
) {
    try {
        // A repository of any other type makes this cast throw, and the catch below reports that
        // like a network error.
        val response =
            (repository as CommentRepositoryImpl).api.createCommentTreeComment(
                CommentTreeCreateRequest(
                    message = message,
                    commentableId = commentableId,
                    commentableType = commentableType,
                    parentId = parentCommentId,
                    parentReplyId = replyToCommentId,
                    quoteId = clientNonce,
                    mentionIds = ArrayList(mentionedUserIds),
                ),
            )
        // A response with no results or no comment publishes nothing.
        response.results?.comment?.let { created ->
            messageEvent.value = created
        }
    } catch (e: Exception) {
        // Every Exception ends up here, including a failed cast or request.
        errorMessage.value = e.message
    }
}
