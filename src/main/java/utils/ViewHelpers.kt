package utils

import android.app.Activity
import android.content.Context
import android.view.View
import app.binding.view.setOnClickAction
import app.binding.view.showConfirmDialog as showTextConfirmDialog
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar

/** Runs [action] on a click, with repeated taps in quick succession dropped (as setOnClickAction). */
fun View.setOnSingleClickListener(action: Function0<*>) = setOnClickAction { action.invoke() }

/** Shows the view when [shown] is true; otherwise it is gone. */
fun View.setShown(shown: Boolean) {
    visibility = if (shown) View.VISIBLE else View.GONE
}

/** Draws the screen behind a transparent status bar, as setTransparentStatusBar does. */
fun setupSystemBars(activity: Activity, isDarkTheme: Boolean, useBuiltInKeyboard: Boolean) =
    activity.setTransparentStatusBar(isDarkTheme, useBuiltInKeyboard)

/** Pushes [view] down by [top] pixels, the status bar's height, so it is not drawn beneath it. */
fun applyTopInset(view: View, top: Int) = view.setTopMargin(top)

/** A confirm dialog with texts from resources; [onPositive] runs on the positive answer. */
fun Context.showConfirmDialog(message: Int, positiveText: Int, onPositive: () -> Unit, negativeText: Int) =
    showTextConfirmDialog(null, getString(message), getString(positiveText), onPositive, getString(negativeText))

/**
 * Sets up a message box: the text wraps over several lines and starts sentences with a capital,
 * while the keyboard's action key is Done and closes the keyboard instead of adding a line.
 */
fun android.widget.EditText.setupInput() {
    imeOptions = android.view.inputmethod.EditorInfo.IME_ACTION_DONE
    setRawInputType(
        android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE or
            android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
    )
    setHorizontallyScrolling(false)
    maxLines = Int.MAX_VALUE
}
