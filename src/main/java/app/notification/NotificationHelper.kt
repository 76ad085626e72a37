/*
 * Wraps the system NotificationManager to cancel a posted notification and to read back each
 * active one as a PostedEvent built from its id, tag and extras.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context

class NotificationHelper(context: Context) {

    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * A null tag cancels by id alone. Otherwise both the tag and the id must match the posted
     * notification.
     */
    fun cancelNotification(notificationId: Int, tag: String? = null) {
        if (tag == null) {
            notificationManager.cancel(notificationId)
        } else {
            notificationManager.cancel(tag, notificationId)
        }
    }

    /**
     * Missing content_id or sub_content_id extras become 0, and a missing type becomes null.
     */
    fun listActiveNotifications(): ArrayList<PostedEvent> {
        val activeNotifications = notificationManager.activeNotifications
        val list = ArrayList<PostedEvent>(activeNotifications.size)
        activeNotifications.forEach {
            val extras = it.notification.extras
            list.add(
                PostedEvent(
                    it.id,
                    it.tag,
                    extras.getString("type"),
                    extras.getInt("content_id", 0),
                    extras.getInt("sub_content_id", 0)
                )
            )
        }
        return list
    }

}
