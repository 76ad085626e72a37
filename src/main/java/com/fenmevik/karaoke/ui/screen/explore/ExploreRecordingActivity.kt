/*
 * Shows explore recordings as a refreshable grid by filling RefreshListActivity's hooks with this
 * layout, its views, a RecordingListViewModel and a single cached adapter. onCreate writes the
 * feed filter and the "sub_mode" duration into the view model and sizes the adapter's items before
 * calling super.onCreate. Both onCreate and onConfigurationChanged pick 2 columns in portrait and
 * 3 in landscape. Each column is the screen width divided by that count minus 42, and the item
 * height is that width divided by 0.76.
 */
package com.fenmevik.karaoke.ui.screen.explore

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.getScreenWidth
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.enums.FeedSource
import app.enums.RecordingCategory
import app.explore.ExploreRecordingAction
import app.explore.TrendingRecordingAdapter as ExploreRecordingAdapter
import app.recording.RecordingListViewModel
import app.databinding.RefreshableListBinding
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreRecordingActivity : RefreshListActivity() {

    private val listViewModel: RecordingListViewModel by viewModel()
    /**
     * The lazy value is computed once, so each createAdapter call returns the same adapter, and
     * sizes set on it reach the list that uses it.
     */
    private val adapter = lazy(ExploreRecordingAction(this, 0))

    override fun getLayoutId(): Int =
        R.layout.explore_recording_activity

    override fun getEmptyView(): BackgroundMessageView =
        (viewBinding as RefreshableListBinding).statusView

    override fun getRecyclerView(): RecyclerView =
        (viewBinding as RefreshableListBinding).list

    override fun getRefreshLayout(): SwipeRefreshLayout =
        (viewBinding as RefreshableListBinding).refreshLayout

    override fun getViewModel(): BaseViewModel {
        return listViewModel
    }

    /**
     * Returns the cached instance rather than a new adapter, so the repeated calls below all
     * change one object.
     */
    override fun createAdapter() : BindingListAdapter {
        return adapter.value as BindingListAdapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val orientation = resources.configuration.orientation
        val isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE)

        // Matches the span count that onCreate and onConfigurationChanged use to size items.
        val spanCount = if (isLandscape) 3 else 2

        return GridLayoutManager(this, spanCount)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val isLandscape = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        val spanCount = if (isLandscape) 3 else 2

        // Replaces the layout manager, because the span count of the existing one is not changed
        // here.
        recyclerView.layoutManager = GridLayoutManager(this, spanCount)

        // Example for a 1080-pixel portrait screen: width 1080 / 2 - 42 = 498 and height 498 /
        // 0.76 = 655.26, which truncates to 655.
        val itemWidth = (getScreenWidth(this) / spanCount) - 42
        (createAdapter() as ExploreRecordingAdapter).itemWidth = itemWidth
        (createAdapter() as ExploreRecordingAdapter).itemHeight = (itemWidth / 0.76).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val model = listViewModel
        model.filterTypeLiveData.value = FeedSource.EXPLORE.type
        // When the intent has no "sub_mode" extra, the duration falls back to
        // RecordingCategory.ONE.type.
        model.durationLiveData.value = intent.getIntExtra("sub_mode", RecordingCategory.ONE.type)

        val isLandscape = (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        val spanCount = if (isLandscape) 3 else 2
        val itemWidth = (getScreenWidth(this) / spanCount) - 42

        // Item size has to be known before the list is set up in super.onCreate
        (createAdapter() as ExploreRecordingAdapter).itemWidth = itemWidth
        (createAdapter() as ExploreRecordingAdapter).itemHeight = (itemWidth / 0.76).toInt()

        // The code below uses viewBinding only after this call.
        super.onCreate(savedInstanceState)

        this.setTransparentStatusBar()
        val statusBarHeight = this.statusBarHeight()
        (this.viewBinding as RefreshableListBinding).appBar.setTopMargin(statusBarHeight)

        setSupportActionBar((viewBinding as RefreshableListBinding).toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        (viewBinding as RefreshableListBinding).emptyText.text = intent.getStringExtra("title")

        setOnClickAction((viewBinding as RefreshableListBinding).icon) { ExploreRecordingAction(this, 1).invoke() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles the up arrow enabled in onCreate the same way as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
