package app.notification.flow

import androidx.lifecycle.asFlow
import app.enums.PushEventType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The filter the notification list shows, as the screen's buttons number it: 0 all (no type),
 * 1 duet invites, 2 joined duets, 3 gifts. It follows typeFilter, which the buttons set.
 */
val NotificationViewModel.filterMode: Flow<Int>
    get() = typeFilter.asFlow().map { type ->
        when (type) {
            null -> 0
            PushEventType.DUET_SEND_INVITE.type -> 1
            PushEventType.DUET_JOINED.type -> 2
            else -> 3
        }
    }
