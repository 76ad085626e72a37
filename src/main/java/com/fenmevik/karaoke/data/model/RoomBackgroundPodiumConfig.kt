/*
 * Describes a room background podium image: its source, size and content mode, plus width ratio,
 * min and max width, a singer anchor point, bottom offsets, a seat gap and a z position. Gson maps
 * the snake_case JSON keys onto these nullable properties, so any key absent from the payload
 * stays null. The object also travels between Android components as a Parcelable: writeToParcel
 * emits twelve values in declaration order, and Creator.createFromParcel reads them back in that
 * exact order.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoomBackgroundPodiumConfig(
    var url: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    @field:SerializedName("content_mode")
    var contentMode: String? = null,
    @field:SerializedName("width_ratio")
    var widthRatio: Float? = null,
    @field:SerializedName("min_width")
    var minWidth: Int? = null,
    @field:SerializedName("max_width")
    var maxWidth: Int? = null,
    @field:SerializedName("singer_anchor")
    var singerAnchor: RoomBackgroundPoint? = null,
    @field:SerializedName("avatar_bottom_offset")
    var avatarBottomOffset: Int? = null,
    @field:SerializedName("content_bottom_gap")
    var contentBottomGap: Int? = null,
    @field:SerializedName("seat_top_gap")
    var seatTopGap: Int? = null,
    @field:SerializedName("z_position")
    var zPosition: String? = null
) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The strings url, contentMode and zPosition carry no flag because writeString and
        // readString already round-trip null.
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

        // widthRatio's payload is written with writeFloat, so the reader must use readFloat for
        // it, not readInt.
        val widthRatio = widthRatio
        if (widthRatio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(widthRatio)
        }

        val minWidth = minWidth
        if (minWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minWidth)
        }
        val maxWidth = maxWidth
        if (maxWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxWidth)
        }

        val singerAnchor = singerAnchor
        if (singerAnchor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The anchor is written inline by RoomBackgroundPoint itself as a flag and float for
            // x, then a flag and float for y; a present anchor of (0.5, null) therefore adds the
            // values 1, 1, 0.5, 0.
            singerAnchor.writeToParcel(parcel, flags)
        }

        val avatarBottomOffset = avatarBottomOffset
        if (avatarBottomOffset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(avatarBottomOffset)
        }
        val contentBottomGap = contentBottomGap
        if (contentBottomGap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentBottomGap)
        }
        val seatTopGap = seatTopGap
        if (seatTopGap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seatTopGap)
        }
        // zPosition is last on both sides; any property added to the constructor must be written
        // and read at the same position, or every later value is misread.
        parcel.writeString(zPosition)
    }

    override fun toString(): String {
        // Lists all twelve properties in declaration order in name=value form; a nested anchor
        // prints through RoomBackgroundPoint's generated toString.
        return "RoomBackgroundPodiumConfig(" +
                "url=" + url + ", " +
                "width=" + width + ", " +
                "height=" + height + ", " +
                "contentMode=" + contentMode + ", " +
                "widthRatio=" + widthRatio + ", " +
                "minWidth=" + minWidth + ", " +
                "maxWidth=" + maxWidth + ", " +
                "singerAnchor=" + singerAnchor + ", " +
                "avatarBottomOffset=" + avatarBottomOffset + ", " +
                "contentBottomGap=" + contentBottomGap + ", " +
                "seatTopGap=" + seatTopGap + ", " +
                "zPosition=" + zPosition + ")"
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoomBackgroundPodiumConfig> {
        override fun createFromParcel(parcel: Parcel): RoomBackgroundPodiumConfig {
            // Each conditional consumes a flag before deciding whether to read the value; testing
            // == 0 or != 0 is equivalent, so the mixed forms below do not change the layout.
            return RoomBackgroundPodiumConfig(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else RoomBackgroundPoint.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RoomBackgroundPodiumConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomBackgroundPodiumConfig> = Creator()
    }
}
