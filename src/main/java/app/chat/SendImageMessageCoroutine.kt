/*
 * Uploads a picked image as a chat message. The image is compressed, wrapped as a PNG multipart
 * part under the form field "message", and sent together with the extra request-body parameters. A
 * non-null results from the response is written to the view model's errorState. Any exception,
 * including one from compression or the repository cast, goes to handleError.
 * SendImageMessageCoroutine only holds these inputs and forwards them when launched.
 */
package app.chat

import android.net.Uri
import app.provider2.RoomApiProvider
import app.util.FileCompressor
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun ChatActivity.sendImageMessage(
    pickedImage: Uri, activity: ChatActivity, viewModel: ConversationViewModel,
    params: HashMap<String, RequestBody?>
) {
    try {
        // Uri.path is read as a plain file-system path, so the Uri is expected to name a local
        // file.
        val file = File(pickedImage.path.toString())
        val compressedImageFile = FileCompressor.compress(activity, file)
        val body = RequestBody.Companion.create("image/png".toMediaTypeOrNull(), compressedImageFile)
        val multipartImage = MultipartBody.Part.Companion.createFormData(
            "message", compressedImageFile.name, body
        )
        (viewModel.conversationRepository as RoomApiProvider).api.sendMessageWithImage(
            multipartImage, params
        ).run { viewModel.errorState.setValue(results ?: return@run) }
    } catch (e: Exception) {
        e.message
        viewModel.handleError(e)
    }

}

/** Launchable block that uploads the picked image as a chat message. */
class SendImageMessageCoroutine(
    val pickedImage: Uri, val activity: ChatActivity, val viewModel: ConversationViewModel,
    val params: HashMap<String, RequestBody?>, val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The receiver and the activity argument are the same ChatActivity.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.sendImageMessage(pickedImage, activity, viewModel, params)
}
