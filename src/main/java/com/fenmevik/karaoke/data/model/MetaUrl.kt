/*
 * Describes a link preview attached to a message (title, content, image, url, host) and flattens
 * it into a Parcel. The nullable strings are written with writeString, and the nullable id is
 * preceded by a 0/1 presence flag. The Creator reads them back positionally in the same order.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable


data class MetaUrl(
    var title: String,
    var content: String?,
    var image: String?,
    var url: String?,
    var host: String? = null,
    var id: Int? = 0,
    var messageId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(content)
            writeString(image)
            writeString(url)
            writeString(host)

            // id defaults to 0 but may be null, so the flag separates a null id from a real 0.
            if (id == null)
                writeInt(0)
            else
                this.writeInt(1).also { this.writeInt(id!!) }

            writeString(messageId)
        }
    }

    class Creator : Parcelable.Creator<MetaUrl> {
        /**
         * title is the only string asserted non-null on read; the others stay nullable, matching
         * their declared types.
         */
        override fun createFromParcel(source: Parcel) =
            MetaUrl(
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0)
                    null
                else
                    source.readInt(),
                source.readString()
            )


        override fun newArray(size: Int): Array<out MetaUrl?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetaUrl> = Creator()
    }
}
