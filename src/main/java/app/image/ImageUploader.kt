/*
 * Uploads one picture as an album image. The file at the Uri's path is compressed, wrapped as the
 * "image" multipart part and sent to the API. The list reloads only when the server returns an
 * image. Any exception goes to the shared list error handler, and the loading flag is cleared in
 * every case.
 */
package app.image

import android.net.Uri
import app.util.FileCompressor
import app.provider2.UserApiProvider
import app.viewmodel.ListViewModel
import com.fenmevik.karaoke.data.model.Image
import com.fenmevik.karaoke.data.remote.response.GetItemResponse
import com.fenmevik.karaoke.ui.screen.image.ImageActivity
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

// Compresses the picture and uploads it as the "image" multipart field.
suspend fun ImageViewModel.uploadImage(
	picture: Uri, activity: ImageActivity
) {
	try {
		val file = File(picture.path.toString())
		val compressedImageFile = FileCompressor.compress(activity, file)
		// Every upload is labelled image/png, whatever the compressor produced.
		val mediaType = "image/png".toMediaTypeOrNull()
		val requestBody =
			compressedImageFile.asRequestBody(mediaType)
		val fileRequestBody = MultipartBody.Part.createFormData(
			"image", compressedImageFile.name, requestBody
		)

		val response: GetItemResponse<Image> =
			(userRepository as UserApiProvider).api.addImage(fileRequestBody)
		val image = response.results
		// A null result leaves the list unchanged and reports no error.
		if (image != null) refresh()
	} catch (exception: Exception) {
		exception.message

		ListViewModel.handleError(this, exception)
	} finally {
		// The album's spinner, shown when the upload started, is hidden either way.
		loadingState.value = false
	}
}
