/*
 * Represents one emoji reaction by a user on a message and flattens it into a Parcel. The optional
 * user is preceded by a 0/1 presence flag and written through its own writeToParcel. The Creator
 * reads the values in the same sequence.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MessageReaction(
    var id: Int,
    @SerializedName("message_id")
    var messageId: Int,
    @SerializedName("user_id")
    var userId: Int,
    var user: User?,
    var emoji: String,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("updated_at")
    var updatedAt: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeInt(messageId)
            writeInt(userId)

            if (user == null)
                writeInt(0)
            else {
                writeInt(1)
                user!!.writeToParcel(this, flags)
            }

            writeString(emoji)
            writeString(createdAt)
            writeString(updatedAt)
        }
    }

    class Creator : Parcelable.Creator<MessageReaction> {
        /**
         * Kotlin evaluates arguments left to right, so the reads happen in write order: three
         * ints, the user flag and an optional User, then emoji and two timestamps. Each string is
         * asserted non-null, so a null string fails the read.
         */
        override fun createFromParcel(source: Parcel): MessageReaction =
            MessageReaction(
                source.readInt(), source.readInt(), source.readInt(),
                if (source.readInt() == 0)
                    null
                else
                    User.CREATOR.createFromParcel(source),
                source.readString()!!, source.readString()!!, source.readString()!!
            )


        override fun newArray(size: Int): Array<out MessageReaction?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageReaction> = Creator()
    }
}
