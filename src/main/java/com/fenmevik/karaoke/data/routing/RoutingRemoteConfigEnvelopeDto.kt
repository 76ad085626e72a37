/*
 * Wraps the routing configuration in a response envelope with optional data, message and success
 * flag.
 */
package com.fenmevik.karaoke.data.routing

import com.google.gson.annotations.SerializedName

data class RoutingRemoteConfigEnvelopeDto(
    @SerializedName("data")
    val data: RoutingRemoteConfigDto? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("success")
    val success: Boolean? = null,
)
