package app.chat

import app.duet2.RecordingListViewModel
import app.gift2.GiftViewModel
import app.notification.flow.NotificationViewModel
import app.provider2.GiftRepository
import app.provider2.RecordingApiProvider
import app.provider2.RecordingRepository
import app.provider2.RoomApiProvider
import app.viewmodel.ListViewModel
import com.fenmevik.karaoke.data.model.Conversation
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads page [page] of a list view model with the query [params] and hands the rows to
 * ListViewModel.showResults; a failure goes to the view model's error state. The kind picks the
 * list: 0 the recent conversations (also kept whole in the view model's conversations, which the
 * conversation screen shows: page 1 replaces it, a later page appends), 1 the recordings of the
 * recording list, 3 the gifts a user received (gift wall), 4 the notifications, 5 the comments of a content.
 */
class PageFetchContinuation(
    private val viewModel: ListViewModel,
    private val page: Int,
    private val params: HashMap<*, *>,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: ListViewModel, page: Int, params: HashMap<*, *>, continuation: Continuation<*>?, kind: Int) :
        this(viewModel, page, params, kind)

    /** The recording list's form: the query first, then the page. */
    constructor(viewModel: RecordingListViewModel, params: HashMap<*, *>, page: Int, continuation: Continuation<*>?) :
        this(viewModel, page, params, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val results: List<*>? = when (kind) {
                0 -> {
                    val model = viewModel as ConversationViewModel
                    val rows = (model.conversationRepository as RoomApiProvider).api
                        .conversations(params as HashMap<String, Any?>).results
                    val all = if (page <= 1) ArrayList<Conversation>() else ArrayList(model.conversations.value ?: emptyList())
                    if (page > 1) model.items.value = ArrayList(all) // the later page adds to the list as the screen changed it (moved, hidden, new chats), not to page 1's copy
                    rows?.let { all.addAll(it) }
                    model.conversations.value = all
                    rows
                }
                1 -> ((viewModel as RecordingListViewModel).repository as RecordingRepository).api
                    .recordings(params as HashMap<String, Any?>).results
                3 -> ((viewModel as GiftViewModel).giftRepository as GiftRepository).fetchPresents(params as HashMap<String, Any>)
                4 -> ((viewModel as NotificationViewModel).notificationRepository as RecordingApiProvider).api
                    .notifications(params as HashMap<String, String>).results
                // The comments of one content: its id sits in pageLiveData, its type in typeLiveData.
                5 -> {
                    val model = viewModel as comment.CommentViewModel
                    (model.commentRepository as app.provider2.LixiApiProvider).api
                        .getComments(model.pageLiveData.value as Int, model.typeLiveData.value as String?, page).results
                }
                else -> throw IllegalArgumentException("No page fetch kind $kind")
            }
            ListViewModel.showResults(viewModel, page, results)
        } catch (e: Exception) {
            e.message
            ListViewModel.handleError(viewModel, e)
        }
    }
}
