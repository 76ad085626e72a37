/*
 * Holds one task-log record that Gson fills from snake_case JSON keys, and flattens it into an
 * Android Parcel and back. writeToParcel and Creator.createFromParcel must handle the same fields
 * in the same order, because a Parcel stores bare values with no names.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TaskLog(
    var id: Int,
    @SerializedName("user_id") var userId: Int,
    var day: Int?,
    var status: Int,
    @SerializedName("daily_task_id") var dailyTaskId: Int,
    @SerializedName("created_at") var createdAt: String?,
    @SerializedName("updated_at") var updatedAt: String?,
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        // A presence flag precedes the nullable day
        val day = this.day
        if (day == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(day)
        }
        parcel.writeInt(status)
        parcel.writeInt(dailyTaskId)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TaskLog> {
        override fun createFromParcel(parcel: Parcel): TaskLog {
            // Arguments are read in write order; for day the flag is read first, and a second int
            // is read only when that flag is nonzero, so a null day takes one slot.
            return TaskLog(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TaskLog?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskLog> = Creator()
    }
}
