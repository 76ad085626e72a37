/*
 * Handles chat socket events on a ChatActivity. Each handler reads a JSONObject from args[1],
 * updates the message list or the conversation's online state, and swallows any exception.
 * ChatSocketEventsCoroutine picks the handler by mode and runs it on the main dispatcher, because
 * the handlers touch views and the list adapter.
 */
package app.chat

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.fenmevik.karaoke.data.model.Conversation
import com.fenmevik.karaoke.data.model.Message
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity
import com.stfalcon.chatkit.messages.MessagesListAdapter
import app.binding.view.logMessage
import app.support.CompatUtils
import org.json.JSONObject
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun ChatActivity.onNewMessage(args: Array<Any>) {
    try {
        // If args has fewer than two entries, or index 1 is not a JSONObject, this throws and the
        // catch ends the handler with no effect.
        val dta = args[1] as JSONObject
        val messageObj = dta.optJSONObject("message")
        if (messageObj != null) {
            val message = GsonBuilder().create().fromJson(messageObj.toString(), object : TypeToken<Message>() {}.type) as Message
            // Both timestamps are set to the device time when the message arrives, replacing
            // whatever the payload carried.
            message.createdAt = CompatUtils.formatDate(Date()).toString()
            message.updatedAt = CompatUtils.formatDate(Date()).toString()
            ChatActivity.appendIncomingMessage(this, toCMessage(message))
            markConversationOpen()
            message.isSeen = true
            conversation?.lastMessage = message
            (viewModel.optionState.value as Conversation?)?.onlineStatus = 1
            // The conversation is marked online here as well as in optionState above, so both
            // copies agree before updateSubtitle runs.
            conversation?.onlineStatus = 1
            updateSubtitle()
            isPaused = true
        }
    } catch (ex: Exception) {
        ex.message
    }
}
fun ChatActivity.onTyping(args: Array<Any>) {
    try {
        val data = args[1] as JSONObject
        // optInt returns 0 when sender_id is missing, so the typing indicator is then shown for id
        // 0.
        val typingUserId = data.optInt("sender_id")
        ChatActivity.showTypingIndicator(this, typingUserId)
    } catch (ex: Exception) {
        ex.message
    }
}
fun ChatActivity.onMessageUpdated(args: Array<Any>) {
    try {
        val data = args[1] as JSONObject
        val messageObj = data.optJSONObject("message")
        if (messageObj != null) {
            val message = GsonBuilder().create().fromJson(messageObj.toString(), object : TypeToken<Message>() {}.type) as Message
            val cMessage = toCMessage(message)
            messagesAdapter?.run {
                // replace the item with the same id in place and refresh its row
                val pos = getMessagePositionById(cMessage.id)
                // A negative position means the message is not in the loaded list, so the update
                // is dropped.
                if (pos >= 0) {
                    val updatedItem = MessagesListAdapter.Wrapper(cMessage)
                    items[pos] = updatedItem
                    notifyItemChanged(pos)
                }
            }
        }
    } catch (ex: Exception) {
        ex.message
    }
}
fun ChatActivity.onUserJoined(args: Array<Any>) {
    try {
        val data = args[1] as JSONObject
        // optInt returns 0 if user_id is absent; the id is only logged.
        val uid = data.optInt("user_id")
        logMessage("onSocketUserJoined $uid")
        (viewModel.optionState.value as Conversation?)?.onlineStatus = 1
        conversation?.onlineStatus = 1
        updateSubtitle()
        ChatActivityTimer(this).start()
    } catch (ex: Exception) {
    }
}

/**
 * Launchable block for a chat socket event: mode 0 is a new message, 1 typing, 2 an updated
 * (unsent) message, 3 a presence join. The handler runs on the main thread, since it redraws the list.
 */
class ChatSocketEventsCoroutine(
    val args: Array<Any>, val activity: ChatActivity, val continuation: Continuation<*>?, val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        // Any mode other than 0, 1 or 2 runs onUserJoined, not only mode 3.
        when (mode) {
            0 -> activity.onNewMessage(args)
            1 -> activity.onTyping(args)
            2 -> activity.onMessageUpdated(args)
            else -> activity.onUserJoined(args)
        }
    }
}
