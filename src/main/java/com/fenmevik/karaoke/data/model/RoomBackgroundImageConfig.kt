/*
 * Holds a room background image description (source URL, pixel size, content mode and an optional
 * focal point) that Gson fills from snake_case JSON keys and that Android passes between
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must stay in lockstep,
 * because the reader consumes values in exactly the order the writer emits them, including the
 * nested point.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoomBackgroundImageConfig(
    var url: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    @field:SerializedName("content_mode")
    var contentMode: String? = null,
    @field:SerializedName("focal_point")
    var focalPoint: RoomBackgroundPoint? = null
) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings carry no presence flag because writeString and readString already round-trip
        // null themselves.
        parcel.writeString(url)
        val width = width
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
        val height = height
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        parcel.writeString(contentMode)
        val focalPoint = focalPoint
        if (focalPoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The point writes its own flagged floats inline, so the reader hands the same parcel
            // position to RoomBackgroundPoint.CREATOR.
            focalPoint.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoomBackgroundImageConfig> {
        override fun createFromParcel(parcel: Parcel): RoomBackgroundImageConfig {
            // Arguments are read positionally; for example, width null and height 720 appear in
            // the parcel as ints 0, 1, 720.
            return RoomBackgroundImageConfig(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) RoomBackgroundPoint.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<RoomBackgroundImageConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomBackgroundImageConfig> = Creator()
    }
}
