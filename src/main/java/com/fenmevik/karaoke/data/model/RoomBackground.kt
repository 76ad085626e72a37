/*
 * Models a room background that Gson fills from JSON, with fallback_url mapping to fallbackUrl,
 * and that can be sent through an Android Parcel. writeToParcel writes each field in declaration
 * order and hands the nested config to RoomBackgroundConfig.writeToParcel. Creator reads the
 * fields back in the same order, using RoomBackgroundConfig.CREATOR for the config.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomBackground(
    var id: Int? = null,
    var code: String? = null,
    var type: String? = null,
    var version: Int? = null,
    @SerializedName("fallback_url")
    var fallbackUrl: String? = null,
    var config: RoomBackgroundConfig? = null
) : Parcelable {
    override fun toString() =
        "RoomBackground(" +
                "id=$id, " +
                "code=$code, " +
                "type=$type, " +
                "version=$version, " +
                "fallbackUrl=$fallbackUrl, " +
                "config=$config" +
        ")"

    override fun describeContents() = 0

    override fun writeToParcel(parcel : Parcel, flags : Int) : Unit = with(parcel) {
        // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present)
        id.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        // Strings need no presence flag, because Parcel.writeString records null itself and
        // readString returns it.
        writeString(code)
        writeString(type)
        version.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        writeString(fallbackUrl)
        config.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The config writes its own fields inline after the flag, so the reader must call
                // RoomBackgroundConfig.CREATOR at exactly this point.
                it.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<RoomBackground> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Read order mirrors the write order, and any mismatch shifts every later value.
            RoomBackground(
                if (readInt() == 0) null else readInt(),
                readString(),
                readString(),
                if (readInt() == 0) null else readInt(),
                readString(),
                if (readInt() == 0) null else RoomBackgroundConfig.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<RoomBackground?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomBackground> = Creator()
    }
}
