/*
 * RoomConfig carries a room's stream, video, audio, LiveKit and duet settings, and can be sent
 * through an Android Parcel. Gson fills it from JSON: unannotated fields match keys of the same
 * name, and @SerializedName maps the others. writeToParcel and Creator.createFromParcel are mirror
 * images that share one fixed field order and one encoding. Nullable Int and Boolean fields get an
 * int presence flag before their value, while nullable Strings rely on writeString/readString to
 * carry null. Any field added, removed or reordered must change in both methods at the same
 * position, or every later read is shifted.
 */
package com.fenmevik.karaoke.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The constructor has no no-argument form, and several non-null fields have no default, so each
 * construction must supply them. For isNativeLiveKitSeatAudioEnabled, Gson accepts the primary key
 * or either of the two alternate keys.
 */
data class RoomConfig(
    var is_play_url: Boolean,

    var url_play: String ,
    var rtmp:String,
    var rtmp_mc:String ,
    var background:String,
    var system_notification: String,

    var require_headphone_message: String,

    var videoBitRate:Int ,
    var videoMaxBitRate:Int,
    var videoMinBitRate:Int,

    var videoFrameRate:Int,
    var videoMaxKeyframeInterval:Int,

    var videoWidth: Int? = null,
    var videoHeight: Int? = null,

    var liveAudioSetVideoConfig:Int,

    // Note tạo room
    var note_create_room: String ,
    var android_volume_voice_plus: Int? = 0,
    var android_volume_music_plus: Int? = 0,
    var allowMc: Boolean? = false,
    var isTesting: Boolean? = false,

    var isShowRoomChat:Boolean? = false,
    var isAAudio: Boolean? = false,
    var flush_packets: Boolean? = true,
    var packet_buffering: Boolean? = true,
    var play_video_exoplayer: Boolean? = false,
    @SerializedName("is_use_livekit")
    var isUseLiveKit: Boolean? = false,
    @SerializedName("livekit_host")
    var liveKitHost: String?,
    @SerializedName("livekit_token")
    var liveKitToken: String?,
    @SerializedName("android_mc_denoise_enabled")
    var androidMcDenoiseEnabled: Boolean? = null,
    @SerializedName("android_mc_denoise_level")
    var androidMcDenoiseLevel: String? = null,
    @SerializedName(
        "is_native_livekit_seat_audio_enabled",
        alternate = ["android_native_livekit_seat_audio_enabled", "native_livekit_seat_audio_enabled"]
    )
    var isNativeLiveKitSeatAudioEnabled: Boolean? = null,

    @SerializedName("duet_enabled")
    var duetEnabled: Boolean? = null,

    @SerializedName("duet_mix_mode")
    var duetMixMode: String? = null,

    @SerializedName("duet_rtmp")
    var duetRtmp: String? = null,

    @SerializedName("duet_url_play")
    var duetUrlPlay: String? = null,

    @SerializedName("duet_jitter_cap_ms")
    var duetJitterCapMs: Int? = null,
): Parcelable {

    // Nullable values are written with a presence flag first (0 = null, 1 = value follows)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as ints (1 or 0) because createFromParcel turns them back with
        // readInt() != 0.
        parcel.writeInt(if (is_play_url) 1 else 0)
        parcel.writeString(url_play)
        parcel.writeString(rtmp)
        parcel.writeString(rtmp_mc)
        parcel.writeString(background)
        parcel.writeString(system_notification)
        parcel.writeString(require_headphone_message)
        parcel.writeInt(videoBitRate)
        parcel.writeInt(videoMaxBitRate)
        parcel.writeInt(videoMinBitRate)
        parcel.writeInt(videoFrameRate)
        parcel.writeInt(videoMaxKeyframeInterval)
        // For example, a videoWidth of 720 writes the ints 1 then 720, and null writes only 0. The
        // reader then takes the second int only when the first is non-zero, so the reader stays
        // aligned in both cases.
        if (videoWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoWidth!!)
        }
        if (videoHeight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoHeight!!)
        }
        // liveAudioSetVideoConfig is non-null, so it is written bare, with no flag, between the
        // height block and note_create_room.
        parcel.writeInt(liveAudioSetVideoConfig)
        parcel.writeString(note_create_room)
        // The volume offsets default to 0 but may still be set to null, so they use the same
        // flag-then-value pair as the video size.
        if (android_volume_voice_plus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(android_volume_voice_plus!!)
        }
        if (android_volume_music_plus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(android_volume_music_plus!!)
        }
        // A nullable Boolean takes two ints. allowMc = false writes 1, 0, allowMc = true writes 1,
        // 1, and null writes a single 0, which the reader maps back to null rather than false.
        if (allowMc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowMc!!) 1 else 0)
        }
        if (isTesting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTesting!!) 1 else 0)
        }
        if (isShowRoomChat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isShowRoomChat!!) 1 else 0)
        }
        if (isAAudio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAAudio!!) 1 else 0)
        }
        if (flush_packets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (flush_packets!!) 1 else 0)
        }
        if (packet_buffering == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (packet_buffering!!) 1 else 0)
        }
        if (play_video_exoplayer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (play_video_exoplayer!!) 1 else 0)
        }
        if (isUseLiveKit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUseLiveKit!!) 1 else 0)
        }
        // The LiveKit host and token are nullable Strings written without a flag, since
        // writeString records null itself and readString returns it.
        parcel.writeString(liveKitHost)
        parcel.writeString(liveKitToken)
        if (androidMcDenoiseEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (androidMcDenoiseEnabled!!) 1 else 0)
        }
        // androidMcDenoiseLevel sits between two flagged Boolean blocks, so its position matters
        // when adding denoise fields.
        parcel.writeString(androidMcDenoiseLevel)
        if (isNativeLiveKitSeatAudioEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNativeLiveKitSeatAudioEnabled!!) 1 else 0)
        }
        // The duet fields are the last ones written. New fields are easiest to add after
        // duetJitterCapMs, in both this method and createFromParcel.
        if (duetEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (duetEnabled!!) 1 else 0)
        }
        parcel.writeString(duetMixMode)
        parcel.writeString(duetRtmp)
        parcel.writeString(duetUrlPlay)
        // duetJitterCapMs is a nullable Int encoded like videoWidth, and it is the final value in
        // the parcel.
        if (duetJitterCapMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duetJitterCapMs!!)
        }
    }

    // A return of 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Kotlin evaluates named arguments in the order they appear at the call site. The argument
    // list in createFromParcel is therefore the read order, and it must match writeToParcel line
    // for line.
    class Creator : Parcelable.Creator<RoomConfig> {
        override fun createFromParcel(parcel: Parcel): RoomConfig {
            // The non-null String fields are read with readString()!!, which throws a
            // NullPointerException if the parcel holds null at that position. Flagged fields read
            // the flag first, then the value only when the flag is non-zero. For example, the pair
            // 1, 0 yields allowMc = false.
            return RoomConfig(
                is_play_url = parcel.readInt() != 0,
                url_play = parcel.readString()!!,
                rtmp = parcel.readString()!!,
                rtmp_mc = parcel.readString()!!,
                background = parcel.readString()!!,
                system_notification = parcel.readString()!!,
                require_headphone_message = parcel.readString()!!,
                videoBitRate = parcel.readInt(),
                videoMaxBitRate = parcel.readInt(),
                videoMinBitRate = parcel.readInt(),
                videoFrameRate = parcel.readInt(),
                videoMaxKeyframeInterval = parcel.readInt(),
                videoWidth = if (parcel.readInt() == 0) null else parcel.readInt(),
                videoHeight = if (parcel.readInt() == 0) null else parcel.readInt(),
                liveAudioSetVideoConfig = parcel.readInt(),
                note_create_room = parcel.readString()!!,
                android_volume_voice_plus = if (parcel.readInt() == 0) null else parcel.readInt(),
                android_volume_music_plus = if (parcel.readInt() == 0) null else parcel.readInt(),
                allowMc = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isTesting = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isShowRoomChat = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isAAudio = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                flush_packets = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                packet_buffering = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                play_video_exoplayer = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isUseLiveKit = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                liveKitHost = parcel.readString(),
                liveKitToken = parcel.readString(),
                androidMcDenoiseEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                androidMcDenoiseLevel = parcel.readString(),
                isNativeLiveKitSeatAudioEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                duetEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                duetMixMode = parcel.readString(),
                duetRtmp = parcel.readString(),
                duetUrlPlay = parcel.readString(),
                duetJitterCapMs = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * newArray returns an array of nulls of the requested length, which Parcel fills when it
         * rebuilds arrays of RoomConfig.
         */
        override fun newArray(size: Int): Array<RoomConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomConfig> = Creator()
    }
}
