/*
 * A gallery picture that Gson fills from JSON and Android passes as a Parcelable. Only id and
 * image are in the primary constructor, so equals, hashCode and copy ignore the poster and
 * timestamps; the secondary constructor and the parcel reader set those afterwards.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A picture in the user's image gallery. */
data class Image(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("image") val image: String? = null,
) : Parcelable {
    /** Who posted the picture and when; the chat's media viewer builds an Image from a message. */
    @SerializedName("user_id") var userId: Int = 0
    @SerializedName("created_at") var createdAt: String? = null
    @SerializedName("updated_at") var updatedAt: String? = null

    constructor(id: Int, userId: Int, image: String?, createdAt: String?, updatedAt: String?) : this(id, image) {
        this.userId = userId
        this.createdAt = createdAt
        this.updatedAt = updatedAt
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel's reads (id, image, userId, createdAt,
     * updatedAt), or values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(image)
        dest.writeInt(userId)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            // Reads in the same order writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel) = Image(parcel.readInt(), parcel.readString()).apply {
                userId = parcel.readInt()
                createdAt = parcel.readString()
                updatedAt = parcel.readString()
            }
            override fun newArray(size: Int) = arrayOfNulls<Image>(size)
        }
    }
}
