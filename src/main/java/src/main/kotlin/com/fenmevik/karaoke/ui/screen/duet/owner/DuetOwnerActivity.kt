package com.fenmevik.karaoke.ui.screen.duet.owner

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.linkImage
import app.binding.view.makeVisible
import app.binding.view.setLevelBadge
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import app.databinding.ListScreenBinding7
import app.enums.FeedSource
import app.recording.RecordingListViewModel
import app.text.formatWith
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Duet
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel

class DuetOwnerActivity: RefreshListActivity<ListScreenBinding7>() {
    @JvmField
    var duet: Duet? = null
    @JvmField
    var user: User? = null
    @JvmField
    var allowDuet = false

    private val adapter: BindingListAdapter by lazy { DuetOwnerAdapter(this) }

    private val viewModel: RecordingListViewModel by viewModel()

    override fun getLayoutId() = R.layout.duet_owner_activity

    override fun createAdapter(): BindingListAdapter {
        return adapter
    }

    override fun getRecyclerView(): RecyclerView = viewBinding.recyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read and the view model filters set before super.onCreate, so they are
        // already in place when the base class setup runs.
        duet = intent.extras?.getParcelable("duet")
        // A missing extras bundle or key yields false.
        allowDuet = (intent.extras?.getBoolean("allow_duet")) ?: false
        viewModel.apply {
            searchLiveData.value = duet?.id
            filterTypeLiveData.value = FeedSource.DUET_DONE.type
        }
        user = intent.extras?.getParcelable<User>("user")
        (createAdapter() as DuetOwnerAdapter).avatarUrl = user?.avatar
        super.onCreate(savedInstanceState)
        setTransparentStatusBarDefault(hasDarkContent = false)

        // The status bar is transparent, so the app bar is pushed down by its height to stay below
        // it.
        val topMargin = statusBarHeight()
        viewBinding.appBar.setTopMargin(topMargin)

        setSupportActionBar(viewBinding.toolbar)
        val title = intent.getStringExtra("recording_name")
        val message = intent.getStringExtra("message")
        supportActionBar?.run {
            setTitle(title)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        viewBinding.footerText.text = user?.fullName
        viewBinding.descriptionView.text = message
        viewBinding.avatar.linkImage(user?.avatar)
        (user?.level ?: 0).run {
            viewBinding.lblLevel.text = toString()
            viewBinding.lblLevel.setLevelBadge(this)
        }

        viewBinding.subtitleText.text = getString(R.string.msg_duet_joined_count)
            .formatWith(duet?.joinCount ?: 0)
        viewBinding.btnJoin.setOnClickAction(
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

    override fun getEmptyView(): BackgroundMessageView = viewBinding.statusView

    override fun getRefreshLayout(): SwipeRefreshLayout = viewBinding.refreshLayout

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
