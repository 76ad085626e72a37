package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Merged listener of the room screens, picked by [mode].
 * As a window insets listener (mode 8, the ranking screen's container) the view's bottom padding
 * becomes the navigation-bar inset, so the pager ends above the bar; the insets pass on unchanged.
 * As a tab strategy (modes 2, 3, 7) the mediator's tabs are left as made: each caller replaces them
 * with its own labelled tabs right after attach().
 */
class PaddingInsetsListener(val mode: Int) : OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        return insets
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs keep the pager position as their tag until the caller's own tabs replace them.
        tab.tag = position
    }
}
