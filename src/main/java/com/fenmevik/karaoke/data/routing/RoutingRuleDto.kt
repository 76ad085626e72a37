/*
 * Pairs a rule id and priority with match criteria and a route target, read from JSON via Gson.
 */
package com.fenmevik.karaoke.data.routing

import com.google.gson.annotations.SerializedName

data class RoutingRuleDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("match")
    val match: RoutingMatchRuleDto = RoutingMatchRuleDto(),
    @SerializedName("route")
    val route: RoutingRouteTargetDto,
)
