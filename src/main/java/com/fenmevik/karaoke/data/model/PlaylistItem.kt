/*
 * PlaylistItem links one item to a playlist and is read from JSON by Gson, where album_id fills
 * playlistId and item_id fills itemId. It implements Parcelable by hand: writeToParcel writes
 * three ints and then two strings, and Creator.createFromParcel reads them back in that same
 * order.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlaylistItem(
    var id: Int,
    @SerializedName("album_id") var playlistId: Int,
    @SerializedName("item_id") var itemId: Int,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks all five fields, the same ones hashCode folds in.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaylistItem) return false

        if (id != other.id) return false
        if (playlistId != other.playlistId) return false
        if (itemId != other.itemId) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Null timestamps add 0 to the hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + playlistId.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlaylistItem(id=$id, playlistId=$playlistId, itemId=$itemId, createdAt=$createdAt, updatedAt=$updatedAt)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistItem> = Creator()
    }

    class Creator : Parcelable.Creator<PlaylistItem> {
        /**
         * The timestamps are read without a non-null assertion, so a null written for either comes
         * back as null.
         */
        override fun createFromParcel(parcel: Parcel): PlaylistItem {
            return PlaylistItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlaylistItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any field added here needs a matching read at the same position in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(playlistId)
        dest.writeInt(itemId)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }
}
