/*
 * Lists entries under the R.string.title_blocks toolbar title, using BlockRepository as the
 * screen's view model and the swipe-refresh view from the AppBarListBinding3 layout. onCreate only
 * sets up the window and toolbar after the base setup has run. Loading, adapter wiring and
 * empty-state handling go through the getters that RefreshListActivity calls. The toolbar's home
 * button closes the screen the same way the back button does.
 */
package com.fenmevik.karaoke.ui.screen.profile.block

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.binding.view.makeVisible
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.block.BlockRepository
import app.databinding.AppBarListBinding3
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.profile.actions.ProfileClickAction2
import app.profile.actions.RecordingViewModel
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity

class BlockActivity : RefreshListActivity() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.block_activity
    override fun getRecyclerView(): RecyclerView
        = (viewBinding as AppBarListBinding3).recyclerView

    /**
     * Resolved through Koin on first access without locking, this is the view model that the base
     * class receives from getViewModel.
     */
    val blockRepository: BlockRepository by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BlockRepository>()
    }
    override fun getViewModel(): BaseViewModel = blockRepository
    /**
     * Resolved through Koin only when first read, independently of blockRepository.
     */
    val repository: RecordingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RecordingViewModel>()
    }
    /**
     * createAdapter casts the lazily produced value to BindingListAdapter, and the cast throws
     * ClassCastException if the value is not one.
     */
    private val adapter = lazy(ProfileClickAction2(this, 5))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()

        // Pushes the app bar down by the status bar height so it clears the transparent status
        // bar.
        val heightStatusBar = statusBarHeight()
        (viewBinding as AppBarListBinding3).appBar.setTopMargin(heightStatusBar)

        setSupportActionBar((viewBinding as AppBarListBinding3).toolbar)

        supportActionBar?.setTitle(R.string.title_blocks)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun getEmptyView(): BackgroundMessageView {
        return (viewBinding as AppBarListBinding3).messageView
    }

    /**
     * Hands the base class the layout's swipeRefresh view as this screen's refresh layout.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout {
        return (viewBinding as AppBarListBinding3).swipeRefresh
    }

    override fun createAdapter(): BindingListAdapter {
        return adapter.value as BindingListAdapter
    }

    override fun onRefreshStarted() {
        // Each refresh start shows the no-user drawable and the block-empty text in the empty
        // view.
        getEmptyView().makeVisible()
        getEmptyView().showMessage(R.drawable.ic_no_user, R.string.message_block_empty, null)
    }
}
