package app.binding.view

import android.widget.ImageView
import androidx.core.content.ContextCompat

/**
 * Loads [url] centre-cropped into this view, with [placeholderRes] (0 for none) while it loads or
 * when the url is blank, corners rounded by [radius] dp, and blurred when [blurRadius] is above 0.
 */
fun ImageView.loadImageAdaptive(url: String?, placeholderRes: Int = 0, radius: Int = 0, blurRadius: Int = 0) =
    loadImage(
        this,
        url,
        placeholder = if (placeholderRes != 0) ContextCompat.getDrawable(context, placeholderRes) else null,
        centerCrop = true,
        cornerRadiusDp = radius,
        blur = blurRadius > 0,
    )
