/*
 * Runs one playlist API call on the user repository's api, chosen by caseNumber: 0 deletes, 1
 * removes an item and any other value updates. Only the update path reports back. It publishes the
 * returned playlist through status or passes errors to the shared handler. The class wraps the
 * same call as a coroutine block.
 */
package app.playlist.ui

import app.provider2.UserApiProvider
import app.viewmodel.ListViewModel
import java.util.HashMap

suspend fun PlaylistViewModel.PlaylistUpdateTask(id: Int, body: HashMap<String, Any?>, caseNumber: Int) {
    when (caseNumber) {
        0 -> {
            // failures are ignored
            try {
                (this@PlaylistUpdateTask.userRepository as UserApiProvider).api
                        .deletePlaylist(id, body)
            } catch (e: Exception) {
                e.message
            }
        }
        1 -> {
            // failures are ignored
            try {
                (this@PlaylistUpdateTask.userRepository as UserApiProvider).api
                        .removeItemPlaylist(id, body)
            } catch (e: Exception) {
                e.message
            }
        }
        else -> {
            try {
                // The cast to UserApiProvider is inside the try, so a repository of another type
                // throws ClassCastException and also reaches handleError.
                val response = (this@PlaylistUpdateTask.userRepository as UserApiProvider).api
                        .updatePlaylist(id, body)
                val results = response.results
                // A response without results leaves status unchanged, so observers get no update.
                if (results != null) {
                    status.setValue(PlaylistStatus(playlist = results))
                }
            } catch (exc: Exception) {
                ListViewModel.handleError(this@PlaylistUpdateTask, exc)
            }
        }
    }
}

/** [PlaylistUpdateTask] of [viewModel] for playlist [id] as a launchable block (same [caseNumber] values). */
class PlaylistUpdateTask(
    private val viewModel: PlaylistViewModel,
    private val id: Int,
    private val body: HashMap<String, Any?>,
    completion: kotlin.coroutines.Continuation<*>?,
    private val caseNumber: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, so the call runs in whichever coroutine invokes the block.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.PlaylistUpdateTask(id, body, caseNumber)
}
