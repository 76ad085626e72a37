// Stand-in for StfalconImageViewer (own code, not served): the loader that puts one image into a view.
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
