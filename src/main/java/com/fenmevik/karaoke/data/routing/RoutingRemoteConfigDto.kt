package com.fenmevik.karaoke.data.routing

import vk.c_2

/**
 * Only version, ttlSeconds and defaultBaseUrl have no default; every other field may be omitted,
 * with the fallback lists empty and health set to RoutingHealthConfig.DEFAULT.
 */
data class RoutingRemoteConfigDto(
    @c_2("version")
    val version: Int,
    @c_2("ttl_seconds")
    val ttlSeconds: Int,
    @c_2("resolved_country")
    val resolvedCountry: String? = null,
    @c_2("default_base_url")
    val defaultBaseUrl: String,
    @c_2("fallback_base_urls")
    val fallbackBaseUrls: List<String> = emptyList(),
    @c_2("default_io_url")
    val defaultIoUrl: String? = null,
    @c_2("fallback_io_urls")
    val fallbackIoUrls: List<String> = emptyList(),
    @c_2("default_room_socket_url")
    val defaultRoomSocketUrl: String? = null,
    @c_2("fallback_room_socket_urls")
    val fallbackRoomSocketUrls: List<String> = emptyList(),
    @c_2("rules")
    val rules: List<RoutingRuleDto> = emptyList(),
    @c_2("health")
    val health: RoutingHealthConfig = RoutingHealthConfig.DEFAULT,
)
