/*
 * Carries optional per-state overrides for a room background: visibility, podium width ratio and
 * vertical content offset. Gson reads it from JSON, and it moves between Android components as a
 * Parcelable. Its parcel format puts a presence flag before each value, and both sides use
 * declaration order.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoomBackgroundStateOverride(
    var visible: Boolean? = null,

    @SerializedName("podium_width_ratio")
    var podiumWidthRatio: Float? = null,

    @SerializedName("content_offset_y")
    var contentOffsetY: Int? = null
) : Parcelable {

    class Creator : Parcelable.Creator<RoomBackgroundStateOverride> {
        override fun createFromParcel(parcel: Parcel): RoomBackgroundStateOverride {
            // visible takes two ints: the presence flag, then 1 or 0 for the value. So the
            // sequence 1, 0 decodes to false, while a lone 0 decodes to null without consuming
            // another int.
            val visible = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val podiumRatio = if (parcel.readInt() == 0) null else parcel.readFloat()
            val contentOffsetY = if (parcel.readInt() == 0) null else parcel.readInt()
            // These arguments are positional and must stay in the constructor's order: visible,
            // podiumWidthRatio, contentOffsetY.
            return RoomBackgroundStateOverride(visible, podiumRatio, contentOffsetY) }

        override fun newArray(size: Int): Array<RoomBackgroundStateOverride?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomBackgroundStateOverride> = Creator()
    }

    override fun describeContents(): Int = 0

    // Each nullable value is written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val visible = visible
        if (visible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean is written as an int, which the reader turns back into true for any
            // nonzero value.
            dest.writeInt(if (visible) 1 else 0)
        }
        val podiumWidthRatio = podiumWidthRatio
        if (podiumWidthRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(podiumWidthRatio)
        }

        val contentOffsetY = contentOffsetY
        if (contentOffsetY == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(contentOffsetY)
    }
}
