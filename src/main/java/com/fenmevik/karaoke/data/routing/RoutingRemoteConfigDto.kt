/*
 * Holds routing configuration read from JSON by Gson, each property bound to a snake_case key
 * through @SerializedName. It gives a required default base URL with fallbacks, optional IO and
 * room socket URLs with their own fallback lists, prioritized rules and health settings.
 */
package com.fenmevik.karaoke.data.routing

import com.google.gson.annotations.SerializedName

/**
 * When not passed to the constructor, lists default to empty and health to
 * RoutingHealthConfig.DEFAULT.
 */
data class RoutingRemoteConfigDto(
    @SerializedName("version")
    val version: Int,
    @SerializedName("ttl_seconds")
    val ttlSeconds: Int,
    @SerializedName("resolved_country")
    val resolvedCountry: String? = null,
    @SerializedName("default_base_url")
    val defaultBaseUrl: String,
    @SerializedName("fallback_base_urls")
    val fallbackBaseUrls: List<String> = emptyList(),
    @SerializedName("default_io_url")
    val defaultIoUrl: String? = null,
    @SerializedName("fallback_io_urls")
    val fallbackIoUrls: List<String> = emptyList(),
    @SerializedName("default_room_socket_url")
    val defaultRoomSocketUrl: String? = null,
    @SerializedName("fallback_room_socket_urls")
    val fallbackRoomSocketUrls: List<String> = emptyList(),
    @SerializedName("rules")
    val rules: List<RoutingRuleDto> = emptyList(),
    @SerializedName("health")
    val health: RoutingHealthConfig = RoutingHealthConfig.DEFAULT,
)
