/*
 * Holds one user's membership in a room: role, singer and MC markers, block states, and the nested
 * user and per-room meta. Gson maps it from JSON through the SerializedName keys. The Parcel
 * constructor reads fields in the same order writeToParcel writes them. Nullable objects get a
 * leading 0 or 1 flag, and booleans are stored as 1 or 0. statusSeatInvite has no SerializedName,
 * so Gson matches it by its own name.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoomMember(
    var id: Int,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("room_id")
    var roomId: Int,
    var role: Int,
    @SerializedName("is_singer")
    var isSinger: Int,
    @SerializedName("is_mc")
    var isMc: Int,
    var user: User?,
    var userMeta: RoomUserMeta?,
    @SerializedName("block_status")
    var blockStatus: Boolean,
    @SerializedName("block_speak_status")
    var blockSpeakStatus: Boolean,
    var statusSeatInvite: String? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) RoomUserMeta.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(userId)
        dest.writeInt(roomId)
        dest.writeInt(role)
        dest.writeInt(isSinger)
        dest.writeInt(isMc)
        val user = user
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        val userMeta = userMeta
        if (userMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userMeta.writeToParcel(dest, flags)
        }
        // Booleans take one int each and are read back with != 0, so any non-zero value means
        // true.
        dest.writeInt(if (blockStatus) 1 else 0)
        dest.writeInt(if (blockSpeakStatus) 1 else 0)
        dest.writeString(statusSeatInvite)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomMember> {
        override fun createFromParcel(parcel: Parcel): RoomMember {
            return RoomMember(parcel)
        }

        override fun newArray(size: Int): Array<RoomMember?> {
            return arrayOfNulls(size)
        }
    }
}
