package com.fenmevik.karaoke.data.routing

import vk.c_2

/**
 * Every field defaults to null, so data may be absent entirely.
 */
data class RoutingRemoteConfigEnvelopeDto(
    @c_2("data")
    val data: RoutingRemoteConfigDto? = null,
    @c_2("message")
    val message: String? = null,
    @c_2("success")
    val success: Boolean? = null,
)
