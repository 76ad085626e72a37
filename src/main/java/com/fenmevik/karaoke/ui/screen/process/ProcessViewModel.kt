package com.fenmevik.karaoke.ui.screen.process

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import app.entity.RecordingEntity
import app.sing.DuetViewModel
import app.sing.RecordingLoader
import app.sing.fetchSong
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.model.UserMeta
import kotlinx.coroutines.launch
import app.provider2.RecordingRepository

/** The processing and post screens' names for DuetViewModel's state and its REST and draft calls. */
val DuetViewModel.user: MutableLiveData<User> get() = userData
val DuetViewModel.me: MutableLiveData<User> get() = userData
val DuetViewModel.userProfile: MutableLiveData<UserMeta> get() = userMeta
/** The draft row the processing screen restores its settings from once it is loaded. */
val DuetViewModel.processEvents: MutableLiveData<RecordingEntity> get() = recording
val DuetViewModel.song: MutableLiveData<Song> get() = songData
val DuetViewModel.currentSong: MutableLiveData<Song> get() = songData
val DuetViewModel.selectedSong: MutableLiveData<Song> get() = songData

/** The published recording [recordingId] from the server; null when the request fails. */
fun DuetViewModel.loadRecording(recordingId: Int, callback: (Recording?) -> Unit) {
    viewModelScope.launch {
        val found = try {
            (recordingRepository as RecordingRepository).api.getRecordingDetail(recordingId).results.also { recordingData.value = it }
        } catch (e: Exception) {
            errorMessage.value = e.message
            null
        }
        callback(found)
    }
}

/** Reads the draft row [recordingEntityId] from the recordings table into [DuetViewModel.recording]. */
suspend fun DuetViewModel.loadRecording(recordingEntityId: Long) {
    try {
        val dao = (recordingRepository as RecordingRepository).recordingDao
        recording.value = performSuspending(dao.__db, true, false, RecordingLoader(dao, recordingEntityId, 1)) as RecordingEntity?
    } catch (e: Exception) {
        errorMessage.value = e.message
    }
}

fun DuetViewModel.loadSong(songId: Int, callback: (Song?) -> Unit) {
    viewModelScope.launch { fetchSong(songId, callback) }
}

/** The playable link of a song (type as StreamKind); null when none is found. */
fun DuetViewModel.fetchStreamLink(youtubeId: String, type: Int, callback: (String?) -> Unit) {
    fetchWithCallback(youtubeId, type, callback)
}

/** Saves the draft row and keeps it as the screen's recording. */
fun DuetViewModel.saveRecording(entity: RecordingEntity) {
    recording.value = entity
    submit(entity)
}

// The post screen's names for the same state.
val DuetViewModel.miRecording: MutableLiveData<RecordingEntity> get() = recording
val DuetViewModel.miSong: MutableLiveData<Song> get() = songData

fun DuetViewModel.getRecordingWithId(recordingEntityId: Long) {
    viewModelScope.launch { loadRecording(recordingEntityId) }
}

fun DuetViewModel.updateMiRecording(entity: RecordingEntity) = saveRecording(entity)

/** The background screen's name for the recording backgrounds. */
val DuetViewModel.backgroundsLiveData get() = backgrounds

/** Loads the recording backgrounds (RemoteDataRefreshJob case 0). */
fun DuetViewModel.load() {
    viewModelScope.launch { app.sing.RemoteDataRefreshJob(this@load, 0).run() }
}
