package app.notification.flow

import app.provider2.RecordingApiProvider
import app.viewmodel.ListViewModel
import java.util.HashMap

class NotificationActionLambda(private val repository: BillingSource, private val notificationId: Int, private val variant: Int) {
    suspend fun invoke() {
        // Variant 0 deletes the notification; exceptions from this call are not caught here.
        if (variant == 0) {
            (repository.provider as RecordingApiProvider).api.deleteNotification(notificationId)
        } else {
            // Other variants mark it read; failures go to ListViewModel.handleError instead of
            // propagating.
            try {
                val map = HashMap<String, String>()
                map["read_os"] = 1.toString()
                map["read_section"] = 2.toString()
                (repository.provider as RecordingApiProvider).api.notificationMarkAsRead(notificationId, map)
            } catch (e: Exception) {
                ListViewModel.handleError(repository, e)
            }
        }
    }
}
