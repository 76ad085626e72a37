/*
 * Lists recordings for one duet on a swipe-refresh screen, with a header about a user. onCreate
 * reads the duet, user, flag and texts from intent extras, points RecordingListViewModel at the
 * duet id with the DUET_DONE feed type, and passes the user's avatar to the list adapter. It then
 * runs the RefreshListActivity setup and fills the header views. The base class gets the recycler,
 * refresh layout, empty view, adapter and view model through the overrides below.
 */
package com.fenmevik.karaoke.ui.screen.duet.owner

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.loadImage as linkImage
import app.duet3.DuetJoinedAdapter as DuetOwnerAdapter
import app.duet3.DuetOwnerAction
import app.binding.view.makeVisible
import app.binding.view.setLevelBadge
import extensions.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import app.databinding.ListScreenBinding7
import app.enums.FeedSource
import app.recording.RecordingListViewModel
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Duet
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel

class DuetOwnerActivity: RefreshListActivity() {
    /**
     * Casts the base class's viewBinding on each access, so a layout that does not inflate
     * ListScreenBinding7 throws ClassCastException here.
     */
    private val binding7 get() = viewBinding as ListScreenBinding7
    @JvmField
    var duet: Duet? = null
    @JvmField
    var user: User? = null
    @JvmField
    var allowDuet = false

    /**
     * Because of lazy, every createAdapter call returns this same instance, so the avatarUrl set
     * in onCreate stays on the adapter the list uses.
     */
    private val adapter: BindingListAdapter by lazy { DuetOwnerAction(this, 1).invoke() as BindingListAdapter }

    private val viewModel: RecordingListViewModel by viewModel()

    override fun getLayoutId() = R.layout.duet_owner_activity

    override fun createAdapter(): BindingListAdapter {
        return adapter
    }

    override fun getRecyclerView(): RecyclerView = binding7.recyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read and the view model filters set before super.onCreate, so they are
        // already in place when the base class setup runs.
        duet = intent.extras?.getParcelable("duet")
        // A missing extras bundle or key yields false.
        allowDuet = (intent.extras?.getBoolean("allow_duet")) ?: false
        viewModel.apply {
            // A missing duet gives a null search value.
            searchLiveData.value = duet?.id
            filterTypeLiveData.value = FeedSource.DUET_DONE.type
        }
        user = intent.extras?.getParcelable<User>("user")
        (createAdapter() as DuetOwnerAdapter).avatarUrl = user?.avatar
        super.onCreate(savedInstanceState)
        setTransparentStatusBarDefault(false)

        // The status bar is transparent, so the app bar is pushed down by its height to stay below
        // it.
        val topMargin = statusBarHeight()
        binding7.appBar.setTopMargin(topMargin)

        setSupportActionBar(binding7.toolbar)
        val title = intent.getStringExtra("recording_name")
        val message = intent.getStringExtra("message")
        supportActionBar?.run {
            setTitle(title)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        binding7.footerText.text = user?.fullName
        binding7.descriptionView.text = message
        binding7.backImage.linkImage(user?.avatar)
        (user?.level ?: 0).run {
            binding7.emptyText.text = toString()
            setLevelBadge(binding7.emptyText, this)
        }

        binding7.subtitleText.text = getString(R.string.msg_duet_joined_count)
            .format(duet?.joinCount ?: 0)
        binding7.titleText.setOnClickAction(
            DuetOwnerAction(
                this,
                0
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the same path as the system back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getEmptyView(): BackgroundMessageView = binding7.messageView

    override fun getRefreshLayout(): SwipeRefreshLayout = binding7.refreshLayout

    /**
     * When a refresh starts, the empty view is shown with the no-song icon and the empty-recording
     * message, and the third argument is null.
     */
    override fun onRefreshStarted() {
        getEmptyView().makeVisible()
        getEmptyView().showMessage(
            R.drawable.ic_no_song,
            R.string.message_recording_empty,
            null
        )
    }

    override fun getViewModel(): BaseViewModel = viewModel

    companion object DuetOwnerActivityCompanion
}
