/*
 * Uploads a local audio or video file through the repository's addSongFromYoutube endpoint. The
 * request carries a multipart "file" part plus the type, song_id and is_new fields. When the
 * server returns results and isNew is set, the local file is deleted afterwards. Exceptions go to
 * the view model's handleError.
 */
package app.sing

import app.provider2.RecordingRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

internal class UploadSongTask(
    private val songType: Int,
    private val songId: Int,
    private val file: File,
    private val viewModel: DuetViewModel,
    private val isNew: Boolean
) {
    suspend fun run() {
        try {
            val params = HashMap<String, RequestBody?>()
            params["type"] = songType.toString().toRequestBody()
            params["song_id"] = songId.toString().toRequestBody(
                null
            )
            // is_new is always sent as "1"; the isNew flag only controls the local deletion below.
            params["is_new"] = "1".toRequestBody(
                null
            )
            val musicFile: RequestBody = RequestBody.create("audio/*".toMediaTypeOrNull(), file)
            val videoFile: RequestBody = RequestBody.create("video/*".toMediaTypeOrNull(), file)
            val antVideo: RequestBody = if (songType == 1) videoFile else musicFile
            val daFile = MultipartBody.Part.createFormData(
                "file",
                file.name,
                antVideo
            )
            val response = (viewModel.recordingRepository as RecordingRepository).api.addSongFromYoutube(daFile, params)
            // With null results the file is kept, even when isNew is true.
            if (response.results != null) {
                if (isNew) {
                    file.delete()
                }
            }
        } catch (e: java.lang.Exception) {
            e.message
            viewModel.handleError(e)
        }
    }
}
