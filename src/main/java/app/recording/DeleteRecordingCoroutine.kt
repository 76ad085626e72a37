/*
 * Runs recording deletion and the sing task from RecordingListViewModel on the main dispatcher,
 * and passes any exception to handleError.
 */
package app.recording

import app.sing.RoomJoinedUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RecordingListViewModel.deleteRecording(id: Int) {
    try {
        withContext(Dispatchers.Main) {
            recordingRepository.api.deleteRecording(id).isSuccessful
        }
    } catch (e: Exception) {
        handleError(e)
    }
}

suspend fun RecordingListViewModel.runSingTask(songId: Int) {
    try {
        withContext(Dispatchers.Main) {
            // Passes 1, the song id widened to Long, and the view model to RoomJoinedUpdate.
            RoomJoinedUpdate(1, songId.toLong(), this@runSingTask).run()
        }
    } catch (e: Exception) {
        e.message
        handleError(e)
    }
}
