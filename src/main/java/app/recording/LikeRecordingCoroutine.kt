package app.recording

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun RecordingListViewModel.requestLike(
    recordingId: Int,
    action: String,
    index: Int
): Any? {
    return recordingRepository.api.like(recordingId, action, index).results
}

/**
 * Failures go to handleError; nothing is returned, so callers learn no outcome.
 */
suspend fun RecordingListViewModel.likeRecording(
    recordingId: Int,
    action: String,
    index: Int
) {
    try {
        withContext(Dispatchers.Main) {
            requestLike(recordingId, action, index)
        }
    } catch (e: Exception) {
        handleError(e)
    }
}
