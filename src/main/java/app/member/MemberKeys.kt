package app.member

import com.fenmevik.karaoke.data.model.RoomMember

/** Identity of a room member in merged member lists: the user id, or the member row id without one. */
object MemberKeys {
    @JvmStatic
    fun keyOf(member: RoomMember): String = if (member.userId > 0) "u${member.userId}" else "m${member.id}"

    @JvmStatic
    fun identityKey(member: RoomMember?): String? = member?.let { keyOf(it) }
}
