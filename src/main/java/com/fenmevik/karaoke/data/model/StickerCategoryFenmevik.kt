/*
 * Holds a sticker category with its optional sticker list and flattens it into a Parcel for
 * passing between Android components. writeToParcel and Creator.createFromParcel mirror each other
 * field for field: five scalars, then the nullable sticker list as a flag, a count and inline
 * sticker records, then status. Gson fills the fields from JSON, with the using_count key mapped
 * onto usingCount.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickerCategoryFenmevik(
    var id: Int,
    var name: String,
    var image: String,
    var quantity: Int,
    @SerializedName("using_count")
    var usingCount: Int,
    var stickers: ArrayList<StickerFenmevik>?,
    var status: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(image)
        dest.writeInt(quantity)
        dest.writeInt(usingCount)
        // Presence flag (0 = null), then the size and each sticker
        val stickers = this.stickers
        if (stickers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stickers.size)
            for (sticker in stickers) {
                // Each sticker writes its own fields inline, and StickerFenmevik.CREATOR reads them
                // back from the same position.
                sticker.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(status)
    }

    class Creator : Parcelable.Creator<StickerCategoryFenmevik> {
        override fun createFromParcel(parcel: Parcel): StickerCategoryFenmevik {
            val id = parcel.readInt()
            val name = parcel.readString()!!
            val image = parcel.readString()!!
            val quantity = parcel.readInt()
            val usingCount = parcel.readInt()
            // A flag of 0 restores null, so an empty list (flag 1, count 0) comes back as an empty
            // list, not null.
            val stickers: ArrayList<StickerFenmevik>? = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<StickerFenmevik>(count)
                repeat(count) {
                    // Reads one sticker's four fields from the current position, so reading count
                    // stickers leaves the parcel at status.
                    list.add(StickerFenmevik.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Read last because it was written after the stickers, and reading it any earlier
            // would pick up a sticker field instead.
            val status = parcel.readInt()
            return StickerCategoryFenmevik(id, name, image, quantity, usingCount, stickers, status)
        }

        override fun newArray(size: Int): Array<StickerCategoryFenmevik?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerCategoryFenmevik> = Creator()
    }
}
