/*
 * Holds one duet segment as a string and two floats and writes them to a Parcel in n, s, e order.
 * The parcel constructor reads them back in that same order.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class DuetSegment(
        var n:String, var s:Float, var e:Float
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DuetSegment> {
        override fun createFromParcel(parcel: Parcel): DuetSegment {
            return DuetSegment(parcel)
        }

        override fun newArray(size: Int): Array<DuetSegment?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * If the parcel holds a null string at this position, the cast to String throws instead of
     * producing a segment.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() as String,
            parcel.readFloat(),
            parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(n)
        parcel.writeFloat(s)
        parcel.writeFloat(e)
    }

    override fun describeContents(): Int {
        return 0
    }
}
