package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One user a gift can go to, as the gift sheet lists them: seatNumber is null for a receiver who holds no seat.
 */
data class GiftReceiver(
    var id: Int,
    var avatar: String?,
    var role: String?,
    var seatNumber: Int?,
    var selected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(avatar)
        dest.writeString(role)
        dest.writeValue(seatNumber)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GiftReceiver> {
            override fun createFromParcel(parcel: Parcel) = GiftReceiver(
                parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<GiftReceiver?> = arrayOfNulls(size)
        }
    }
}
