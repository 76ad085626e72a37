/*
 * Describes one item inside a gift package: gift id, quantity, a jackpot flag kept as an int, a
 * float weight and an optional nested Gift. It parcels itself field by field.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LixiGiftPackageItem(
    val id: Int,
    @SerializedName("package_id") val packageId: Int,
    @SerializedName("gift_id") val giftId: Int,
    val quantity: Int,
    @SerializedName("is_jackpot") val isJackpot: Int,
    val weight: Float,
    val gift: Gift?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        if (parcel.readInt() == 0) null else Gift.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(packageId)
        parcel.writeInt(giftId)
        parcel.writeInt(quantity)
        parcel.writeInt(isJackpot)
        parcel.writeFloat(weight)
        // A 0 or 1 marker comes before the optional Gift. The constructor reads this marker and
        // only then parses a Gift, so a null gift costs one int and both sides must agree on the
        // marker.
        if (gift == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gift.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LixiGiftPackageItem> {
        override fun createFromParcel(parcel: Parcel): LixiGiftPackageItem = LixiGiftPackageItem(parcel)
        override fun newArray(size: Int): Array<LixiGiftPackageItem?> = arrayOfNulls(size)
    }
}
