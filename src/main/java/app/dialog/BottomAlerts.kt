package app.dialog

import android.app.Activity
import android.text.TextUtils
import com.fenmevik.karaoke.R

/** What an alert's confirm action gets: the alert, to close it. */
class BottomAlertScope(@JvmField val dialog: LightAlertDialog?)

/**
 * Shows a success alert with [title] over [msg] and an OK button; [onConfirm] runs when the alert
 * closes. The alert is returned, so a later notice can be shown in it again.
 */
fun Activity.showBottomSuccessAlert(title: String, msg: String?, onConfirm: BottomAlertScope.() -> Unit): LightAlertDialog =
    LightAlertDialog(this, 2).showBottomSuccessAlert(title, msg, onConfirm)

/** Shows [title] over [msg] in this alert (again, if it was closed); [onConfirm] runs when it closes. */
fun LightAlertDialog.showBottomSuccessAlert(title: String, msg: String?, onConfirm: BottomAlertScope.() -> Unit): LightAlertDialog {
    setMessage(alertText(title, msg))
    setConfirmText(context.getString(R.string.ok))
    setOnDismissListener { BottomAlertScope(this).onConfirm() }
    if (!isShowing) show()
    return this
}

/** Shows [msg] (under [title], when there is one) in a plain alert with an OK button. */
fun Activity.showMessageBottomAlert(msg: String, title: String? = null): LightAlertDialog =
    LightAlertDialog(this, 0).apply {
        setMessage(if (title == null) TextUtils.htmlEncode(msg) else alertText(title, msg))
        setConfirmText(context.getString(R.string.ok))
        show()
    }

// The alert renders its text as HTML: the title in bold above the message, both escaped.
private fun alertText(title: String, msg: String?): String =
    if (msg.isNullOrEmpty()) "<b>${TextUtils.htmlEncode(title)}</b>"
    else "<b>${TextUtils.htmlEncode(title)}</b><br>${TextUtils.htmlEncode(msg)}"
