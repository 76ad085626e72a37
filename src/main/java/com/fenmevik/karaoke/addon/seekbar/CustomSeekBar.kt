/*
 * A seek bar that paints colored segments behind its normal track and widens the area that accepts
 * touches. Each time the bar is attached or resized, it posts a job to its parent. That job
 * installs a TouchDelegate covering the bar's hit rectangle plus density-scaled margins. onDraw
 * lays the public segments list out from left to right, each segment taking a percentage share of
 * the width, and the base class then draws over them.
 */
package com.fenmevik.karaoke.addon.seekbar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import app.model.Metrics
import kotlin.math.roundToInt
import androidx.appcompat.widget.AppCompatSeekBar

class CustomSeekBar : AppCompatSeekBar {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @JvmField
    var segments: ArrayList<Metrics> = ArrayList<Metrics>()
    /**
     * Recomputed on every access from the screen density: 16dp vertically and 8dp horizontally, so
     * at density 2 this gives 32px and 16px.
     */
    private val extraTouchVerticalPx: Int
        get() = (16f * resources.displayMetrics.density).roundToInt()

    private val extraTouchHorizontalPx: Int
        get() = (8f * resources.displayMetrics.density).roundToInt()

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? View)?.let { view -> view.post { expandTouchArea(this, view) } }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        (parent as? View)?.let { view -> view.post { expandTouchArea(this, view) } }
    }

    // Keep the parent from intercepting drags while the bar is being touched
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }


    companion object {
        @JvmStatic
        fun expandTouchArea(seekBar: CustomSeekBar, parent: View) {
            val rect = Rect()
            seekBar.getHitRect(rect)

            // Enlarge the touch range on all sides
            rect.top -= seekBar.extraTouchVerticalPx
            rect.bottom += seekBar.extraTouchVerticalPx
            rect.left -= seekBar.extraTouchHorizontalPx
            rect.right += seekBar.extraTouchHorizontalPx

            // A parent holds only one touchDelegate, so each call replaces the previous one; the
            // rect is in the parent's coordinates, as getHitRect returns.
            parent.touchDelegate = TouchDelegate(rect, seekBar)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (segments.size > 0) {
            val width: Int = width
            val height: Int = height

            // Each segment is inset from the top and the bottom by half the thumb offset.
            val thumbInset = thumbOffset / 2

            // Left edge of the next segment, in pixels.
            var offController = 0

            for (i in segments.indices) {
                val paint = Paint()
                paint.color =
                    resources.getColor(segments[i].count)

                // For width 400 with ratios 25 and 50, the ends are 100 and 300; truncation can
                // leave a gap, which the last-segment stretch closes.
                var segmentEnd: Int =
                    (width * segments[i].ratio / 100).toInt() + offController

                if (i == segments.size - 1 && segmentEnd != width) {
                    // Last segment always reaches the right edge
                    segmentEnd = width
                }

                val rect = Rect()
                rect.set(
                    offController,
                    thumbInset,
                    segmentEnd,
                    height - thumbInset
                )
                canvas.drawRect(rect, paint)
                offController = segmentEnd
            }
        }
        // The track, progress and thumb are drawn over the segments, and also while there are none.
        super.onDraw(canvas)
    }
}
