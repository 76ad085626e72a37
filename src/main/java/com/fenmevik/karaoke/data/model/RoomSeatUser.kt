/*
 * Holds a seat occupant's profile and mute flags, written to a Parcel in a fixed order that
 * createFromParcel reads back field by field. Booleans travel as ints, and each nullable number is
 * preceded by a presence flag, while the nullable strings rely on Parcel's own null handling for
 * strings.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class RoomSeatUser(
    var id: Int,
    var uid: Long,
    var name: String,
    var level: Int,
    var role: Int,
    var isSinger: Int,
    var isMuted: Boolean,
    var isForceMuted: Boolean,
    var isMc: Int?,


    var avatar: String?,
    var avatarFrame: String?,
    var avatarRadiusPercent: Float?,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(uid)
        parcel.writeString(name)
        parcel.writeInt(level)
        parcel.writeInt(role)
        parcel.writeInt(isSinger)
        // Booleans are stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (isMuted) 1 else 0)
        parcel.writeInt(if (isForceMuted) 1 else 0)

        // Presence flag: 0 means null with nothing after it, 1 means an int follows, so isMc = 2
        // writes 1 then 2.
        if (isMc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isMc!!)
        }

        parcel.writeString(avatar)
        parcel.writeString(avatarFrame)

        // Same flag scheme as isMc, but a float follows the 1, so 0.5 writes 1 then 0.5.
        if (avatarRadiusPercent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(avatarRadiusPercent!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<RoomSeatUser> {
        override fun createFromParcel(parcel: Parcel): RoomSeatUser {
            return RoomSeatUser(
                id = parcel.readInt(),
                uid = parcel.readLong(),
                name = parcel.readString()!!,
                level = parcel.readInt(),
                role = parcel.readInt(),
                isSinger = parcel.readInt(),
                isMuted = parcel.readInt() != 0,
                isForceMuted = parcel.readInt() != 0,
                isMc = if (parcel.readInt() == 0) null else parcel.readInt(),
                avatar = parcel.readString(),
                avatarFrame = parcel.readString(),
                avatarRadiusPercent = if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<RoomSeatUser?> = arrayOfNulls(size)
    }
}
