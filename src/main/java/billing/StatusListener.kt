package billing

import com.fenmevik.karaoke.ui.screen.wallet.WalletActivity
import com.google.android.material.tabs.TabLayout

/**
 * Wallet tabs: selecting a tab shows its page in the wallet's pager.
 */
class StatusListener(private val activity: WalletActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.binding.viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
