// Stand-in for StfalconImageViewer (own code, not served): a full-screen dialog that pages through
// the images with a ViewPager2, each page filled by the caller's ImageLoader. No zoom and no
// transition animation; the transition view is kept only to be hidden while the viewer shows.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.stfalcon.imageviewer.loader.ImageLoader

class StfalconImageViewer<T> private constructor(
    private val context: Context,
    private val images: List<T>,
    private val imageLoader: ImageLoader<T>,
    private val startPosition: Int,
    private val hideStatusBar: Boolean,
    private val transitionView: ImageView?,
) {
    private var dialog: Dialog? = null

    val currentPosition: Int get() = pager?.currentItem ?: startPosition
    private var pager: ViewPager2? = null

    /**
     * The animate argument is ignored and the dialog appears at once; the library animates the
     * opening from the transition view when it is true.
     */
    fun show(animate: Boolean = true) {
        val pager = ViewPager2(context).apply {
            setBackgroundColor(Color.BLACK)
            adapter = PageAdapter()
        }
        this.pager = pager
        if (startPosition in images.indices) pager.setCurrentItem(startPosition, false)
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(pager)
        if (!hideStatusBar) dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.setOnDismissListener { transitionView?.visibility = View.VISIBLE }
        transitionView?.visibility = View.INVISIBLE
        this.dialog = dialog
        dialog.show()
    }

    /**
     * Same as dismiss here; in the library close plays the closing animation and dismiss closes
     * without one.
     */
    fun close() {
        dialog?.dismiss()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
                setOnClickListener { dialog?.dismiss() }
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            imageLoader.loadImage(holder.itemView as ImageView, images[position])
        }

        override fun getItemCount(): Int = images.size
    }

    class Builder<T>(private val context: Context, private val images: List<T>, private val imageLoader: ImageLoader<T>) {
        private var startPosition = 0
        private var hideStatusBar = true
        private var transitionView: ImageView? = null

        fun withStartPosition(position: Int): Builder<T> = apply { startPosition = position }

        fun withHiddenStatusBar(value: Boolean): Builder<T> = apply { hideStatusBar = value }

        fun withTransitionFrom(imageView: ImageView?): Builder<T> = apply { transitionView = imageView }

        fun build(): StfalconImageViewer<T> =
            StfalconImageViewer(context, images, imageLoader, startPosition, hideStatusBar, transitionView)

        fun show(): StfalconImageViewer<T> = show(true)

        fun show(animate: Boolean): StfalconImageViewer<T> = build().also { it.show(animate) }
    }
}
