/*
 * Sends conversation option requests through the API behind the view model's repository, and stops
 * any Exception inside each helper so it never reaches the caller. ConversationOptionsCoroutine
 * holds the view model, id, options and a mode, and picks a helper when launched. Modes 0 and 1
 * both post to the more-actions endpoint and differ only in whether a failure is logged. Any other
 * mode posts to the mute endpoint.
 */
package app.chat

import app.provider2.RoomApiProvider
import app.util2.AppUtils
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun ConversationViewModel.requestConversationMoreActions(
    conversationId: Int,
    options: HashMap<String, Any?>
) {
    // The repository is cast to RoomApiProvider, so a repository of another type throws
    // ClassCastException, which the catch below also absorbs.
    try {
        (this.conversationRepository as RoomApiProvider).api.conversationMoreActions(
            conversationId, options
        )
    } catch (e: Exception) {
        // Only this helper logs its failures, and the log text ends with the id, e.g. id 42 gives
        // "leaveConversation 42 ".
        AppUtils.logError(e, StringBuilder("leaveConversation ").append(conversationId).append(' '))
    }

}

suspend fun ConversationViewModel.requestConversationMuteSilent(
    conversationId: Int,
    options: HashMap<String, Any?>
) {
    try {
        (this.conversationRepository as RoomApiProvider).api.conversationMoreActions(
            conversationId, options
        )
    } catch (e: Exception) {
        // The message is read and discarded, so a failure here leaves no trace.
        e.message
    }

}

suspend fun ConversationViewModel.requestConversationMuteSilent1(
    conversationId: Int,
    options: HashMap<String, Any?>
) {
    try {
        (this.conversationRepository as RoomApiProvider).api.conversationMute(conversationId, options)
    } catch (e: Exception) {
        e.message
    }

}

/** Launchable block: mode 0 sends the action silently, 1 sends it with logging, else sets the mute option. */
class ConversationOptionsCoroutine(
    val viewModel: ConversationViewModel, val conversationId: Int, val options: HashMap<String, Any?>,
    val continuation: Continuation<*>?, val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> viewModel.requestConversationMuteSilent(conversationId, options)
            1 -> viewModel.requestConversationMoreActions(conversationId, options)
            else -> viewModel.requestConversationMuteSilent1(conversationId, options)
        }
    }
}
