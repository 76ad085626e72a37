package app.sing

import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import app.billing.RecordingInsertAction
import app.viewmodel.ListViewModel
import app.entity.RecordingEntity
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.Song
import kotlinx.coroutines.launch

/**
 * The singing screen's view model is the duet view model (SingActivityViewModelProvider hands out
 * DuetViewModel); the calls below are the names SingActivity uses for its actions.
 */
typealias SingViewModel = DuetViewModel

/** Refreshes the signed-in user's meta (RemoteDataRefreshJob's user branch). */
fun SingViewModel.loadUser() = reload()

fun SingViewModel.loadSong(songId: Int, callback: (Song?) -> Unit) {
    viewModelScope.launch { fetchSong(songId, callback) }
}

/** The recording a duet joins; it also becomes the screen's recording. A failed request gives null. */
suspend fun SingViewModel.fetchDuetRecording(recordingId: Int): Recording? =
    try {
        (recordingRepository as app.provider2.RecordingRepository).api.getRecordingDuetInvite(recordingId).results.also { recordingData.value = it }
    } catch (e: Exception) {
        e.message
        null
    }

/** Publishes the duet segments stored for the song. */
fun SingViewModel.loadDuetInvite(songId: Int) = setSegments(songId)

fun SingViewModel.fetchDownloadLink(youtubeId: String, type: Int, callback: (String?) -> Unit) =
    fetchWithCallback(youtubeId, type, callback)

fun SingViewModel.saveRecording(entity: RecordingEntity) = submit(entity)

/**
 * Saves a finished take's draft row (insert or ignore) and hands [callback] its new row id, which
 * the process screen loads; -1 when no row was inserted or the insert failed (the error then goes
 * to the view model's error state, as the other recording requests do).
 */
fun SingViewModel.saveRecording(entity: RecordingEntity, callback: (Long) -> Unit) {
    viewModelScope.launch {
        val id = try {
            val dao = (recordingRepository as app.provider2.RecordingRepository).recordingDao
            performSuspending(dao.__db, false, true, RecordingInsertAction(dao, entity, 1)) as Long
        } catch (e: Exception) {
            ListViewModel.handleError(this@saveRecording, e)
            -1L
        }
        callback(id)
    }
}
