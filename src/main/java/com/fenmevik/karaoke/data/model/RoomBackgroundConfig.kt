/*
 * Groups the visual settings of a room background: four nested config objects plus two
 * string-keyed override maps, which Gson reads from snake_case JSON keys. writeToParcel writes
 * each part in declaration order and lets nested objects write their own fields inline.
 * Creator.createFromParcel reads the same sequence back through each nested type's CREATOR. Maps
 * are written as a count followed by key and value pairs, so the reader relies on that count to
 * find where the next field starts.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class RoomBackgroundConfig(
    var background: RoomBackgroundImageConfig? = null,
    var stage: RoomBackgroundStageConfig? = null,
    var podium: RoomBackgroundPodiumConfig? = null,
    @SerializedName("hologram_light")
    var hologramLight: RoomBackgroundHologramConfig? = null,
    @SerializedName("state_overrides")
    var stateOverrides: HashMap<String, RoomBackgroundStateOverride>? = null,
    @SerializedName("device_overrides")
    var deviceOverrides: HashMap<String, RoomBackgroundDeviceOverride>? = null
) : Parcelable {
    override fun toString() =
        "RoomBackgroundConfig(" +
                "background=$background, " +
                "stage=$stage, " +
                "podium=$podium, " +
                "hologramLight=$hologramLight, " +
                "stateOverrides=$stateOverrides, " +
                "deviceOverrides=$deviceOverrides" +
        ")"

    override fun describeContents() = 0

    override fun writeToParcel(parcel : Parcel, flags : Int) : Unit = with(parcel) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        background.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        stage.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        podium.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        hologramLight.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
        }
        stateOverrides.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The entry count comes before the entries so the reader can size the HashMap and
                // knows how many key/value pairs to consume. For example, two overrides are
                // written as 1, 2, key, value, key, value.
                writeInt(it.size)
                for (entry in it.entries) {
                    // HashMap iteration order doesn't matter here, since each key travels with its
                    // value.
                    writeString(entry.key)
                    entry.value.writeToParcel(this, flags)
                }
            }
        }
        deviceOverrides.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Same layout as stateOverrides: flag, count, then key and value pairs.
                writeInt(it.size)
                for (entry in it.entries) {
                    writeString(entry.key)
                    entry.value.writeToParcel(this, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<RoomBackgroundConfig> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Argument order matches the write order of the six fields.
            RoomBackgroundConfig(
                if (readInt() == 0) null else RoomBackgroundImageConfig.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else RoomBackgroundStageConfig.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else RoomBackgroundPodiumConfig.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else RoomBackgroundHologramConfig.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else {
                    // The count written before the entries drives both the initial capacity and
                    // the loop; a count of 0 yields an empty map, not null.
                    val size = readInt()
                    HashMap<String, RoomBackgroundStateOverride>(size).also { map ->
                        for (index in 0 until size) {
                            // The key is read before the value, mirroring the write loop.
                            map[readString()!!] = RoomBackgroundStateOverride.CREATOR.createFromParcel(this)
                        }
                    }
                },
                if (readInt() == 0) null else {
                    val size = readInt()
                    HashMap<String, RoomBackgroundDeviceOverride>(size).also { map ->
                        for (index in 0 until size) {
                            // Values are decoded with RoomBackgroundDeviceOverride.CREATOR,
                            // matching the type written for the second map.
                            map[readString()!!] = RoomBackgroundDeviceOverride.CREATOR.createFromParcel(this)
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<RoomBackgroundConfig?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomBackgroundConfig> = Creator()
    }
}
