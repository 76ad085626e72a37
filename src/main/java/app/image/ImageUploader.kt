package app.image

import android.net.Uri
import app.compressor.FileCompressor
import app.provider2.UserApiProvider
import app.viewmodel.handleError
import com.fenmevik.karaoke.data.model.Image
import com.fenmevik.karaoke.data.remote.response.GetItemResponse
import com.fenmevik.karaoke.ui.screen.image.ImageActivity
import java.io.File
import app.player.youtube.MediaType.Companion.toMediaTypeOrNull
import app.player.youtube.MultipartBody
import app.player.youtube.RequestBody.Companion.asRequestBody

// Compresses the picture and uploads it as the "image" multipart field.
suspend fun ImageViewModel.uploadImage(
	picture: Uri, activity: ImageActivity
) {
	// Compression, file and network failures all end in handleError; nothing is rethrown to the
	// caller.
	try {
		val file = File(picture.path.toString())
		val compressedImageFile = FileCompressor.compress(activity, file)
		val mediaType = "image/png".toMediaTypeOrNull()
		val requestBody =
			compressedImageFile.asRequestBody(mediaType)
		// Sent under the "image" form field, named after the compressed file.
		val fileRequestBody = MultipartBody.Part.createFormData(
			"image", compressedImageFile.name, requestBody
		)

		val response: GetItemResponse<Image> =
			(userRepository as UserApiProvider).api.addImage(fileRequestBody)
		val image = response.results
		// A null result leaves state unchanged.
		if (image != null) errorState.value = image
	} catch (exception: Exception) {
		exception.message

		handleError(exception)
	}
}
