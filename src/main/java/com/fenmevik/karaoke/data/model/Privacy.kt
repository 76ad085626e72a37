/*
 * Models a privacy option with an id, three optional Int values and a checked flag, and makes it
 * Parcelable. writeToParcel emits the fields in declaration order and Creator.createFromParcel
 * reads them back in that same order, so both sides must change together.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class Privacy(
    var id: Int,
    var title: Int? = 0,
    var description: Int? = 0,
    var localImage: Int? = 0,
    var isChecked: Boolean = false
) : Parcelable {

    override fun toString() =
        "Privacy(" +
                "id=$id, " +
                "title=$title, " +
                "description=$description, " +
                "localImage=$localImage, " +
                "isChecked=$isChecked" +
        ")"

    override fun describeContents() = 0

    override fun writeToParcel(parcel : Parcel, flags : Int) : Unit = with(parcel) {
        writeInt(id)
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        title.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        description.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        localImage.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        // Stored as an Int; the reader treats any non-zero value as true.
        writeInt(if (isChecked) 1 else 0)
    }

    class Creator : Parcelable.Creator<Privacy> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Arguments are evaluated left to right, matching the write order: a null title is
            // written as 0, and a title of 5 is written as 1 then 5.
            Privacy(
                readInt(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                if (readInt() == 0) null else readInt(),
                readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Privacy?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Privacy> = Creator()
    }
}
