package com.fenmevik.karaoke.data.routing

import vk.c_2

/**
 * Every field may be null, so a rule can omit any of its criteria.
 */
data class RoutingMatchRuleDto(
    @c_2("countries")
    val countries: List<String>? = null,
    @c_2("platforms")
    val platforms: List<String>? = null,
    @c_2("percent")
    val percent: Int? = null,
    @c_2("bucket_seed")
    val bucketSeed: String? = null,
)
