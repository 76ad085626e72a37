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

/** Sends [params] (caption, privacy or thumbnail) as the update of recording [recordingId]; failures go to handleError. */
suspend fun RecordingListViewModel.updateRecording(recordingId: Int, params: HashMap<String, String>) {
    try {
        recordingRepository.api.updateRecording(recordingId, params)
    } catch (e: Exception) {
        handleError(e)
    }
}

/** Loads the storage settings (GET /v1/storage-s3-info) into storageInfo; a failure leaves it as it was. */
suspend fun RecordingListViewModel.loadStorageInfo() {
    try {
        recordingRepository.api.getStorageS3Info().results?.let { storageInfo.value = it }
    } catch (e: Exception) {
        app.util2.AppUtils.logError(e, StringBuilder("getStorageS3Info "))
    }
}
