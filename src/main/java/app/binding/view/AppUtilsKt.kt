/*
 * Shared top-level helpers for the app's screens: MD5 hashing, dp and screen measurements, view
 * visibility and margins, soft-keyboard control, toasts, date parsing, number and text shortening,
 * and turning a push-notification event into the Intent that opens its screen. The functions hold
 * no shared state; each works only on the view, context or system resources it is given. The later
 * functions are thin aliases that forward to an earlier helper under another name or argument
 * order. Where an extension and a top-level form would compile to the same static method in the
 * AppUtilsKt class, @JvmName gives the extension a separate JVM name.
 */
@file:JvmName("AppUtilsKt")

package app.binding.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.enums.PushEventType
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import com.fenmevik.karaoke.ui.screen.wallet.WalletActivity
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity
import java.net.URL
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.pow
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

// Extension functions and top-level helpers

fun logMessage(message: String) {
    
}

/**
 * Hashes the UTF-8 bytes and returns lowercase hex; "%02x" prints each byte as two digits
 * (negative bytes as their unsigned value), so the result is always 32 characters.
 */
fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
    return digest.joinToString("") { "%02x".format(it) }
}

/**
 * Uses the system display density rather than a context's, and toInt truncates: 3 dp at density
 * 2.625 is 7.875, which becomes 7 px.
 */
