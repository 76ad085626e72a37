package app.listeners

import android.view.MenuItem
import android.widget.SeekBar
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.session.SessionManager
import app.viewmodel.ListViewModel
import app.viewmodel.RefreshListActivity
import com.fenmevik.karaoke.MainActivity
import com.fenmevik.karaoke.R
import com.antonkarpenko.ffmpegkit.Statistics
import com.antonkarpenko.ffmpegkit.StatisticsCallback
import com.fenmevik.karaoke.ui.screen.process.EffectFragment
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity
import com.google.android.material.navigation.NavigationBarView

/**
 * Listeners of list and main screens, the body picked by [kind]. 17: pull-to-refresh of a
 * RefreshListActivity ([owner]) reloads its list from page 1. 21: a bottom-navigation tap in
 * MainActivity ([owner]) opens that tab, unless the account must be reactivated first. 22: the
 * tone or rhythm bar of an EffectFragment ([owner]): a drag shows the value, its end applies it.
 * 23: FFmpeg statistics while a ProcessActivity ([owner]) exports, shown as its progress.
 */
class SeekBarChangeListener(private val owner: Any, private val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener, NavigationBarView.OnItemSelectedListener, SeekBar.OnSeekBarChangeListener,
    StatisticsCallback {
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

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        check(kind == 22) { "SeekBarChangeListener kind $kind is not a seek bar listener" }
        if (fromUser) {
            (owner as EffectFragment).showSeekTone(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        check(kind == 22) { "SeekBarChangeListener kind $kind is not a seek bar listener" }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        check(kind == 22) { "SeekBarChangeListener kind $kind is not a seek bar listener" }
        (owner as EffectFragment).applySeekTone()
    }

    override fun apply(statistics: Statistics) {
        check(kind == 23) { "SeekBarChangeListener kind $kind is not a statistics callback" }
        (owner as ProcessActivity).onFfmpegStatistics(statistics)
    }
}
