/*
 * Pairs a keyword id with its name and makes the pair Parcelable, so it can be passed between
 * Android components.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class Keyword(var id: Int, var name: String) : Parcelable {

    /**
     * The id is written before the name, and createFromParcel must read them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Keyword> {
        override fun createFromParcel(parcel: Parcel): Keyword {
            return Keyword(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Keyword?> {
            return arrayOfNulls(size)
        }
    }
}
