/*
 * Translates the app bar's scroll offset into a 0–1 collapse fraction stored on the
 * PlayerOffsetController, then uses that fraction to blend the toolbar, title, divider and icon
 * colors between their expanded and collapsed values. It writes verticalOffset and
 * collapseFraction back into the controller before calling the controller's footer and status bar
 * updates, which read those fields.
 */
package app.playing

import android.animation.ArgbEvaluator
import android.graphics.ColorFilter
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.google.android.material.appbar.AppBarLayout
import com.fenmevik.karaoke.R
import kotlin.math.abs

class OffsetChangedListener(private val controller: PlayerOffsetController) :
    AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // This must be set before updateFooterVisibility, which compares it against the scroll
        // range.
        controller.verticalOffset = verticalOffset
        controller.updateFooterVisibility()

        // For example, a scroll range of 400 and an offset of -200 give 0.5; abs keeps the value
        // from going negative.
        controller.collapseFraction =
            abs(verticalOffset).toFloat() / controller.scrollRange

        if (controller.collapseFraction > 1f) controller.collapseFraction = 1f

        // Called after collapseFraction is set, because updateStatusBar uses it to blend the
        // status bar color.
        controller.updateStatusBar()

        val binding = controller.viewBinding
        // At fraction 0 the toolbar is fully transparent, and at 1 it is the opaque white color.
        val toolbarColor = ArgbEvaluator().evaluate(
            controller.collapseFraction, 0x00000000,
            ContextCompat.getColor(controller.activity, R.color.white)
        ) as Int

        var titleColor = ArgbEvaluator().evaluate(
            controller.collapseFraction, ContextCompat.getColor(controller.activity, R.color.white_light),
            ContextCompat.getColor(controller.activity, R.color.title_color)
        ) as Int

        // In vertical video mode, the expanded title starts from transparent_white instead of
        // white_light.
        if (controller.verticalVideoModeProvider())
            titleColor = ArgbEvaluator().evaluate(
                controller.collapseFraction, ContextCompat.getColor(controller.activity, R.color.transparent_white), ContextCompat.getColor(controller.activity, R.color.title_color)
            ) as Int
        val iconColor = ArgbEvaluator().evaluate(
            controller.collapseFraction, ContextCompat.getColor(controller.activity, R.color.white_light),
            ContextCompat.getColor(controller.activity, R.color.title_color)
        ) as Int

        val lineColor = ArgbEvaluator().evaluate(
            controller.collapseFraction, 0x00000000,
            ContextCompat.getColor(controller.activity, R.color.line)
        ) as Int

        binding.title.setTextColor(titleColor)
        binding.toolbar.setBackgroundColor(toolbarColor)
        binding.separator.setBackgroundColor(lineColor)
        binding.imageStart.setColorFilter(iconColor)
        binding.imageEnd.setColorFilter(iconColor)

        val colorFilter = SimpleColorFilter(iconColor)
        // The "**" key path matches every layer, so the whole Lottie animation takes the icon
        // color.
        val keyPath = KeyPath("**")
        val callback = LottieValueCallback<ColorFilter>(colorFilter)
        binding.animation.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
    }
}
