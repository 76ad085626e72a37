package com.fenmevik.karaoke.data.common

import kotlinx.coroutines.flow.MutableSharedFlow

/** Push-side changes to the in-app notification list (a withdrawn notification, or a refresh). */
object NotificationEvents {
    @JvmField
    val events = MutableSharedFlow<ResultListener>(extraBufferCapacity = 16)
}

/** Asks the notification list to load what is new: the shared DefaultSingleton event. */
val ClearEvent: DefaultSingleton
    get() = DefaultSingleton.INSTANCE

/** A chat message arrived by push for the conversation contentId. */
data class ChatMessageReceived(val conversationId: Int, val type: Int)
