/*
 * Carries a menu entry's id, name and icon number through an Android Parcel, where writeToParcel
 * and createFromParcel must keep the same order: id, name, then icon.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class RoomMenu(
    var id: String,
    var name: String,
    var icon: Int
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(icon)
    }

    companion object CREATOR : Parcelable.Creator<RoomMenu> {
        override fun createFromParcel(parcel: Parcel): RoomMenu {
            // Both strings are asserted non-null, so reading a parcel that holds a null string at
            // either place throws.
            return RoomMenu(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                icon = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RoomMenu?> = arrayOfNulls(size)
    }
}
