/*
 * Models one sticker that can travel as a Parcelable or through Java serialization, with the JSON
 * key sticker_set_id mapped onto stickerSetId. The nested Creator reads back the two ints and two
 * strings in the order writeToParcel writes them. StickerCategoryFenmevik reads its embedded
 * stickers through this same CREATOR.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StickerFenmevik(
    var id: Int,
    @SerializedName("sticker_set_id")
    var stickerSetId: Int,
    var image: String,
    var keywords: String
): Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Four fields in this order. StickerCategoryFenmevik writes these inline in its own parcel, so a
     * change here shifts its later fields too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(stickerSetId)
        parcel.writeString(image)
        parcel.writeString(keywords)
    }

    class Creator : Parcelable.Creator<StickerFenmevik> {
        override fun createFromParcel(parcel: Parcel): StickerFenmevik {
            // Argument order matches the write order: id, then stickerSetId, image and keywords.
            return StickerFenmevik(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StickerFenmevik?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerFenmevik> = Creator()
    }
}
