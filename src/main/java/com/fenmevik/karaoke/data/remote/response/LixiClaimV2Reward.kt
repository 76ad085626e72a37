/*
 * Carries one reward from a claim response, decoded by Gson, with snake_case JSON keys mapped
 * through SerializedName.
 */
package com.fenmevik.karaoke.data.remote.response

import com.fenmevik.karaoke.data.model.Gift
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so JSON keys that are absent stay null.
 */
data class LixiClaimV2Reward(
    @SerializedName("reward_id") val rewardId: Int? = null,
    val type: String? = null,
    val value: Int? = null,
    @SerializedName("gift_id") val giftId: Int? = null,
    val gift: Gift? = null,
    @SerializedName("received_at") val receivedAt: String? = null,
    @SerializedName("lixi_status") val lixiStatus: String? = null,
)
