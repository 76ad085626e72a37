package app.binding.view

import android.content.Context

/**
 * A plain text dialog in the named-argument form the screens use: title, message, a positive
 * button with its action and an optional negative button. Touches outside cancel it unless
 * [cancelable] is false.
 */
fun Context.showGeneralDialog(
    title: String? = null,
    message: String? = null,
    positiveBtnText: String? = null,
    positiveCallback: Function0<*>? = null,
    negativeBtnText: String? = null,
    cancelable: Boolean = true
) = DialogUtils.showTextDialog(this, title, message, positiveBtnText, positiveCallback, negativeBtnText, cancelable)
