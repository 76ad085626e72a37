/*
 * Changes a member's role in a conversation. changeRole calls the remote API through the view
 * model's repository, cast to RoomApiProvider, posts any non-null results to mentionState, and
 * passes exceptions to handleError. ChangeRoleCoroutine wraps that call as a suspend block that
 * can be handed to launch.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import com.fenmevik.karaoke.data.model.Message
import com.fenmevik.karaoke.data.remote.response.GetItemResponse
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel
import app.provider2.RoomApiProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun ConversationViewModel.changeRole(conversationId: Int, memberId: Int, role: Int) {
    viewModelScope.launch {
        try {
            // If the repository is not a RoomApiProvider, the cast throws here and the exception
            // goes to handleError, just like a network failure.
            val item = (conversationRepository as RoomApiProvider).api.changeRoleConversation(conversationId,role,memberId)
            item.results?.let {
                mentionState.setValue(it)
            }
        }catch (ex:Exception){
            ex.message
            handleError(ex)
        }
    }
}

/** Launchable block that changes a member's role. */
class ChangeRoleCoroutine(
    val conversationId: Int, val role: Int, val memberId: Int, val viewModel: ConversationViewModel,
    val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * This only starts a launch in viewModelScope and returns at once; the scope and continuation
     * go unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.changeRole(conversationId, memberId, role)
}
