/*
 * Applies one socket event to the conversation list, picked by the integer mode: typing started,
 * typing stopped, or a new message. Every mode reads its payload from args[1] as a JSONObject and
 * finds the conversation's row through the activity's indexOfConversation. The typing modes change
 * the isTyping flag of that conversation and redraw only its row. A new message updates the listed
 * conversation's name, image, preview message and time, then redraws it in place or reorders it;
 * if the conversation is not listed, the view model is asked for its details.
 */
package app.chat

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.formatter.MessageBodyFormatter
import app.support.CompatUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.fenmevik.karaoke.data.model.Conversation
import com.fenmevik.karaoke.data.model.Message
import com.fenmevik.karaoke.ui.screen.conversation.ConversationActivity
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Date

class SocketEventJob(
    private val args: Array<Any?>,
    private val activity: ConversationActivity,
    private val mode: Int
) {
    operator fun invoke() {
        when (mode) {
            // onTyping
            0 -> {
                // Any exception is caught and the event is dropped, for example a payload of
                // another type or a position outside the list.
                try {
                    val json = args[1] as JSONObject
                    // optInt yields 0 when conversation_id is missing or not a number.
                    val conversationId = json.optInt("conversation_id")
                    val items = activity.viewModel.conversations.value
                    items?.let {
                        val pos = activity.indexOfConversation(conversationId)
                        val item = items[pos]
                        // A null flag counts as not typing, so the first typing event for a row
                        // sets the flag and redraws it.
                        if (item.isTyping == false || item.isTyping == null ) {
                            item.isTyping = true
                            activity.createAdapter().notifyItemChanged(pos)
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
            // onStopTyping
            1 -> {
                try {
                    val json = args[1] as JSONObject
                    val conversationId = json.optInt("conversation_id")
                    val items = activity.viewModel.conversations.value
                    items?.let {
                        val pos = activity.indexOfConversation(conversationId)
                        val item = items[pos]
                        // A null flag is also reset to false here and the row is redrawn.
                        if (item.isTyping == true|| item.isTyping == null ) {
                            item.isTyping = false
                            activity.createAdapter().notifyItemChanged(pos)
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
            // New message event
            else -> {
                try {
                    val json = args[1] as JSONObject
                    // A payload without a message object is ignored and nothing changes.
                    val messageJson = json.optJSONObject("message")
                    if (messageJson != null) {
                        val msg = GsonBuilder().create().fromJson<Message>(messageJson.toString(), TypeToken.get(Message::class.java))

                        val msgConversationId = msg.conversationId
                        val position = activity.indexOfConversation(msgConversationId)

                        // A non-negative position means the conversation is already listed.
                        if (position >= 0) {
                            activity.viewModel.conversations.value?.let { items ->
                                val item: Conversation = items[position]
                                // optString returns an empty string for a missing key, so the name
                                // and the image are replaced only when the payload carries a
                                // non-empty value.
                                val nameItem = json.optString("name")
                                val imageItem = json.optString("image")

                                // let name item not null
                                nameItem?.let { if (it != "") item.name = it }
                                imageItem?.let { if (it != "") item.image = it }

                                // The body is replaced by text from MessageBodyFormatter, which is
                                // given the conversation's type, before the message becomes the
                                // row's last message.
                                var messageContent = MessageBodyFormatter.format(activity, msg, item.type)
                                // Update Message
                                msg.body = messageContent
                                item.lastMessage = msg

                                // updatedAt takes the device's current time, not a time from the
                                // payload.
                                item.updatedAt = CompatUtils.formatDate(Date()).toString()
                                item.isTyping = false
                                // Move the conversation to top
                                if (position == 0) {
                                    activity.createAdapter().notifyItemChanged(position)
                                } else {
                                    activity.viewModel.conversations.value?.removeAt(position)
                                    activity.createAdapter().submitList(activity.viewModel.conversations.value)

                                    activity.lifecycleScope.launch { activity.updateConversationPosition(item) }

                                }
                            }

                        } else {
                            //Load new conversation if not exists
                            activity.viewModel.viewModelScope.launch {
                                // The request runs in the view model's scope, not in the
                                // activity's scope.
                                activity.viewModel.requestConversationDetail(msgConversationId)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Unlike the typing modes, this mode logs its failures.
                    Log.e("SocketEventJob", "Failed to handle new message event", e)
                }
            }
        }
    }
}
