/*
 * Present ties a recording id to a gift id, together with the user id, an optional user, an
 * optional gift object, a quantity and a star count. Gson fills it from JSON through the
 * serialized snake_case names. Parcelable is implemented by hand, with writeToParcel and
 * Creator.createFromParcel walking the fields in one shared order. The nested user and gift are
 * each preceded by an int flag, 0 for null and 1 for present.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Present(
    var id: Int,
    @SerializedName("user_id") var userId: Int,
    var user: User?,
    @SerializedName("recording_id") var recordingId: Int,
    @SerializedName("gift_id") var giftId: Int,
    var gift: Gift?,
    var quantity: Int,
    var stars: Int,
    @SerializedName("created_at") var createdAt: String,
    @SerializedName("updated_at") var updatedAt: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Present) return false

        if (id != other.id) return false
        if (userId != other.userId) return false
        if (user != other.user) return false
        if (recordingId != other.recordingId) return false
        if (giftId != other.giftId) return false
        if (gift != other.gift) return false
        if (quantity != other.quantity) return false
        if (stars != other.stars) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * createdAt and updatedAt are non-null, so their hashes are taken directly, while user and
     * gift add 0 when null.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + recordingId.hashCode()
        result = 31 * result + giftId.hashCode()
        result = 31 * result + (gift?.hashCode() ?: 0)
        result = 31 * result + quantity.hashCode()
        result = 31 * result + stars.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "Present(id=$id, userId=$userId, user=$user, recordingId=$recordingId, giftId=$giftId, gift=$gift, quantity=$quantity, stars=$stars, createdAt=$createdAt, updatedAt=$updatedAt)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Present> = Creator()
    }

    class Creator : Parcelable.Creator<Present> {
        override fun createFromParcel(parcel: Parcel): Present {
            // Reads in write order; the flag read for user decides whether User.CREATOR consumes
            // the next values, and the same holds for gift. The last two reads assert non-null and
            // throw if a null was written.
            return Present(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Gift.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Present?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(userId)
        // For a present with a user and no gift, the stream holds id, userId, 1, the user's
        // fields, recordingId, giftId, 0, then quantity, stars and the two timestamps.
        if (user == null) dest.writeInt(0) else {
            dest.writeInt(1)
            user!!.writeToParcel(dest, flags)
        }
        dest.writeInt(recordingId)
        dest.writeInt(giftId)
        if (gift == null) dest.writeInt(0) else {
            dest.writeInt(1)
            gift!!.writeToParcel(dest, flags)
        }
        dest.writeInt(quantity)
        dest.writeInt(stars)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }
}