fun dpToPx(dp: Int): Int =
    (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Reads the default display's full pixel width through the deprecated getMetrics call.
 */
fun getScreenWidth(activity: Activity): Int {
    val displayMetrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

fun Context.statusBarHeight(): Int {
    // Looks up the platform's own status-bar dimension by name; an id of 0 means it is missing,
    // and the function then returns 0 instead of throwing.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}

/**
 * Turns a missing string resource into null rather than letting Resources.NotFoundException
 * escape.
 */
fun View.getStringOrNull(resId: Int): String? {
    return try {
        resources.getString(resId)
    } catch (e: Resources.NotFoundException) {
        null
    }
}

/**
 * The meaning of userId depends on the event: it is passed to each screen as that screen's id
 * (recording, profile, song, chat or room). Unknown or null events, and PROFILE_GENERIC, give
 * null.
 */
fun FragmentActivity.notificationIntent(event: String?, userId: Int, songId: Int?, link: String?): Intent? {
    return when (event) {
        PushEventType.LIKE.type,
        PushEventType.RECEIVE_GIFT.type,
        PushEventType.SHARE.type,
        PushEventType.DUET_JOINED.type,
        PushEventType.DUET_SEND_INVITE.type,
        PushEventType.DUET_RECORDING_REACTION.type,
        PushEventType.LIKE_DUET.type,
        PushEventType.RECORDING_GENERIC.type,
        -> PlayingActivity.newIntent(this, userId)

        PushEventType.COMMENT.type,
        PushEventType.COMMENT_DUET.type,
        PushEventType.LIKE_COMMENT.type,
        PushEventType.COMMENT_REPLY.type,
        PushEventType.COMMENT_MENTION.type,
        -> {
            // With songId 42 and userId 7, recording 42 opens focused on comment 7. With songId
            // null and userId 5, recording 5 opens with no comment focus. If both ids are 0 or
            // below, no intent is built.
            val tempSongId = songId ?: 0
            // A positive extra id opens that recording and passes the notification id along
            val recordingId = if (tempSongId > 0) tempSongId else userId
            val commentId = if (tempSongId > 0 && userId > 0) userId else null
            if (recordingId > 0) {
                PlayingActivity.newIntent(this, recordingId, focusCommentId = commentId)
            } else {
                null
            }
        }

        PushEventType.USER_FOLLOWING.type,
        PushEventType.USER_VIEW_PROFILE.type,
        -> ProfileActivity.createIntent(userId, this)

        PushEventType.SONG_GENERIC.type -> SingActivity.createIntent(this, userId)
        PushEventType.PROFILE_GENERIC.type -> null
        PushEventType.CHAT_MESSAGE.type -> ChatActivity.createIntent(this, userId)

        PushEventType.URL_INTERNAL.type -> if (!link.isNullOrEmpty()) {
            // URL(link) throws MalformedURLException for a link it cannot parse, and that
            // exception leaves this function.
            WebViewActivity.createIntent(this, URL(link).host, link, false, false)
        } else null

        PushEventType.URL_EXTERNAL.type -> if (!link.isNullOrEmpty()) {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        } else null

        PushEventType.ROOM.type -> RoomActivity.newIntent(this, userId, false)
        PushEventType.WALLET.type -> Intent(this, WalletActivity::class.java)

        else -> null
    }
}

/**
 * The result uses a dot as the decimal mark whatever the locale. 123456 has power 5 and group 1,
 * so 123.456 formats as "123.5K". 1234567 gives "1.2M". Values below 100000 print in full, with no
 * grouping. The Int range tops out at power 9, so "B" is the largest suffix reached.
 */
fun formatCompactNumber(n: Int?): String {
    val exp = arrayOf(' ', 'K', 'M', 'B', 'T', 'P', 'E')
    val longN = n!!.toLong()

    val floorLog10 = kotlin.math.floor(kotlin.math.log10(longN.toDouble()))
    val power = floorLog10.toInt()
    val oolong = power / 3
    val formatter = when {
        (power >= 5) && (oolong < 7) -> {
            // Divides by 1000 raised to the group count, so the single decimal kept is in the unit
            // of the suffix.
            DecimalFormat("#0.0").format(longN / 10.0.pow((oolong * 3).toDouble())) + exp[oolong]
        }
        else -> {
            DecimalFormat("#.###").format(longN)
        }
    }

    // Replaces a locale decimal comma with a dot so that "1,2M" becomes "1.2M".
    return formatter.replace(",", ".")
}

/**
 * With "the quick brown fox" and length 8: "the" is too short to stop on, "the quick" is 9 long,
 * so that is returned. Short words never end the loop, so the result can be longer than length,
 * and text shorter than length comes back whole.
 */
fun String.truncateAtWord(
    length: Int,
): String {
    var s = ""
    // Stops after the first word longer than 3 characters that reaches the requested length
    split(" ").forEach { wrd ->
        s += if (s != "") " $wrd" else wrd
        if ((wrd.length > 3) && (s.length >= length)) {
            return s + ""
        }
    }
    return s + ""
}

/** [truncateAtWord] for the Java callers that pass the length first. */
fun truncateWords(length: Int, text: String): String = text.truncateAtWord(length)

/** A debug line; goes where [logMessage] goes. */
fun logDebug(message: String) = logMessage(message)

/**
 * Swallows any exception raised while hiding the view.
 */
fun View.setGoneSafely() {
    try {
        visibility = View.GONE
    } catch (_: Exception) {
    }
}

/**
 * Writes visibility only when it changes, so a view that is already hidden gets no extra layout
 * pass.
 */
fun View.makeGone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun applyPaddingInsets(view: ViewGroup) {
    // The listener hands the insets back unchanged and applies no padding.
    ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
        insets
    }
}

fun View.setTopBottomMargin(topValue: Int, bottomValue: Int) {
    // The cast needs MarginLayoutParams, and any other layout params throw ClassCastException.
    // Left and right margins are reset to 0.
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, topValue, 0, bottomValue)
    this.layoutParams = params
    this.requestLayout()
}

fun View.setBottomMargin(bottomValue: Int) {
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    // Sets the bottom margin and also resets the top, left and right margins to 0.
    params.setMargins(0, 0, 0, bottomValue)
    this.layoutParams = params
}

fun View.setTopMargin(topValue: Int) {
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    // Sets the top margin and also resets the bottom, left and right margins to 0.
    params.setMargins(0, topValue, 0, 0)
    this.layoutParams = params
}

fun Activity.setTransparentStatusBar(isDarkTheme: Boolean = false, useBuiltInKeyboard: Boolean = true) {
    // Lay the content out behind a transparent status bar
    val currentNightMode: Int? = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
    val isNightMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES
    // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the
    // statusBarColor set at the end take effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    if (isNightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && useBuiltInKeyboard) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    } else {
        if (isDarkTheme) {
            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, which is why each place
            // that adds it is gated on Android O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && useBuiltInKeyboard) {
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The light status and navigation bar flags give dark icons, readable on the light
                // content drawn behind the transparent bars.
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            } else {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }
    window.statusBarColor = Color.TRANSPARENT
}

fun View.showKeyboard() {
    this.requestFocus()
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * From API 30 the keyboard is shown through the window insets controller, and nothing happens if
 * the view has none. Older versions use InputMethodManager.
 */
fun View.showKeyboardCompat() {
    requestFocus()
    if (Build.VERSION.SDK_INT >= 30) {
        val inputMethodController = ViewCompat.getWindowInsetsController(this)
        if (inputMethodController != null) {
            inputMethodController.show(WindowInsetsCompat.Type.ime())
        }
    } else {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun View.hideKeyboard() {
    try {
        val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard whether it was shown explicitly or implicitly; a
        // RuntimeException from the call is ignored.
        imm.hideSoftInputFromWindow(this.windowToken, 0)
    } catch (_: RuntimeException) {
    }
}

fun View.makeInvisible() {
    if (this.visibility != View.INVISIBLE) {
        this.visibility = View.INVISIBLE
    }
}

fun View.makeVisible() {
    if (this.visibility != View.VISIBLE) {
        this.visibility = View.VISIBLE
    }
}

fun songHash(song: Song?): String {
    // A null song hashes the text "nullnull", so every null song shares one hash.
    val text: String = "${song?.id}${song?.name}".md5()
    return text.lowercase(Locale.ROOT)
}

fun View.fadeOutOrInvisible(animated: Boolean) {
    try {
        if (animated) {
            // The listener stays on this view's ViewPropertyAnimator until it is replaced, which
            // fadeIn does. The non-animated branch leaves alpha unchanged.
            animate().alpha(0f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.INVISIBLE
                }
            })
        } else {
            visibility = View.INVISIBLE
        }
    } catch (_: Exception) {
    }
}

fun View.fadeIn() {
    // Visibility is set before the animation starts so that the alpha rise from a faded-out state
    // is seen.
    visibility = View.VISIBLE
    animate()
        .alpha(1f)
        .setDuration(300)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.VISIBLE
            }
        })
}

