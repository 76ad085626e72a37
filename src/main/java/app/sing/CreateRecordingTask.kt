/*
 * Submits a new recording to the server by calling the repository API's createRecording with the
 * prepared form fields, plus an optional "thumbnail" part built from the compressed image at the
 * given URI. A non-null results payload is published to the view model's recordingData. Any
 * exception is passed to the view model's handleError instead of propagating.
 */
package app.sing

import android.net.Uri
import app.util.FileCompressor
import app.provider2.RecordingRepository
import com.fenmevik.karaoke.ui.screen.process.PostActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

internal class CreateRecordingTask(
    private val uri: Uri?,
    private val viewModel: DuetViewModel,
    private val songParts: HashMap<String, RequestBody?>,
    private val activity: PostActivity
) {

    suspend fun run() {
        try {
            var fileBody: MultipartBody.Part? = null
            // With a null uri, fileBody stays null and the request is sent without a thumbnail
            // part.
            uri?.let {
                // Only the URI's path component is used, and it is read as a local file path.
                val imagePath = it.path.toString()
                val file = FileCompressor.compress(activity, File(imagePath))
                val requestFile: RequestBody = RequestBody.create(
                    "image/png".toMediaTypeOrNull(),
                    file
                )
                fileBody = MultipartBody.Part.createFormData(
                    "thumbnail",
                    file.name,
                    requestFile
                )
            }
            // The repository cast sits inside the try, so a repository of another type ends in
            // handleError rather than a crash.
            val response = (viewModel.recordingRepository as RecordingRepository).api.createRecording(songParts, fileBody)
            // Null results leave recordingData unchanged.
            response.results?.let {
                viewModel.recordingData.value = it
            }
        } catch (e: java.lang.Exception) {
            e.message
            viewModel.handleError(e)
        }
    }
}
