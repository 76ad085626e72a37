/*
 * Supplies routing health-check settings to Gson; because every parameter has a default, JSON keys
 * that are left out keep the values shown.
 */
package com.fenmevik.karaoke.data.routing

import com.google.gson.annotations.SerializedName

/**
 * Connection timeouts and failure/cooldown tuning for routing health checks.
 */
data class RoutingHealthConfig(
    @SerializedName("connect_timeout_ms")
    val connectTimeoutMs: Int = 3000,
    @SerializedName("read_timeout_ms")
    val readTimeoutMs: Int = 8000,
    @SerializedName("fail_threshold")
    val failThreshold: Int = 2,
    @SerializedName("cooldown_seconds")
    val cooldownSeconds: Int = 300,
) {
    companion object {
        /**
         * JvmField makes DEFAULT a static field for Java callers rather than a companion getter.
         */
        @JvmField
        internal val DEFAULT = RoutingHealthConfig()
    }
}
