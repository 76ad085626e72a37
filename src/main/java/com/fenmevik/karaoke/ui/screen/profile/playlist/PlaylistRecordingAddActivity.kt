/*
 * Lists recordings from which the owner picks ones to add to a playlist, using RefreshListActivity
 * for the list, pull-to-refresh and the empty view. RecordingListViewModel, filtered to the MOMENT
 * feed type, supplies the rows through the adapter from ProviderSwitch(this, 10). A
 * PlaylistViewModel loads the target playlist named by the "playlist_id" extra, and each loaded
 * value is passed to PlaylistRecordingAddCallbacks(this, 0); load errors appear as toasts.
 */
package com.fenmevik.karaoke.ui.screen.profile.playlist

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.makeVisible
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.databinding.AppBarScreenBinding as PlaylistRecordingAddActivityBinding
import app.enums.FeedSource
import app.playlist.ui.PlaylistViewModel
import app.playlist.ui.PlaylistRecordingAddCallbacks
import app.provider.ProviderSwitch
import app.recording.RecordingListViewModel
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlaylistRecordingAddActivity : RefreshListActivity() {

    /** The base holds the binding untyped; this screen's layout binds to PlaylistRecordingAddActivityBinding. */
    private val binding get() = viewBinding as PlaylistRecordingAddActivityBinding

    override fun getLayoutId(): Int
        = R.layout.playlist_recording_add_activity

    override fun getRecyclerView(): RecyclerView
        = binding.recyclerView

    private val recordingViewModel by viewModel<RecordingListViewModel>()

    /**
     * A property named viewModel would compile to getViewModel(), which would clash with the
     * override that returns RecordingListViewModel; renaming the getter avoids that.
     */
    @get:JvmName("getPlaylistViewModel") val viewModel: PlaylistViewModel by viewModel<PlaylistViewModel>()

    /** Recordings in the playlist: seeded from the loaded playlist, raised by each accepted add. */
    var playlistItemCount = 0

    /**
     * Built on first access and reused, so every caller, createAdapter included, gets the same
     * instance.
     */
    val adapter by lazy {
        ProviderSwitch(this, 10).invoke() as BindingListAdapter
    }
    private var pageSize = 50

    override fun onCreate(savedInstanceState: Bundle?) {
        // The filter is set before super.onCreate runs, so any loading the base class starts there
        // already sees the MOMENT type.
        recordingViewModel.filterTypeLiveData.value = FeedSource.MOMENT.type
        super.onCreate(savedInstanceState)

        this.setTransparentStatusBar()
        val top = this.statusBarHeight
        binding.appBar.setTopMargin(top)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.txt_room_select_song)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        animateExit = false

        // The extra is read as a String and passed to loadUserPlaylists; a missing extra gives
        // null.
        val uid = intent.getStringExtra("playlist_id")

        // Without the extra, no playlist is loaded and no row is marked as added.
        uid?.let { viewModel.loadUserPlaylists(uid) }

        // The loaded playlist marks its recordings in the list (PlaylistRecordingAddCallbacks 0).
        viewModel.playlist.observe(this, Observer {
            PlaylistRecordingAddCallbacks(this, 0).invoke(it)
        })
        // Null error values are ignored.
        viewModel.error.observe(this, Observer {
            it?.let {
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            }
        })


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The empty view and refresh layout hooks hand the base class views from this screen's
     * binding.
     */
    override fun getEmptyView(): BackgroundMessageView = binding.statusView

    override fun getRefreshLayout(): SwipeRefreshLayout = binding.refreshLayout

    override fun getViewModel(): RecordingListViewModel =recordingViewModel

    override fun createAdapter(): BindingListAdapter = adapter

    /**
     * Each refresh start shows the no-recordings icon and message in the status view.
     */
    override fun onRefreshStarted() {
        getEmptyView().makeVisible()
        getEmptyView().showMessage(R.drawable.ic_no_song, R.string.message_recording_empty, null)
    }

    companion object {}

}
