/*
 * Holds one gift entry (gift id, quantity and icon) read from JSON by Gson, and passed between
 * Android components as a Parcelable.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LixiGiftItem(
    @SerializedName("gift_id") val giftId: Int,
    val quantity: Int,
    @SerializedName("gift_icon") val giftIcon: String
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them: id, quantity, then icon.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readInt(), parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(giftId)
        parcel.writeInt(quantity)
        parcel.writeString(giftIcon)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LixiGiftItem> {
        override fun createFromParcel(parcel: Parcel): LixiGiftItem = LixiGiftItem(parcel)
        override fun newArray(size: Int): Array<LixiGiftItem?> = arrayOfNulls(size)
    }
}
