package com.fenmevik.karaoke.ui.screen.profile.playlist

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.binding.view.loadImage
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.binding.view.statusBarHeight
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView

/** The playlist screens' helpers, in the call forms they use. */
val Context.statusBarHeight: Int
    @JvmName("statusBarHeightValue") get() = statusBarHeight()

/** Runs [action] on a tap, through the app's click guard. */
fun View.onClick(action: Function0<*>) = setOnClickAction(this) { action.invoke() }

/** Loads [url] into the image with corners rounded by [cornerRadius] dp. */
fun ImageView.loadImage(url: String?, cornerRadius: Int) = loadImage(this, url, cornerRadiusDp = cornerRadius)

/** Puts [drawable] at the start of the text, sized as it is. */
fun TextView.drawableLeft(@DrawableRes drawable: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)

/** Shows [message] as an error with the network icon and no retry button. */
fun BackgroundMessageView.showError(message: String?) {
    makeVisible()
    val messageTextView = findViewById<TextView>(R.id.messageTextView)!!
    messageTextView.text = message
    messageTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_network_fail, 0, 0)
    findViewById<Button>(R.id.button)?.makeGone()
}
