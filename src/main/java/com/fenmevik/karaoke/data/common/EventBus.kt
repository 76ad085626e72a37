package com.fenmevik.karaoke.data.common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** App-wide event stream: post() hands an event to every current collector of updates. */
object EventBus {
    const val INVALID_ID = -1

    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    @JvmStatic
    val updates: SharedFlow<Any> = events.asSharedFlow()

    @JvmStatic
    fun post(event: Any): Boolean = events.tryEmit(event)
}
