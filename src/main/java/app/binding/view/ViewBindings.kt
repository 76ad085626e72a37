/*
 * Top-level binding helpers, gathered under one JvmName class for Java callers, that write values
 * onto Android views. They cover refresh and scroll state on lists, dp sizes and margins, level
 * badges and icons chosen from fixed ranges, Glide image loads built from option flags, compact
 * counts, follow-button labels and relative times. Each function takes the target view first and
 * writes straight to it, keeping no state of its own. The only order that matters is inside
 * loadImage, where the request options are assembled before the Glide request starts.
 */
@file:JvmName("ViewBindings")

package app.binding.view

import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.enums.RelationType
import app.transform.BlurTransform
import app.transform.ImageTransform
import app.viewmodel.PageIncrementer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.fenmevik.karaoke.R
import java.io.File
import java.text.DecimalFormat

fun bindRefreshing(layout: SwipeRefreshLayout, b: Boolean?) {
    // A null value counts as false, so an unknown state stops the spinner rather than leaving it
    // running.
    layout.isRefreshing = (b == true)
}

fun bindDecoration(view: RecyclerView, m1: PageIncrementer?) {
    // Each call adds the incrementer as another scroll listener and nothing here removes earlier
    // ones, so binding the same pair twice registers it twice; null leaves the list untouched.
    if (m1 != null) view.addOnScrollListener(m1)
}

/**
 * The float is truncated to whole dp before conversion, so 1.5f is treated as 1 dp; the params are
 * then reassigned so the view lays itself out again.
 */
fun setHeightDp(view: ImageView, f: Float) {
    val params = view.layoutParams
    params.height = dpToPx(f.toInt())
    view.layoutParams = params
}

/**
 * Same truncation as setHeightDp, applied to the width.
 */
fun setWidthDp(view: ImageView, f: Float) {
    val params = view.layoutParams
    params.width = dpToPx(f.toInt())
    view.layoutParams = params
}

/**
 * Picks the badge's left padding and background from the level. The padding widens from 11 to 12
 * dp at 150, and the background steps every 10 levels, so 37 takes the 30 to 39 entry; the other
 * paddings are kept.
 */
fun setLevelBadge(view: TextView, i: Int) {
    if (i >= 150) {
        view.setPadding(
            dpToPx(12),
            view.paddingTop,
            view.paddingRight,
            view.paddingBottom
        )
    } else {
        view.setPadding(
            dpToPx(11),
            view.paddingTop,
            view.paddingRight,
            view.paddingBottom
        )
    }

    when {
        0 <= i && i < 10 -> view.background = view.resources.getDrawable(2131231728)
        10 <= i && i < 20 -> view.background = view.resources.getDrawable(2131231703)
        20 <= i && i < 30 -> view.background = view.resources.getDrawable(2131231732)
        30 <= i && i < 40 -> view.background = view.resources.getDrawable(2131231739)
        40 <= i && i < 50 -> view.background = view.resources.getDrawable(2131231741)
        50 <= i && i < 60 -> view.background = view.resources.getDrawable(2131231743)
        60 <= i && i < 70 -> view.background = view.resources.getDrawable(2131231745)
        70 <= i && i < 80 -> view.background = view.resources.getDrawable(2131231747)
        80 <= i && i < 90 -> view.background = view.resources.getDrawable(2131231749)
        90 <= i && i < 100 -> view.background = view.resources.getDrawable(2131231751)
        100 <= i && i < 110 -> view.background = view.resources.getDrawable(2131231699)
        110 <= i && i < 120 -> view.background = view.resources.getDrawable(2131231704)
        120 <= i && i < 130 -> view.background = view.resources.getDrawable(2131231707)
        130 <= i && i < 140 -> view.background = view.resources.getDrawable(2131231711)
        140 <= i && i < 150 -> view.background = view.resources.getDrawable(2131231714)
        150 <= i && i < 160 -> view.background = view.resources.getDrawable(2131231720)
        160 <= i && i < 170 -> view.background = view.resources.getDrawable(2131231721)
        170 <= i && i < 180 -> view.background = view.resources.getDrawable(2131231723)
        180 <= i && i < 190 -> view.background = view.resources.getDrawable(2131231724)
        190 <= i && i < 200 -> view.background = view.resources.getDrawable(2131231726)
        // The last band runs to 300 and the else branch uses the same drawable, so any level of
        // 200 or above and any negative level share one background.
        200 <= i && i < 301 -> view.background = view.resources.getDrawable(2131231729)
        else -> view.background = view.resources.getDrawable(2131231729)
    }
}

/**
 * Levels 1 to 10 each map to their own icon; 0, negatives and anything above 10 fall back to the
 * level 1 icon.
 */
