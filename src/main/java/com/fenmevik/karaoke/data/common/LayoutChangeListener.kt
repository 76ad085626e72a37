/*
 * Handles a layout change according to mode. Mode 0 resets a MarqueeTextView's scroll and restarts
 * its frame callback at the current display refresh rate. Any other mode asks a
 * PlayerOffsetController to recompute its bottom margin.
 */
package com.fenmevik.karaoke.data.common

import android.content.Context
import android.os.Build
import android.view.Choreographer
import android.view.View
import android.view.WindowManager
import app.playing.PlayerOffsetController

/**
 * Layout-change listener for a [MarqueeTextView] (mode 0) or, for any other mode, a
 * [PlayerOffsetController].
 */
class LayoutChangeListener(
    val view: Any,
    val mode: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (mode) {
            0 -> with(view as MarqueeTextView) {
                scrollOffset = 0F
                // Removing the callback before posting it again leaves a single callback queued,
                // so repeated layouts don't stack extra scroll steps per frame.
                Choreographer.getInstance().removeFrameCallback(frameCallback)
                refreshRate = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) context.display
                              else @Suppress("DEPRECATION") (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay)!!.refreshRate.toInt()
                Choreographer.getInstance().postFrameCallback(frameCallback)
            }
            else -> (view as PlayerOffsetController).updatePlayerBottomMargin()
        }
    }
}
