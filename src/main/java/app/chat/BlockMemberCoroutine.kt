/*
 * Runs one of two member actions on a conversation as a suspendable block, picked by `action`. It
 * reaches the api by casting `viewModel.conversationRepository` to `RoomApiProvider`. Each outcome
 * is posted to a field on the view model. The class has the shape `suspend (CoroutineScope) ->
 * Unit`, so an instance can be handed straight to a coroutine builder. Every failure, including a
 * failed cast, is caught and passed to `handleError`.
 */
package app.chat

import app.provider2.RoomApiProvider
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class BlockMemberCoroutine(
    val action: Int,
    val viewModel: ConversationViewModel,
    val id: Int,
    val conversationId: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Reorders the arguments onto the primary constructor and ignores `continuation`.
     */
    constructor(conversationId: Int, id: Int, action: Int, viewModel: ConversationViewModel, continuation: Continuation<*>?) :
        this(action, viewModel, id, conversationId)

    /**
     * The scope is unused; running the object as a coroutine block delegates to the no-argument
     * `invoke`.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke () {
        // Only 0 calls `block`; every other value, for example 1 or -1, removes the member
        // instead.
        when(action) {

            0 -> {
                try {
                    // updateProgress(memberId, status) hands the member in as conversationId and the status as id.
                    val response = (viewModel.conversationRepository as RoomApiProvider).api.block(conversationId, id)
                    // The block result is not read, so mentionState is not updated; the member and the applied status go to blockResult.
                    response.results
                    // Reached only when `block` returned without throwing, and the pair is posted
                    // whatever the response holds.
                    viewModel.blockResult.postValue(Pair(conversationId, id))

                } catch (err: Exception) {
                    viewModel.handleError(err)
                }
            }

            else -> {
                try {
                    val response = (viewModel.conversationRepository as RoomApiProvider).api.removeMemberConversation(conversationId, id)
                    // A null `results` leaves `mentionState` unchanged.
                    response.results?.let { message ->
                        viewModel.mentionState.postValue(message)
                    }
                } catch (err: Exception) {
                    err.message
                    viewModel.handleError(err)
                }
            }

        }
    }
}
