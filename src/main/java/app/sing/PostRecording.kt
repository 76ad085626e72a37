/*
 * Uploads a finished recording so the server can reprocess it, then stores the returned recording
 * in recordingData. The recording file becomes the "audio" multipart part. If a source uri is
 * given, the image at that path is compressed and added as a "thumbnail" part. Both parts, the
 * caller's params and the recording id go to the repository's reprocessRecording call. Any failure
 * goes to handleError.
 */
package app.sing

import android.net.Uri
import app.enums.StreamKind
import app.provider2.RecordingRepository
import com.fenmevik.karaoke.ui.screen.process.PostActivity
import app.util.FileCompressor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

suspend fun DuetViewModel.postRecording(
    audioFile: File,
    recordingType: Int,
    sourceUri: Uri?,
    recordingId: Int,
    params: HashMap<String, RequestBody?>,
    activity: PostActivity
) {
    try {

        val mediaType = "audio/*".toMediaTypeOrNull()
        val mediaRequestBody = RequestBody.create(mediaType, audioFile)

        val audioPart: MultipartBody.Part = if (recordingType == StreamKind.VIDEO.value){
            val fileRequestBody = RequestBody.create("video/*".toMediaTypeOrNull(), audioFile)
            MultipartBody.Part.createFormData("audio", audioFile.name, fileRequestBody)
        }else{
            MultipartBody.Part.createFormData("audio", audioFile.name, mediaRequestBody)
        }

        var extraPart: MultipartBody.Part? = null
        var thumbPart: MultipartBody.Part? = null

        // A thumbnail part is built only when a source uri is present; it is sent as "image/png".
        if (sourceUri != null){

            val image = FileCompressor.compress(
                activity,
                File(sourceUri.path.toString())
            )

            thumbPart = MultipartBody.Part.createFormData(
                "thumbnail",
                image.name,
                RequestBody.create("image/png".toMediaTypeOrNull(), image)
            )
        }

        val response = (recordingRepository as RecordingRepository).api.reprocessRecording(
            recordingId,
            audioPart,
            params,
            extraPart,
            thumbPart
        )
        // A response with null results leaves recordingData unchanged.
        response.results?.let { recording ->
            recordingData.value = recording
        }
    } catch (e: Exception) {
        e.message
        // Exceptions from compression or the request are handed to handleError and are not
        // rethrown to the caller.
        handleError(e)
    }
}
