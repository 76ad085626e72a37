/*
 * RoomSong holds one song entry of a room, read from JSON through the Gson field names and passed
 * between Android components as a Parcelable. The private parcel constructor rebuilds an instance
 * by reading values in exactly the order writeToParcel writes them, and CREATOR exposes that
 * constructor to the Parcelable framework. Nullable numbers and booleans travel behind a leading
 * presence int, while nullable strings rely on Parcel's own null handling. Adding, removing or
 * reordering a field means changing the constructor, the reader and the writer identically, or
 * every later value is read from the wrong slot.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomSong (
    @SerializedName("room_id")
    var roomId: Int,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("full_name")
    var fullName: String,
    @SerializedName("full_name_duet")
    var fullNameDuet: String?,
    var avatar: String?,
    @SerializedName("avatar_frame")
    var avatarframe: String?,
    @SerializedName("avatar_radius_percent")
    var avatarRadiusPercent: Float?,
    @SerializedName("song_id")
    var songId: Int,
    @SerializedName("recording_id")
    var recordingId: Int?,
    @SerializedName("song_name")
    var songName: String,
    @SerializedName("song_thumbnail")
    var songThumbnail: String? = null,
    var position: Int,
    var duration: Int,
    @SerializedName("youtube_id")
    var youtubeId: String?,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("link_video")
    var linkVideo: String? = null,
    @SerializedName("is_YTPlayer")
    var isYTPlayer: Boolean,
    @SerializedName("is_live_video")
    var isLiveVideo: Boolean?,
    var status: Int,
    @SerializedName("is_duet_live")
    var isGartaLin: Boolean? = null,
    @SerializedName("duet_live_v2_queue_song_id")
    var gartaLinV2QueueSongId: String? = null,
    @SerializedName("duet_live_v2_asset_hash")
    var gartaLinV2AssetHash: String? = null,
    @SerializedName("status_duet")
    var statusDuet: Int? = null,
    @SerializedName("duet_live_v2_selected_partner_user_id")
    var gartaLinV2SelectedPartnerUserId: Int? = null,
    @SerializedName("duet_live_v2_selected_partner_full_name")
    var gartaLinV2SelectedPartnerFullName: String? = null,
    @SerializedName("duet_live_v2_selected_partner_avatar")
    var gartaLinV2SelectedPartnerAvatar: String? = null,
    @SerializedName("duet_live_v2_pending_request_user_ids")
    var gartaLinV2PendingRequestUserIds: List<Int>? = null,
    @SerializedName("duet_live_v2_pairing_state")
    var gartaLinV2PairingState: String? = null,
    @SerializedName("duet_live_v2_playback_state")
    var gartaLinV2PlaybackState: String? = null
    ) : Parcelable {
    // Arguments are positional and must follow the primary constructor's order as well as the
    // write order. fullName and songName are cast to String, so a null read for either fails the
    // cast instead of producing an instance.
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() as String,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString() as String,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else parcel.readInt().let { size ->
            ArrayList<Int>(size).apply {
                // The list is stored as a presence flag, then its size, then each element. For
                // example, [7, 9] is read back from 1, 2, 7, 9, and a null list is a single 0.
                repeat(size) {
                    add(parcel.readInt())
                }
            }
        },
        parcel.readString(),
        parcel.readString()
    )

    // Each nullable Int, Float or Boolean first gets a presence int, so the reader knows whether a
    // value follows and stays aligned with the stream.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(roomId)
        dest.writeInt(userId)
        dest.writeString(fullName)
        dest.writeString(fullNameDuet)
        dest.writeString(avatar)
        dest.writeString(avatarframe)
        // With avatarRadiusPercent null, only 0 is written. With 0.5, the writer emits 1 and then
        // 0.5, and the reader reads the float only after seeing the nonzero flag.
        if (avatarRadiusPercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because a mutable class property cannot be smart-cast after the
            // null check.
            dest.writeFloat(avatarRadiusPercent!!)
        }
        dest.writeInt(songId)
        if (recordingId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recordingId!!)
        }
        dest.writeString(songName)
        dest.writeString(songThumbnail)
        dest.writeInt(position)
        dest.writeInt(duration)
        dest.writeString(youtubeId)
        dest.writeString(link)
        dest.writeString(linkVideo)
        // isYTPlayer is non-null, so it takes a single int with no presence flag.
        dest.writeInt(if (isYTPlayer) 1 else 0)
        if (isLiveVideo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A nullable Boolean takes two ints: the flag, then 1 for true or 0 for false. For
            // example, false is written as 1, 0 and null as 0.
            dest.writeInt(if (isLiveVideo!!) 1 else 0)
        }
        dest.writeInt(status)
        if (isGartaLin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isGartaLin!!) 1 else 0)
        }
        dest.writeString(gartaLinV2QueueSongId)
        dest.writeString(gartaLinV2AssetHash)
        if (statusDuet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(statusDuet!!)
        }
        if (gartaLinV2SelectedPartnerUserId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gartaLinV2SelectedPartnerUserId!!)
        }
        dest.writeString(gartaLinV2SelectedPartnerFullName)
        dest.writeString(gartaLinV2SelectedPartnerAvatar)
        if (gartaLinV2PendingRequestUserIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size has to come before the elements so the reader knows how many ints to
            // consume.
            dest.writeInt(gartaLinV2PendingRequestUserIds!!.size)
            gartaLinV2PendingRequestUserIds!!.forEach { dest.writeInt(it) }
        }
        dest.writeString(gartaLinV2PairingState)
        dest.writeString(gartaLinV2PlaybackState)
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The Parcelable framework looks up a field named CREATOR, which is why the companion object
    // carries that name.
    companion object CREATOR : Parcelable.Creator<RoomSong> {
        override fun createFromParcel(parcel: Parcel): RoomSong {
            return RoomSong(parcel)
        }

        /**
         * The array slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<RoomSong?> {
            return arrayOfNulls(size)
        }
    }
}
