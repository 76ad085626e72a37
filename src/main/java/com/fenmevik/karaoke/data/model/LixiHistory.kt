package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import vk.c_2

data class LixiHistory(
    @c_2("lixi_id") val lixiId: Int,
    @c_2("room_id") val roomId: Int,
    @c_2("room_name") val roomName: String,
    val type: String,
    val status: String,
    @c_2("max_receivers") val maxReceivers: Int,
    @c_2("received_count") val receivedCount: Int,
    @c_2("total_value") val totalValue: Int,
    @c_2("refunded_value") val refundedValue: Int,
    @c_2("gift_refunded") val giftRefunded: List<com.fenmevik.karaoke.data.model.LixiGiftItem>,
    @c_2("created_at") val createdAt: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order here must match the argument order in createFromParcel, because the Parcel is
     * read back by position.
     */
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
        // The list is written as its size followed by each item, so the reader can rebuild it with
        // List(size). An empty list writes only 0.
        dest.writeInt(giftRefunded.size)
        giftRefunded.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(createdAt)
    }

    companion object CREATOR : Parcelable.Creator<LixiHistory> {
        override fun createFromParcel(parcel: Parcel): LixiHistory {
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
