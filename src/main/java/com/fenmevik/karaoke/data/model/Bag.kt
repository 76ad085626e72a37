/*
 * Defines a bag entry that links a user to an item, with dates, usage and expiry states, and is
 * read from Gson JSON. writeToParcel flattens it into a parcel. Nested item and user objects go in
 * after a 0/1 presence flag and write their own fields. The Creator rebuilds the object through
 * the positional constructor, reading each value in the order it was written. Any change to fields
 * must update both sides in step, or later reads drift out of alignment.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Bag(
    var id: Int,
    @SerializedName("user_id") var userId: Int,
    @SerializedName("item_id") var itemId: Int,
    var item: Item?,
    var user: User?,
    var name: String,
    var description: String?,
    var type: Int,
    @SerializedName("is_using") var isUsing: Int,
    @SerializedName("is_expired") var isExpired: Boolean?,
    @SerializedName("is_forever") var isForever: Int,
    @SerializedName("start_at") var startAt: String,
    @SerializedName("end_at") var endAt: String,
    var status: Int,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(userId)
        dest.writeInt(itemId)
        // Writes 0 for a missing item. Otherwise it writes 1 and then the item's own fields, which
        // Item.CREATOR reads back on the other side.
        item.let {
            if(it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        user.let {
            if(it == null){
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(name)
        dest.writeString(description)
        dest.writeInt(type)
        dest.writeInt(isUsing)
        // The tri-state Boolean takes two ints when set: true is written as 1,1 and false as 1,0.
        // A null takes a single 0.
        isExpired.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        dest.writeInt(isForever)
        dest.writeString(startAt)
        dest.writeString(endAt)
        dest.writeInt(status)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Bag> {
        override fun createFromParcel(parcel: Parcel): Bag {
            // The arguments are positional, so their order must match the constructor declaration
            // and writeToParcel. Each readString()!! throws if that string was written as null.
            return Bag(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        /**
         * newArray gives Android an array with every slot set to null, ready to be filled.
         */
        override fun newArray(size: Int): Array<Bag?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Bag> = Creator()
    }
}
