/*
 * Holds seat data, with Gson reading room_id and user_id into the camel-case fields, and flattens
 * it into a Parcel. The optional occupant is nested by handing the same parcel to RoomSeatUser's
 * own writer and creator, so the two classes' field orders must stay in step.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomSeat(
    @SerializedName("room_id")
    var roomId: Int,
    @SerializedName("user_id")
    var userId: Int,
    var number: Int,
    var user: RoomSeatUser?,
    var score: Int,
    var position: Int,
    var status: Int,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(roomId)
        parcel.writeInt(userId)
        parcel.writeInt(number)
        // A 1 or 0 flag comes first so the reader knows whether RoomSeatUser data follows; without
        // it, a null user would shift where score, position and status are read.
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(score)
        parcel.writeInt(position)
        parcel.writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<RoomSeat> {
        override fun createFromParcel(parcel: Parcel): RoomSeat {
            return RoomSeat(
                roomId = parcel.readInt(),
                userId = parcel.readInt(),
                number = parcel.readInt(),
                user = if (parcel.readInt() == 0) null else RoomSeatUser.CREATOR.createFromParcel(parcel),
                score = parcel.readInt(),
                position = parcel.readInt(),
                status = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RoomSeat?> = arrayOfNulls(size)
    }
}
