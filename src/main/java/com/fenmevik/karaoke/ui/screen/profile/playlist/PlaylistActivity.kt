package com.fenmevik.karaoke.ui.screen.profile.playlist

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity
import callbacks.CompletionListener
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import databinding.PlaylistActivityBinding
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import extensions.visible
import org.koin.androidx.viewmodel.ext.android.viewModel
import playlist.PlaylistAction
import playlist.PlaylistObserver
import app.playlist.ui.PlaylistViewModel

class PlaylistActivity : RefreshListActivity<PlaylistActivityBinding>(), CompletionListener {

    private var recordingId = 0
    private var resumedOnce = false
    override val layoutId: Int = R.layout.playlist_activity
    private val playlistViewModel: PlaylistViewModel by viewModel()
    override val adapter: BindingListAdapter by lazy(PlaylistAction(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        val topMargin = statusBarHeight
        // The status bar is made transparent just above, so the app bar is pushed down by the
        // status bar's height to keep it from drawing underneath.
        binding.appBar.setTopMargin(topMargin)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.title_playlist)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Falls back to 0 when the caller passes no recording id.
        recordingId = intent.getIntExtra("RECORDING_ID", 0)
        binding.btnCreatePlaylist.onClick(PlaylistAction(this, 1))
        playlistViewModel.error.observe(this, Observer(PlaylistObserver(this, 0)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button rather than navigating to a parent
        // screen.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Completion callbacks have no effect on this screen.
     */
    override fun onCompleted() {
    }

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val emptyView: BackgroundMessageView
        get() = binding.statusView

    override val refreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override val viewModel: BaseViewModel
        get() = playlistViewModel

    override fun onResume() {
        super.onResume()
        // Skip the first resume; reload only when coming back to the screen
        if (resumedOnce)
            playlistViewModel.loadPage(1)
        else
            resumedOnce = true
    }

    /**
     * The empty-playlist message is shown each time a refresh starts.
     */
    override fun onRefreshStarted() {
        emptyView.visible()
        emptyView.showMessage(R.drawable.ic_no_song, R.string.message_playlist_empty, null)
    }

    companion object {}
}
