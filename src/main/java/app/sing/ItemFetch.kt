package app.sing

import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.Song

suspend fun DuetViewModel.fetchDuetInvite(
    itemId: Int,
    callback: (Recording?) -> Unit
) {
    try {
        val response = (recordingRepository as app.provider2.RecordingRepository).api.getRecordingDuetInvite(itemId)
        // A null result leaves the callback uncalled; only an exception reports null.
        response.results?.let { recording ->
            callback(recording)
        }
    } catch (e: Exception) {
        e.message
        callback(null)
    }
}

suspend fun DuetViewModel.fetchSong(
    itemId: Int,
    callback: (Song?) -> Unit
) {
    try {
        val response = songRepository.songDetail(itemId)
        response.results?.let { song ->
            songData.value = song
        }
        // Unlike the invite fetch, the callback runs even when results is null.
        callback(response.results)
    } catch (e: Exception) {
        e.message
        handleError(e)
        callback(null)
    }
}
