/*
 * Runs conversation-level API calls for the view model and routes their results into its state
 * holders. The detail call stores the response's results in optionState and leaving a group stores
 * them in mentionState, and each skips the update when results is null. Failures of those two go
 * to handleError, while mark-as-read drops them. ConversationRequestCoroutine dispatches on mode
 * and casts its single untyped argument to the type that mode needs.
 */
package app.chat

import app.provider2.RoomApiProvider
import app.util2.AppUtils
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun ConversationViewModel.requestMarkAsRead(conversationId: Int) {
    try {
        (this.conversationRepository as RoomApiProvider).api.markAsReadConversation(
            conversationId
        )
    } catch (e: Exception) {
        e.message
    }

}

suspend fun ConversationViewModel.requestConversationDetail(conversationId: Int) {
    try {
        (this.conversationRepository as RoomApiProvider).api.getConversationDetail(conversationId)
            .run { optionState.setValue(results ?: return@run) }
    } catch (e: Exception) {
        AppUtils.logError(e, StringBuilder("AAD "))
        handleError(e)
    }

}

suspend fun ConversationViewModel.requestLeaveGroup(conversationId: Int) {
    try {
        (this.conversationRepository as RoomApiProvider).api.leaveGroup(conversationId)
            .run { mentionState.setValue(results ?: return@run) }
    } catch (e: Exception) {
        e.message
        handleError(e)
    }

}

/**
 * Launchable block: mode 1 leaves the group, 2 marks read (id) or loads a message page (params),
 * 3 reloads into progressState, 4 loads sticker categories, else sends a message.
 */
class ConversationRequestCoroutine(
    val viewModel: ConversationViewModel, val arg: Any?, val continuation: Continuation<*>?, val mode: Int
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            1 -> viewModel.requestLeaveGroup(arg as Int)
            // Mode 2 picks its call from the argument's runtime type: an Int marks that
            // conversation read, and anything else is cast to a parameter map, so e.g. a String
            // throws ClassCastException, which nothing in this block catches.
            2 -> if (arg is Int) viewModel.requestMarkAsRead(arg) else viewModel.loadChatMessages(arg as HashMap<String, Any?>)
            3 -> viewModel.loadChatProgress(arg as HashMap<String, Any?>)
            4 -> viewModel.loadStickerCategories(arg as HashMap<String, Any?>)
            else -> viewModel.sendMessage(arg as HashMap<String, Any?>)
        }
    }
}
