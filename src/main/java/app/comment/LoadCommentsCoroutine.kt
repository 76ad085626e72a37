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
