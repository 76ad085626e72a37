/*
 * Shows a list screen whose item category is chosen by the launching intent, built on the shared
 * RefreshListActivity list plumbing. onCreate stores the requested category in
 * AvatarFrameViewModel before the base setup runs. It then places the app bar below the
 * transparent status bar, sets the toolbar title and observes the view model's frames. The base
 * class gets the recycler view, adapter, empty view and refresh layout through the overridden
 * getters, and this screen supplies no swipe layout.
 */
package com.fenmevik.karaoke.ui.screen.profile.bag

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.avatar.AvatarFrameViewModel
import app.binding.view.makeVisible
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.chat.DelegatingObserver
import app.databinding.ListScreenBinding2
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.enums.ItemCategory
import app.notification.flow.NotificationCallbacks
import app.profile.actions.ProfileClickAction2
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity

class FrameActivity : RefreshListActivity() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.frame_activity
    override fun getRecyclerView(): RecyclerView
        = (viewBinding as ListScreenBinding2).listView
    /**
     * The getter is renamed on the JVM because it would otherwise have the same signature as the
     * getViewModel override below. NONE skips locking, so the first access must come from a single
     * thread.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: AvatarFrameViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AvatarFrameViewModel>()
    }
    override fun getViewModel(): AvatarFrameViewModel = viewModel

    /**
     * createAdapter casts the lazily produced value to BindingListAdapter, and the cast throws
     * ClassCastException if the value is not one.
     */
    private val adapter = lazy(ProfileClickAction2(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {

        viewModel.run {
            // This is set before super.onCreate so the category is already in place when the base
            // setup runs. Without the extra it defaults to ItemCategory.FRAME_AVATAR.type.
            selectedFrame.value = intent.getIntExtra("bag_item_type", ItemCategory.FRAME_AVATAR.type)
        }

        super.onCreate(savedInstanceState)
        setTransparentStatusBar()

        // Pushes the app bar down by the status bar height so it sits below the transparent status
        // bar.
        val heightStatusBar = statusBarHeight()
        (viewBinding as ListScreenBinding2).appBar.setTopMargin(heightStatusBar)

        setSupportActionBar((viewBinding as ListScreenBinding2).toolbar)

        val time = intent.getStringExtra("title")
        // A missing "title" extra falls back to R.string.title_find_friend.
        if (time == null) supportActionBar?.setTitle(R.string.title_find_friend)
        else supportActionBar?.setTitle(time)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        viewModel.frames.observe(this, DelegatingObserver(22, NotificationCallbacks(26)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun getEmptyView(): BackgroundMessageView {
        return (viewBinding as ListScreenBinding2).messageView
    }

    /**
     * Null means this screen hands the base class no pull-to-refresh layout.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout? = null

    override fun createAdapter(): BindingListAdapter {
        return adapter.value as BindingListAdapter
    }

    override fun onRefreshStarted() {
        // Each refresh start makes the empty view visible with the no-ranking drawable and the
        // frame-empty text.
        getEmptyView().makeVisible()
        getEmptyView().showMessage(R.drawable.ic_no_ranking, R.string.message_frame_empty, null)
    }
}
