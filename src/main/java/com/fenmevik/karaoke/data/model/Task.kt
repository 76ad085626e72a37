/*
 * Describes a task with a goal, reward amounts, optional reward lists and an optional log; Gson
 * maps its fields, and it moves between components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same field order. Each list is prefixed by a presence flag
 * and its size, and the log by a presence flag. checkLogStatus combines the log status with
 * progress toward the goal into a single code.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Task(
    var id: Int,
    var name: String,
    var type: Int,
    var goal: Int,
    var coin: Int,
    var exp: Int,
    var diamond: Int,
    var coins: ArrayList<Int>?,
    var exps: ArrayList<Int>?,
    var diamonds: ArrayList<Int>?,
    var log: TaskLog?,
    @SerializedName("finished_count")
    var finishedCount: Int,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("updated_at")
    var updatedAt: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeInt(goal)
        parcel.writeInt(coin)
        parcel.writeInt(exp)
        parcel.writeInt(diamond)
        // Each list is laid out as 0 for null, or as 1, then the size, then each value;
        // readIntList reads this same layout back in the same order.
        writeIntList(parcel, coins)
        writeIntList(parcel, exps)
        writeIntList(parcel, diamonds)
        // The local copy allows a smart cast of the var property before calling writeToParcel.
        val log = log
        if (log == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            log.writeToParcel(parcel, flags)
        }
        parcel.writeInt(finishedCount)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    // Writes a presence flag, then the size and the values of a non-null list
    private fun writeIntList(parcel: Parcel, list: ArrayList<Int>?) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (value in list) {
                parcel.writeInt(value)
            }
        }
    }

    /**
     * Returns 1 when there is no log or an unmatched status, and 2 for status 0. For status 1 it
     * returns 3 once finishedCount reaches goal, otherwise 4. Example: status 1 with finishedCount
     * 5 and goal 5 gives 3, while finishedCount 4 gives 4.
     */
    fun checkLogStatus(): Int {

        // A null log yields a null status, which matches neither branch and falls through to 1.
        val status = log?.status

        if (status == 0) return 2
        else if (status == 1) {

            return if (finishedCount >= goal) 3 else 4
        }
        return 1
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Task> {
        override fun createFromParcel(parcel: Parcel): Task {
            // The order must match writeToParcel exactly; name is read with !! because the field
            // is non-null.
            return Task(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                readIntList(parcel),
                readIntList(parcel),
                readIntList(parcel),
                if (parcel.readInt() == 0) null else TaskLog.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        // Reads a presence flag, then the size and the values of the list
        private fun readIntList(parcel: Parcel): ArrayList<Int>? {
            // A written size of 0 still yields an empty list, so an empty list and a null list
            // stay distinct after the round trip.
            if (parcel.readInt() == 0) return null
            val size = parcel.readInt()
            val list = ArrayList<Int>(size)
            var index = 0
            // Reads exactly size ints, consuming the values that writeIntList wrote.
            while (index != size) {
                list.add(parcel.readInt())
                index++
            }
            return list
        }

        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, as Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Task> = Creator()
    }
}
