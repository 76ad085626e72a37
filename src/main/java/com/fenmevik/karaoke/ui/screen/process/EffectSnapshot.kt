package com.fenmevik.karaoke.ui.screen.process

/** The processing screen's effect and draft values, read at once before a draft is saved. */
data class EffectSnapshot(
    val extension: String,
    val selectedEffect: Int,
    val effectLevel: Int,
    val mix: Int,
    val roomSize: Int,
    val low: Int,
    val mid: Int,
    val high: Int,
    val pitch: Int,
    val echo: Int,
    val denoiseStrength: Int,
    val title: String,
    val items: List<Any?>
)