fun Context?.showToast(text: String) {
    // The Elvis return leaves the function before any Toast is created when the context is null.
    Toast.makeText(this ?: return, text, Toast.LENGTH_LONG).show()
}

/** A toast of a string resource for the given duration; a null context shows nothing. */
fun Context?.showToast(messageRes: Int, duration: Int) {
    // Forwards to showToastRes, which shows nothing when the context is null.
    showToastRes(messageRes, duration)
}

/**
 * With 20 recordings and the selected one at index 10, the range is 3..18 and 16 items are kept.
 * At index 2 the range is -5..10, so only 11 are kept. If the selection is at index 0 or is not
 * found, the first 16 are kept. Lists of 15 or fewer are copied whole, and a null list gives an
 * empty one.
 */
fun filterRecordingsAround(recording: Recording, recordings: ArrayList<Recording>?): ArrayList<Recording> {
    val newRecordings = ArrayList<Recording>()
    if (recordings != null) {
        if (recordings.size > 15) {
            logMessage("recordings ${recordings.size}")
            var itemIndex = 0
            // mapIndexed runs only for its side effect; if an id appears more than once, itemIndex
            // ends as the last match.
            recordings.mapIndexed { index, rec ->
                if (rec.id == recording.id) itemIndex = index
            }
            // Keep a window of recordings around the selected one
            val range = if (itemIndex > 0) (itemIndex - 7)..(itemIndex + 8) else 0..15
            recordings.mapIndexed { index, rec ->
                if (index in range) newRecordings.add(rec)
            }
            logMessage("newRecordings ${newRecordings.size}")
            return newRecordings
        }
        newRecordings.addAll(recordings)
    }
    return newRecordings
}

fun View.showKeyboardAfterFocus() {
    // Differs from showKeyboard by passing flag 0 instead of SHOW_IMPLICIT.
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    this.requestFocus()
    imm.showSoftInput(this, 0)
}

fun setEnabledRecursive(view: View, enabled: Boolean) {
    // Goes depth first, setting each parent before its children, so the whole subtree ends in the
    // same enabled state.
    view.isEnabled = enabled
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            setEnabledRecursive(child, enabled)
        }
    }
}

/**
 * Returns null when the context is null, and Unit once a toast is shown.
 */
fun Context?.showToastRes(m: Int, dur: Int): Unit? =
    this?.let { Toast.makeText(it, m, dur).show() }

fun String.parseDateTime(): Date? {
    // Parses in the device's default locale and time zone. DateFormat.parse(String) may stop
    // before the end of the text, so trailing characters do not cause a failure.
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    return try {
        formatter.parse(this)
    } catch (e: ParseException) {
        e.printStackTrace()
        null
    }
}

