package com.fenmevik.karaoke.data.remote.response

import vk.c_2

/**
 * Every field may be null; openAt and serverNow stay unparsed strings, and retryAfterMs is in
 * milliseconds.
 */
data class ServerErrorResponse(
    val status: Int? = null,
    val message: String? = null,
    val success: Boolean? = null,
    @c_2("error_code") val errorCode: String? = null,
    @c_2("server_now") val serverNow: String? = null,
    @c_2("request_id") val requestId: String? = null,
    @c_2("open_at") val openAt: String? = null,
    @c_2("retry_after_ms") val retryAfterMs: Long? = null,
)
