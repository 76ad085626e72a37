/*
 * Holds optional stage-sizing values for a room background. Gson fills it from JSON through the
 * snake_case keys, and it moves between Android components as a Parcelable. writeToParcel writes
 * the six fields in declaration order, and Creator.createFromParcel reads them back in that same
 * order. The two must therefore change together: a field added, removed or reordered on one side
 * only shifts every later read.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoomBackgroundStageConfig(

    @SerializedName("height_ratio")
    var heightRatio: Float? = null,

    @SerializedName("min_height")
    var minHeight: Int? = null,

    @SerializedName("max_height")
    var maxHeight: Int? = null,

    @SerializedName("avatar_top_ratio")
    var avatarTopRatio: Float? = null,

    @SerializedName("avatar_top_min")
    var avatarTopMin: Int? = null,

    @SerializedName("avatar_top_max")
    var avatarTopMax: Int? = null
) : Parcelable {

    class Creator : Parcelable.Creator<RoomBackgroundStageConfig> {
        /**
         * Each field costs one readInt for its presence flag, plus one more read for the value
         * only when the flag is nonzero. Kotlin evaluates the named arguments in the order
         * written, so the reads line up with the writes. For example, a null heightRatio followed
         * by a minHeight of 40 arrives as 0, 1, 40.
         */
        override fun createFromParcel(parcel: Parcel): RoomBackgroundStageConfig =
            RoomBackgroundStageConfig(
                heightRatio = if (parcel.readInt() == 0) null else parcel.readFloat(),
                minHeight = if (parcel.readInt() == 0) null else parcel.readInt(),
                maxHeight = if (parcel.readInt() == 0) null else parcel.readInt(),
                avatarTopRatio = if (parcel.readInt() == 0) null else parcel.readFloat(),
                avatarTopMin = if (parcel.readInt() == 0) null else parcel.readInt(),
                avatarTopMax = if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int): Array<RoomBackgroundStageConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomBackgroundStageConfig> = Creator()
    }

    override fun describeContents(): Int = 0

    // Each nullable value is written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the mutable property into a local lets the null check smart-cast it to a
        // non-null Float.
        val heightRatio = heightRatio
        if (heightRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(heightRatio)
        }
        val minHeight = minHeight
        if (minHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minHeight)
        }
        val maxHeight = maxHeight
        if (maxHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxHeight)
        }
        val avatarTopRatio = avatarTopRatio
        if (avatarTopRatio == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(avatarTopRatio)
        }
        val avatarTopMin = avatarTopMin
        if (avatarTopMin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(avatarTopMin)
        }
        val avatarTopMax = avatarTopMax
        if (avatarTopMax == null) {
            dest.writeInt(0)
            // avatarTopMax is the last field, so returning here ends the parcel right after its 0
            // flag.
            return
        }
        dest.writeInt(1)
        dest.writeInt(avatarTopMax)
    }
}
