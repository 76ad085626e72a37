package com.fenmevik.karaoke.ui.screen.process

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Shows the background images of an audio recording in the screen's background view: the first
 * of [images] is loaded into it (the view pans over that one picture); an empty list clears it.
 */
fun ImageView.setImages(images: List<String>) {
    val first = images.firstOrNull()
    if (first == null) {
        setImageDrawable(null)
        return
    }
    Glide.with(this).load(first).into(this)
}
