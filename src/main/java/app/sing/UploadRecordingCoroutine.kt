/*
 * Uploads a recording as a multipart request. The media file becomes one part, typed video or
 * audio by tab, and an optional thumbnail is compressed and added as a PNG part; the form options
 * are passed through as given. A non-null returned recording is published on recordingData, and
 * exceptions go to handleError.
 */
package app.sing

import android.net.Uri
import app.enums.StreamKind as MediaType
import app.util.FileCompressor
import app.provider2.RecordingRepository
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.remote.response.GetItemResponse
import com.fenmevik.karaoke.ui.screen.process.PostActivity
import java.io.File
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

suspend fun SingViewModel.uploadRecording(
    file: File,
    tab: Int,
    uri: Uri?,
    context: PostActivity,
    options: HashMap<String, RequestBody?>
) {
    try {
        // ----------- chuẩn bị part file audio/video -----------
        val mediaType = if (tab == MediaType.VIDEO.value) "video/*" else "audio/*"
        val body = RequestBody.create(mediaType.toMediaType(), file)
        // The form field is named audio even for video uploads.
        val audioPart: MultipartBody.Part = MultipartBody.Part.createFormData("audio", file.name, body)

        // ----------- chuẩn bị thumbnail nếu có -----------
        val thumbPart: MultipartBody.Part? = uri?.let {
            // The thumbnail file is built from the Uri's path and compressed before upload; with a
            // null uri no thumbnail part is sent.
            FileCompressor.compress(context, File(it.path.toString())).let { imgFile ->
                val imgBody = RequestBody.create("image/png".toMediaType(), imgFile)
                MultipartBody.Part.createFormData("thumbnail", imgFile.name, imgBody)
            }
        }

        val response = (recordingRepository as RecordingRepository).api.addRecording(audioPart, options, null, thumbPart)
        val recording = response.results as Recording?
        if (recording != null) {
            recordingData.value = recording
        }
    } catch (e: Exception) {
        e.message
        handleError(e)
    }
}
