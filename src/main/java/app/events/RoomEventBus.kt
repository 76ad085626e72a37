package app.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** In-process bus for live-room events (name plus payload) raised by room handlers and read by the room screen. */
object RoomEventBus {

    data class Event(val name: String, val payload: Any?)

    private val flow = MutableSharedFlow<Event>(extraBufferCapacity = 64)

    @JvmStatic
    val events: SharedFlow<Event> get() = flow

    /** Posts without suspending; returns false when the buffer is full and the event is dropped. */
    @JvmStatic
    fun emit(name: String, payload: Any?): Boolean = flow.tryEmit(Event(name, payload))
}
