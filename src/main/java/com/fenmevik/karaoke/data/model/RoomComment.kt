/*
 * RoomComment is one chat entry in a room, read from JSON through Gson's snake_case field names
 * and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel form a pair: the reader pulls values in exactly the order the writer
 * pushed them, so adding, removing or reordering a field means changing both. gartaLinV2Invite is
 * JVM-transient, so Gson leaves it out of JSON, but it still travels through the Parcel. createdAt
 * defaults to the construction time and keeps the sender's value after a round trip.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import app.gartalin.InviteCardMetadata
import com.google.gson.annotations.SerializedName

data class RoomComment(
    @SerializedName("user_id") var userId: Int,
    @SerializedName("room_id") var roomId: Int,
    @SerializedName("full_name") var fullName: String?,
    var avatar: String?,
    var role: Int?,
    var level: Int,
    var message: String,
    var type: Int,
    @SerializedName("mention_ids") var mentionIds: String?,
    var mentions: ArrayList<UserRoomComment>?,
    var gift: String?,
    @SerializedName("gift_quantity") var giftQuantity: Int?,
    var key: String? = null,
    var createdAt: Long = System.currentTimeMillis(),
    @Transient var gartaLinV2Invite: InviteCardMetadata? = null
) : Parcelable {

    // Nullable values are written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeInt(roomId)
        // writeString accepts null on its own, so nullable strings need no presence flag.
        dest.writeString(fullName)
        dest.writeString(avatar)
        val role = this.role
        if (role == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(role)
        }
        dest.writeInt(level)
        dest.writeString(message)
        dest.writeInt(type)
        dest.writeString(mentionIds)
        val mentions = this.mentions
        if (mentions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes before the items so the reader knows how many to read; two mentions
            // are written as 1, 2, then two parcelables.
            dest.writeInt(mentions.size)
            for (mention in mentions) {
                dest.writeParcelable(mention, flags)
            }
        }
        dest.writeString(gift)
        val giftQuantity = this.giftQuantity
        if (giftQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(giftQuantity)
        }
        dest.writeString(key)
        dest.writeLong(createdAt)
        // writeParcelable accepts null, so the invite needs no presence flag.
        dest.writeParcelable(gartaLinV2Invite, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RoomComment> {
        override fun createFromParcel(parcel: Parcel): RoomComment {
            val userId = parcel.readInt()
            val roomId = parcel.readInt()
            val fullName = parcel.readString()
            val avatar = parcel.readString()
            // The value int is read only when the flag is 1, which mirrors the writer; a flag of 0
            // consumes no second int.
            val role = if (parcel.readInt() == 0) null else parcel.readInt()
            val level = parcel.readInt()
            // The writer always stores a non-null message, so the assertion holds for parcels
            // built by writeToParcel.
            val message = parcel.readString()!!
            val type = parcel.readInt()
            val mentionIds = parcel.readString()
            val mentions: ArrayList<UserRoomComment>?
            if (parcel.readInt() == 0) {
                mentions = null
            } else {
                val size = parcel.readInt()
                mentions = ArrayList(size)
                for (i in 0 until size) {
                    // RoomComment's class loader is used to resolve the stored element class, and
                    // elements are never written as null.
                    mentions.add(parcel.readParcelable<UserRoomComment>(RoomComment::class.java.classLoader)!!)
                }
            }
            val gift = parcel.readString()
            // The condition is inverted compared with role's, but the flag meaning is the same.
            val giftQuantity = if (parcel.readInt() != 0) parcel.readInt() else null
            val key = parcel.readString()
            val createdAt = parcel.readLong()
            // This yields null whenever the writer stored a null invite.
            val gartaLinV2Invite = parcel.readParcelable<InviteCardMetadata>(RoomComment::class.java.classLoader)
            return RoomComment(
                userId,
                roomId,
                fullName,
                avatar,
                role,
                level,
                message,
                type,
                mentionIds,
                mentions,
                gift,
                giftQuantity,
                key,
                createdAt,
                gartaLinV2Invite
            )
        }

        override fun newArray(size: Int): Array<RoomComment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomComment> = Creator()
    }
}
