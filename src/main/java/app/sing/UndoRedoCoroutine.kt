/*
 * Undo or redo of one timeline step, for either the audio or the video sing screen, with the seek
 * run through a guard keyed by takeId and key. Both functions hide the loading indicator whatever
 * the outcome. On success they log a snapshot and show the undo or redo toast, on failure they
 * show a generic error toast, and they do nothing when the seek is cancelled.
 */
package app.sing

import app.binding.view.showToast
import app.binding.view.showToastRes
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity

internal suspend fun undoRedoSingActivity(activity: SingActivity, takeId: Long, key: String, undo: Boolean) {
    // A null result means the seek was cancelled.
    val result = activity.seekGuard.runSeek(takeId, key) {
        activity.seekSingActivity(takeId, undo)
    } ?: OperationResult.CANCELED
    // Loading is hidden before the branch, so it is cleared on all three outcomes, including
    // cancellation.
    activity.hideLoading()
    when (result) {
        OperationResult.SUCCESS -> {
            activity.seekTimeline.logSnapshot(key)
            activity.showToast(activity.getString(if (undo) R.string.text_undo else R.string.text_redo))
        }

        OperationResult.FAILED -> showToastRes(activity, R.string.message_error, 1)
        OperationResult.CANCELED -> Unit
    }
}

/**
 * This has the same flow as the audio variant, but the seek runs through debugLogger and the
 * snapshot is logged to seekToolsStore.
 */
internal suspend fun undoRedoSingVideoActivity(activity: SingVideoActivity, takeId: Long, key: String, undo: Boolean) {
    // A null result means the seek was cancelled.
    val result = activity.debugLogger.runSeek(takeId, key) {
        activity.seekSingVideoActivity(takeId, undo)
    } ?: OperationResult.CANCELED
    activity.hideLoading()
    when (result) {
        OperationResult.SUCCESS -> {
            activity.seekToolsStore.logSnapshot(key)
            activity.showToast(activity.getString(if (undo) R.string.text_undo else R.string.text_redo))
        }

        OperationResult.FAILED -> showToastRes(activity, R.string.message_error, 1)
        OperationResult.CANCELED -> Unit
    }
}
