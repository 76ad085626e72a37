package app.formatter

import android.content.Context
import app.enums.ChatMessageType
import app.enums.ChatType
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Message

/**
 * Display text of a message in lists and info rows: media and group events become a sentence
 * naming the sender, an unsent message a fixed text; other bodies stay as they are, prefixed with
 * the sender's name in group conversations.
 */
object MessageBodyFormatter {
    @JvmStatic
    fun format(context: Context, message: Message, conversationType: Int): String {
        val name = message.sender?.fullName ?: ""
        if (message.status == ChatMessageType.STATUS_UN_SEND.type) {
            return context.getString(R.string.txt_chat_message_unsend)
        }
        val resId = when (message.type) {
            ChatMessageType.TYPE_IMAGE.type -> R.string.txt_message_body_image
            ChatMessageType.TYPE_VIDEO.type -> R.string.txt_message_body_video
            ChatMessageType.TYPE_VOICE.type -> R.string.txt_message_body_voice
            ChatMessageType.TYPE_STICKER.type -> R.string.txt_message_body_sticker
            ChatMessageType.TYPE_CREATE_GROUP.type -> R.string.txt_message_body_create_group
            ChatMessageType.TYPE_ADD_GROUP.type -> R.string.txt_message_body_add_group
            ChatMessageType.TYPE_LEAVE_GROUP.type -> R.string.txt_message_body_leave_group
            ChatMessageType.TYPE_REMOVE_MEMBER_GROUP.type -> R.string.txt_message_body_remove_member
            ChatMessageType.TYPE_EDIT_GROUP_NAME.type -> R.string.txt_message_body_edit_group_name
            ChatMessageType.TYPE_EDIT_GROUP_IMAGE.type -> R.string.txt_message_body_edit_group_image
            ChatMessageType.TYPE_ROLE_ASSIGN_ADMIN.type -> R.string.txt_message_body_role_assign_admin
            ChatMessageType.TYPE_ROLE_REMOVE_ADMIN.type -> R.string.txt_message_body_role_remove_admin
            else -> 0
        }
        if (resId != 0) {
            return context.getString(resId, name, message.body)
        }
        return if (conversationType == ChatType.GROUP.type && name.isNotEmpty()) "$name: ${message.body}" else message.body
    }
}
