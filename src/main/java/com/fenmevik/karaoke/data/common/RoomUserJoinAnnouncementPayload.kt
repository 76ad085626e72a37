/*
 * Turns a user-join announcement, read by Gson from its snake_case wire keys, into a
 * RoomUserJoinAnnouncement. The payload's user fields build a User. That User sits inside a
 * RoomMember, which joins the announcement id and room id. Only the fields the announcement
 * carries are copied.
 */
package com.fenmevik.karaoke.data.common

import com.fenmevik.karaoke.data.model.Bag
import com.fenmevik.karaoke.data.model.RoomMember
import com.fenmevik.karaoke.data.model.User
import com.google.gson.annotations.SerializedName

/**
 * Fields annotated with SerializedName take their wire key from its argument; the others use their property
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
     * Block status goes into both the User and the RoomMember, so the two stay consistent. The
     * announcement's user_id becomes the User id. Avatar and frame avatar may be null and are
     * passed through as they are.
     */
    fun toAnnouncement(): RoomUserJoinAnnouncement {
        // Only the announced fields are known; counters are 0 and the rest is absent.
        val user = User(
            id = userId, uid = uid, fbUserId = null, ggUserId = null, fullName = fullName, email = null,
            address = null, city = null, country = null, language = null, region = null, phone = null,
            avatar = avatar, cover = null, gender = 0, birthday = null, bio = null, level = level,
            currentLevelExps = 0, nextLevelExps = null, diamonds = 0, coins = 0, stars = 0, exps = 0,
            accessToken = null, recordingCount = 0, notificationCount = 0, messageCount = 0,
            followingCount = 0, followerCount = 0, giftCount = 0, playCount = 0, latitude = null,
            longitude = null, distance = null, label = null, followStatus = false, relationshipStatus = null,
            blockStatus = blockStatus, onlineStatus = 0, activityStatus = 0, lastActivityAt = null,
            senderScores = null, senderScoresDay = null, senderScoresWeek = null, senderScoresMonth = null,
            receiverScores = null, receiverScoresDay = null, receiverScoresWeek = null, receiverScoresMonth = null,
            frameAvatar = frameAvatar, backgroundWin = null, medals = null, needActiveAccount = null,
            createdAt = null, updatedAt = null
        )
        // The member repeats the announcement's userId and roomId. It carries role, isSinger and
        // isMc as the raw Ints from the payload, plus the User built above and both block flags.
        // The leading 0 and the null are fixed values, not taken from the payload.
        return RoomUserJoinAnnouncement(
            announcementId,
            roomId,
            RoomMember(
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
