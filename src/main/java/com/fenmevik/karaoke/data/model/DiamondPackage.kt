/*
 * Holds a product id and discount message taken from JSON through Gson's serialized key names, and
 * copies both into an Android Parcel. The parcel constructor reads them back in the order
 * writeToParcel wrote them.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DiamondPackage(
    @SerializedName("product_id") var productId: String,
    @SerializedName("discount_message") var discountMessage: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DiamondPackage> {
        override fun createFromParcel(parcel: Parcel): DiamondPackage {
            return DiamondPackage(parcel)
        }

        override fun newArray(size: Int): Array<DiamondPackage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both properties are non-null, so a null string read here throws through the !! operator. The
     * reads must stay in the order productId, then discountMessage.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(discountMessage)
    }

    override fun describeContents(): Int {
        return 0
    }
}
