package com.fenmevik.karaoke.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.binding.view.makeGone
import com.fenmevik.karaoke.R

class BackgroundMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_background_message, this)
        orientation = VERTICAL

        // The layout preview shows a sample network error so the view is not empty in the editor.
        if (isInEditMode) {
            showMessage(R.drawable.ic_network_fail, R.string.error_network) {}
        }
    }

    /**
     * Showing message
     * @param icon icon for message textView compound drawable top
     * @param message message string res id value
     * @param requestBlock action invoked on button click
     */
    fun showMessage(@DrawableRes icon: Int, @StringRes message: Int, requestBlock: (() -> Unit)?) {
        val messageTextView = findViewById<TextView>(R.id.messageTextView)!!
        val actionButton = findViewById<Button>(R.id.button)!!
        messageTextView.setText(message)
        messageTextView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        // A null block clears any earlier listener rather than leaving the previous one attached.
        actionButton.setOnClickListener(requestBlock?.let { block -> View.OnClickListener { block() } })
        // The button is shown only when a block is passed, and gone otherwise.
        if (requestBlock == null) actionButton.makeGone() else actionButton.visibility = View.VISIBLE
    }

    /** Shows [message] formatted with [formatArgs] (no action button). */
    fun showMessage(@DrawableRes icon: Int, @StringRes message: Int, formatArgs: Array<out Any?>) {
        showMessage(icon, message, null)
        findViewById<TextView>(R.id.messageTextView)!!.text = context.getString(message, *formatArgs)
    }

    /** The empty state of a list: [icon] over [message], with [requestBlock] as in showMessage. */
    fun setState(@DrawableRes icon: Int, @StringRes message: Int, requestBlock: (() -> Unit)?) =
        showMessage(icon, message, requestBlock)

    companion object {
        const val defaultValue: Int = 0
    }
}