fun setRoomBasicLevelIcon(view: AppCompatImageView, i: Int) {
    when (i) {
        1 -> view.setImageResource(R.drawable.ic_room_basic_level1)
        2 -> view.setImageResource(R.drawable.ic_room_basic_level2)
        3 -> view.setImageResource(R.drawable.ic_room_basic_level3)
        4 -> view.setImageResource(R.drawable.ic_room_basic_level4)
        5 -> view.setImageResource(R.drawable.ic_room_basic_level5)
        6 -> view.setImageResource(R.drawable.ic_room_basic_level6)
        7 -> view.setImageResource(R.drawable.ic_room_basic_level7)
        8 -> view.setImageResource(R.drawable.ic_room_basic_level8)
        9 -> view.setImageResource(R.drawable.ic_room_basic_level9)
        10 -> view.setImageResource(R.drawable.ic_room_basic_level10)
        else -> view.setImageResource(R.drawable.ic_room_basic_level1)
    }
}

/**
 * Same mapping as setRoomBasicLevelIcon, with the other icon set.
 */
fun setRoomLevelIcon(view: AppCompatImageView, i: Int) {
    when (i) {
        1 -> view.setImageResource(R.drawable.ic_room_level1)
        2 -> view.setImageResource(R.drawable.ic_room_level2)
        3 -> view.setImageResource(R.drawable.ic_room_level3)
        4 -> view.setImageResource(R.drawable.ic_room_level4)
        5 -> view.setImageResource(R.drawable.ic_room_level5)
        6 -> view.setImageResource(R.drawable.ic_room_level6)
        7 -> view.setImageResource(R.drawable.ic_room_level7)
        8 -> view.setImageResource(R.drawable.ic_room_level8)
        9 -> view.setImageResource(R.drawable.ic_room_level9)
        10 -> view.setImageResource(R.drawable.ic_room_level10)
        else -> view.setImageResource(R.drawable.ic_room_level1)
    }
}

/**
 * The form the Java view code calls: [cornerRadiusDp] rounds the corners (0: square); [defaults] is
 * the default-argument mask of the compiled call and leaves the other options at their defaults.
 */
fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?, cornerRadiusDp: Int, defaults: Int) =
    loadImage(view, url, placeholder, error, cornerRadiusDp = cornerRadiusDp)

/**
 * Builds one option set from the flags, then starts a Glide load with it. Several shaping flags
 * can be set together, and each one that is set is called in this order: centerCrop, fitCenter,
 * circleCrop, corners, blur.
 */
fun loadImage(
        view: ImageView,
        url: String?,
        placeholder: Drawable? = null,
        error: Drawable? = null,
        centerCrop: Boolean = false,
        fitCenter: Boolean = false,
        circleCrop: Boolean = false,
        cornerRadiusDp: Int = 0,
        blur: Boolean = false,
        listener: ImageTransform.CornerType? = null
) {
    // A null or blank url never reaches Glide: the placeholder is set directly, and a null
    // placeholder clears the image.
    if (!url.isNullOrBlank()) {
        val requestOptions =
                GlideRequestOptions().apply {
                    diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    this.placeholder(placeholder)
                    this.error(error)

                    if (centerCrop) {
                        centerCrop()
                    }
                    if (fitCenter) {
                        fitCenter()
                    }
                    if (circleCrop) {
                        circleCrop()
                    }
                    // The radius is given in dp and converted for each transform; 0 or less skips
                    // rounding entirely.
                    if (cornerRadiusDp > 0) {
                        // Without a listener, plain rounded corners are used
                        if (listener == null ||
                                transforms(CenterCrop(), ImageTransform(dpToPx(cornerRadiusDp), 0, listener)) == null) {
                            // Reached when there is no listener or when the custom transform call
                            // returns null; otherwise the custom transform set by the call in the
                            // condition stays in place.
                            transforms(CenterCrop(), RoundedCorners(dpToPx(cornerRadiusDp)))
                        }
                    }
                    if (blur) {
                        // Blur brings its own center crop and is set after the corner step.
                        transforms(CenterCrop(), BlurTransform(60, 1))
                    }
                }

        val transitionOptions = DrawableTransitionOptions()
        val crossFadeBuilder = DrawableCrossFadeFactory.Builder(100)
        transitionOptions.crossFade(crossFadeBuilder.build())

        (Glide.with(view.context) as GlideRequestManager)
                .loadUrl(url)
                .apply {
                    transition(transitionOptions)
                    clearTransition()
                    // The option set assembled above is attached before into, which starts the
                    // request for this view.
                    applyOptions(requestOptions)
                    into(view)
                }
    } else {
        view.setImageDrawable(placeholder)
    }
}

/**
 * A null url does nothing. The WebP test reads the text after the last dot of the final path
 * segment, so "a/b.webp" matches but "a/b.webp?x=1" yields "webp?x=1" and takes the other branch.
 */
