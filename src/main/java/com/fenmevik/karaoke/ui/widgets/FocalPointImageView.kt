/*
 * Scales its drawable with a hand-built matrix chosen by scaleMode. In the default crop mode it
 * pans the image so a focal point sits as near the centre as the image edges allow. The matrix is
 * rebuilt only when the size changes or a drawable is set, so changing scaleMode or the focal
 * point alone shows nothing until then.
 */
package com.fenmevik.karaoke.ui.widgets

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max
import kotlin.math.min

class FocalPointImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val matrix = Matrix()

    /**
     * Any string other than the four matched names falls to the cropping branch.
     */
    var scaleMode: String = "aspect_fill"
    /**
     * Focal point as a fraction of the image, where 0 is the left or top edge and 1 is the right
     * or bottom edge.
     */
    var focalX: Float = 0.5f
    var focalY: Float = 0.5f

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    private fun updateMatrix() {
        val drawable = drawable ?: return
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight

        // Before layout, or for drawables without an intrinsic size such as colour drawables, the
        // previous matrix is left in place.
        if (width <= 0 || height <= 0 || intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return
        }

        matrix.reset()

        when (scaleMode) {
            "aspect_fit" -> {
                val scale = min(
                    width.toFloat() / intrinsicWidth,
                    height.toFloat() / intrinsicHeight
                )
                val dx = (width - intrinsicWidth * scale) / 2f
                val dy = (height - intrinsicHeight * scale) / 2f
                matrix.setScale(scale, scale)
                matrix.postTranslate(dx, dy)
            }

            "stretch" -> {
                matrix.setScale(
                    width.toFloat() / intrinsicWidth,
                    height.toFloat() / intrinsicHeight
                )
            }

            "fill", "scale_fill" -> {
                matrix.setScale(
                    width.toFloat() / intrinsicWidth,
                    height.toFloat() / intrinsicHeight
                )
            }

            else -> {
                // The larger ratio covers the view on both axes, so at most one axis overflows and
                // gets panned.
                val scale = max(
                    width.toFloat() / intrinsicWidth,
                    height.toFloat() / intrinsicHeight
                )

                val dx = if (intrinsicWidth * scale > width) {
                    // Example: view width 400, image 800 wide at scale 1, focalX 0.9. The desired
                    // offset is 200 - 720 = -520, which clamps to the range -400..0 as -400. The
                    // right edges then line up, and the point lands at 320 rather than 200.
                    val desired = (width / 2f) - (focalX * intrinsicWidth * scale)
                    desired.coerceIn(width - intrinsicWidth * scale, 0f)
                } else {
                    (width - intrinsicWidth * scale) / 2f
                }

                val dy = if (intrinsicHeight * scale > height) {
                    val desired = (height / 2f) - (focalY * intrinsicHeight * scale)
                    desired.coerceIn(height - intrinsicHeight * scale, 0f)
                } else {
                    (height - intrinsicHeight * scale) / 2f
                }

                matrix.setScale(scale, scale)
                matrix.postTranslate(dx, dy)
            }
        }

        imageMatrix = matrix
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateMatrix()
    }

    companion object {
    }
}
