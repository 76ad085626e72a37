package com.fenmevik.karaoke.data.routing

import vk.c_2

/**
 * Only baseUrl is required; backupUrls defaults to null, not an empty list.
 */
data class RoutingRouteTargetDto(
    @c_2("base_url")
    val baseUrl: String,
    @c_2("backup_urls")
    val backupUrls: List<String>? = null,
    @c_2("io_url")
    val ioUrl: String? = null,
    @c_2("room_socket_url")
    val roomSocketUrl: String? = null,
)
