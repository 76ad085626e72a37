/*
 * Holds one item record that Gson fills from JSON, mapping the snake_case keys radius_percent,
 * amount_week and amount_month onto camelCase fields, and lets it travel between Android
 * components as a Parcelable.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Item(
    var id: Int,
    var name: String,
    var image: String,
    var description: String,
    var type: Int,
    @SerializedName("radius_percent")
    var radiusPercent: Float,
    @SerializedName("amount_week")
    var amountWeek: Int,
    @SerializedName("amount_month")
    var amountMonth: Int,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so any added, removed or reordered field must change both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(image)
        dest.writeString(description)
        dest.writeInt(type)
        dest.writeFloat(radiusPercent)
        dest.writeInt(amountWeek)
        dest.writeInt(amountMonth)
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readFloat(), parcel.readInt(), parcel.readInt()
            )
        }

        /**
         * Returns an all-null array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
