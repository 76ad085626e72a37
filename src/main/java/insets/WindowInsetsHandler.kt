package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Insets listeners chosen by [kind]. Kind 4 (the profile screen's root) pads the view by the
 * system bars, so its content stays clear of the status and navigation bars; the insets are
 * passed on unchanged.
 */
class WindowInsetsHandler(private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            4 -> {
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            }
            else -> throw IllegalStateException("no insets handler of kind $kind")
        }
        return insets
    }
}
