/*
 * Simple is a small id-plus-label item that can be passed between Android components as a
 * Parcelable; writeToParcel and CREATOR.createFromParcel must keep the same field order, since a
 * Parcel holds values by position only.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class Simple(
    var id: Int,
    var name: String? = "",
    var image: String? = null,
    var translateName: Int? = 0,
    var localImage: Int? = 0
):Parcelable{
    companion object CREATOR : Parcelable.Creator<Simple> {
        override fun createFromParcel(parcel: Parcel): Simple {
            // Arguments are evaluated left to right, so each nullable Int reads its presence flag
            // before its value; e.g. translateName 5 is written as 1, 5 and read back as 5, while
            // a null writes only 0 and consumes one int.
            return Simple(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<Simple?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(image)
        // Nullable values are written as a presence flag followed by the value
        val translateName = translateName
        if (translateName == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(translateName)
        }
        val localImage = localImage
        if (localImage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(localImage)
        }
    }

}
