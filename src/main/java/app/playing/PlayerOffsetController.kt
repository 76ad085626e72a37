/*
 * Keeps the player pager, the footer action bar and the status bar in step with the app bar's
 * collapse state and the window insets. OffsetChangedListener writes verticalOffset and
 * collapseFraction, then calls updateFooterVisibility and updateStatusBar. expand and collapse
 * open and close the comment panel, and footerLocked keeps the footer shown while the panel is
 * open. Every footer change ends in updatePlayerBottomMargin, so the pager's bottom margin follows
 * the footer's visible height.
 */
package app.playing

import android.animation.ArgbEvaluator
import android.app.Activity
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.WindowInsetsCompat
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.binding.view.setTransparentStatusBar
import app.databinding.HomeBinding2 as HomeBinding
import com.fenmevik.karaoke.R
import kotlin.math.max

class PlayerOffsetController(
    val activity: Activity,
    val viewBinding: HomeBinding,
    val verticalVideoModeProvider: () -> Boolean
) {
    /**
     * Stays at INITIAL_STATE (0) until the app bar reports a range, and 0 is read as "not yet
     * measured".
     */
    var scrollRange = INITIAL_STATE
    var collapseFraction = 0f
    var verticalOffset = 0
    private var statusBarDark: Boolean = false
    /**
     * While set, scrolling no longer shows or hides the footer.
     */
    var footerLocked = false
    private val bottomMargin: Int

    init {
        val lp = viewBinding.pager.layoutParams as? MarginLayoutParams
        // Records the pager's original bottom margin at construction and uses it later as the
        // minimum margin while the footer is visible.
        bottomMargin = lp?.bottomMargin ?: 0
    }

    fun updatePlayerBottomMargin() {
        val footerHeight = viewBinding.buttonBar.actionLayout.run {
            if (visibility == View.VISIBLE)
                // For example, a 120px footer with a 150px original margin gives 150.
                max(height, bottomMargin)
            else
                0
        }

        viewBinding.pager.run {
            val layoutParams = (this.layoutParams as MarginLayoutParams)

            // The margin is reassigned only when it changed, which avoids an extra layout pass on
            // every scroll event.
            if (layoutParams.bottomMargin != footerHeight) {
                layoutParams.bottomMargin = footerHeight

                this.layoutParams = layoutParams
            }
        }
    }

    fun updateFooterVisibility() {
        val binding = this.viewBinding.buttonBar
        scrollRange = viewBinding.appBar.totalScrollRange

        // If the footer is locked or the player is not in vertical mode, its visibility is left as
        // is and only the margin is synced.
        if (footerLocked || !verticalVideoModeProvider()) {
            updatePlayerBottomMargin()
            return
        }
        // For example, with a range of 300, an offset of -300 or less means the app bar is fully
        // collapsed, so the footer is shown.
        if (scrollRange != INITIAL_STATE && this.verticalOffset <= -scrollRange) { // app bar collapsed
            if (binding.actionLayout.isVisible.not()) {
                binding.actionLayout.makeVisible()
            }
        } else {
            if (binding.actionLayout.isVisible) {
                binding.actionLayout.makeGone()
            }
        }
        updatePlayerBottomMargin()
    }

    fun updateStatusBar() {
        // An offset of 0 means the app bar is fully expanded. statusBarDark remembers the last
        // value passed, so setTransparentStatusBar runs only when that state changes.
        if (verticalOffset == 0) {
            if (!statusBarDark) {
                statusBarDark = true
                activity.setTransparentStatusBar(true)
            }
        } else if (statusBarDark) {
            statusBarDark = false
            activity.setTransparentStatusBar(false)
        }
        // The color is blended from 0 to the transparent color resource by the current collapse
        // fraction.
        activity.window.statusBarColor =
            ArgbEvaluator().evaluate(
                collapseFraction, 0,
                ContextCompat.getColor(activity, R.color.transparent)
            ) as Int
    }

    /**
     * Re-syncs the pager margin whenever the view it is attached to is laid out again, for example
     * when the footer's height changes.
     */
    val offsetListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        updatePlayerBottomMargin()
    }

    var collapsedHeight = 0
    var panelHeight = 0

    /** The comment pager never gets shorter than the collapsed panel height. */
    fun applyPanelHeight() {
        viewBinding.pager.minimumHeight = max(collapsedHeight, panelHeight)
        viewBinding.pager.requestLayout()
    }

    /**
     * The keyboard (or navigation bar) inset lifts the footer by a bottom margin; the dim layer shows
     * only while the keyboard is up.
     */
    fun onApplyInsets(footer: View, dim: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        // The footer is lifted by whichever is taller, the keyboard or the navigation bar.
        val bottom = max(ime, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        val lp = footer.layoutParams as? MarginLayoutParams
        if (lp != null && lp.bottomMargin != bottom) {
            lp.bottomMargin = bottom
            footer.layoutParams = lp
        }
        if (ime > 0) dim.makeVisible() else dim.makeGone()
        // The insets are returned unchanged, so other views still receive them.
        return insets
    }

    /** Opens the comment panel: the app bar collapses and the footer stays shown. */
    fun expand() {
        // The lock is set before the app bar collapses, so the offset callbacks it triggers do not
        // hide the footer.
        footerLocked = true
        viewBinding.buttonBar.actionLayout.makeVisible()
        viewBinding.appBar.setExpanded(false, true)
        updatePlayerBottomMargin()
    }

    /** Closes the comment panel: the keyboard goes away and the app bar opens again. */
    fun collapse() {
        footerLocked = false
        val input = viewBinding.buttonBar.inputField
        input.clearFocus()
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .hideSoftInputFromWindow(input.windowToken, 0)
        viewBinding.appBar.setExpanded(true, true)
        // After unlocking, footer visibility is worked out again from the current offset.
        updateFooterVisibility()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
