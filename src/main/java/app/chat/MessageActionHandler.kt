/*
 * Carries out one choice from a message's bottom-sheet menu, selected by `type`, as a no-argument
 * callback. Delete shows a confirmation dialog. Copy puts the message text on the clipboard. Reply
 * fills the reply preview in the conversation layout and stores a `CMessage.Reply` in
 * `activity.replyTo`. Each handled branch dismisses `bottomSheet`. A `type` outside the three
 * constants does nothing and leaves the sheet open.
 */
package app.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.binding.view.fadeIn
import app.binding.view.loadImage
import app.binding.view.showConfirmDialog
import app.binding.view.showKeyboard
import app.binding.view.showToastRes
import app.databinding.ConversationBinding
import app.session.SessionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.CMessage
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity

class MessageActionHandler(
    private val activity: ChatActivity,
    private val bottomSheet: BottomSheetDialog,
    private val message: CMessage,
    private val type: Int,
) : () -> Unit {
    /**
     * These values are the only `type` values `invoke` handles.
     */
    companion object {
        const val ACTION_REPLY = 0
        const val ACTION_COPY = 1
        const val ACTION_DELETE = 2
    }

    override fun invoke() {
        when(type) {
            // Nothing is removed here; the confirm button is given `DispatchAction(activity, 1,
            // message)`, and the sheet closes right away while the dialog stays up.
            ACTION_DELETE -> {
                val title = activity.getString(R.string.text_delete_message)
                val description = activity.getString(R.string.text_delete_message_description)
                val skip = activity.getString(R.string.text_skip)
                activity.showConfirmDialog(
                    title,
                    description,
                    activity.getString(R.string.text_delete),
                    DispatchAction(activity, 1, message),
                    skip,
                )
                bottomSheet.dismiss()
            }
            ACTION_COPY -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip has no label and holds only `message.text`, so media messages copy just
                // their text field.
                val clip = ClipData.newPlainText(null, message.text)
                clipboard.setPrimaryClip(clip)
                bottomSheet.dismiss()
                activity.showToastRes(R.string.txt_chat_message_copy_success, Toast.LENGTH_LONG)
            }
            ACTION_REPLY -> {
                var username = activity.getString(R.string.text_chat_replying, message.user.name)
                // The sender id is compared as a string with the current user's uid; with no
                // signed-in user the right side is "null", so the sender-name label is kept.
                if(message.user.id == SessionManager.currentUser()?.uid.toString()) {
                    username = activity.getString(R.string.text_chat_replying_owner)
                }
                // The reply preview is written into `nameText`, `dateText` and `scrollDownButton`
                // of the conversation binding; the cast assumes the activity's binding is a
                // `ConversationBinding`.
                val binding = activity.viewBinding as ConversationBinding
                binding.nameText.text = username
                binding.dateText.text = message.text

                // `path` stays null for a text-only message, so its reply carries no media.
                var path: String? = null

                // The first non-null url wins, in the order image, sticker, video thumbnail. For
                // example, a message with both `imageUrl` and `stickerUrl` shows the image with
                // corner radius 5 and the image label.
                if(message.imageUrl != null) {
                    path = message.imageUrl
                    binding.scrollDownButton.loadImage(message.imageUrl!!, cornerRadius = 5)
                    binding.dateText.text = activity.getString(R.string.txt_message_reply_image)
                } else if(message.stickerUrl != null) {
                    path = message.stickerUrl
                    // Stickers load without the corner radius the other two cases use.
                    binding.scrollDownButton.loadImage(message.stickerUrl)
                    binding.dateText.text = activity.getString(R.string.txt_message_reply_sticker)
                } else if(message.videoThumbnailUrl != null) {
                    path = message.videoThumbnailUrl
                    binding.scrollDownButton.loadImage(message.videoThumbnailUrl, cornerRadius = 5)
                    binding.dateText.text = activity.getString(R.string.txt_message_reply_video)
                }

                // The preview text is read back from `dateText` after the branches, so a media
                // reply stores the media label, not `message.text`.
                activity.replyTo = CMessage.Reply(
                    message.id,
                    message.user.name,
                    binding.dateText.text.toString(),
                    path,
                )

                // The preview is shown and the keyboard opened before the sheet is dismissed.
                binding.replyContainer.fadeIn()
                binding.messageInput.showKeyboard()
                bottomSheet.dismiss()
            }
        }
    }
}
