/*
 * Holds one gift sent in a room: who sent it, to whom, which gift, and the quantity, stars and
 * diamonds. Gson fills it from JSON through the SerializedName keys, and it can be written to and
 * rebuilt from a Parcel. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. Each nullable field is preceded by an int flag, 0 for null and 1 for
 * present. Nested Gift and User values are written by their own writeToParcel and read back
 * through their CREATOR.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoomGift(
    var id: Int,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("receiver_id")
    var receiverId: Int,
    @SerializedName("receiver_ids")
    var receiverIds: ArrayList<Int>?,
    @SerializedName("room_id")
    var roomId: Int,
    @SerializedName("gift_id")
    var giftId: Int,
    var gift: Gift?,
    var user: User?,
    var receiver: User?,
    var receivers: ArrayList<User>?,
    var quantity: Int,
    var stars: Int,
    var diamonds: Int,
    @SerializedName("is_notification")
    var isNotification: Boolean?
): Parcelable {
    /**
     * Mirrors writeToParcel field for field, so one read out of step shifts every value after it.
     */
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                // Nullable lists are written as a presence flag, the size, then the items
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Example: receiverIds [5, 9] was written as 1, 2, 5, 9, so the flag 1 selects
                    // this branch, size is 2, and two ints are read.
                    ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
                },
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Gift.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // Each User.CREATOR call must consume exactly the bytes User.writeToParcel
                    // produced, or the quantity, stars and diamonds read next are misaligned.
                    ArrayList<User>(size).apply { repeat(size) { add(User.CREATOR.createFromParcel(parcel)) } }
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    // isNotification takes two ints when present, so true is 1, 1 and false is 1,
                    // 0, while null is a single 0.
                    parcel.readInt() != 0
                } else {
                    null
                }
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(userId)
        dest.writeInt(receiverId)
        // Copying the var property into a local lets Kotlin smart-cast it to non-null in the else
        // branch.
        val receiverIds = receiverIds
        if (receiverIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(receiverIds.size)
            for (receiverId in receiverIds) {
                dest.writeInt(receiverId)
            }
        }
        dest.writeInt(roomId)
        dest.writeInt(giftId)
        val gift = gift
        if (gift == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The flags argument is passed through unchanged to every nested write.
            gift.writeToParcel(dest, flags)
        }
        val user = user
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        val receiver = receiver
        if (receiver == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            receiver.writeToParcel(dest, flags)
        }
        val receivers = receivers
        if (receivers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(receivers.size)
            for (item in receivers) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(quantity)
        dest.writeInt(stars)
        dest.writeInt(diamonds)
        val isNotification = isNotification
        if (isNotification == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isNotification) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * contract requires.
     */
    companion object CREATOR : Parcelable.Creator<RoomGift> {
        override fun createFromParcel(parcel: Parcel): RoomGift {
            return RoomGift(parcel)
        }

        /**
         * The returned array has every slot set to null.
         */
        override fun newArray(size: Int): Array<RoomGift?> {
            return arrayOfNulls(size)
        }
    }
}
