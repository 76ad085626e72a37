/*
 * Defines a background entry that is serialized with Gson and passed between Android components as
 * a Parcelable. previewUrl and selectionKey each pick the first usable value from a fixed fallback
 * chain of fields. writeToParcel and the nested Creator must handle the fields in the same order,
 * and nullable integers carry a presence flag ahead of their value.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Background(
    var key: String = "",
    var value: String = "",
    var id: Int? = null,
    var level: Int? = null,
    var code: String? = null,
    var type: String? = null,
    var version: Int? = null,

    @SerializedName("fallback_url")
    var fallbackUrl: String? = null,

    var config: RoomBackgroundConfig? = null
) : Parcelable {
    /**
     * Uses the nested config URL first, then fallbackUrl, then value if it is not blank. With no
     * config, no fallbackUrl and value "  ", it returns null.
     */
    fun previewUrl(): String? {
        return config?.background?.url ?: fallbackUrl ?: value.takeIf { it.isNotBlank() }
    }

    /**
     * The result is never null, because key is non-null. With id 7 it returns "7". With id and
     * code both null and value "", it falls through to key.
     */
    fun selectionKey(): String {
        return id?.toString() ?: code ?: value.takeIf { it.isNotBlank() } ?: key
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
        // Nullable ints are written as a presence flag followed by the value
        id?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        level?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(code)
        dest.writeString(type)
        version?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(fallbackUrl)
        // The config object writes its own fields, and the Creator reads them back with this
        // class's classloader.
        dest.writeParcelable(config, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Background> {
        override fun createFromParcel(parcel: Parcel): Background {
            // Reads must match the write order exactly. Each flag int is read before the value it
            // guards, so a null id takes one int and a present id takes two.
            return Background(
                key = parcel.readString()!!,
                value = parcel.readString()!!,
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                level = if (parcel.readInt() == 0) null else parcel.readInt(),
                code = parcel.readString(),
                type = parcel.readString(),
                version = if (parcel.readInt() != 0) parcel.readInt() else null,
                fallbackUrl = parcel.readString(),
                config = parcel.readParcelable(Background::class.java.classLoader)
            )
        }

        /**
         * newArray gives Android an array with every slot set to null, ready to be filled.
         */
        override fun newArray(size: Int): Array<Background?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Background> = Creator()
    }
}
