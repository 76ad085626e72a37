package app.chat

import android.net.Uri
import app.provider2.RoomApiProvider
import app.util.FileCompressor
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel
import app.player.youtube.MediaType
import app.player.youtube.MultipartBody
import app.player.youtube.RequestBody
import java.io.File
import java.util.HashMap

suspend fun ChatActivity.sendImageMessage(
    pickedImage: Uri, activity: ChatActivity, viewModel: ConversationViewModel,
    params: HashMap<String, RequestBody>
) {
    // Compression, upload and cast failures all go to handleError; null results leave errorState
    // unchanged.
    try {
        // The file is built from the Uri's path component, so the Uri must refer to a local file
        // path.
        val file = File(pickedImage.path.toString())
        val compressedImageFile = FileCompressor.compress(activity, file)
        // The compressed file is always labelled image/png, whatever format was picked.
        val body = RequestBody.Companion.create(MediaType.Companion.b("image/png"), compressedImageFile)
        val multipartImage = MultipartBody.Part.Companion.createFormData(
            "message", compressedImageFile.name, body
        )
        (viewModel.conversationRepository as RoomApiProvider).api.sendMessageWithImage(
            multipartImage, params
        ).run { viewModel.errorState.j(results ?: return@run) }
    } catch (e: Exception) {
        e.message
        viewModel.handleError(e)
    }

}
