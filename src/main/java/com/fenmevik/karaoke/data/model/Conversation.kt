/*
 * Holds one chat conversation as read from JSON, where Gson maps the snake_case keys named in
 * SerializedName onto the properties, and lets it travel between Android components as a
 * Parcelable. writeToParcel flattens the properties into a Parcel in a fixed order, handing nested
 * Message and User objects to their own writeToParcel. CREATOR.createFromParcel reads the values
 * back in that same order and passes them to the constructor. The write sequence and the read
 * sequence therefore have to be edited together.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Properties without defaults, such as id, uid, type, memberCount and the timestamps, must be
 * supplied by the JSON or by createFromParcel.
 */
data class Conversation(
    var id: Int,
    var uid: String,
    @SerializedName("owner_id")
    var ownerId: Int,
    var name: String? = null,
    var image: String? = null,
    var type: Int,
    @SerializedName("last_message")
    var lastMessage: Message? = null,
    var message : Message? = null,
    @SerializedName("member_count")
    var memberCount: Int,
    var members: ArrayList<User>? = null,
    @SerializedName("block_status")
    var blockStatus:Boolean? = false,
    @SerializedName("blocked_status")
    var blockedStatus:Boolean? = false,
    @SerializedName("online_status")
    var onlineStatus: Int,
    @SerializedName("activity_status")
    var activityStatus: Int,
    @SerializedName("is_mute")
    var isMute: Boolean,
    @SerializedName("is_typing")
    var isTyping : Boolean ? = false,
    @SerializedName("allow_message")
    var allowMessage: Boolean = true,
    @SerializedName("content_disable_message")
    var contentDisableMessage: String? = null,
    var status: Int,
    @SerializedName("last_activity_at")
    var lastActivityAt: String? = null,
    @SerializedName("created_at")
    var createdAt: String,
    @SerializedName("updated_at")
    var updatedAt: String): Parcelable {
    // Nullable values are preceded by a 0/1 flag telling whether the value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(uid)
        dest.writeInt(ownerId)
        dest.writeString(name)
        dest.writeString(image)
        dest.writeInt(type)

        // A single 0 marks an absent lastMessage; otherwise a 1 is followed by the nested Message
        // fields, which Message.CREATOR later reads straight from the same Parcel.
        if (lastMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lastMessage?.writeToParcel(dest, flags)
        }

        if (message == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            message?.writeToParcel(dest, flags)
        }

        dest.writeInt(memberCount)

        // Layout is a presence flag, then the count, then each User: two members give 1, 2, user,
        // user; an empty list gives 1, 0; null gives just 0.
        if (members == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val memberList = members!!
            // The reader uses this count to know how many User records to consume before moving on
            // to blockStatus.
            dest.writeInt(memberList.size)
            for (user in memberList) {
                user.writeToParcel(dest, flags)
            }
        }

        if (blockStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeByte(if (blockStatus!!) 1 else 0)
        }

        if (blockedStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeByte(if (blockedStatus!!) 1 else 0)
        }
        dest.writeInt(onlineStatus)
        dest.writeInt(activityStatus)
        // A non-null Boolean is stored as an int, 1 for true and 0 for false; the reader turns any
        // non-zero value back into true.
        dest.writeInt(if (isMute) 1 else 0)
        if (isTyping == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeByte(if (isTyping!!) 1 else 0)
        }
        dest.writeInt(if (allowMessage) 1 else 0)
        dest.writeString(contentDisableMessage)
        dest.writeInt(status)
        dest.writeString(lastActivityAt)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up to rebuild
     * Conversation instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Conversation> {
        override fun createFromParcel(parcel: Parcel): Conversation {

            // Every read below must follow writeToParcel field by field, because a Parcel has no
            // keys; one step out of place shifts every later value.
            val conId = parcel.readInt()
            val uid = parcel.readString()
            val ownerId = parcel.readInt()
            val name = parcel.readString()
            val image = parcel.readString()
            val type = parcel.readInt()
            var lastMessage: Message? = null
            // A zero flag leaves lastMessage null and reads nothing more for it, matching the lone
            // 0 written for a null value.
            if (parcel.readInt() != 0) {
                lastMessage = Message.CREATOR.createFromParcel(parcel)
            }
            var message: Message? = null
            if (parcel.readInt() != 0) {
                message = Message.CREATOR.createFromParcel(parcel)
            }
             val memberCount = parcel.readInt()
             var items: ArrayList<User>? = null
                // When the flag is set, the next int is the list size and exactly that many User
                // records are read.
                if (parcel.readInt() != 0) {
                    val length = parcel.readInt()
                    // Sizing the ArrayList with the stored count means it does not have to grow
                    // during the loop.
                    items = ArrayList(length)
                    var index = 0
                    while (index < length) {
                        items!!.add(User.CREATOR.createFromParcel(parcel))
                        ++index
                    }
                }
            var blockStatus: Boolean? =null
            if (parcel.readInt() != 0) {
                blockStatus = parcel.readInt() != 0
            }
            var blockedStatus: Boolean? = null
            if (parcel.readInt() != 0) {
                blockedStatus = parcel.readInt() != 0
            }
            val onlineStatus = parcel.readInt()
            val activityStatus = parcel.readInt()
            val isMute = parcel.readInt() != 0
            var isTyping: Boolean? = null
            if (parcel.readInt() != 0) {
                isTyping = parcel.readInt() != 0
            }
            val allowMessage = parcel.readInt() != 0
            val contentDisableMessage = parcel.readString()
            val status = parcel.readInt()
            val lastActivityAt = parcel.readString()
            val createdAt = parcel.readString()
            val updatedAt = parcel.readString()


            // uid, createdAt and updatedAt are non-null in the constructor, so a null string read
            // for any of them makes this call throw NullPointerException.
            return Conversation(conId,uid!!,ownerId,name,image,type,lastMessage,message,
                memberCount, items, blockStatus, blockedStatus,onlineStatus,activityStatus,
                isMute,isTyping,allowMessage,contentDisableMessage,status,lastActivityAt,
                createdAt!!,updatedAt!!
            )
        }

        /**
         * Each slot is null until the Parcel framework fills it.
         */
        override fun newArray(size: Int): Array<Conversation?> {
            return  arrayOfNulls(size)
        }

    }
}
