/*
 * SoundItem pairs a sound name with its URL and is passed between Android components as a
 * Parcelable, writing name before url.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class SoundItem(
    val name: String,
    val url: String
) :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<SoundItem> {
        override fun createFromParcel(parcel: Parcel): SoundItem {
            // Both properties are non-null, so a null string in the parcel makes !! throw
            // NullPointerException.
            return SoundItem(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SoundItem?> {
            return arrayOfNulls(size)
        }
    }
}
