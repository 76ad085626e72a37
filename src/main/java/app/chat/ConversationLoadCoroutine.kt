/*
 * Runs conversation requests for ConversationViewModel in viewModelScope. Each function casts the
 * repository to RoomApiProvider, calls one API method, and posts any non-null results to a
 * view-model state; failures go to handleError or are only logged. Messages land in pagingState or
 * progressState, new conversations in resultState, sticker categories in mentionUsersState, and a
 * sent message in errorState. ConversationLoadCoroutine and addMembers send calls through
 * launchable blocks instead of calling these functions directly.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import com.fenmevik.karaoke.data.model.Conversation
import com.fenmevik.karaoke.data.model.Message
import com.fenmevik.karaoke.data.model.StickerCategoryFenmevik as StickerCategory
import com.fenmevik.karaoke.data.remote.response.GetItemResponse
import com.fenmevik.karaoke.data.remote.response.GetListResponse
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel
import app.enums.ChatType
import app.provider2.RoomApiProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

fun ConversationViewModel.loadChatMessages(params: HashMap<String, Any?>) {
    viewModelScope.launch {
        try {
            // The cast to GetListResponse<Message> is unchecked, so a wrong element type fails
            // only later, where the items are read.
            val items = (conversationRepository as RoomApiProvider).api.getChatMessages(params) as GetListResponse<Message>
            items.results?.let {
                pagingState.setValue(it)
            }
        }catch (ex:Exception){
            ex.message
            handleError(ex)
        }
    }
}
fun ConversationViewModel.loadChatProgress(params: HashMap<String, Any?>) {
    viewModelScope.launch {
        try {
            // This is the same request as loadChatMessages; only the target state differs, so
            // callers choose the observer by choosing the function.
            val items = (conversationRepository as RoomApiProvider).api.getChatMessages(params) as GetListResponse<Message>
            items.results?.let {
                progressState.setValue(it)
            }
        }catch (ex:Exception){
            ex.message
            handleError(ex)
        }
    }
}
fun ConversationViewModel.createConversation(params: HashMap<String, Any?>) {
    viewModelScope.launch {
        try {
            val remote = (conversationRepository as RoomApiProvider).api
            // type is fixed to GROUP, so the when always takes the else branch and calls
            // createGroupConversation.
            val type = ChatType.GROUP.type
            val createRes = when(type) {
                ChatType.SINGLE.type ->{
                    remote.createSingConversation(params) as GetItemResponse<Conversation>
                }
                else -> {
                    remote.createGroupConversation(params) as GetItemResponse<Conversation>
                }
            }
            createRes.results?.let {
                resultState.setValue(it)
            }
        }catch (ex:Exception){
            // Failures are passed to onError.
            ex.message
            handleError(ex)
        }
    }
}
/**
 * The new-conversation screen's group creation: name and comma-joined member_ids, sent as
 * createConversation sends them. The new conversation lands in resultState.
 */
fun ConversationViewModel.createGroup(params: HashMap<String, String>) = createConversation(HashMap<String, Any?>(params))

/**
 * Adds the comma-joined member ids to group conversationId through ConversationMemberCoroutine
 * mode 0: the server's message about the new members lands in mentionState.
 */
fun ConversationViewModel.addMembers(conversationId: Int, memberIds: String) {
    // Returns at once; the member request runs in viewModelScope with a null continuation.
    viewModelScope.launch(block = ConversationMemberCoroutine(this, conversationId, memberIds, null, 0))
}
/**
 * Looks up the preview of params["url"] for message messageId and posts it, tagged with that id,
 * to linkPreviewResult; failures are only logged.
 */
suspend fun ConversationViewModel.requestLinkPreview(messageId: String, params: HashMap<String, Any?>) {
    try {
        val remote = (conversationRepository as RoomApiProvider).api
        // The result object is changed to carry messageId, so the observer can match the preview
        // to its message.
        remote.getMetaUrl(params).results?.let {
            it.messageId = messageId
            linkPreviewResult.setValue(it)
        }
    }catch (ex:Exception){
        // Unlike most calls here, failures skip handleError and only produce a log entry.
        app.util2.AppUtils.logError(ex, StringBuilder("getMetaUrl "))
    }
}

fun ConversationViewModel.createSingleConversation(params: HashMap<String, Any?>) {
    viewModelScope.launch {
        try {
            val remote = (conversationRepository as RoomApiProvider).api
            // type is fixed to SINGLE, so only createSingConversation is ever called here.
            val type = ChatType.SINGLE.type
            val createRes = when(type) {
                ChatType.SINGLE.type ->{
                    remote.createSingConversation(params) as GetItemResponse<Conversation>
                }
                else -> {
                    remote.createGroupConversation(params) as GetItemResponse<Conversation>
                }
            }
            createRes.results?.let {
                resultState.setValue(it)
            }
        }catch (ex:Exception){
            // As above, errors are passed to onError.
            ex.message
            handleError(ex)
        }
    }
}
fun ConversationViewModel.loadStickerCategories(params: HashMap<String, Any?>) {
    viewModelScope.launch {
        try {
            val remote = (conversationRepository as RoomApiProvider).api
            val items = remote.getStickerCategoryByUser(params) as GetListResponse<StickerCategory>
            items.results?.let {
                // Sticker categories are published on mentionUsersState, so observers of that
                // state receive StickerCategory lists.
                mentionUsersState.setValue(it)
            }
        }catch (ex:Exception){
            app.util2.AppUtils.logError(ex, StringBuilder("getStickerCategory "))
        }
    }
}
fun ConversationViewModel.sendMessage(params: HashMap<String, Any?>) {
    viewModelScope.launch {
        try {
            val remote = (conversationRepository as RoomApiProvider).api
            val sendRes = remote.sendMessage(params) as GetItemResponse<Message>
            sendRes.results?.let {
                // The server's response for the sent message goes to errorState, not to a message
                // state.
                errorState.setValue(it)
            }
        }catch (ex:Exception){
            handleError(ex)
        }
    }
}

/** Launchable block: mode 0 loads the conversation by id, 1 creates a single chat, else sends a message. */
class ConversationLoadCoroutine(
    val viewModel: ConversationViewModel, val arg: Any?, val continuation: Continuation<*>?, val mode: Int
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // arg must match the mode: an Int for 0 and a HashMap for the others. Otherwise the cast
        // throws ClassCastException inside the launched coroutine.
        when (mode) {
            0 -> viewModel.requestConversationDetail(arg as Int)
            1 -> viewModel.createSingleConversation(arg as HashMap<String, Any?>)
            else -> viewModel.sendMessage(arg as HashMap<String, Any?>)
        }
    }
}
