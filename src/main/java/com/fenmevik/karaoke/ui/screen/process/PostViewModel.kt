package com.fenmevik.karaoke.ui.screen.process

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.enums.StreamKind
import app.provider2.RecordingRepository
import app.session.SessionManager
import app.sing.DuetViewModel
import app.sing.RoomJoinedUpdate
import app.sing.loadUser
import app.util.FileCompressor
import com.fenmevik.karaoke.data.common.S3FileStore
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.StorageS3Info
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.remote.ApiService
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/*
 * The post screen's calls on its view model (the duet view model): the upload stores from
 * /v1/storage-s3-info, posting the recording (as a file, from a storage URL, or as an update of a
 * posted one), opening an invitation's duet, duet invites and discarding the local draft.
 */

/**
 * Upload stores of one post screen, kept with its view model and filled once from the storage
 * settings: [recording] for the recording (null when it goes to the server as a file) and [voice]
 * for the separate vocal (null when the settings name no original key). Both are set, possibly to
 * null, once the settings are answered or fail.
 */
class PostUploadStores : AutoCloseable {
    val recording = MutableLiveData<S3FileStore?>()
    val voice = MutableLiveData<S3FileStore?>()
    var requested = false

    /** Nothing is held open: the stores' transfers belong to the screen that started them. */
    override fun close() {
        requested = false
    }

    /** Builds the stores from [info] as the storage settings describe them. */
    fun apply(context: Context, info: StorageS3Info?) {
        if (info == null) {
            recording.value = null
            voice.value = null
            return
        }
        recording.value = if (info.isUploadS3) S3FileStore(context, info.s3Key, info.uploadStrategy, info.path) else null
        voice.value = info.s3KeyOriginal?.let {
            S3FileStore(context, it, info.uploadStrategyOriginal ?: info.uploadStrategy, info.path)
        }
    }

    companion object {
        const val KEY = "com.fenmevik.karaoke.post.uploadStores"
    }
}

private val DuetViewModel.api: ApiService get() = (recordingRepository as RecordingRepository).api

/** The stores of this view model; the first use requests the storage settings. */
fun DuetViewModel.uploadStores(): PostUploadStores {
    val stores = getCloseable<PostUploadStores>(PostUploadStores.KEY) ?: PostUploadStores().also {
        addCloseable(PostUploadStores.KEY, it)
    }
    if (!stores.requested) {
        stores.requested = true
        viewModelScope.launch {
            val info = try {
                api.getStorageS3Info().results?.also { storageS3Info.value = it }
            } catch (e: Exception) {
                app.util2.AppUtils.logError(e, StringBuilder("getStorageS3Info "))
                null
            }
            stores.apply(SessionManager.resolve(Context::class.java), info)
        }
    }
    return stores
}

/** The recording's upload store (see [PostUploadStores.recording]). */
val DuetViewModel.lvUploadFile: MutableLiveData<S3FileStore?> get() = uploadStores().recording

/** The vocal's upload store (see [PostUploadStores.voice]). */
val DuetViewModel.lvUploadType: MutableLiveData<S3FileStore?> get() = uploadStores().voice

/** The users picked for a duet invite. */
@Suppress("UNCHECKED_CAST")
val DuetViewModel.invitedUsers: MutableLiveData<ArrayList<User>>
    get() = publicationLiveData as MutableLiveData<ArrayList<User>>

/** Publishes the signed-in user and refreshes their meta. */
fun DuetViewModel.getMe() {
    userData.value = SessionManager.currentUser()
    loadUser()
}

/** Sends the duet invitations in [params] (recording_id and the comma-joined user_ids). */
fun DuetViewModel.sendInvites(params: HashMap<String, Any>) = postDuet(params)

/** Discards the local draft row [recordingEntityId]. */
fun DuetViewModel.deleteRecording(recordingEntityId: Long) {
    viewModelScope.launch { RoomJoinedUpdate(0, recordingEntityId, this@deleteRecording).run() }
}

/**
 * Opens the duet of an invitation on song [songId] with its parts (params["segments"], JSON): POST /v1/duets/{id}.
 * The duet goes to [DuetViewModel.segmentData], where the post screen waits for it before posting the invitation.
 */
fun DuetViewModel.updateSegments(songId: Int, params: HashMap<String, String>) {
    viewModelScope.launch {
        try {
            segmentData.value = api.addDuet(songId, params).results
        } catch (e: Exception) {
            handleError(e)
        }
    }
}

/** The recording [file] as the main form part: audio, or video for a video recording. */
private fun mediaPart(file: File, kind: Int): MultipartBody.Part {
    val type = if (kind == StreamKind.VIDEO.value) "video/*" else "audio/*"
    return MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(type.toMediaTypeOrNull()))
}

/** The picture chosen for the post, when there is one, compressed as the PNG thumbnail part. */
private fun thumbnailPart(context: Context, uri: Uri?): MultipartBody.Part? {
    val path = uri?.path ?: return null
    val image = FileCompressor.compress(context, File(path))
    return MultipartBody.Part.createFormData("thumbnail", image.name, image.asRequestBody("image/png".toMediaTypeOrNull()))
}

/** Runs one post request; its recording goes to the screen, a failure or an empty answer fails the post. */
private fun DuetViewModel.post(activity: PostActivity, request: suspend () -> Recording?) {
    viewModelScope.launch {
        val recording = try {
            request()
        } catch (e: Exception) {
            handleError(e)
            null
        }
        if (recording != null) {
            recordingData.value = recording
            activity.onRecordingPosted(recording)
        } else {
            activity.onPostFailed()
        }
    }
}

/** Posts a new recording with its media [file] and the chosen picture [imageUri] (POST /v1/recordings). */
fun DuetViewModel.callRecordingCoroutine(
    file: File,
    kind: Int,
    imageUri: Uri?,
    params: HashMap<String, RequestBody>,
    activity: PostActivity,
) = post(activity) {
    api.addRecording(mediaPart(file, kind), HashMap<String, RequestBody?>(params), null, thumbnailPart(activity, imageUri)).results
}

/** Uploads [file] again for the posted recording [recordingId] (POST /v1/recordings/reprocess/{id}). */
fun DuetViewModel.uploadRecordingCoroutine(
    file: File,
    kind: Int,
    imageUri: Uri?,
    recordingId: Int,
    params: HashMap<String, RequestBody>,
    activity: PostActivity,
) = post(activity) {
    api.reprocessRecording(recordingId, mediaPart(file, kind), HashMap<String, RequestBody?>(params), null, thumbnailPart(activity, imageUri)).results
}

/** Creates the recording from the storage URL in params["url"] (POST /v1/recordings/create). */
fun DuetViewModel.postRecordingWithUrl(imageUri: Uri?, params: HashMap<String, RequestBody>, activity: PostActivity) = post(activity) {
    api.createRecording(HashMap<String, RequestBody?>(params), thumbnailPart(activity, imageUri)).results
}

/** Updates the posted recording [recordingId] (PUT /v1/recordings/{id}); [onSuccess] gets the answer. */
fun DuetViewModel.postRecording(recordingId: Int, params: HashMap<String, String>, onSuccess: (Recording) -> Unit) {
    viewModelScope.launch {
        try {
            api.updateRecording(recordingId, params).results?.let(onSuccess)
        } catch (e: Exception) {
            handleError(e)
        }
    }
}
