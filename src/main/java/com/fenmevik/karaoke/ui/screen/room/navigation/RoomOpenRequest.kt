package com.fenmevik.karaoke.ui.screen.room.navigation

/**
 * A request to open a live room: its id, whether the current user opens it as its host (owner),
 * and whether it should start in audio-only mode.
 */
data class RoomOpenRequest(
    @JvmField val roomId: Int,
    @JvmField val isHost: Boolean = false,
    @JvmField val audioMode: Boolean = false
)
