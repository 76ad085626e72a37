/*
 * An edit text that, while a back callback is set, takes the Back key before the input method can
 * use it to close the keyboard.
 */
package com.fenmevik.karaoke.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class BackAwareEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var onBackPressedBeforeIme: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && onBackPressedBeforeIme != null) {
            if (event.action == KeyEvent.ACTION_UP) {
                onBackPressedBeforeIme?.invoke()
            }
            // The down and up events are both consumed, so the keyboard gets neither, but the
            // callback runs only on the up event, once per press.
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
