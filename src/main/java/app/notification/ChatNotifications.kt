package app.notification

import android.content.Context
import app.enums.PushEventType

/**
 * Tray entries of chat pushes. clear removes, for each conversation id in the map, the chat
 * notifications whose message id is at most the mapped value.
 */
object ChatNotifications {
    fun clear(context: Context, seenUpTo: Map<Int, Int>) {
        val helper = NotificationHelper(context)
        for (posted in helper.listActiveNotifications()) {
            val limit = seenUpTo[posted.conversationId] ?: continue
            if (posted.type == PushEventType.CHAT_MESSAGE.type && posted.messageId <= limit) {
                helper.cancelNotification(posted.id, posted.tag)
            }
        }
    }
}
