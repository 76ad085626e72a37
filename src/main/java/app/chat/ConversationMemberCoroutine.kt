/*
 * Runs one of three conversation edits against the `RoomApiProvider` api, chosen by `mode`, with
 * `name` as the single text argument. Mode 0 adds members, mode 1 removes a message whose id
 * travels in `name`, and any other mode renames the conversation. Add and rename post their
 * results to `mentionState`; removal posts to `deleteResult`. The class has the shape `suspend
 * (CoroutineScope) -> Unit` so it can be launched directly. Errors are always routed to
 * `handleError`.
 */
package app.chat

import app.provider2.RoomApiProvider
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ConversationMemberCoroutine(
    val mode: Int,
    val viewModel: ConversationViewModel,
    val name: String,
    val conversationId: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Fixes `mode` to 1, so this constructor always builds a message removal with `messageId`
     * stored in `name`; `continuation` is ignored.
     */
    constructor(conversationId: Int, viewModel: ConversationViewModel, messageId: String, continuation: Continuation<*>?) :
        this(1, viewModel, messageId, conversationId)

    /**
     * Passes `mode` through unchanged and drops `continuation`.
     */
    constructor(viewModel: ConversationViewModel, conversationId: Int, name: String, continuation: Continuation<*>?, mode: Int) :
        this(mode, viewModel, name, conversationId)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke () {

        // Only 0 and 1 have their own branch; any other mode value falls through to rename.
        when(mode) {

            0 -> {
                try {
                    // `name` is sent as one string; its format for several members is left to the
                    // api.
                    val response = (viewModel.conversationRepository as RoomApiProvider).api.addMultiMembersConversation(conversationId, name)
                    response.results?.let { message ->
                        viewModel.mentionState.postValue(message)
                    }
                } catch (err: Exception) {
                    err.message
                    // Exceptions, including a failed cast of `conversationRepository`, are caught
                    // here and never reach the caller.
                    viewModel.handleError(err)
                }
            }

            1 -> {
                try {
                    // The argument order is name first, then conversationId. The result is not
                    // posted to deleteResult.
                    val response = (viewModel.conversationRepository as RoomApiProvider).api.removeMessage(name, conversationId)
                    response.results
                    // A non-null `results` is posted to `deleteResult`; a null one leaves it
                    // unchanged.
                    response.results?.let { message -> viewModel.deleteResult.postValue(message) }
                } catch (err: Exception) {
                    err.message
                    viewModel.handleError(err)
                }
            }

            else -> {
                try {
                    // `name` is the new conversation title in this branch.
                    val response = (viewModel.conversationRepository as RoomApiProvider).api.renameConversation(conversationId, name)
                    response.results?.let { message ->
                        viewModel.mentionState.postValue(message)
                    }
                } catch (err: Exception) {
                    // Rename failures go to handleError.
                    err.message
                    viewModel.handleError(err)
                }
            }
        }
    }
}