fun parseDate(date: String): Date? {
    // A date-only value such as a birthday, "yyyy-MM-dd"; an unparseable string gives null.
    return try {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
    } catch (e: ParseException) {
        null
    }
}

// The shapes other files call these helpers in.

/** [setTransparentStatusBar] with a defaults mask: bit 1 leaves isDarkTheme at false. */
@JvmOverloads
fun setTransparentStatusBarDefault(activity: Activity, isDarkTheme: Boolean = false, mask: Int = 2) =
    activity.setTransparentStatusBar(if (mask and 1 != 0) false else isDarkTheme)

/**
 * Named separately because, to Java, this extension and the top-level form above would both be
 * setTransparentStatusBarDefault(Activity, boolean, int). With mask 2, the given isDarkTheme is
 * kept; with mask 3, false is used. useBuiltInKeyboard is always left at true.
 */
@JvmName("setTransparentStatusBarDefaultOn")
fun Activity.setTransparentStatusBarDefault(isDarkTheme: Boolean = false, mask: Int = 2) = setTransparentStatusBarDefault(this, isDarkTheme, mask)

fun screenWidth(activity: Activity): Int = getScreenWidth(activity)

/**
 * Renamed because the extension would otherwise clash with screenWidth(Activity) on the JVM.
 */
@JvmName("screenWidthOf")
fun Activity.screenWidth(): Int = getScreenWidth(this)

val Activity.screenWidth: Int
    /**
     * The default getter name, getScreenWidth(Activity), would clash with the top-level function,
     * so the getter is renamed.
     */
    @JvmName("screenWidthValue") get() = getScreenWidth(this)

/**
 * Forwards to the two-argument setOnClickAction, passing this view as the first argument.
 */
fun View.setOnClickAction(onClick: () -> Unit) = setOnClickAction(this, onClick)

/**
 * cornerRadius is passed on as cornerRadiusDp.
 */
fun android.widget.ImageView.loadImage(url: String?, placeholder: android.graphics.drawable.Drawable? = null,
    error: android.graphics.drawable.Drawable? = null, cornerRadius: Int = 0) =
    loadImage(this, url, placeholder, error, cornerRadiusDp = cornerRadius)

fun Context.getStatusBarHeight(): Int = statusBarHeight()

fun View.makeGoneSafely() = setGoneSafely()

fun View.gone() = makeGone()

fun View.visible() = makeVisible()

/**
 * Renamed because the extension would otherwise compile to dpToPx(int), the same JVM signature as
 * the top-level function. It truncates just like dpToPx.
 */
@JvmName("dpToPxOf")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * Another name for dpToPx, with the same truncation.
 */
fun Int.toPx(): Int = dpToPx(this)

fun android.widget.TextView.setMentionText(content: String, mentions: ArrayList<*>?, listener: callbacks.IndexListener?) =
    LinkUtils.setMentionText(this, content, mentions, listener)

fun android.widget.TextView.setTextWithLinks(content: String, mentions: ArrayList<*>?, listener: callbacks.IndexListener?, linkText: String, color: Int) =
    LinkUtils.setTextWithLinks(this, content, mentions, listener, linkText, color)

/**
 * Adds a fixed final argument of 0 to the DialogUtils call.
 */
fun showDialogWithView(context: Context?, view: View, positiveText: Int?, onPositive: Function0<*>?) =
    DialogUtils.showDialogWithView(context, view, positiveText, onPositive, 0)

/** A confirm dialog: [positive] runs [onPositive]; [negative] only closes it. */
fun Context.showConfirmDialog(title: String?, message: String?, positive: String?, onPositive: Function0<*>?, negative: String? = null) =
    DialogUtils.showConfirmDialog(this, title, message, positive, onPositive, negative, null, false, 32)

/** Logs this text through [logMessage]. */
fun String.log() = logMessage(this)

/** Logs [message] through [logMessage]; the sing screens' helpers call it printf. */
fun printf(message: String) = logMessage(message)

/** Shows this view (Java callers name it show). */
fun View.show() = makeVisible()

/** Hides this view but keeps its space; [gone] drops the space too. */
fun View.hide() = makeInvisible()

/** A toast of string resource [m] for [dur] (Toast.LENGTH_SHORT or LENGTH_LONG); nothing without a context. */
fun Context?.toast(m: Int, dur: Int) = showToastRes(m, dur)
