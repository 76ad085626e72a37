package app.member

import com.fenmevik.karaoke.data.model.RoomMember

/** Receives the room member a detail request answered with; a failed or empty answer never reaches it. */
fun interface RoomMemberCallback {
    fun onResult(member: RoomMember)
}
