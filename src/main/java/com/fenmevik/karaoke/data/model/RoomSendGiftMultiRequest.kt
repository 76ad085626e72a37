package com.fenmevik.karaoke.data.model

/**
 * Request gửi quà cho nhiều người
 */
data class RoomSendGiftMultiRequest(
    val receiver_ids: List<Int>,
    val gift_id: Int,
    val quantity: Int,
    val unique_id: String
)
