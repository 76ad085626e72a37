package com.fenmevik.karaoke.data.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Settings the server hands this device when it registers (initDevice): the user its pushes go
 * to, message and singing
 * options, audio engine switches, level and de-noise rules kept as raw JSON, and the update notice.
 */
data class Device(
    @SerializedName("user_id") val userId: Int? = null,
    @SerializedName("message_sound") val messageSound: Int? = null,
    @SerializedName("sing_video_local") val singVideoLocal: Int? = null,
    @SerializedName("message_notification_preview") val messageNotificationPreview: Int? = null,
    @SerializedName("android_is_ultra") val androidIsUltra: Boolean? = null,
    @SerializedName("is_aaudio") val isAAudio: Boolean? = null,
    @SerializedName("level_rule") val levelRule: JsonElement? = null,
    @SerializedName("de_noise_command") val deNoiseCommand: JsonElement? = null,
    @SerializedName("noise_model") val noiseModel: JsonElement? = null,
    @SerializedName("app_url") val appUrl: String? = null,
    @SerializedName("new_version") val newVersion: String? = null,
    @SerializedName("show_new_version") val showNewVersion: Int = 0,
    @SerializedName("new_version_title") val newVersionTitle: String? = null,
    @SerializedName("new_version_message") val newVersionMessage: String? = null,
)
