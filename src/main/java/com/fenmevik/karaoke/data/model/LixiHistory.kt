/*
 * Holds one lixi history entry that Gson decodes from JSON, mapping the snake_case keys onto the
 * properties, and lets it travel through a Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order, including the nested LixiGiftItem list, so any new
 * constructor field needs a matching write and read at the same position.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LixiHistory(
    @SerializedName("lixi_id") val lixiId: Int,
    @SerializedName("room_id") val roomId: Int,
    @SerializedName("room_name") val roomName: String,
    val type: String,
    val status: String,
    @SerializedName("max_receivers") val maxReceivers: Int,
    @SerializedName("received_count") val receivedCount: Int,
    @SerializedName("total_value") val totalValue: Int,
    @SerializedName("refunded_value") val refundedValue: Int,
    @SerializedName("gift_refunded") val giftRefunded: List<com.fenmevik.karaoke.data.model.LixiGiftItem>,
    @SerializedName("created_at") val createdAt: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(lixiId)
        dest.writeInt(roomId)
        dest.writeString(roomName)
        dest.writeString(type)
        dest.writeString(status)
        dest.writeInt(maxReceivers)
        dest.writeInt(receivedCount)
        dest.writeInt(totalValue)
        dest.writeInt(refundedValue)
        // The item count goes first so that createFromParcel can build List(n) and read exactly n
        // items. An empty list writes 0 and reads back as an empty list.
        dest.writeInt(giftRefunded.size)
        giftRefunded.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(createdAt)
    }

    companion object CREATOR : Parcelable.Creator<LixiHistory> {
        override fun createFromParcel(parcel: Parcel): LixiHistory {
            // The positional arguments follow the order used in writeToParcel. If any string read
            // here is null, the !! throws.
            return LixiHistory(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                List(parcel.readInt()) { com.fenmevik.karaoke.data.model.LixiGiftItem.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<LixiHistory?> = arrayOfNulls(size)
    }
}
