/*
 * Models a comment with its author, quoted user, mentioned users, counters and timestamps, mapping
 * snake_case JSON keys through Gson annotations, and makes it Parcelable. writeToParcel and the
 * Parcel constructor must walk the fields in exactly the same order, because a Parcel is a flat
 * stream with no field names. Each nullable field is preceded by a 0/1 presence flag. Nested users
 * are written inline through User's own writeToParcel and read back through User.CREATOR.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Comment(
    var id: Int,

    @SerializedName("user_id")
    var userId: Int,

    var user: User?,

    @SerializedName("parent_id")
    var parentId: Int,

    @SerializedName("quote_id")
    var quoteId: Int,

    var quote: User?,

    var mentions: ArrayList<User>?,

    var message: String,

    var isFull: Boolean?,

    @SerializedName("like_count")
    var likeCount: Int,

    @SerializedName("reply_count")
    var replyCount: Int,

    @SerializedName("like_status")
    var likeStatus: Boolean,

    @SerializedName("commentable_id")
    var contentId: Int,

    @SerializedName("commentable_type")
    var contentType: String,

    @SerializedName("created_at")
    var createdAt: String,

    @SerializedName("updated_at")
    var updatedAt: String
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let { value ->
            if (value == 0)
                null
            else
                User.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let { value ->
            if (value == 0)
                null
            else
                User.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().let { value ->
            if (value == 0)
                null
            else {
                // The count follows the presence flag and tells the loop how many inline users to
                // read. For example, two mentions are stored as 1, 2, user, user.
                val size = parcel.readInt()
                ArrayList<User>(size).apply {
                    for (i in 0 until size) {
                        add(User.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readString()!!,
        parcel.readInt().let { value ->
            if (value != 0) {
                // isFull takes two ints when present: a flag of 1, then 1 or 0 for the value. A
                // lone 0 means null, which keeps false and null distinct.
                parcel.readInt() != 0
            } else {
                null
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        (parcel.readInt() != 0),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        // The user goes through its own writeToParcel rather than writeParcelable, so no class
        // name is written, and the reader calls User.CREATOR directly.
        user?.let { value ->
            parcel.writeInt(1)
            value.writeToParcel(parcel, flags)
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeInt(parentId)
        parcel.writeInt(quoteId)
        quote?.let { value ->
            parcel.writeInt(1)
            value.writeToParcel(parcel, flags)
        } ?: let {
            parcel.writeInt(0)
        }
        mentions?.let { list ->
            parcel.writeInt(1)
            // The list size is written before the elements, because the constructor needs it to
            // know how many User records follow.
            list.size.also { parcel.writeInt(it) }
            list.forEach { value -> value.writeToParcel(parcel, flags) }
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeString(message)
        isFull?.let { value ->
            parcel.writeInt(1)
            parcel.writeInt(if (value) 1 else 0)
        } ?: let {
            parcel.writeInt(0)
        }
        parcel.writeInt(likeCount)
        parcel.writeInt(replyCount)
        // likeStatus is non-null, so it has no presence flag. It is stored as 1 or 0 and read back
        // with a != 0 test.
        parcel.writeInt(if (likeStatus) 1 else 0)
        parcel.writeInt(contentId)
        parcel.writeString(contentType)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(parcel)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
