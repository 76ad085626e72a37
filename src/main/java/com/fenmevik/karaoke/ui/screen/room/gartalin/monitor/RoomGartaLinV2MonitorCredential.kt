/*
 * Holds a monitor credential parsed by Gson from snake_case keys; every field is nullable, so
 * missing keys still parse, and isValidFor decides whether it is usable.
 */
package com.fenmevik.karaoke.ui.screen.room.gartalin.monitor

import app.gartalin.Singer
import com.google.gson.annotations.SerializedName

data class RoomGartaLinV2MonitorCredential(
    @SerializedName("host") val host: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("room_name") val roomName: String?,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("role") val role: String?,
    @SerializedName("program_publisher") val programPublisher: Boolean?,
    @SerializedName("expires_in") val expiresIn: Int?,
) {
    /**
     * True only if all four strings are non-blank, the role maps to expectedRole, programPublisher
     * matches that role and expiresIn is positive; null counts as 0.
     */
    fun isValidFor(expectedRole: Singer): Boolean {
        return !host.isNullOrBlank() &&
            !token.isNullOrBlank() &&
            !roomName.isNullOrBlank() &&
            !sessionId.isNullOrBlank() &&
            Singer.fromWireValue(role) == expectedRole &&
            programPublisher == expectedRole.isProgramPublisher &&
            (expiresIn ?: 0) > 0
    }
}
