/*
 * Song describes a track, with its names, media links, counters and playback flags, and is passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel handle
 * the eighteen constructor values in the same order, so adding or moving a field means changing
 * both in step; nullable Booleans and Ints get a leading presence flag.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

data class Song(
    val id: Int,
    val name: String?,
    val artist: String?,
    val uploader: String?,
    val youtubeId: String?,
    val player_ias_url: String?,
    val thumbnail: String?,
    val cover: String?,
    val link: String? = null,
    val link_video: String? = null,
    val trending: Int,
    val duet_singer: Int,
    val recordCount: Int,
    val region: String?,
    var is_room_yt_player: Boolean?,
    var is_local: Boolean? = false,
    var volume: Int?,
    val status: Int
) :Parcelable {
    companion object CREATOR : Parcelable.Creator<Song> {
        override fun createFromParcel(parcel: Parcel): Song {
            // Reads mirror the writes in order: ten strings after id, three ints, region, then the
            // three flagged values and status last. A Boolean comes back as value != 0, so
            // is_local false written as 1, 0 reads as false, and a flag of 0 leaves the next int
            // for the following field.
            return Song(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Song?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when artist has at least one non-whitespace character; null, empty and blank
     * artists give false.
     */
    val isArtistShow: Boolean get() = !artist.isNullOrBlank()

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(artist)
        writeString(uploader)
        writeString(youtubeId)
        writeString(player_ias_url)
        writeString(thumbnail)
        writeString(cover)
        writeString(link)
        writeString(link_video)
        writeInt(trending)
        writeInt(duet_singer)
        writeInt(recordCount)
        writeString(region)
        // Nullable values are written as a presence flag followed by the value
        val is_room_yt_player = is_room_yt_player
        if (is_room_yt_player == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Stored as 1 or 0 to match the != 0 check when reading back.
            writeInt(if (is_room_yt_player) 1 else 0)
        }
        val is_local = is_local
        if (is_local == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (is_local) 1 else 0)
        }
        val volume = volume
        if (volume == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(volume)
        }
        writeInt(status)
    }


}