fun loadImageAdaptive(view: ImageView, url: String?, animate: Boolean) {
    url?.let {
        val isWebp = File(it).extension == "webp"
        // WebP loads force ARGB_8888 decoding and set the animation-disable option to false, so
        // the animate argument is not consulted on this path.
        if (isWebp) {
            (Glide.with(view.context) as GlideRequestManager)
                .loadUrl(url)
                .setOption(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .setOption(GifOptions.DISABLE_ANIMATION, false)
                .into(view)
        } else {
            (Glide.with(view.context) as GlideRequestManager).loadUrl(url).setFlag(!animate).into(view)
        }
    }
}

/**
 * Formatting is left entirely to formatCompactNumber.
 */
fun setCountText(view: TextView, i: Int) {
    view.text = (formatCompactNumber(i))
}

/**
 * Adds a unit suffix only from five digits up: floor(log10) is the digit count minus one, and
 * dividing it by 3 picks the unit. 12345 gives floor 4 and group 1, so 12.345 is formatted as
 * 12.3K; 2500000 gives group 2 and 2.5M; 1234 has floor 3 and prints whole.
 */
fun setCompactCount(view: TextView, i: Int) {
    val count = i.toLong()
    val value = count.toDouble()
    val units = charArrayOf(' ', 'K', 'M', 'B', 'T', 'P', 'E')
    // For 0, log10 is negative infinity, and for negatives it is NaN; both fail the floor check
    // below, so those counts print in full.
    val digitGroups = Math.floor(Math.log10(value)).toInt() / 3
    view.text =
            (if (Math.floor(Math.log10(value)).toInt() >= 4 && digitGroups < units.size) {
                        DecimalFormat("#0.0")
                                .format(value / Math.pow(1000.0, digitGroups.toDouble()))
                                .toString() + units[digitGroups]
                    } else {
                        // The #.### pattern has no grouping, so 9999 prints as 9999.
                        DecimalFormat("#.###").format(count)
                    })
                    .replace(",", ".")
}

/**
 * Passes a resource id through Glide with default options; a null id is handed to Glide unchanged.
 */
fun loadDrawableId(view: ImageView, drawableId: Int?) {
    val requestOptions = GlideRequestOptions()
    Glide.with(view.context).load(drawableId).apply(requestOptions).into(view)
}

/**
 * Unlike setHeightDp, the dp value is multiplied by the display density without truncating first,
 * and only the product is truncated: 8 dp at density 2.75 gives 22 px. A null value throws, and
 * the view's params must be margin params or the cast fails.
 */
fun setBottomMarginDp(view: View, f: Float?) {
    val layoutParams = view.layoutParams
    val params = layoutParams as ViewGroup.MarginLayoutParams
    val scale = view.context.getResources().getDisplayMetrics().density
    params.bottomMargin = (f!! * scale).toInt()
    view.layoutParams = params
}

/**
 * The action is not set directly; it is wrapped in a DebouncedClickListener.
 */
fun setOnClickAction(view: View, onClick: () -> Unit) {
    view.setOnClickListener(DebouncedClickListener(onClick))
}

/** [setOnClickAction] under the name the list adapters call. */
fun setOnClick(view: View, onClick: () -> Unit) = setOnClickAction(view, onClick)

/**
 * When z2 is false, the label is always the edit text. Otherwise a known relation type picks its
 * label and an unknown type falls back to follow. Only when the type is null, or the chosen lookup
 * returns null, does z1 decide between following and follow.
 */
fun setFollowButtonText(view: TextView, z1: Boolean, z2: Boolean, integer: Int?) {
    val stringOrNull =
            if (z2) {
                (if (integer != null) {
                    if (integer == RelationType.NOTHING.type) {
                        view.getStringOrNull(R.string.txt_follow)
                    } else if (integer == RelationType.FOLLOWER.type) {
                        view.getStringOrNull(R.string.txt_follow_back)
                    } else if (integer == RelationType.FOLLOWING.type) {
                        view.getStringOrNull(R.string.txt_following)
                    } else if (integer == RelationType.FRIEND.type) {
                        view.getStringOrNull(R.string.txt_friends)
                    } else {
                        view.getStringOrNull(R.string.txt_follow)
                    }
                } else null)
                                ?: run {
                                    if (z1) view.getStringOrNull(R.string.txt_following)
                                    else view.getStringOrNull(R.string.txt_follow)
                                }
            } else {
                view.getStringOrNull(R.string.txt_edit)
            }
    view.text = stringOrNull
}

/**
 * A date that does not parse is shown as the raw string. A parsed one is rendered relative to the
 * current time with a minimum resolution of one second.
 */
fun setRelativeTime(view: TextView, date: String) {
    val d = date.parseDateTime()
    if (d != null) {
        val now = java.lang.System.currentTimeMillis()
        val ago =
                DateUtils.getRelativeTimeSpanString(
                        d.time,
                        now,
                        java.util.concurrent.TimeUnit.SECONDS.toMillis(1)
                )
        view.text = ago
    } else {
        view.text = date
    }
}

/**
 * The int is used as a string resource id; a null result from getStringOrNull clears the text.
 */
fun setStringResourceText(view: TextView, i: Int) {
    view.text = view.getStringOrNull(i)
}
