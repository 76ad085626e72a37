/*
 * Playlist is filled from JSON by Gson, with the serialized names mapping snake_case keys, and
 * implements Parcelable by hand so it can pass through a Parcel. writeToParcel writes the fields
 * in a fixed order, and Creator.createFromParcel reads them back in that same order. Int flags
 * mark whether the nullable user and recordings are present, so any change to one side must be
 * mirrored in the other. Equality, hashing and toString cover the constructor fields only.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Playlist(
    var id: Int,
    var uid: String,
    @SerializedName("user_id") var userId: Int,
    var name: String,
    var image: String,
    var description: String?,
    var privacy: Int,
    @SerializedName("item_count") var itemCount: Int,
    @SerializedName("view_count") var viewCount: Int,
    var user: User?,
    var recordings: ArrayList<Recording>?,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null
) : Parcelable {
    /** Whether the signed-in user subscribes to this playlist; sent with another user's playlist. */
    @SerializedName("is_subscribed") var isSubscribed: Boolean? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor field, so two playlists that differ only in isSubscribed are
     * equal; user is compared through its own equals, and recordings element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Playlist) return false

        if (id != other.id) return false
        if (uid != other.uid) return false
        if (userId != other.userId) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (description != other.description) return false
        if (privacy != other.privacy) return false
        if (itemCount != other.itemCount) return false
        if (viewCount != other.viewCount) return false
        if (user != other.user) return false
        if (recordings != other.recordings) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Folds the same fields as equals with the usual 31 multiplier, and a null field adds 0, so
     * equal playlists hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + privacy.hashCode()
        result = 31 * result + itemCount.hashCode()
        result = 31 * result + viewCount.hashCode()
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (recordings?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Playlist(id=$id, uid=$uid, userId=$userId, name=$name, image=$image, description=$description, privacy=$privacy, itemCount=$itemCount, viewCount=$viewCount, user=$user, recordings=$recordings, createdAt=$createdAt, updatedAt=$updatedAt)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist> = Creator()
    }

    class Creator : Parcelable.Creator<Playlist> {
        override fun createFromParcel(parcel: Parcel): Playlist {
            // Kotlin evaluates these arguments left to right, which keeps the reads aligned with
            // the write order; uid, name and image are asserted non-null and throw if a null was
            // written for them.
            return Playlist(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) {
                    // presence flag is followed by the element count
                    val size = parcel.readInt()
                    // Preallocates the exact count; each Recording is read by its own CREATOR,
                    // which must consume exactly what Recording.writeToParcel wrote or every later
                    // field shifts.
                    val list = ArrayList<Recording>(size)
                    for (i in 0 until size) {
                        list.add(Recording.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else null,
                parcel.readString(),
                parcel.readString()
            ).apply {
                // isSubscribed is not a constructor parameter, so it is restored after
                // construction, as the last value in the stream.
                isSubscribed = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
            }
        }

        override fun newArray(size: Int): Array<Playlist?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(uid)
        dest.writeInt(userId)
        dest.writeString(name)
        dest.writeString(image)
        dest.writeString(description)
        dest.writeInt(privacy)
        dest.writeInt(itemCount)
        dest.writeInt(viewCount)
        // Writes 0 for a missing user, or 1 followed by the user's own fields; createFromParcel
        // checks the same flag before reading a User.
        if (user == null) dest.writeInt(0) else {
            dest.writeInt(1)
            user!!.writeToParcel(dest, flags)
        }
        // Copied to a local so the smart cast holds for the mutable property; for two recordings
        // the stream gets 1, 2, then both recordings, and for null a single 0.
        val recordings = this.recordings
        if (recordings == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(recordings.size)
            for (recording in recordings) {
                recording.writeToParcel(dest, flags)
            }
        }
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        // writeValue tags the type before the value, so null, true and false all round-trip
        // through readValue.
        dest.writeValue(isSubscribed)
    }
}
