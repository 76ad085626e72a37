package app.comment

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launch block that posts a new comment of the content [id] (an Int) of [type]: the reply
 * fields and the mentioned user ids go with it, and the result comes back through the view
 * model's messageEvent or errorMessage. [continuation] is the unused slot of the call form.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun CreateCommentCoroutine(
    viewModel: CommentListViewModel,
    type: String,
    id: Any?,
    message: String,
    rootCommentId: Int?,
    parentReplyId: Int?,
    quoteUserId: Int?,
    mentionIds: List<Int>,
    continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    viewModel.createCommentCoroutine(message, id as Int, type, rootCommentId, parentReplyId, quoteUserId, mentionIds)
}
