package chat

import com.fenmevik.karaoke.data.model.Message
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity

/**
 * The chat screen's observers of the outcome of its own requests. Kind 2 gets the message the
 * server deleted and drops it from the list (the tap already removed it locally; this also covers
 * a list reloaded meanwhile). Kind 3 gets the member and the block status that was applied (2
 * unblocked, 3 blocked) and sets it on the conversation when the member is the chat partner. Kind
 * 9 gets the message the server unsent and shows it in place of the local one, as an unsend event
 * from the socket does.
 */
class ChatObserver(private val activity: ChatActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            2 -> {
                val message = value as? Message ?: return Unit
                // A chat bubble carries the message's uid as its id (see toCMessage).
                activity.messages.removeAll { it.id == message.uid }
                activity.messagesAdapter?.deleteById(message.uid)
            }
            3 -> {
                val result = value as? Pair<*, *> ?: return Unit
                // Only the chat partner's block status is the conversation's.
                if (result.first != activity.memberUser?.id) return Unit
                val blocked = result.second == 3
                activity.viewModel.optionState.value?.blockStatus = blocked
                activity.conversation?.blockStatus = blocked
                activity.binding.invalidateAll()
            }
            9 -> {
                val message = value as? Message ?: return Unit
                val cMessage = activity.toCMessage(message)
                val index = activity.messages.indexOfFirst { it.id == cMessage.id }
                if (index >= 0) {
                    activity.messages[index] = cMessage
                }
                activity.messagesAdapter?.run {
                    val pos = getMessagePositionById(cMessage.id)
                    // A message no longer in the list is left alone.
                    if (pos >= 0) {
                        items[pos] = MessagesListAdapter.Wrapper(cMessage)
                        notifyItemChanged(pos)
                    }
                }
            }
            else -> throw IllegalArgumentException("No chat observer kind $kind")
        }
        return Unit
    }
}
