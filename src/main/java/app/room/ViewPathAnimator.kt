/*
 * Moves an ImageView along a curve bent toward a control point while scaling it, acting as the
 * update listener of a float ValueAnimator.
 */
package app.room

import android.animation.ValueAnimator
import android.widget.ImageView

class ViewPathAnimator(
    val startX: Float,
    val controlX: Float,
    val endX: Float,
    val startY: Float,
    val controlY: Float,
    val endY: Float,
    val view: ImageView,
    val targetScale: Float
) : ValueAnimator.AnimatorUpdateListener {
    // Moves the view along a quadratic Bezier curve while scaling it towards targetScale.
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        val t = animation.animatedValue as Float
        val u = 1f - t
        // At t = 0.5 the weights are 0.25 for start, 0.5 for control and 0.25 for end, and the
        // scale is halfway between 1 and targetScale.
        view.setX(u * u * startX + 2f * u * t * controlX + t * t * endX)
        view.setY(u * u * startY + 2f * u * t * controlY + t * t * endY)
        val scale = 1f + (targetScale - 1f) * t
        view.scaleX = scale
        view.scaleY = scale
    }
}
