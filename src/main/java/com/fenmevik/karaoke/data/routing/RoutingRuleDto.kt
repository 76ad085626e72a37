package com.fenmevik.karaoke.data.routing

import vk.c_2

/**
 * An omitted match becomes a default-constructed RoutingMatchRuleDto; route has no default.
 */
data class RoutingRuleDto(
    @c_2("id")
    val id: String,
    @c_2("priority")
    val priority: Int,
    @c_2("match")
    val match: RoutingMatchRuleDto = RoutingMatchRuleDto(),
    @c_2("route")
    val route: RoutingRouteTargetDto,
)
