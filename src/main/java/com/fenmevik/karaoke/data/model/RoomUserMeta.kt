/*
 * Holds a user's mute flag, score and music-playing flag, which Gson maps from is_muted, score and
 * is_music_playing, and copies them through a Parcel in the order muted, score, playing.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomUserMeta(
    @SerializedName("is_muted")
    var isMuted: Boolean,
    var score: Int,
    @SerializedName("is_music_playing")
    var isMusicPlaying: Boolean
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (isMuted) 1 else 0)
        parcel.writeInt(score)
        parcel.writeInt(if (isMusicPlaying) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RoomUserMeta> {
        override fun createFromParcel(parcel: Parcel): RoomUserMeta {
            return RoomUserMeta(
                isMuted = parcel.readInt() != 0,
                score = parcel.readInt(),
                isMusicPlaying = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RoomUserMeta?> = arrayOfNulls(size)
    }
}
