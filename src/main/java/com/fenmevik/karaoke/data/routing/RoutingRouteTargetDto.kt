/*
 * Describes the target a routing rule points to: a required base URL plus optional backup, IO and
 * room socket URLs.
 */
package com.fenmevik.karaoke.data.routing

import com.google.gson.annotations.SerializedName

data class RoutingRouteTargetDto(
    @SerializedName("base_url")
    val baseUrl: String,
    @SerializedName("backup_urls")
    val backupUrls: List<String>? = null,
    @SerializedName("io_url")
    val ioUrl: String? = null,
    @SerializedName("room_socket_url")
    val roomSocketUrl: String? = null,
)
