/*
 * Carries a duet record decoded by Gson, with an optional user, recording and segment list, and
 * copies it into an Android Parcel. writeToParcel and the parcel constructor follow one layout:
 * the four ids first, then each nullable object behind an int presence flag (0 absent, 1 present).
 * The segment list also carries its size after the flag, and the join count and timestamps come
 * last. A change to field order or flags has to be made on both sides together, or every later
 * read shifts.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Duet(
        var id: Int,
        @SerializedName("song_id") var songId: Int,
        @SerializedName("user_id") var userId: Int,
        @SerializedName("recording_id") var recordingId: Int,
        var user: User?,
        var recording: Recording?,
        var segments: ArrayList<DuetSegment>?,
        @SerializedName("join_count") var joinCount: Int,
        @SerializedName("created_at") var createdAt: String?,
        @SerializedName("updated_at") var updatedAt: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Duet> {
        override fun createFromParcel(parcel: Parcel): Duet {
            return Duet(parcel)
        }

        override fun newArray(size: Int): Array<Duet?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Constructor arguments are evaluated left to right, which keeps these reads in line with the
     * write order. A nested User or Recording is read only when its flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Recording.CREATOR.createFromParcel(parcel),
            // Presence flag, then element count, then each segment
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                val list = ArrayList<DuetSegment>(size)
                // Writing two segments gives flag 1, size 2, then two segment payloads. A size of
                // 0 here gives an empty list, not null.
                for (i in 0 until size) {
                    list.add(DuetSegment.CREATOR.createFromParcel(parcel))
                }
                list
            },
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(songId)
        parcel.writeInt(userId)
        parcel.writeInt(recordingId)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user?.writeToParcel(parcel, flags)
        }
        if (recording == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recording?.writeToParcel(parcel, flags)
        }
        // Copying the mutable property into a local lets the compiler smart-cast it to non-null
        // for the size and the loop.
        val segments = segments
        if (segments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(segments.size)
            for (segment in segments) {
                segment.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(joinCount)
        // The timestamps are nullable, and writeString and readString carry a null through
        // unchanged.
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }
}
