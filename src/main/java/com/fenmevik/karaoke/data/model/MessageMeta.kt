/*
 * Holds optional media details for a message, a duration and a thumbnail, and round-trips them
 * through a Parcel. duration is written as a presence flag and then its value. thumbnail goes
 * through writeString, which carries null itself, and the Creator reads both in the same order.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable


data class MessageMeta(
    var duration: Int?,
    var thumbnail: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (duration == null)
                writeInt(0)
            else
                this.writeInt(1).also { this.writeInt(duration!!) }

            writeString(thumbnail)
        }
    }

    class Creator : Parcelable.Creator<MessageMeta> {
        override fun createFromParcel(source: Parcel): MessageMeta {
            val duration =
                if (source.readInt() == 0)
                    null
                else
                    source.readInt()

            return MessageMeta(duration, source.readString())
        }

        override fun newArray(size: Int): Array<out MessageMeta?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageMeta> = Creator()
    }
}
