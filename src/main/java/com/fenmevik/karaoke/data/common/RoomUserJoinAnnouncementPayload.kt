package com.fenmevik.karaoke.data.common

import com.fenmevik.karaoke.data.model.Bag
import com.fenmevik.karaoke.data.model.RoomMember
import com.fenmevik.karaoke.data.model.User
import com.google.gson.annotations.SerializedName

/**
 * Fields annotated with c_2 take their wire key from its argument; the others use their property
 * name.
 */
internal data class RoomUserJoinAnnouncementPayload(
    val type: String,
    @SerializedName("announcement_id")
    private val announcementId: String,
    @SerializedName("room_id")
    private val roomId: Int,
    @SerializedName("user_id")
    private val userId: Int,
    val uid: Long,
    @SerializedName("full_name")
    private val fullName: String,
    val avatar: String?,
    val level: Int,
    @SerializedName("frame_avatar")
    private val frameAvatar: Bag?,
    val role: Int,
    @SerializedName("is_singer")
    private val isSinger: Int,
    @SerializedName("is_mc")
    private val isMc: Int,
    @SerializedName("block_status")
    private val blockStatus: Boolean,
    @SerializedName("block_speak_status")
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
