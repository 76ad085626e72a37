/*
 * Uploads a video message with a thumbnail. The thumbnail image is compressed and sent as the
 * "thumbnail" part, the video file goes as the "message" part with a generic video type, and the
 * caller's parameters ride along. When the response has a non-null results, it is stored in
 * errorState and the original thumbnail, its compressed copy and the video file are deleted.
 * SendVideoMessageCoroutine just forwards its held inputs.
 */
package app.chat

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

suspend fun ChatActivity.sendVideoMessage(
    imagePath: String, activity: ChatActivity, videoPath: String,
    viewModel: ConversationViewModel, params: HashMap<String, RequestBody?>
) {
    // Created outside the try so the run block can delete it afterwards; constructing a File does
    // not touch the disk.
    val imageFile = File(imagePath)
    try {
        val compressedImageFile = FileCompressor.compress(activity, imageFile)
        val thumbnailBody = RequestBody.Companion.create("image/png".toMediaTypeOrNull(), compressedImageFile)
        val thumbnailMultipartBody = MultipartBody.Part.Companion.createFormData(
            "thumbnail", compressedImageFile.name, thumbnailBody
        )

        // Create video part
        val videoFile = File(videoPath)
        // The video is not compressed and is streamed from the file as given.
        val videoBody = RequestBody.Companion.create("video/*".toMediaTypeOrNull(), videoFile)
        val videoMultipartBody = MultipartBody.Part.Companion.createFormData("message", videoFile.name, videoBody)
        (viewModel.conversationRepository as RoomApiProvider).api.sendMessageWithVideo(
            videoMultipartBody, thumbnailMultipartBody, params
        ).run {
            // When results is null, return@run exits before the deletes, so all three files stay
            // on disk; the boolean results of delete are not checked.
            viewModel.errorState.setValue(results ?: return@run)
            imageFile.delete()
            compressedImageFile.delete()
            videoFile.delete()
        }
    } catch (e: Exception) {
        e.message
        // On any exception the files are left in place and handleError reports the failure.
        viewModel.handleError(e)
    }

}

/** Launchable block that uploads a video with its thumbnail as a chat message. */
class SendVideoMessageCoroutine(
    val imagePath: String, val activity: ChatActivity, val videoPath: String, val viewModel: ConversationViewModel,
    val params: HashMap<String, RequestBody?>, val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.sendVideoMessage(imagePath, activity, videoPath, viewModel, params)
}
