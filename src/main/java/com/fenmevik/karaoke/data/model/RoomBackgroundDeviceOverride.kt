/*
 * Bundles an optional background image config, an optional stage config and an optional map of
 * string-keyed state overrides, which Gson fills from JSON (the map from "state_overrides") and
 * which Android can carry in a Parcel. writeToParcel and the Parcel constructor must walk the
 * three fields in the same order. Each field is preceded by a 0/1 presence int, and nested objects
 * hand off to their own writeToParcel and CREATOR.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomBackgroundDeviceOverride(
    var background: RoomBackgroundImageConfig? = null,
    var stage: RoomBackgroundStageConfig? = null,
    @SerializedName("state_overrides") var stateOverrides: HashMap<String, RoomBackgroundStateOverride>? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. A 0 flag yields null and skips
     * the value, so reordering either side misaligns every later read.
     */
    constructor(parcel: Parcel) : this(
        (if (parcel.readInt() == 0) null else RoomBackgroundImageConfig.CREATOR.createFromParcel(parcel)),
        (if (parcel.readInt() == 0) null else RoomBackgroundStageConfig.CREATOR.createFromParcel(parcel)),
        (if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            HashMap<String, RoomBackgroundStateOverride>(size).also {
                for (i in 0 until size) {
                    it[parcel.readString()!!] = RoomBackgroundStateOverride.CREATOR.createFromParcel(parcel)
                }
            }
        })
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (background == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            background!!.writeToParcel(dest, flags)
        }
        if (stage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            stage!!.writeToParcel(dest, flags)
        }
        if (stateOverrides == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count must come before the pairs so the reader knows how many to consume.
            // HashMap iteration order sets the pair order but not the rebuilt map.
            dest.writeInt(stateOverrides!!.size)
            for (e in stateOverrides!!) {
                dest.writeString(e.key)
                e.value.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Parcelable requires this companion to be named CREATOR so the framework can rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RoomBackgroundDeviceOverride> {
        override fun createFromParcel(parcel: Parcel): RoomBackgroundDeviceOverride {
            return RoomBackgroundDeviceOverride(parcel)
        }

        override fun newArray(size: Int): Array<RoomBackgroundDeviceOverride?> {
            return arrayOfNulls(size)
        }
    }
}
