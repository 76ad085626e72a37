/*
 * Holds a storage record whose fields are named for Gson by the JSON keys, and passes it between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order. Any added or reordered field
 * must be changed in both places together. The nullable nested keys carry an int presence flag
 * before their data, while the required key is written bare.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StorageS3Info(
    @SerializedName("is_upload_s3")
    var isUploadS3: Boolean,
    @SerializedName("path")
    var path: String = "",
    @SerializedName("upload_strategy")
    var uploadStrategy: String? = null,
    @SerializedName("s3_key")
    var s3Key: StorageKey,
    @SerializedName("s3_key_backup")
    var s3KeyBackup: StorageKey?,
    @SerializedName("s3_key_original")
    var s3KeyOriginal: StorageKey?,
    @SerializedName("upload_strategy_backup")
    var uploadStrategyBackup: String? = null,
    @SerializedName("upload_strategy_original")
    var uploadStrategyOriginal: String? = null,
    @SerializedName("video_source")
    var videoSource: String?,
    @SerializedName("video_duet_source")
    var videoDuetSource: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean goes out as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (isUploadS3) 1 else 0)
        parcel.writeString(path)
        parcel.writeString(uploadStrategy)
        // s3Key is non-null, so it is written with no flag and read back directly through
        // StorageKey.CREATOR.
        s3Key.writeToParcel(parcel, flags)
        // Nullable keys are prefixed with a presence flag
        val s3KeyBackup = s3KeyBackup
        // Copying the var into a local lets Kotlin smart-cast it to non-null, since a var property
        // is not smart-cast after a null check.
        if (s3KeyBackup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            s3KeyBackup.writeToParcel(parcel, flags)
        }
        val s3KeyOriginal = s3KeyOriginal
        if (s3KeyOriginal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            s3KeyOriginal.writeToParcel(parcel, flags)
        }
        parcel.writeString(uploadStrategyBackup)
        parcel.writeString(uploadStrategyOriginal)
        parcel.writeString(videoSource)
        parcel.writeString(videoDuetSource)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StorageS3Info> {
        override fun createFromParcel(parcel: Parcel): StorageS3Info {
            // The arguments follow constructor order, which matches the write order; path is read
            // with !! because it is declared non-null.
            return StorageS3Info(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                StorageKey.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StorageKey.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StorageKey.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StorageS3Info?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorageS3Info> = Creator()
    }
}
