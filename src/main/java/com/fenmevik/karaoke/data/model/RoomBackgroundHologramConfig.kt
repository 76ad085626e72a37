/*
 * Holds optional hologram settings: a url, pixel width and height, a content mode, a width ratio
 * with min and max width, two RoomBackgroundPoint anchors and x/y offsets. Every field is
 * nullable, so keys absent from the JSON stay null. Gson maps the snake_case keys through
 * @SerializedName. writeToParcel and the Parcel constructor copy the same eleven fields in one
 * fixed order, so adding or moving a field means changing both together.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomBackgroundHologramConfig(
    var url: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    @SerializedName("content_mode") var contentMode: String? = null,
    @SerializedName("width_ratio") var widthRatio: Float? = null,
    @SerializedName("min_width") var minWidth: Int? = null,
    @SerializedName("max_width") var maxWidth: Int? = null,
    var anchor: RoomBackgroundPoint? = null,
    @SerializedName("podium_anchor") var podiumAnchor: RoomBackgroundPoint? = null,
    @SerializedName("offset_x") var offsetX: Int? = null,
    @SerializedName("offset_y") var offsetY: Int? = null
) : Parcelable {
    /**
     * Mirrors writeToParcel field by field. The two strings are read directly because readString
     * returns null for a string written as null. Every other field is a 0/1 flag followed by a
     * value only when the flag is 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        parcel.readString(),
        (if (parcel.readInt() == 0) null else parcel.readFloat()),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        (if (parcel.readInt() == 0) null else RoomBackgroundPoint.CREATOR.createFromParcel(parcel)),
        (if (parcel.readInt() == 0) null else RoomBackgroundPoint.CREATOR.createFromParcel(parcel)),
        (if (parcel.readInt() == 0) null else parcel.readInt()),
        (if (parcel.readInt() == 0) null else parcel.readInt())
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Int, Float or point field is written as a flag and then the value. For example,
     * width=300 and height=null produce 1, 300, 0, and the reader consumes exactly those three
     * ints before reading the contentMode string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        if (width == null) {
            dest.writeInt(0)
        } else {
            // also only sequences the value write after the flag; the Unit it returns is unused.
            dest.writeInt(1).also { dest.writeInt(width!!) }
        }
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1).also { dest.writeInt(height!!) }
        }
        dest.writeString(contentMode)
        if (widthRatio == null) {
            dest.writeInt(0)
        } else {
            // widthRatio is the only Float, so it is paired with the constructor's readFloat.
            // Writing it as an Int would shift every later field.
            dest.writeInt(1)
            dest.writeFloat(widthRatio!!)
        }
        if (minWidth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1).also { dest.writeInt(minWidth!!) }
        }
        if (maxWidth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1).also { dest.writeInt(maxWidth!!) }
        }
        if (anchor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested points use RoomBackgroundPoint's own layout, which must match what
            // RoomBackgroundPoint.CREATOR reads back.
            anchor!!.writeToParcel(dest, flags)
        }
        if (podiumAnchor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            podiumAnchor!!.writeToParcel(dest, flags)
        }
        if (offsetX == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1).also { dest.writeInt(offsetX!!) }
        }
        if (offsetY == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1).also { dest.writeInt(offsetY!!) }
        }
    }

    companion object CREATOR : Parcelable.Creator<RoomBackgroundHologramConfig> {
        override fun createFromParcel(parcel: Parcel): RoomBackgroundHologramConfig {
            return RoomBackgroundHologramConfig(parcel)
        }

        /**
         * Returns an array of nulls sized for the framework to fill when it unparcels arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<RoomBackgroundHologramConfig?> {
            return arrayOfNulls(size)
        }
    }
}
