/*
 * Models a chat message whose fields Gson maps from snake_case JSON keys and which can be
 * flattened into an Android Parcel. writeToParcel writes the fields in a fixed order. Each
 * nullable object or number gets an int flag first (0 absent, 1 present), and each list gets a
 * flag and a size. Creator.createFromParcel reads the fields back in exactly that order, using the
 * nested types' CREATORs and calling itself for the reply. Adding, removing or reordering a field
 * on one side without the same change on the other misaligns every later read.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import app.util2.AppUtils

import com.google.gson.annotations.SerializedName

class Message(
    var id: Int,
    var uid: String,
    @SerializedName("conversation_id")
    var conversationId: Int,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("reply_id")
    var replyId: String? = null,
    var reply: Message? = null,
    @SerializedName("mention_ids")
    var mentionIds: String? = null,
    var mentions: ArrayList<User>? = null,
    var sender: User? = null,
    var body: String,
    @SerializedName("meta_url")
    var metaUrl: MetaUrl? = null,
    @SerializedName("image_width")
    var imageWidth: Int = 0,
    @SerializedName("image_height")
    var imageHeight: Int = 0,
    var type: Int,
    var lat: Double? = 0.0,
    var long: Double? = 0.0,
    var sticker: StickerFenmevik?,
    var reactions: ArrayList<MessageReaction>?,
    var meta: MessageMeta?,
    @SerializedName("is_seen")
    var isSeen: Boolean,
    var status: Int,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("updated_at")
    var updatedAt: String
) : Parcelable {
    /**
     * Returning 0 declares no special contents, such as file descriptors, in the flattened form.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(uid)
            writeInt(conversationId)
            writeInt(userId)
            writeString(replyId)
            // reply is itself a Message, so writing it recurses depth-first: if A replies to B,
            // which replies to C, the output holds A's first fields, then all of B including C,
            // then A's remaining fields.
            if (reply == null)
                writeInt(0)
            else {
                writeInt(1)
                reply!!.writeToParcel(this, flags)
            }
            writeString(mentionIds)

            if (mentions == null)
                writeInt(0)
            else {
                // writes the presence flag and the list size, then each item follows
                val iterator = AppUtils.writeListHeader(this, 1, mentions!!)
                while (iterator.hasNext())
                    (iterator.next() as User).writeToParcel(this, flags)
            }

            if (sender == null)
                writeInt(0)
            else {
                writeInt(1)
                sender!!.writeToParcel(this, flags)
            }

            writeString(body)

            if (metaUrl == null)
                writeInt(0)
            else {
                writeInt(1)
                metaUrl!!.writeToParcel(this, flags)
            }
            writeInt(imageWidth)
            writeInt(imageHeight)
            writeInt(type)

            // lat and long default to 0.0 but are nullable, and writeDouble cannot carry null, so
            // each coordinate needs its own presence flag.
            if (lat == null)
                writeInt(0)
            else {
                writeInt(1)
                writeDouble(lat!!)
            }

            if (long == null)
                writeInt(0)
            else {
                writeInt(1)
                writeDouble(long!!)
            }

            if (sticker == null)
                writeInt(0)
            else {
                writeInt(1)
                sticker!!.writeToParcel(this, flags)
            }

            if (reactions == null)
                writeInt(0)
            else {
                // writes the presence flag and the list size, then each item follows
                val iterator = AppUtils.writeListHeader(this, 1, reactions!!)
                while (iterator.hasNext())
                    (iterator.next() as MessageReaction).writeToParcel(this, flags)
            }

            if (meta == null)
                writeInt(0)
            else {
                writeInt(1)
                meta!!.writeToParcel(this, flags)
            }

            // Parcel has no plain boolean write here, so the flag goes out as an int; the reader
            // treats any nonzero value as true.
            writeInt(if (isSeen) 1 else 0)
            writeInt(status)
            writeString(createdAt)
            writeString(updatedAt)
        }
    }

    /**
     * Rebuilds a Message by reading values in the same order that writeToParcel wrote them; each
     * read consumes its bytes, so the order of the local vals below is part of the format.
     */
    class Creator : Parcelable.Creator<Message> {
        override fun createFromParcel(source: Parcel): Message {
            val id = source.readInt()
            // readString returns null when null was written; the non-null assertion makes such
            // input fail with a NullPointerException instead of building a Message with a null
            // uid.
            val uid = source.readString()!!
            val conversationId = source.readInt()
            val userId = source.readInt()
            val replyId = source.readString()
            // Calls this same createFromParcel, matching the recursive write, so the nested reply
            // uses up exactly its own values before mentionIds is read.
            val reply =
                if (source.readInt() == 0)
                    null
                else
                    createFromParcel(source)

            val mentionIds = source.readString()

            val mentions =
                if (source.readInt() == 0)
                    null
                else {
                    // The size follows the flag, as in the header written for mentions; for a size
                    // of 3, three User records are read in order into a presized list, and a size
                    // of 0 yields an empty list rather than null.
                    val size = source.readInt()
                    val arr = ArrayList<User>(size)
                    for (i in 0 until size)
                        arr.add(User.CREATOR.createFromParcel(source))
                    arr
                }

            val sender =
                if (source.readInt() == 0)
                    null
                else
                    User.CREATOR.createFromParcel(source)

            // body, createdAt and updatedAt are read as nullable and asserted non-null only when
            // the constructor is called.
            val body = source.readString()

            val metaUrl =
                if (source.readInt() == 0)
                    null
                else
                    MetaUrl.CREATOR.createFromParcel(source)

            val imageWidth = source.readInt()
            val imageHeight = source.readInt()
            val type = source.readInt()

            val lat =
                if (source.readInt() == 0)
                    null
                else
                    source.readDouble()

            val long =
                if (source.readInt() == 0)
                    null
                else
                    source.readDouble()

            val sticker =
                if (source.readInt() == 0)
                    null
                else
                    StickerFenmevik.CREATOR.createFromParcel(source)

            val reactions =
                if (source.readInt() == 0)
                    null
                else {
                    val size = source.readInt()
                    val arr = ArrayList<MessageReaction>(size)
                    for (i in 0 until size)
                        arr.add(MessageReaction.CREATOR.createFromParcel(source))
                    arr
                }

            val meta =
                if (source.readInt() == 0)
                    null
                else
                    MessageMeta.CREATOR.createFromParcel(source)

            val isSeen = source.readInt() != 0
            val status = source.readInt()
            val createdAt = source.readString()
            val updatedAt = source.readString()

            // Arguments are passed by position, so two same-typed neighbours such as imageWidth
            // and imageHeight would still compile if swapped but would silently exchange values.
            return Message(
                id, uid, conversationId, userId, replyId, reply, mentionIds, mentions, sender, body!!,
                metaUrl, imageWidth, imageHeight, type, lat, long, sticker, reactions, meta,
                isSeen, status, createdAt!!, updatedAt!!
            )
        }

        override fun newArray(size: Int): Array<out Message?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = Creator()
    }
}
