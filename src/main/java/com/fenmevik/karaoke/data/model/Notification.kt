/*
 * Holds one notification record that Gson fills from JSON, with snake_case keys mapped onto the
 * camelCase properties. The same record can travel between Android components as a Parcelable.
 * writeToParcel sets the field order and createFromParcel in CREATOR reads the fields back in
 * exactly that order, so the two must always change together.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Notification(
    var id: Int,
    @SerializedName("user_id")
    var userId: Int,
    var sender: User? = null,
    var type: String,
    @SerializedName("sub_type")
    var subType: String? = null,
    @SerializedName("content_id")
    var contentId: Int,
    @SerializedName("sub_content_id")
    var subContentId: Int? = 0,
    var title: String? = null,
    var message: String,
    var image: String? = null,
    var url: String? = null,
    var mentions: ArrayList<String>? = null,
    @SerializedName("sub_icon")
    var subIcon: String? = null,
    @SerializedName("mention_user")
    var mentionUser: User? = null,
    @SerializedName("is_read")
    var isRead: Int,
    @SerializedName("pushed_at")
    var pushedAt: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,

    ) : Parcelable {

    // Nullable values are written as a 0/1 presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        // The var property is copied to a local so Kotlin can smart-cast it after the null check.
        val sender = this.sender
        if (sender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sender.writeToParcel(parcel, flags)
        }
        // writeString handles null on its own, so only the Int and User values need the explicit
        // presence flag.
        parcel.writeString(type)
        parcel.writeString(subType)
        parcel.writeInt(contentId)
        val subContentId = this.subContentId
        if (subContentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subContentId)
        }
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(image)
        parcel.writeString(url)
        // writeStringList records a null list, and createStringArrayList gives that null back on
        // read.
        parcel.writeStringList(mentions)
        parcel.writeString(subIcon)
        val mentionUser = this.mentionUser
        if (mentionUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mentionUser.writeToParcel(parcel, flags)
        }
        parcel.writeInt(isRead)
        parcel.writeString(pushedAt)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each read consumes the next value in write order: if the sender flag is 0, the next read is
     * the type string, not User data. A field added to one side must go in at the same position on
     * the other.
     */
    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Android calls this to allocate arrays when it unparcels a list or array of
         * notifications.
         */
        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }


}
