/*
 * Replaces a conversation's picture. It compresses the file named by `imageUri`, uploads it as a
 * multipart part named "image" and posts any returned message to `mentionState`. The work runs as
 * a suspendable block with the `suspend (CoroutineScope) -> Unit` shape, and the scope is ignored.
 * Every exception, from compression, the cast of `conversationRepository` or the call itself, goes
 * to `handleError` rather than to the caller.
 */
package app.chat

import android.content.Context
import android.net.Uri
import app.util.FileCompressor
import app.provider2.RoomApiProvider
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ChangeConversationImageCoroutine(
    val imageUri: Uri,
    val context: Context,
    val viewModel: ConversationViewModel,
    val conversationId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            // Only the uri's path component is used, so the uri must name a file on disk; a null
            // path becomes the file named "null".
            val compressedImageFile = FileCompressor.compress(context, File(imageUri.path.toString()))

            // Create a RequestBody for the image file
            val requestFile = compressedImageFile.asRequestBody("image/png".toMediaTypeOrNull())

            // Create a MultipartBody.Part using the RequestBody
            val imagePart: MultipartBody.Part =
                MultipartBody.Part.createFormData("image", compressedImageFile.name, requestFile)

            // A failed cast to `RoomApiProvider` throws inside the try and so ends up in
            // `handleError`.
            val response = (viewModel.conversationRepository as RoomApiProvider).api.changeImageConversation(conversationId, imagePart)
            // Nothing is posted when `results` is null.
            response.results?.let { message ->
                viewModel.mentionState.postValue(message)
            }
        } catch (err: Exception) {
            err.message
            viewModel.handleError(err)
        }
    }

}
