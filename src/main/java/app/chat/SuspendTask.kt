package app.chat

import app.duet.monitor.MonitorEngineHandler
import app.profile.actions.RecordingViewModel
import app.provider2.UserApiProvider
import app.user.list.UserListViewModel
import app.util2.AppUtils
import com.fenmevik.karaoke.data.model.CMessage
import com.fenmevik.karaoke.data.model.Message
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import lixi.LixiClaimViewModel
import kotlin.coroutines.Continuation

/**
 * Suspend blocks launched by the chat, profile, gift and duet screens, the body picked by [kind]:
 * 0: fetches the link preview of a loaded link message (first: ChatActivity, second: its CMessage,
 *    third: the Message); the preview lands in the view model's linkPreviewResult.
 * 6: sends a client log to the server (first: the log key, second: the log text, third: the
 *    UserListViewModel whose repository reaches the REST client).
 * 22: creates a gift envelope (first: LixiClaimViewModel, second: the request params, third: the
 *    (Lixi?, String?) result handler, called with the envelope or with null and the reason).
 * 23: starts the duet monitor session of a MonitorEngineHandler (first) and tells the listener
 *    (second) whether it started.
 * 27: loads the change-name status for a RecordingViewModel (second) and hands it to the
 *    collector (first).
 */
class SuspendTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) :
            this(first, second, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val activity = first as ChatActivity
                val item = second as CMessage
                val message = third as Message
                // The same request as ChatActivity.fetchLinkPreview: the message text is the url,
                // and force 0 does not ask the server for a fresh fetch.
                val params = HashMap<String, Any?>()
                params["url"] = message.body
                params["force"] = 0
                activity.getViewModel().requestLinkPreview(item.id, params)
            }
            6 -> {
                val viewModel = third as UserListViewModel
                val params = HashMap<String, Any?>()
                params["key"] = first as String?
                params["message"] = second as String?
                try {
                    (viewModel.userRepository as UserApiProvider).api.logs(params)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A log that cannot be sent is only logged locally.
                    AppUtils.logError(e, StringBuilder("logs "))
                }
            }
            22 -> {
                val viewModel = first as LixiClaimViewModel
                @Suppress("UNCHECKED_CAST")
                val params = second as HashMap<String, Any?>
                @Suppress("UNCHECKED_CAST")
                val onResult = third as (Any?, Any?) -> Any?
                try {
                    val response = (viewModel.userRepository as UserApiProvider).api.createLixiGift(params)
                    onResult(response.results, response.message)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    AppUtils.logError(e, StringBuilder("createLixiGift "))
                    onResult(null, e.message)
                }
            }
            23 -> {
                val handler = first as MonitorEngineHandler
                @Suppress("UNCHECKED_CAST")
                val listener = second as (Any?) -> Any?
                // start() logs its own failure and tears the session down before it rethrows.
                val started = try {
                    handler.monitorRoom.start()
                    true
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    false
                }
                listener(started)
            }
            27 -> {
                @Suppress("UNCHECKED_CAST")
                val collector = first as (Any?) -> Unit
                val viewModel = second as RecordingViewModel
                try {
                    val status = (viewModel.userRepository as UserApiProvider).api.getChangeNameStatus()
                    collector(status)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Without a status the input stays disabled.
                    AppUtils.logError(e, StringBuilder("getChangeNameStatus "))
                }
            }
            else -> throw IllegalArgumentException("SuspendTask kind $kind")
        }
    }
}
