/*
 * Gson model of participant metadata JSON: session_id and role, both nullable.
 */
package com.fenmevik.karaoke.ui.screen.room.gartalin.monitor

import com.google.gson.annotations.SerializedName

data class RoomGartaLinV2MonitorParticipantMetadata(
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("role") val role: String?,
)
