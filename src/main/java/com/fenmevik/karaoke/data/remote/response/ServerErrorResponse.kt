/*
 * Models an error body returned by the server and decoded by Gson; snake_case keys map through
 * SerializedName, and any field missing from the body stays null.
 */
package com.fenmevik.karaoke.data.remote.response

import com.google.gson.annotations.SerializedName

data class ServerErrorResponse(
    val status: Int? = null,
    val message: String? = null,
    val success: Boolean? = null,
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("server_now") val serverNow: String? = null,
    @SerializedName("request_id") val requestId: String? = null,
    @SerializedName("open_at") val openAt: String? = null,
    @SerializedName("retry_after_ms") val retryAfterMs: Long? = null,
)
