/*
 * Describes an event decoded by Gson, with a banner, an optional url, two display flags and an
 * optional content reference, and copies it field by field into an Android Parcel. The parcel
 * constructor must read in exactly writeToParcel's order. isDark and isFullscreen are written as
 * ints.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Event (
    var id : Int,
    var name : String,
    var banner : String,
    var url : String?,
    var type : Int,
    @SerializedName("is_dark") var isDark : Boolean,
    @SerializedName("is_fullscreen") var isFullscreen : Boolean,
    @SerializedName("content_type") var contentType : String?,
    @SerializedName("content_id") var contentId : Int,
    @SerializedName("position_label") var positionLabel : String?,
    @SerializedName("created_at") var createdAt : String,
    @SerializedName("updated_at") var updatedAt : String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            return Event(parcel)
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * name, banner and both timestamps use !! and throw on a null read, while url, contentType and
     * positionLabel stay nullable. The two flags decode any non-zero int as true, which matches
     * the 1 or 0 written below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(banner)
        parcel.writeString(url)
        parcel.writeInt(type)
        parcel.writeInt(if (isDark) 1 else 0)
        parcel.writeInt(if (isFullscreen) 1 else 0)
        parcel.writeString(contentType)
        parcel.writeInt(contentId)
        parcel.writeString(positionLabel)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }
}
