/*
 * Parcels a mentioned user's id, full name and avatar so the object can be passed between Android
 * components.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class Mention(
    var id: Int,
    var fullName: String,
    var avatar: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(fullName)
        dest.writeString(avatar)
    }

    companion object CREATOR : Parcelable.Creator<Mention> {
        /**
         * Fields are read in the order writeToParcel wrote them. If either string read from the
         * parcel is null, the !! throws.
         */
        override fun createFromParcel(`in`: Parcel): Mention {
            return Mention(
                id = `in`.readInt(),
                fullName = `in`.readString()!!,
                avatar = `in`.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Mention?> {
            return arrayOfNulls(size)
        }
    }
}
