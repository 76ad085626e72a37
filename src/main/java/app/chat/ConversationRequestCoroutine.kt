package app.chat

import app.provider2.RoomApiProvider
import app.util2.AppUtils
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel

/**
 * The cast sits inside the try, so a repository that is not a RoomApiProvider is swallowed like
 * any other failure.
 */
suspend fun ConversationViewModel.requestMarkAsRead(conversationId: Int) {
    try {
        (this.conversationRepository as RoomApiProvider).api.markAsReadConversation(
            conversationId
        )
    } catch (e: Exception) {
        e.message
    }

}

/**
 * Posts to optionState only when the response has results; a null result leaves it unchanged.
 */
suspend fun ConversationViewModel.requestConversationDetail(conversationId: Int) {
    try {
        (this.conversationRepository as RoomApiProvider).api.getConversationDetail(conversationId)
            .run { optionState.setValue(results ?: return@run) }
    } catch (e: Exception) {
        AppUtils.logError(e, StringBuilder("AAD "))
        handleError(e)
    }

}

/**
 * The leave result is posted to mentionState, not optionState.
 */
suspend fun ConversationViewModel.requestLeaveGroup(conversationId: Int) {
    try {
        (this.conversationRepository as RoomApiProvider).api.leaveGroup(conversationId)
            .run { mentionState.setValue(results ?: return@run) }
    } catch (e: Exception) {
        e.message
        handleError(e)
    }

}
