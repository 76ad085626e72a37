/*
 * Draws single-line text that scrolls as a marquee when it is wider than the view. A hidden inner
 * TextView is measured at unbounded width and drawn shifted by scrollOffset. A second copy trails
 * it by spacing pixels so the text wraps around. frameCallback moves the offset every display
 * frame. The inner view's mode 0 layout listener resets the offset and restarts the loop, and
 * detaching stops it. Text and size changes are copied to the inner view.
 */
package com.fenmevik.karaoke.data.common

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Choreographer
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.withSave
import androidx.appcompat.widget.AppCompatTextView
import com.fenmevik.karaoke.R

class MarqueeTextView : AppCompatTextView {
    var scale = 3f
    var spacing: Int = 100
    lateinit var mTextView: TextView
    var refreshRate: Int = 60

    val frameCallback: Choreographer.FrameCallback = Choreographer.FrameCallback {
        val speed = when {
            refreshRate == 144 -> 2.2f
            refreshRate > 60 -> 1.5f
            else -> 1f
        }
        // Pixels moved per frame. For example, scale 4.5 (1.5dp at density 3) at 60 Hz with speed
        // 1 gives 0.075; at 144 Hz it gives 4.5/144*2.2 ≈ 0.069.
        val offset = scale / refreshRate * speed
        // RTL text moves right as the offset grows, LTR text moves left, and text that fits does
        // not move.
        when (layoutDirection) {
            LAYOUT_DIRECTION_RTL -> if (mTextView.measuredWidth > width) scrollOffset += offset
            else -> if (mTextView.measuredWidth > width) scrollOffset -= offset
        }
        invalidate()
        // The callback reposts itself, so it runs every frame until it is removed.
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    var scrollOffset = 0f

    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            // Index 0 is the spacing in pixels (default 100). Index 1 is the scale in dp (default
            // 1.5), which is converted to pixels using density.
            val array = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView)
            spacing = array.getDimensionPixelSize(0, 100)
            val scaleDp = array.getFloat(1, 1.5f)
            scale = scaleDp * context.resources.displayMetrics.density
            array.recycle()
        } else {
            scale = 1.5f * context.resources.displayMetrics.density
        }
        // The inner view receives the same attrs, so it takes the XML text styling, and it wraps
        // content so it measures the full text width.
        mTextView = TextView(context, attrs).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setMaxLines(1)
        }

        setMaxLines(1)

        // Mode 0 restarts the scrolling whenever the inner text view is laid out again.
        mTextView.addOnLayoutChangeListener(LayoutChangeListener(this, 0))
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        // Superclass constructors can call these overrides before mTextView exists, so this check
        // avoids touching an unset lateinit.
        if (::mTextView.isInitialized) {
            mTextView.setTextSize(unit, size)
            requestLayout()
        }
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
        if (::mTextView.isInitialized) {
            mTextView.text = text
            requestLayout()
        }
    }

    /**
     * super.onDraw is not called, so only the inner view's text is drawn.
     */
    override fun onDraw(canvas: Canvas) {
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            if (mTextView.measuredWidth <= width) {
                canvas.withSave {
                    translate(
                        (canvas.width - mTextView.measuredWidth).toFloat(),
                        0f
                    )
                    mTextView.draw(canvas)
                }
            } else {
                // The offset is pulled back by one period (text width plus spacing) to keep it
                // bounded.
                if (scrollOffset > mTextView.measuredWidth + spacing) {
                    scrollOffset -= (mTextView.measuredWidth + spacing)
                }
                canvas.withSave {
                    translate(
                        -(mTextView.measuredWidth - canvas.width) + scrollOffset, 0f
                    )
                    mTextView.draw(canvas)
                }
                if (scrollOffset - (mTextView.measuredWidth - width) > 0) {
                    canvas.withSave {
                        translate(
                            -mTextView.measuredWidth - spacing + scrollOffset -
                                (mTextView.measuredWidth - canvas.width),
                            0f
                        )
                        mTextView.draw(canvas)
                    }
                }
            }
        } else {
            if (mTextView.measuredWidth <= width) {
                mTextView.draw(canvas)
            } else {
                // Example: view 300, text 500, spacing 100. The offset falls from 0 past -600 and
                // then jumps back by 600.
                if (scrollOffset < -(mTextView.measuredWidth) - spacing) {
                    scrollOffset += (mTextView.measuredWidth + spacing)
                }
                canvas.withSave {
                    translate(
                        scrollOffset, 0f
                    )
                    mTextView.draw(canvas)
                }
                // With those numbers the trailing copy is drawn once the offset is below -200. It
                // starts at x = 500 - 200 + 100 = 400 and slides in from the right.
                if (scrollOffset + (mTextView.measuredWidth - width) < 0) {
                    canvas.withSave {
                        translate(
                            mTextView.measuredWidth + scrollOffset + spacing, 0f
                        )
                        mTextView.draw(canvas)
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // An UNSPECIFIED width spec lets the inner view report its full single-line width.
        mTextView.measure(MeasureSpec.UNSPECIFIED, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        mTextView.layout(l, t, l + mTextView.measuredWidth, b)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }

    companion object
}
