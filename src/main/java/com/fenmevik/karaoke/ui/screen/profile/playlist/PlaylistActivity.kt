/*
 * Shows the user's playlists in a refreshable list and offers addToPlaylist to add one recording
 * to a chosen playlist. The base RefreshListActivity gets its recycler view, empty view, refresh
 * layout, adapter and view model from the overrides here, and the playlist view model supplies the
 * pages. onCreate reads the recording id from the "RECORDING_ID" extra, and it must be set before
 * addToPlaylist runs; a missing extra leaves it at 0, so nothing is added. Coming back to the
 * screen reloads page 1, and a RESULT_OK result tells the caller that a recording was sent.
 */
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
import app.databinding.PlaylistBinding2 as PlaylistActivityBinding
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.binding.view.visible
import com.fenmevik.karaoke.data.model.Playlist
import org.koin.androidx.viewmodel.ext.android.viewModel
import playlist.PlaylistAction
import playlist.PlaylistObserver
import app.playlist.ui.PlaylistViewModel

class PlaylistActivity : RefreshListActivity(), CompletionListener {

    /** The base holds the binding untyped; this screen's layout binds to PlaylistActivityBinding. */
    private val binding get() = viewBinding as PlaylistActivityBinding

    /**
     * Id of the recording to add; 0 means none, since the extra defaults to 0 and addToPlaylist
     * acts only on positive ids.
     */
    private var recordingId = 0
    /**
     * Set by the first onResume so later resumes know they follow a return to the screen.
     */
    private var resumedOnce = false
    override fun getLayoutId(): Int = R.layout.playlist_activity
    private val playlistViewModel: PlaylistViewModel by viewModel()
    /**
     * Built lazily once, so createAdapter hands back the same adapter instance on every call.
     */
    private val listAdapter: BindingListAdapter by lazy { PlaylistAction(this, 0).invoke() as BindingListAdapter }
    override fun createAdapter(): BindingListAdapter = listAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        // The status bar was just made transparent, so the app bar is pushed down by its height to
        // stay out from under it.
        val topMargin = statusBarHeight
        binding.appBar.setTopMargin(topMargin)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.title_playlist)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        recordingId = intent.getIntExtra("RECORDING_ID", 0)
        binding.btnCreatePlaylist.onClick(PlaylistAction(this, 1))
        // LiveData delivers errors only while this activity is at least started and drops the
        // observer when it is destroyed.
        playlistViewModel.error.observe(this, Observer(PlaylistObserver(this, 0)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back; returning true stops further menu handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCompleted() {
    }

    override fun getRecyclerView(): RecyclerView
        = binding.recyclerView

    override fun getEmptyView(): BackgroundMessageView
        = binding.statusView

    override fun getRefreshLayout(): SwipeRefreshLayout
        = binding.refreshLayout

    override fun getViewModel(): BaseViewModel
        = playlistViewModel

    /**
     * Adds the recording this screen was opened for to [playlist] and marks the result RESULT_OK;
     * the screen stays open while the request runs in its view model. With no recording id
     * nothing is sent.
     */
    fun addToPlaylist(playlist: Playlist) {
        if (recordingId > 0) {
            playlistViewModel.addRecordingToPlaylist(playlist.id, recordingId)
            setResult(RESULT_OK)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skip the first resume; reload only when coming back to the screen
        if (resumedOnce)
            // Reloads from the first page so the list reflects changes made while the screen was
            // hidden.
            playlistViewModel.loadPage(1)
        else
            resumedOnce = true
    }

    override fun onRefreshStarted() {
        // Every refresh start makes the empty view visible with the no-song icon and the
        // empty-playlist message.
        emptyView.visible()
        emptyView.showMessage(R.drawable.ic_no_song, R.string.message_playlist_empty, null)
    }

    companion object {}
}
