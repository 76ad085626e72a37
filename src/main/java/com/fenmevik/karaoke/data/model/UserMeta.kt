/*
 * Holds a user's settings: privacy levels, notification switches and optional audio export and
 * sync options. Gson maps the JSON keys through the SerializedName annotations, and Parcelable
 * lets the object travel between Android components. writeToParcel and Creator.createFromParcel
 * must walk the fields in the same order with the same encoding, because a Parcel stores values by
 * position only. CREATOR in the companion object is the entry point Android uses to rebuild
 * instances.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The first ten properties are never null: four Int levels and six Booleans. Every property after
 * them is nullable and defaults to null, which is why those properties need a presence flag in the
 * parcel.
 */
data class UserMeta(
    @SerializedName("comment_privacy")
    val commentPrivacy: Int = 0,
    
    @SerializedName("duet_privacy")
    val duetPrivacy: Int = 0,
    
    @SerializedName("message_private")
    val messagePrivate: Int = 0,
    
    @SerializedName("message_group")
    val messageGroup: Int = 0,
    
    @SerializedName("message_read_status")
    val messageReadStatus: Boolean = false,
    
    @SerializedName("notification_like")
    val notificationLike: Boolean = false,
    
    @SerializedName("notification_comment")
    val notificationComment: Boolean = false,
    
    @SerializedName("notification_follower")
    val notificationFollower: Boolean = false,
    
    @SerializedName("notification_incoming_message")
    val notificationIncomingMessage: Boolean = false,
    
    @SerializedName("notification_invite_room")
    val notificationInviteRoom: Boolean = false,
    
    @SerializedName("show_top_fans")
    val showTopFans: Boolean? = null,
    
    @SerializedName("date_update_fullname")
    val dateUpdateFullname: String? = null,
    
    @SerializedName("export_audio_mode")
    val exportAudioMode: Int? = null,
    
    @SerializedName("export_audio_codec")
    val exportAudioCodec: String? = null,
    
    @SerializedName("export_audio_bitrate_kbps")
    val exportAudioBitrateKbps: Int? = null,
    
    @SerializedName("export_audio_loudnorm_enabled")
    val exportAudioLoudnormEnabled: Boolean? = null,
    
    @SerializedName("export_mux_audio_copy_enabled")
    val exportMuxAudioCopyEnabled: Boolean? = null,
    
    @SerializedName("export_audio_target_lufs")
    val exportAudioTargetLufs: Double? = null,
    
    @SerializedName("auto_rhythm_auto_sync_enabled")
    val autoRhythmAutoSyncEnabled: Boolean? = null,
    
    @SerializedName("auto_sync_enabled")
    val autoSyncEnabled: Boolean? = null,
    
    @SerializedName("new_denoise_enabled")
    val newDenoiseEnabled: Boolean? = null,
    
    @SerializedName("seek_timeline_enabled")
    val seekTimelineEnabled: Boolean? = null
) : Parcelable {

    // Writes the properties in constructor order, because Creator passes what it reads to the
    // constructor by position. A nullable number or boolean is written as a flag followed by its
    // value only when present. For example, exportAudioBitrateKbps = 128 writes 1 and then 128,
    // while null writes only 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(commentPrivacy)
        parcel.writeInt(duetPrivacy)
        parcel.writeInt(messagePrivate)
        parcel.writeInt(messageGroup)
        // Parcel has no plain boolean writer here, so each flag is stored as the Int 1 or 0, and
        // the reader treats any nonzero value as true.
        parcel.writeInt(if (messageReadStatus) 1 else 0)
        parcel.writeInt(if (notificationLike) 1 else 0)
        parcel.writeInt(if (notificationComment) 1 else 0)
        parcel.writeInt(if (notificationFollower) 1 else 0)
        parcel.writeInt(if (notificationIncomingMessage) 1 else 0)
        parcel.writeInt(if (notificationInviteRoom) 1 else 0)
        // The flag comes first so the reader knows whether a value follows; when showTopFans is
        // null, the next slot holds the string.
        parcel.writeInt(if (showTopFans != null) 1 else 0)
        showTopFans?.let { parcel.writeInt(if (it) 1 else 0) }
        // No presence flag is needed because writeString accepts null and readString returns it.
        parcel.writeString(dateUpdateFullname)
        parcel.writeInt(if (exportAudioMode != null) 1 else 0)
        exportAudioMode?.let { parcel.writeInt(it) }
        parcel.writeString(exportAudioCodec)
        parcel.writeInt(if (exportAudioBitrateKbps != null) 1 else 0)
        exportAudioBitrateKbps?.let { parcel.writeInt(it) }
        parcel.writeInt(if (exportAudioLoudnormEnabled != null) 1 else 0)
        exportAudioLoudnormEnabled?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (exportMuxAudioCopyEnabled != null) 1 else 0)
        exportMuxAudioCopyEnabled?.let { parcel.writeInt(if (it) 1 else 0) }
        // This flag is followed by a Double rather than an Int, so the reader must call readDouble
        // in this position.
        parcel.writeInt(if (exportAudioTargetLufs != null) 1 else 0)
        exportAudioTargetLufs?.let { parcel.writeDouble(it) }
        parcel.writeInt(if (autoRhythmAutoSyncEnabled != null) 1 else 0)
        autoRhythmAutoSyncEnabled?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (autoSyncEnabled != null) 1 else 0)
        autoSyncEnabled?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (newDenoiseEnabled != null) 1 else 0)
        newDenoiseEnabled?.let { parcel.writeInt(if (it) 1 else 0) }
        // A new property must be written after this one and read at the same position in Creator,
        // or every later read is shifted.
        parcel.writeInt(if (seekTimelineEnabled != null) 1 else 0)
        seekTimelineEnabled?.let { parcel.writeInt(if (it) 1 else 0) }
    }

    // Returns 0 because no field holds a file descriptor or other special object.
    override fun describeContents(): Int = 0

    // Each readInt or readString consumes the next slot. Its arguments must therefore match
    // writeToParcel one for one, including the extra flag reads in front of nullable values.
    class Creator : Parcelable.Creator<UserMeta> {
        // Nullable values are preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): UserMeta = UserMeta(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
        )
        
        /**
         * Returns an array of nulls of the requested size; the framework fills it when it
         * unparcels arrays.
         */
        override fun newArray(size: Int): Array<UserMeta?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMeta> = Creator()
    }
}
