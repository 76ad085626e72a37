/*
 * Holds one routing match rule decoded by Gson; each criterion is nullable and defaults to null
 * when its key is absent.
 */
package com.fenmevik.karaoke.data.routing

import com.google.gson.annotations.SerializedName

data class RoutingMatchRuleDto(
    @SerializedName("countries")
    val countries: List<String>? = null,
    @SerializedName("platforms")
    val platforms: List<String>? = null,
    @SerializedName("percent")
    val percent: Int? = null,
    @SerializedName("bucket_seed")
    val bucketSeed: String? = null,
)
