/*
 * Holds one check-in entry's day, coins, exps, diamonds and status as plain ints, and can be
 * written to and rebuilt from an Android Parcel.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class CheckInMode(
    var day: Int,
    var coins: Int,
    var exps: Int,
    var diamonds: Int,
    var status: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Writes the five ints in the same order that the Parcel constructor reads them. A Parcel has
     * no field names, so reordering either side would silently swap values when the object is
     * rebuilt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeInt(coins)
        parcel.writeInt(exps)
        parcel.writeInt(diamonds)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckInMode> {
        override fun createFromParcel(parcel: Parcel): CheckInMode {
            return CheckInMode(parcel)
        }

        override fun newArray(size: Int): Array<CheckInMode?> {
            return arrayOfNulls(size)
        }
    }
}
