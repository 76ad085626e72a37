/*
 * Models one lixi record that Gson builds from JSON, with an optional nested sender and gift
 * package, timestamps kept as strings, and a few optional fields with defaults. Parcelable support
 * writes every field in constructor order and reads them back in that same order. A 0/1 int marker
 * goes before each nullable nested object and before the nullable flag, so the reader knows
 * whether a value follows.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Lixi(
    val id: Int,
    @SerializedName("sender_id")
    val senderId: Int,
    val sender: User?,
    val type: String,
    @SerializedName("gift_package_id")
    val giftPackageId: Int,
    @SerializedName("gift_package")
    val giftPackage: LixiGiftPackage?,
    @SerializedName("total_value")
    val totalValue: Int,
    @SerializedName("max_receivers")
    val maxReceivers: Int,
    @SerializedName("countdown_seconds")
    val countdownSeconds: Int,
    @SerializedName("open_at")
    val openAt: String,
    @SerializedName("ends_at")
    val endsAt: String,
    val meta: String? = null,
    @SerializedName("opened_at")
    val openedAt: String,
    val status: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("server_now")
    val serverNow: String? = null,
    @SerializedName("show_notification")
    val showNotification: Boolean? = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(senderId)
        // The marker is 0 when sender is null and 1 otherwise; User data follows only after a 1,
        // and createFromParcel checks the marker before parsing a User.
        if (sender == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
        }
        sender?.writeToParcel(dest, flags)
        dest.writeString(type)
        dest.writeInt(giftPackageId)
        // The gift package uses the same marker scheme, and its data sits between giftPackageId
        // and totalValue.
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
        // meta and serverNow may be null and are written directly, so the reader uses a plain
        // readString for them rather than readString()!!.
        dest.writeString(meta)
        dest.writeString(openedAt)
        dest.writeString(status)
        dest.writeString(updatedAt)
        dest.writeString(createdAt)
        dest.writeString(serverNow)
        // The flag takes one int when null ([0]) and two ints otherwise: false gives [1, 0] and
        // true gives [1, 1].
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
            // Each read takes the next value in the parcel, so this argument order must match
            // writeToParcel exactly; a single mismatch shifts every later field.
            return Lixi(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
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

        /**
         * Creates a typed array for the platform, with every entry starting as null.
         */
        override fun newArray(size: Int): Array<Lixi?> {
            return arrayOfNulls(size)
        }
    }
}
