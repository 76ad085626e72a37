package app.listeners

import android.view.MenuItem
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.session.SessionManager
import app.viewmodel.ListViewModel
import app.viewmodel.RefreshListActivity
import com.fenmevik.karaoke.MainActivity
import com.fenmevik.karaoke.R
import com.google.android.material.navigation.NavigationBarView

/**
 * Listeners of list and main screens, the body picked by [kind]. 17: pull-to-refresh of a
 * RefreshListActivity ([owner]) reloads its list from page 1. 21: a bottom-navigation tap in
 * MainActivity ([owner]) opens that tab, unless the account must be reactivated first.
 */
class SeekBarChangeListener(private val owner: Any, private val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener, NavigationBarView.OnItemSelectedListener {
    override fun onRefresh() {
        check(kind == 17) { "SeekBarChangeListener kind $kind is not a refresh listener" }
        val activity = owner as RefreshListActivity
        activity.onRefreshStarted()
        (activity.viewModel as ListViewModel).refresh()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        check(kind == 21) { "SeekBarChangeListener kind $kind is not a navigation listener" }
        val activity = owner as MainActivity
        if (SessionManager.currentUser()?.needActiveAccount == true) {
            activity.showReactivateDialog()
            return false
        }
        Navigation.findNavController(activity, R.id.navHostFragment).navigate(item.itemId)
        return true
    }
}
