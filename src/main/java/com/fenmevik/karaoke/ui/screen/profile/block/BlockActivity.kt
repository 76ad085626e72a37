package com.fenmevik.karaoke.ui.screen.profile.block

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.binding.view.makeVisible
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import app.block.BlockRepository
import app.databinding.AppBarListBinding
import prefs.AppPrefs
import app.profile.actions.ProfileClickAction2
import app.profile.actions.RecordingViewModel
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity

class BlockActivity : RefreshListActivity() {

    companion object

    override val layoutId: Int = R.layout.block_activity
    override val recyclerView: RecyclerView
        get() = (viewBinding as AppBarListBinding).recyclerView

    /**
     * Declared as BaseViewModel but built as BlockRepository; callers through this property see
     * only the base type.
     */
    override val viewModel: BaseViewModel by lazy<BlockRepository>(LazyThreadSafetyMode.NONE) {
        AppPrefs.p(this, BlockRepository::class, null, null)
    }
    private val repository: RecordingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.p(this, RecordingViewModel::class, null, null)
    }
    /**
     * Built on first access and then reused, so createAdapter keeps returning the same instance.
     */
    private val adapter = lazy(ProfileClickAction2(this, 5))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBarDefault()

        // The status bar is transparent, so the app bar gets a top margin of its height to stay
        // visible below it.
        val heightStatusBar = statusBarHeight()
        (viewBinding as AppBarListBinding).appBar.setTopMargin(heightStatusBar)

        setSupportActionBar((viewBinding as AppBarListBinding).toolbar)

        supportActionBar?.setTitle(R.string.title_blocks)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves the same as the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun getEmptyView(): BackgroundMessageView {
        return (viewBinding as AppBarListBinding).statusView
    }

    /**
     * Unlike the frame list, this screen provides a refresh layout, so pull-to-refresh is
     * available.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout {
        return (viewBinding as AppBarListBinding).refreshLayout
    }

    override fun createAdapter(): BindingListAdapter {
        return adapter.value as BindingListAdapter
    }

    override fun onRefreshStarted() {
        getEmptyView().makeVisible()
        getEmptyView().showMessage(R.drawable.ic_no_user, R.string.message_block_empty, null)
    }
}
