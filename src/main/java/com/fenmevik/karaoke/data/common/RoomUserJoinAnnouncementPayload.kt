package com.fenmevik.karaoke.data.common

import com.fenmevik.karaoke.data.model.Bag
import com.fenmevik.karaoke.data.model.RoomMember
import com.fenmevik.karaoke.data.model.User
import vk.c_2

/**
 * Fields annotated with c_2 take their wire key from its argument; the others use their property
 * name.
 */
internal data class RoomUserJoinAnnouncementPayload(
    val type: String,
    @c_2("announcement_id")
    private val announcementId: String,
    @c_2("room_id")
    private val roomId: Int,
    @c_2("user_id")
    private val userId: Int,
    val uid: Long,
    @c_2("full_name")
    private val fullName: String,
    val avatar: String?,
    val level: Int,
    @c_2("frame_avatar")
    private val frameAvatar: Bag?,
    val role: Int,
    @c_2("is_singer")
    private val isSinger: Int,
    @c_2("is_mc")
    private val isMc: Int,
    @c_2("block_status")
    private val blockStatus: Boolean,
    @c_2("block_speak_status")
    private val blockSpeakStatus: Boolean
) {
    /**
     * blockStatus feeds both the User and the RoomMember, so the two always agree.
     */
    fun toAnnouncement(): RoomUserJoinAnnouncement {
        val user = User(
            userId = userId,
            uid = uid,
            fullName = fullName,
            avatar = avatar,
            blockStatus = blockStatus,
            level = level,
            frameAvatar = frameAvatar
        )
        return RoomUserJoinAnnouncement(
            announcementId = announcementId,
            roomId = roomId,
            roomMember = RoomMember(
                0,
                userId,
                roomId,
                role,
                isSinger,
                isMc,
                user,
                null,
                blockStatus,
                blockSpeakStatus
            )
        )
    }

    companion object
}
