package app.comment

suspend fun CommentListViewModel.loadCommentsCoroutine(option: Int) {
    // Option 0 appends the next root page; any other value reloads everything.
    when (option) {
        0 -> {
            try {
                comments.loadNextRootPage()
                updateEmptyState()
            } catch (e: Exception) {
                errorMessage.value = e.message
                handleError(e)
            } finally {
                // Cleared in finally, so a failed page load still ends the busy state.
                isBusy.value = false
            }
        }

        else -> {
            try {
                comments.reload(commentableId, commentableType)
                refreshing = true
                updateEmptyState()
            } catch (e: Exception) {
                errorMessage.value = e.message
                handleError(e)
            } finally {
                // Always stops loading after a full reload, even one that failed.
                stopLoading()
            }
        }
    }
}

/**
 * The coroutine block the view model and the list's scroll listener launch: runs
 * [loadCommentsCoroutine] with [option] (0 appends the next root page, any other value reloads).
 */
class LoadCommentsCoroutine(
    private val viewModel: CommentListViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val option: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.loadCommentsCoroutine(option)
}
