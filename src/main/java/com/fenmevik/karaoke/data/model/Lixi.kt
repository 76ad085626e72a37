package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import vk.c_2

data class Lixi(
    val id: Int,
    @c_2("sender_id")
    val senderId: Int,
    val sender: User?,
    val type: String,
    @c_2("gift_package_id")
    val giftPackageId: Int,
    @c_2("gift_package")
    val giftPackage: LixiGiftPackage?,
    @c_2("total_value")
    val totalValue: Int,
    @c_2("max_receivers")
    val maxReceivers: Int,
    @c_2("countdown_seconds")
    val countdownSeconds: Int,
    @c_2("open_at")
    val openAt: String,
    @c_2("ends_at")
    val endsAt: String,
    val meta: String? = null,
    @c_2("opened_at")
    val openedAt: String,
    val status: String,
    @c_2("updated_at")
    val updatedAt: String,
    @c_2("created_at")
    val createdAt: String,
    @c_2("server_now")
    val serverNow: String? = null,
    @c_2("show_notification")
    val showNotification: Boolean? = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write must mirror createFromParcel in order. Each nullable object and the Boolean gets
     * an int marker first, 0 for null and 1 for present.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(senderId)
        if (sender == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
        }
        // Writes only when the marker above is 1, so the reader calls User.CREATOR exactly when
        // data follows.
        sender?.writeToParcel(dest, flags)
        dest.writeString(type)
        dest.writeInt(giftPackageId)
        if (giftPackage == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
        }
        giftPackage?.writeToParcel(dest, flags)
        dest.writeInt(totalValue)
        dest.writeInt(maxReceivers)
        dest.writeInt(countdownSeconds)
        dest.writeString(openAt)
        dest.writeString(endsAt)
        // Only meta and serverNow may be null. Every other string is read back with !!, so a null
        // there throws on read.
        dest.writeString(meta)
        dest.writeString(openedAt)
        dest.writeString(status)
        dest.writeString(updatedAt)
        dest.writeString(createdAt)
        dest.writeString(serverNow)
        // Three states: null writes 0, true writes 1 then 1, and false writes 1 then 0.
        if (showNotification == null)
            dest.writeInt(0)
        else {
            // presence marker, then the flag itself
            dest.writeInt(1)
            dest.writeInt(if (showNotification) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Lixi> {
        override fun createFromParcel(parcel: Parcel): Lixi {
            return Lixi(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The nested read must consume exactly what User wrote, or every later field
                    // shifts.
                    User.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    LixiGiftPackage.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else if (parcel.readInt() == 0) {
                    false
                } else {
                    true
                }
            )
        }

        override fun newArray(size: Int): Array<Lixi?> {
            return arrayOfNulls(size)
        }
    }
}
