package com.fenmevik.karaoke.data.model

/**
 * Computed timing values for a Lixi.
 */
data class LixiComputed(
    val lixi: Lixi,
    val openAtMs: Long,
    val endsAtMs: Long,
    val remainOpenSec: Long,
    val remainEndSec: Long,
)
