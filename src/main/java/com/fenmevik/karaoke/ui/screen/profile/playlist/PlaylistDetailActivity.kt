/*
 * Shows one playlist's recordings and drives the shared playback controller for them. onCreate
 * reads the id, uid and owner flag that createIntent puts in the intent. It registers this
 * activity as a PlaylistListener on the controller taken from the application object, and observes
 * PlaylistViewModel's playlist and status LiveData to fill the list and the follow caption. The
 * play button either builds a new queue through setPlaylistQueue and buildRecordingItems or
 * pauses, resumes or jumps within the running one. The controller's state and item callbacks then
 * update the play icon, the highlighted row and the next/previous buttons until onDestroy
 * unregisters the listener.
 */
package com.fenmevik.karaoke.ui.screen.profile.playlist

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.view.logMessage
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.databinding.PlaylistDetailBinding2
import app.enums.DuetMode
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.data.PlaybackState
import app.playing.MentionUsersViewModel
import app.playlist.ui.PlaylistDetailAction
import app.playlist.ui.PlaylistDetailCallback
import app.playlist.ui.PlaylistRecordingAdapter
import app.playlist.ui.PlaylistViewModel
import app.songdetail.SongDetailTabListener
import app.tabs.MediaServiceController
import androidx.core.content.ContextCompat
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.PlaybackItem
import com.fenmevik.karaoke.data.common.PlaybackItemHolder
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlaylistDetailActivity : BaseActivity<PlaylistDetailBinding2, BaseViewModel>(), PlaylistListener<PlaybackItemHolder> {

    /**
     * Used for loading the playlist and for follow requests; when the extra is missing it stays
     * null and neither happens.
     */
    @JvmField var playlistUid: String? = null
    /**
     * Compared with playlistManager.id to tell whether the controller's current queue is this
     * playlist; it defaults to 0 when the extra is missing.
     */
    private var playlistId = 0
    private var isOwner = false

    /**
     * Controller position recorded at the last PLAYING callback; the play button compares it with
     * the live position to choose between pausing and jumping.
     */
    @JvmField var currentIndex = 0
    lateinit var playlistManager: MediaServiceController
    /**
     * Set by every state callback except STOPPED; while false, the play button builds a new queue
     * instead of toggling the existing one.
     */
    @JvmField var playbackStarted = false

    override fun getLayoutId(): Int
        = R.layout.playlist_detail_activity

    private val playlistViewModel by viewModel<PlaylistViewModel>()

    private val playerController by viewModel<MentionUsersViewModel>()

    override fun getViewModel(): PlaylistViewModel = playlistViewModel

    private var headerHeight: Int = 0
    private var scrollFraction = 0f

    /**
     * Reused buffer that buildRecordingItems fills and setPlaylistQueue wraps into
     * PlaybackItemHolder entries.
     */
    private val recordingItems = ArrayList<PlaybackItem>()

    private val playlistAdapter = PlaylistRecordingAdapter(
            PlaylistDetailCallback(this, 0),
            PlaylistDetailCallback(this, 1)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setTransparentStatusBar()

        binding.toolbar.setTopMargin(this.statusBarHeight())

        binding.titleText.isSelected = true
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        headerHeight = resources.getDimensionPixelSize(R.dimen.dp_300)
        // Both ends of the interpolation are white, so any scrollFraction yields white for the
        // status bar.
        var color = ArgbEvaluator().evaluate(scrollFraction, ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.white)) as Int
        window.statusBarColor = color
        binding.appBarLayout.addOnOffsetChangedListener(SongDetailTabListener(this, 1))

        // control playlist
        if (binding.recyclerView.adapter == null) {
            // The guard keeps an adapter already on the RecyclerView from being replaced.
            binding.recyclerView.adapter = playlistAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }
        // The controller comes from the application object, so it can already hold a queue and a
        // position from an earlier visit to this or another screen.
        playlistManager = (applicationContext as MainApplication).getRoutingService()
        playlistManager.registerPlaylistListener(this)
        playlistId = intent.getIntExtra("playlist_id", 0)
        playlistUid = intent.getStringExtra("playlist_uid")
        isOwner = intent.getBooleanExtra("is_owner", false)

        binding.backIcon.isEnabled = false

        binding.menuIcon.isEnabled = false
        // If the controller already has a valid position in this playlist's queue, the play icon
        // and highlighted row are synced now instead of waiting for the next callback.
        if (playlistManager.currentPosition >= 0 && playlistManager.id == playlistId.toLong()) {
            onPlaybackStateChanged(playlistManager.currentPlaybackState)
            updatePlaybackControls(playlistManager.currentItem, (playlistManager.currentPlaybackState == PlaybackState.PLAYING), playlistManager.currentPosition > 0)
        }

        // Only owners see the options and add controls.
        if (isOwner) {
            binding.closeIcon.makeVisible()
            binding.contentLayout.makeVisible()

        } else {
            binding.closeIcon.makeGone()
            binding.contentLayout.makeGone()
        }

        // Results arrive through the playlist LiveData observed below.
        playlistUid?.let { getViewModel().loadUserPlaylists(it) }

        // Both branches replace the adapter's items and rebind the header; only the owner branch
        // manages play and skip button state, and only the visitor branch sets the follow caption.
        getViewModel().playlist.observe(this, Observer {
            it?.let {
                if (isOwner) {
                    playlistAdapter.items = it.recordings
                    binding.setData(it)
                    playlistAdapter.notifyDataSetChanged()
                    binding.count = it.recordings?.size ?: 0
                    // The play button is enabled once the playlist has recordings; this observer
                    // never disables it again.
                    if (!it.recordings.isNullOrEmpty()) {
                        binding.shareIcon.isEnabled = true
                    }
                    // Skipping needs at least two recordings: a count of 0 or 1 disables next and
                    // previous, and a count of 3 enables both.
                    if (binding.count <= 1) {
                        binding.backIcon.isEnabled = false
                        binding.menuIcon.isEnabled = false
                    } else {
                        binding.backIcon.isEnabled = true
                        binding.menuIcon.isEnabled = true
                    }
                    binding.loading = false
                } else {
                    playlistAdapter.items = it.recordings
                    binding.setData(it)
                    playlistAdapter.notifyDataSetChanged()
                    binding.loading = false
                    binding.contentLayout.makeGone()
                    // A null isSubscribed is shown as not followed.
                    if (it.isSubscribed == true) {
                        binding.captionIcon.setText(R.string.title_unfollow)
                        binding.captionIcon.drawableLeft(R.drawable.ic_plus_inverse)
                    } else {
                        binding.captionIcon.setText(R.string.title_follow)
                        binding.captionIcon.drawableLeft(R.drawable.ic_star_white_24dp)
                    }
                }
            }
        })
        // Each status ends a follow request, so the controls are re-enabled and loading cleared
        // before the result is applied; a non-null message shows an error, and a null subscribe
        // with no message leaves the caption as it is.
        getViewModel().status.observe(this, Observer {
            it?.let {
                binding.followControl.isEnabled = true
                binding.captionIcon.isEnabled = true
                binding.loading = false
                if (it.message == null) {
                    if (it.subscribe == true) {
                        binding.captionIcon.setText(R.string.title_unfollow)
                        binding.captionIcon.drawableLeft(R.drawable.ic_plus_inverse)
                    } else if (it.subscribe == false) {
                        binding.captionIcon.setText(R.string.title_follow)
                        binding.captionIcon.drawableLeft(R.drawable.ic_star_white_24dp)
                    }
                } else {
                    binding.messageView.showError(it.message)
                }
            }
        })

        setOnClickAction(binding.closeIcon) {
            // The owner's "more" button opens the options sheet (privacy, edit, delete).
            PlaylistDetailAction(this, 0).invoke()
        }

        // The owner's add button (btnAddRecording) opens the add-recordings screen.
        setOnClickAction(binding.contentLayout) { PlaylistDetailAction(this, 1).invoke() }

        // A visitor's follow control toggles the subscription.
        setOnClickAction(binding.followControl) {
            // The control stays disabled until a status arrives, so repeated taps send no further
            // requests meanwhile.
            binding.followControl.isEnabled = false
            binding.loading = true
            if (playlistUid != null) {
                // The choice uses isSubscribed from the loaded playlist, not the last status
                // result.
                if (getViewModel().playlist.value?.isSubscribed == true) {
                    getViewModel().unsubscribePlaylist(playlistUid.toString())
                } else {
                    getViewModel().subscribePlaylist(playlistUid.toString())
                }
            }

        }
        // Example: if the controller is PLAYING at position 2 and currentIndex is 2, the tap
        // pauses. If currentIndex differs, the controller moves to currentIndex and plays. In any
        // other state the tap resumes through invokePausePlay.
        setOnClickAction(binding.shareIcon) {
            if (playbackStarted) {
                var index: Int = playlistManager.currentPosition
                // With no valid position, play rebuilds the queue from the current playlist and
                // starts at index 0.
                if (index < 0) {
                    setPlaylistQueue()
                } else if ((playlistManager.currentPlaybackState == PlaybackState.PLAYING) && currentIndex == playlistManager.currentPosition) {
                    playlistManager.invokePausePlay()
                } else if ((playlistManager.currentPlaybackState == PlaybackState.PLAYING)) {
                    playlistManager.currentPosition = currentIndex; playlistManager.play(0, false)
                } else {
                    playlistManager.invokePausePlay()
                }
            } else {
                setPlaylistQueue()
            }
        }

        // Enabled only while the controller reports a next item, as set by updatePlaybackControls.
        setOnClickAction(binding.backIcon) {
            playlistManager.invokeNext()
        }

        setOnClickAction(binding.menuIcon) {
            playlistManager.invokePrevious()
        }
    }

    /**
     * Unregistering stops the shared controller from calling back into this destroyed activity's
     * views.
     */
    override fun onDestroy() {
        super.onDestroy()
        playlistManager.unRegisterPlaylistListener(this)
    }

    /**
     * Returns without change when the playlist or its recordings list is null. An empty list
     * clears the buffer and queues nothing. The id is left equal to playlistId, which is what
     * onCreate checks to recognise this queue on a later visit.
     */
    fun setPlaylistQueue() {
        var recording = getViewModel().playlist.value
        if (recording?.recordings != null) {
            if (recording.recordings!!.isNotEmpty()) {
                buildRecordingItems()
            } else {
                recordingItems.clear()
            }
            val queue = ArrayList<PlaybackItemHolder>(recordingItems.size)
            recordingItems.forEach {
                queue.add(PlaybackItemHolder(it))
            }
            playlistManager.setParameters(queue, 0)
            playlistManager.currentPosition = 0
            playlistManager.id = -1L
            playlistManager.id = playlistId.toLong()
            playlistManager.play(0, false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloads by the loaded playlist's uid so the screen picks up changes made elsewhere; before
     * the first load completes the value is null and nothing is requested.
     */
    override fun onResume() {
        super.onResume()
        getViewModel().playlist.value?.let {
            getViewModel().loadUserPlaylists(it.uid)
        }
    }

    /**
     * Only PLAYING highlights a row and shows the pause icon; STOPPED, PAUSED, RETRIEVING,
     * PREPARING and SEEKING clear the highlight. The adapter is then refreshed in every case.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        logMessage(playbackState.toString())
        playbackStarted = true
        when (playbackState) {
            PlaybackState.STOPPED -> {
                // After a stop the next play queues this playlist again, so it starts from the
                // first recording.
                playbackStarted = false
                binding.shareIcon.setImageResource(R.drawable.ic_album_play)
                playlistAdapter.selectedPosition = RecyclerView.NO_POSITION
            }
            PlaybackState.PAUSED ->{
                binding.shareIcon.setImageResource(R.drawable.ic_album_play)
                playlistAdapter.selectedPosition =RecyclerView.NO_POSITION
            }

            PlaybackState.RETRIEVING,
            PlaybackState.PREPARING,
            PlaybackState.SEEKING -> playlistAdapter.selectedPosition =RecyclerView.NO_POSITION
            PlaybackState.PLAYING -> {
                binding.shareIcon.setImageResource(R.drawable.ic_album_pause)
                currentIndex = playlistManager.currentPosition
                playlistAdapter.selectedPosition =currentIndex
            }
            else -> {}
        }
        playlistAdapter.notifyDataSetChanged()
        return true
    }

    override fun onPlaylistItemChanged(holder: PlaybackItemHolder?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        updatePlaybackControls(holder as PlaybackItemHolder?, hasNext, hasPrevious)
        return true
    }

    /**
     * Each skip button is greyed and disabled when the controller reports no item in that
     * direction, and black when one exists.
     */
    private fun updatePlaybackControls(holder: PlaybackItemHolder?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        if (hasNext) {
            binding.backIcon.setColorFilter(ContextCompat.getColor(this, R.color.black_90))
        } else {
            binding.backIcon.setColorFilter(ContextCompat.getColor(this, R.color.grey_400))
        }
        if (hasPrevious) {
            binding.menuIcon.setColorFilter(ContextCompat.getColor(this, R.color.black_90))
        } else {
            binding.menuIcon.setColorFilter(ContextCompat.getColor(this, R.color.grey_400))
        }
        if (!hasNext && !hasPrevious) {
            binding.menuIcon.setColorFilter(ContextCompat.getColor(this, R.color.grey_400))
            binding.menuIcon.setColorFilter(ContextCompat.getColor(this, R.color.grey_400))
        }
        binding.backIcon.isEnabled = hasNext
        binding.menuIcon.isEnabled = hasPrevious
        // For a non-null item, playerController.loadMoreUsers is called with the recording id
        // converted to Int.
        holder?.let { playerController.loadMoreUsers(it.item.id.toInt()) }
        return true
    }

    /**
     * Leaves the buffer untouched when there are no recordings; setPlaylistQueue clears it itself
     * in that case.
     */
    private fun buildRecordingItems() {
        var playlist = getViewModel().playlist.value
        if (playlist?.recordings != null && playlist.recordings!!.isNotEmpty()) {
            recordingItems.clear()
            playlist.recordings!!.forEach {
                // For a DUET_JOIN recording the artist combines both singers, so users "Ann" and
                // "Bo" give "Ann ft Bo"; a null name appears as the text "null" in the template.
                recordingItems.add(PlaybackItem(it.id, it.name, it.url, if (it.type == DuetMode.DUET_JOIN.type) "${it.user?.fullName} ft ${it.duet?.user?.fullName}" else it.user?.fullName, it.thumbnail, true))
            }
        }
    }

    companion object {
        /**
         * The extra keys must match the ones onCreate reads.
         */
        fun createIntent(context: Context?, id: Int, playlistUid: String, isOwner: Boolean) =
                Intent(context, PlaylistDetailActivity::class.java)
                        .apply {
                            putExtra("playlist_id", id)
                            putExtra("playlist_uid", playlistUid)
                            putExtra("is_owner", isOwner)
                        }
    }
}
