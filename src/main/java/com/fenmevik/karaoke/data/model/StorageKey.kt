/*
 * Holds storage access settings that Gson fills from JSON and that pass between components as a
 * Parcelable. The seven strings are written and read in one fixed order, and only uploadStrategy
 * may be null in the parcel.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StorageKey(
    var key: String,
    var secret: String,
    var bucket: String,
    var region: String,
    var endpoint: String,
    @SerializedName("url")
    var url: String = "",
    @SerializedName("upload_strategy")
    var uploadStrategy: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(secret)
        parcel.writeString(bucket)
        parcel.writeString(region)
        parcel.writeString(endpoint)
        parcel.writeString(url)
        // writeString accepts null, so a missing strategy survives the round trip as null.
        parcel.writeString(uploadStrategy)
    }

    class Creator : Parcelable.Creator<StorageKey> {
        override fun createFromParcel(parcel: Parcel): StorageKey {
            // The arguments are positional, so the sixth read fills url and the seventh fills
            // uploadStrategy. The constructor defaults are not used on this path.
            return StorageKey(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<StorageKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorageKey> = Creator()
    }
}
