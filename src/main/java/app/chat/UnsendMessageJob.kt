/*
 * Asks the API to unsend the message with the given key in a conversation. If a message comes
 * back, it is posted to unsendResult and passed to the chat socket manager through a
 * ChatMessageSender. The CoroutineScope argument and the continuation taken by the second
 * constructor are both ignored.
 */
package app.chat

import app.provider2.RoomApiProvider
import com.fenmevik.karaoke.data.common.ChatMessageSender
import com.fenmevik.karaoke.data.common.ChatSocketManager
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UnsendMessageJob(
    val conversationId: Int,
    val viewModel: ConversationViewModel,
    val messageKey: String
) : suspend (CoroutineScope) -> Unit {
    constructor(conversationId: Int, viewModel: ConversationViewModel, messageKey: String, continuation: Continuation<*>?) :
        this(conversationId, viewModel, messageKey)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        try {
            // A repository that is not a RoomApiProvider makes this cast throw, and handleError
            // then receives that error just as it receives API failures.
            val json = (viewModel.conversationRepository as RoomApiProvider).api.unSendMessage(messageKey, conversationId)
            json.results?.let { message ->
                viewModel.unsendResult.postValue(message)
                val socketManager = ChatSocketManager.getInstance()
                socketManager.withSocket(ChatMessageSender(message, socketManager, conversationId, 0))
            }
        } catch (e: Exception) {
            e.message
            viewModel.handleError(e)
        }
    }
}
