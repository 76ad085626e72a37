package com.fenmevik.karaoke.utils

/** Told when a [ReadMoreTextView] switches between its expanded and collapsed text. */
fun interface ReadMoreChangeListener {
    fun onStateChange(state: ReadMoreTextView.ReadMoreState)
}
