/*
 * Describes a gift package read from snake_case JSON by Gson, with its item list, totals, optional
 * badge and limits. It parcels itself field by field and nests each LixiGiftPackageItem's own
 * layout inside, so the read and write orders must stay in step.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LixiGiftPackage(
    val id: Int,
    val name: String,
    val description: String,
    val items: List<LixiGiftPackageItem>,
    @SerializedName("total_value") val totalValue: Int,
    @SerializedName("total_items") val totalItems: Int,
    val badge: String?,
    @SerializedName("min_countdown_seconds") val minCountdownSeconds: Int,
    @SerializedName("max_receivers") val maxReceivers: Int,
    @SerializedName("sort_order") val sortOrder: Int,
    val isSelected: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<LixiGiftPackageItem>().apply {
            // The list is stored as a count followed by that many items; for example, a count of 2
            // makes this loop read two item records before totalValue is read.
            repeat(parcel.readInt()) {
                add(LixiGiftPackageItem.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(totalValue)
        parcel.writeInt(totalItems)
        // badge is nullable, so null may be written here, and the constructor reads it with
        // readString without the not-null assertion used for name and description.
        parcel.writeString(badge)
        parcel.writeInt(minCountdownSeconds)
        parcel.writeInt(maxReceivers)
        parcel.writeInt(sortOrder)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LixiGiftPackage> {
        override fun createFromParcel(parcel: Parcel): LixiGiftPackage = LixiGiftPackage(parcel)
        override fun newArray(size: Int): Array<LixiGiftPackage?> = arrayOfNulls(size)
    }
}
