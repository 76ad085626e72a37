/*
 * Holds a commenter's id, uid, name, avatar and level, and flattens them into an Android Parcel
 * and back, with Gson mapping the full_name key onto fullName. Reads must match writes field for
 * field, and uid travels as a long on both sides.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserRoomComment(
    var id: Int,
    var uid: Long,
    @SerializedName("full_name") var fullName: String,
    var avatar: String?,
    var level: Int
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(uid)
        parcel.writeString(fullName)
        parcel.writeString(avatar)
        parcel.writeInt(level)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserRoomComment> {
        override fun createFromParcel(parcel: Parcel): UserRoomComment {
            // fullName is non-null, so a null string read here throws instead of building an
            // object with no name.
            return UserRoomComment(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserRoomComment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRoomComment> = Creator()
    }
}
