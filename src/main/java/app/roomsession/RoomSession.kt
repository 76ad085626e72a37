package app.roomsession

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The process-wide live-room session: which room the user is in, whether its screen is minimised
 * into the bubble, and when it was entered. One room at a time; entering another replaces it.
 */
class RoomSession private constructor() {

    data class State(
        val roomId: Int = 0,
        val roomName: String? = null,
        val minimised: Boolean = false,
        val resumedFromMini: Boolean = false,
        val enteredAt: Long = 0L
    ) {
        val isActive: Boolean get() = roomId > 0
    }

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> get() = mutableState
    val current: State get() = mutableState.value

    fun enter(roomId: Int, roomName: String?, resumedFromMini: Boolean) {
        require(roomId > 0) { "room id must be positive: $roomId" }
        val previous = mutableState.value
        val enteredAt = if (previous.roomId == roomId && previous.enteredAt > 0L) previous.enteredAt else System.currentTimeMillis()
        mutableState.value = State(roomId, roomName, false, resumedFromMini, enteredAt)
    }

    /** Keeps the session but marks it minimised; a session of another room is left alone. */
    fun minimise(roomId: Int, roomName: String?): Boolean {
        val previous = mutableState.value
        if (previous.roomId != roomId) return false
        mutableState.value = previous.copy(roomName = roomName ?: previous.roomName, minimised = true)
        return true
    }

    /** Ends the session of [roomId]; leaving a room that is not the current one changes nothing. */
    fun leave(roomId: Int): Boolean {
        if (mutableState.value.roomId != roomId) return false
        mutableState.value = State()
        return true
    }

    fun isInRoom(roomId: Int): Boolean = mutableState.value.roomId == roomId

    companion object {
        private val instance = RoomSession()

        @JvmStatic
        fun get(): RoomSession = instance
    }
}
