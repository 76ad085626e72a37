/*
 * Carries one lixi reward that Gson decodes from JSON, and parcels it along with an optional
 * nested Gift and User. Each optional object is written after an int flag, and createFromParcel
 * reads that flag just before deciding whether to build the object, so the two methods must keep
 * the same order.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LixiReward(
    @SerializedName("lixi_id") val lixiId: Int,
    @SerializedName("user_id") val userId: Int,
    val type: String,
    val value: Int,
    @SerializedName("gift_id") val giftId: Int,
    val gift: Gift?,
    val user: User?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(lixiId)
        dest.writeInt(userId)
        dest.writeString(type)
        dest.writeInt(value)
        dest.writeInt(giftId)
        // Flag 1 means a Gift body follows and 0 means nothing follows. The reader relies on this
        // marker to keep its position in the Parcel.
        if (gift != null) {
            dest.writeInt(1)
            gift.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (user != null) {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<LixiReward> {
        override fun createFromParcel(parcel: Parcel): LixiReward {
            return LixiReward(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Gift.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<LixiReward?> = arrayOfNulls(size)
    }
}
