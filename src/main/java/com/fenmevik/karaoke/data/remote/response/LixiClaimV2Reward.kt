package com.fenmevik.karaoke.data.remote.response

import com.fenmevik.karaoke.data.model.Gift
import vk.c_2

/**
 * Every field defaults to null; callers must handle any of them being absent.
 */
data class LixiClaimV2Reward(
    @c_2("reward_id") val rewardId: Int? = null,
    val type: String? = null,
    val value: Int? = null,
    @c_2("gift_id") val giftId: Int? = null,
    val gift: Gift? = null,
    @c_2("received_at") val receivedAt: String? = null,
    @c_2("lixi_status") val lixiStatus: String? = null,
)
