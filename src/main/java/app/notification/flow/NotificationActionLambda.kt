/*
 * Runs one of two notification API calls as a suspend block, chosen by variant: 0 deletes the
 * notification by id, and any other value marks it read and passes failures to
 * ListViewModel.handleError.
 */
package app.notification.flow

import app.provider2.RecordingApiProvider
import app.viewmodel.ListViewModel
import java.util.HashMap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class NotificationActionLambda(private val repository: NotificationViewModel, private val notificationId: Int, private val continuation: Continuation<*>?, private val variant: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delete branch has no try, so its exceptions reach the caller.
        if (variant == 0) {
            (repository.notificationRepository as RecordingApiProvider).api.deleteNotification(notificationId)
        } else {
            try {
                val map = HashMap<String, String>()
                // Both form values are sent as strings, giving "1" and "2".
                map["read_os"] = 1.toString()
                map["read_section"] = 2.toString()
                (repository.notificationRepository as RecordingApiProvider).api.notificationMarkAsRead(notificationId, map)
            } catch (e: Exception) {
                ListViewModel.handleError(repository, e)
            }
        }
    }
}
