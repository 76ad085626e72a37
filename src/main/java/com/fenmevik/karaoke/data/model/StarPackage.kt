/*
 * Carries a diamond count, a star count and a note between Android components as a Parcelable.
 * writeToParcel and the nested Creator must keep the same int, int, string order, since the parcel
 * stores no field names.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class StarPackage(
    var diamonds: Int,
    var stars: Int,
    var note: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(diamonds)
        dest.writeInt(stars)
        dest.writeString(note)
    }

    class Creator : Parcelable.Creator<StarPackage> {
        override fun createFromParcel(parcel: Parcel): StarPackage {
            // Reads the values back in write order, and a null note in the parcel would throw at
            // the non-null assertion.
            return StarPackage(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StarPackage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StarPackage> = Creator()
    }
}
