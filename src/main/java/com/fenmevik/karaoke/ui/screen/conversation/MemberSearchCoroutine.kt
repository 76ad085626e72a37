/*
 * Fetches the first page of a conversation's members, optionally filtered by keyword, and posts
 * them to the view model for the mention panel; MentionSearchTask wraps this call as a block that
 * can be launched in a coroutine.
 */
package com.fenmevik.karaoke.ui.screen.conversation

import com.fenmevik.karaoke.data.model.User
import app.binding.view.logMessage
import app.provider2.RoomApiProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun searchMembers(
    conversationId: Int,
    viewModel: ConversationViewModel,
    keyword: String,
) {
    // Waits 250 ms first; if the coroutine is cancelled during this wait, no request is sent.
    delay(250)

    val params = HashMap<String, Any?>()
    // Always asks for page 1; an empty keyword leaves out q and requests members without a filter.
    params["page"] = 1
    if (keyword.isNotEmpty()) params["q"] = keyword

    try {
        val users = ArrayList<User>()
        // Assumes the repository is a RoomApiProvider; any other type throws, and the catch below
        // handles it.
        val response =  (viewModel.conversationRepository as RoomApiProvider).api.getMembersConversation(conversationId, params)
        response.results?.forEach { member -> users.add(member.user) }
        logMessage("chatMention response keyword='${keyword}' size=${users.size}")
        // memberState gets the plain list, and actionState pairs the same list with its keyword so
        // the receiver can match results to their query.
        viewModel.memberState.setValue(users)
        viewModel.actionState.setValue(ConversationViewModel.MentionUsersResult(keyword, users))
    } catch (e: Exception) {
        e.message
    }
}

/** Launchable block running searchMembers for the mention panel. */
class MentionSearchTask(
    val conversationId: Int, val viewModel: ConversationViewModel, val keyword: String, val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope it is given and runs the search with the stored id, view model and
     * keyword.
     */
    override suspend fun invoke(scope: CoroutineScope) = searchMembers(conversationId, viewModel, keyword)
}
