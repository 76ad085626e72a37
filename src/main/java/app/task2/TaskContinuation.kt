package app.task2

import app.comment.CommentListViewModel
import app.comment.model.CommentData
import app.comment.model.ReplyActionType
import app.sync.ConversationViewModelHolder
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.remote.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lixi.LixiClaimViewModel
import app.provider2.UserApiProvider

/**
 * Coroutine blocks of the envelope screens and the main screen, the request picked by [kind] and
 * made through the view model's API: 5 loads the gift packages, 6 the envelopes the user sent
 * (both with a [LixiClaimViewModel] as [owner]; the rows, null when the request fails, are handed
 * to the Function1 [arg] on the main thread; [extra] is passed on as the query, when it is a map).
 * 13 reloads the signed-in [User] given as [arg] through the main screen's
 * [ConversationViewModelHolder] and posts it to notificationCount, which drives the badge.
 * 20 answers a tap on a comment's replies row ([CommentData] as [owner], its
 * [CommentListViewModel] as [arg]): "view replies" opens the comment's replies, "view more" loads
 * the next page of them; the rebuilt rows are published either way.
 */
class TaskContinuation(
    private val owner: Any,
    private val arg: Any?,
    private val extra: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 20) {
            loadReplies(owner as CommentData, arg as CommentListViewModel)
            return
        }
        if (kind == 13) {
            refreshSignedInUser(owner as ConversationViewModelHolder, arg as User)
            return
        }
        val viewModel = owner as LixiClaimViewModel
        @Suppress("UNCHECKED_CAST")
        val onResult = arg as Function1<Any?, *>
        val api: ApiService = (viewModel.userRepository as UserApiProvider).api
        @Suppress("UNCHECKED_CAST")
        val params = (extra as? HashMap<String, Any?>) ?: HashMap()
        val rows: ArrayList<Any?>? = try {
            when (kind) {
                5 -> api.getLixiGiftPackages(params).results
                6 -> api.getLixiHistories(params).results
                else -> throw IllegalArgumentException("TaskContinuation kind $kind")
            }?.let { ArrayList<Any?>(it) }
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (e: Exception) {
            viewModel.handleError(e)
            null
        }
        withContext(Dispatchers.Main) { onResult.invoke(rows) }
    }

    /** A failed request shows its error; the rows are rebuilt all the same, so the row's spinner goes. */
    private suspend fun loadReplies(data: CommentData, viewModel: CommentListViewModel) {
        try {
            if (data.action == ReplyActionType.EXPAND_REPLIES) {
                viewModel.comments.expandReplies(data.commentId)
            } else {
                viewModel.comments.loadMoreReplies(data.commentId)
            }
        } catch (e: Exception) {
            viewModel.errorMessage.value = e.message
            viewModel.comments.rebuildRows()
            viewModel.handleError(e)
        }
        viewModel.updateEmptyState()
    }

    /** A failed request is logged and mapped to the error state; notificationCount keeps its value. */
    private suspend fun refreshSignedInUser(holder: ConversationViewModelHolder, user: User) {
        try {
            (holder.userDetailFetcher as UserApiProvider).api.getUserDetail(user.id, HashMap()).results?.let {
                holder.notificationCount.postValue(it)
            }
        } catch (e: Exception) {
            holder.handleError("getUserDetail", e)
        }
    }
}
