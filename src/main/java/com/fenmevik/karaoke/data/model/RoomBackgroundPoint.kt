/*
 * Stores an optional 2D point as two nullable floats and parcels them so that either coordinate
 * can be absent. The image config's focal point and the podium config's singer anchor both embed
 * it by calling writeToParcel and CREATOR.createFromParcel directly.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class RoomBackgroundPoint(var x: Float? = null, var y: Float? = null) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val x = x
        if (x == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(x)
        }

        val y = y
        if (y == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(y)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoomBackgroundPoint> {
        override fun createFromParcel(parcel: Parcel): RoomBackgroundPoint {
            // x is read first, then y, mirroring writeToParcel; (null, 2.0) is stored as int 0,
            // int 1, float 2.0.
            return RoomBackgroundPoint(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() != 0) parcel.readFloat() else null
            )
        }

        override fun newArray(size: Int): Array<RoomBackgroundPoint?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomBackgroundPoint> = Creator()
    }
}
