package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A gift of the gift shop: its price ([amount], in diamonds for type 1, else coins), picture and animation. */
data class Gift(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("animation") val animation: String? = null,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("amount") val amount: Int = 0,
    /** Experience the sender earns per gift sent. */
    @SerializedName("exp") val exp: Int = 0,
    /** Sound played with the gift's animation (a URL), if any. */
    @SerializedName("audio") val audio: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(animation)
        parcel.writeInt(type)
        parcel.writeInt(amount)
        parcel.writeInt(exp)
        parcel.writeString(audio)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift = Gift(parcel)
        override fun newArray(size: Int): Array<Gift?> = arrayOfNulls(size)
    }
}
