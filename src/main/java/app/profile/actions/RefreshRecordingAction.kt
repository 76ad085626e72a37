package app.profile.actions

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Block launched after a recording's message was edited in place: the row at [position] of the
 * fragment's list is drawn again with the new message. A position the list does not hold is left
 * alone.
 */
class RefreshRecordingAction(
    val fragment: ProfileRecordingFragment,
    val position: Int,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = fragment.getAdapter()
        if (position in 0 until adapter.itemCount) {
            adapter.notifyItemChanged(position)
        }
    }
}
