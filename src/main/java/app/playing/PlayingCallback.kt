/*
 * Works as one function object whose integer type picks one of five handlers for a value sent from
 * the playing screen, and each handler casts that value to the type it expects. The largest path
 * takes a loaded recording and pushes it into the activity: button bar widths, the audio or video
 * header, cached media fields, playlist setup on the first bind or a comment-tab refresh on later
 * binds, gift fetching, interaction views, an optional review prompt and comment channel
 * subscriptions. No state is held here; every handler reads and writes fields of the activity and
 * its view models. The recording handler also builds more callbacks of this class and of the
 * sibling action and click classes to wire the seek bar and header buttons.
 */
package app.playing

import android.content.Context
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.viewModelScope

import com.google.android.play.core.review.ReviewManagerFactory
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.ChannelSubscriptionAction
import com.fenmevik.karaoke.data.common.PlaybackItem
import com.fenmevik.karaoke.data.common.PlaybackItemHolder
import com.fenmevik.karaoke.data.common.RecordingCallback2
import com.fenmevik.karaoke.data.common.RoomStateDefaults
import com.fenmevik.karaoke.data.common.VideoPlayerAdapter
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.fenmevik.karaoke.ui.screen.playing.PlayingLayoutManager

import app.binding.view.dpToPx
import app.binding.view.loadImageAdaptive
import com.fenmevik.karaoke.data.common.ForegroundScreenState
import app.binding.view.logMessage
import app.binding.view.makeGone
import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import extensions.setOnClickAction
import app.binding.view.showGeneralDialog
import app.comment.CommentTreeFragment
import app.session.SessionManager
import app.dialogs.DialogAction
import app.enums.RecordingTarget
import app.enums.DuetMode as RecordingType
import app.enums.StreamKind
import tasks.DelayedRunnable
import app.playing.PlayingCommentActions as PlayingAction

import kotlinx.coroutines.launch

// type 0: mention search for the comment box
// type 1: bind a loaded recording to the screen
// type 2: publish a comment over the socket
// type 3: show a room notification dialog
// other: seek ended, forwards the position to the playlist service
class PlayingCallback(
    private val activity: PlayingActivity,
    private val type: Int
) : (Any?) -> Unit {

    /**
     * Each handler casts its argument, so a value of the wrong type fails at the cast; for type 1
     * a null recording also fails, at the non-null assertion.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> commentMention(value)
            1 -> displayRecording(value)
            2 -> publishComment(value)
            3 -> socketError(value)
            else -> playbackSeekCallback(value)
        }
    }

    private fun commentMention(any: Any?) {
        // Trimming means "  ann " and "ann" count as the same keyword, so a second call that
        // differs only in spaces starts no new search.
        val query = any as String
        val viewModel = activity.viewModel
        val normalized = query.trim()
        logMessage("commentMention request keyword='$query' normalized='$normalized' last='${viewModel.keyword}'")
        if (viewModel.keyword != normalized) {
            viewModel.keyword = normalized
            // The previous search job is cancelled before the new one is launched, so an earlier
            // keyword's search is not left running next to the new one.
            viewModel.mentionJob?.cancel(null)
            viewModel.mentionJob = viewModel.viewModelScope.launch {
                viewModel.searchMentionUsers(normalized)
            }
        }
    }

    private fun displayRecording(any: Any?) {
        val recording = (any as Recording?)!!
        // True only when a recording was already bound and the new one differs: stored 12 and new
        // 15 gives true, stored 0 gives false, stored 15 and new 15 gives false.
        val forceReloadComments: Boolean = activity.recordingId != 0 && activity.recordingId != recording.id
        activity.recordingId = recording.id
        // Only positive ids reach the shared foreground state; the read, copy and write happen
        // under the shared lock, and both in-front flags are kept while only the recording id is
        // replaced.
        if (recording.id > 0) {
            synchronized(RoomStateDefaults.lock) {
                RoomStateDefaults.foregroundState = RoomStateDefaults.foregroundState.let { ForegroundScreenState(it.isRoomInFront, it.isRecordingInFront, recording.id) }
            }
        }

        activity.isUid = false

        // The composer's input is cleared only when switching from one recording to another, not
        // on the first bind or a re-bind of the same id.
        if (forceReloadComments) CommentComposer.clearInput(activity.commentComposer)

        // The cache is seeded with this recording only when empty; later the cache is the source
        // for the playlist items.
        if (activity.recordingsCache.isEmpty()) activity.recordingsCache.add(recording)

        //sync thumbnailUrl and format
        var thumbnailUrl = activity.thumbnailUrl

        with(activity.layoutController) {
            viewBinding.invalidateAll()

            // With comments allowed and not limited, the footer wraps its content and the root is
            // fixed at 180 dp; in every other case, including null flags, both stretch to full
            // width.
            if (recording.allowComment == true && recording.commentLimited != true) {
                viewBinding.buttonBar.footerLayout.updateLayoutParams {
                    width =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                }
                viewBinding.buttonBar.rootLayout.updateLayoutParams {
                    width = dpToPx(180)
                }

            } else {
                viewBinding.buttonBar.footerLayout.updateLayoutParams {
                    width =
                        ViewGroup.LayoutParams.MATCH_PARENT
                }
                viewBinding.buttonBar.rootLayout.updateLayoutParams {
                    width =
                        ViewGroup.LayoutParams.MATCH_PARENT
                }
            }

            if (thumbnailUrl == null) {
                loadImageAdaptive(viewBinding.header.burnsView, recording.thumbnail, false)
                thumbnailUrl = recording.thumbnail
            }

            updateVideoLayout(recording.format, recording.videoRatio)

            // Audio recordings show the image header and carry the recording's image URLs; every
            // other format is treated as video, shows the video view and carries an empty image
            // list. The third argument is the value read back as isVideo below.
            val state = if (recording.format == StreamKind.AUDIO.value) {
                viewBinding.header.videoView.makeGone()
                viewBinding.header.burnsView.makeVisible()
                PlayingLayoutManager.BoundRecordingState(
                    recording.format,
                    recording.videoRatio,
                    false,
                    thumbnailUrl,
                    recording.images?.map { it.image }.orEmpty(),
                    true
                )
            } else {
                viewBinding.header.videoView.makeVisible()
                viewBinding.header.burnsView.makeGone()
                PlayingLayoutManager.BoundRecordingState(
                    recording.format,
                    recording.videoRatio,
                    true,
                    thumbnailUrl,
                    emptyList(),
                    false
                )
            }

            // The bound state is copied into the activity's fields; the recordings list is
            // replaced with the image URLs, so it ends up empty for video.
            this@PlayingCallback.activity.format = state.format
            this@PlayingCallback.activity.videoRatio = state.videoRatio
            this@PlayingCallback.activity.isVideo = state.isVideo
            this@PlayingCallback.activity.thumbnailUrl = state.thumbnail
            this@PlayingCallback.activity.recordings.clear()
            this@PlayingCallback.activity.recordings.addAll(state.imageUrls)
        }

        // The focus id is read once and cleared so it applies only to this bind; zero or negative
        // ids become null.
        val tempFocusCommentId = activity.focusCommentId?.takeIf { it > 0 }
        activity.focusCommentId = null

        // The first bind does one-time wiring of listeners, the video player, the playlist and the
        // comment pager, then sets isPlaybackReady; later binds only retarget the comment tab.
        if (!activity.isPlaybackReady) {
            val controlsHelper = activity.playerControls
            // The seek bar gets a type 4 callback of this class, which falls to the else branch
            // and forwards the position where seeking ended.
            controlsHelper.binding.header.volumeBar.setOnSeekBarChangeListener(
                SeekBarListener(
                    controlsHelper,
                    PlayingAction(activity, 8),
                    PlayingCallback(activity, 4),
                    PlayingAction(activity, 9)
                )
            )

            activity.getViewBinding().header.shareImage.setOnClickListener(
                PlayingClickListener(activity, 1)
            )
            activity.getViewBinding().header.moreImage.setOnClickAction(PlayingAction(activity, 11))
            activity.getViewBinding().header.backImage.setOnClickAction(PlayingAction(activity, 12))

            // The video player adapter is created, added to the playlist's players and registered
            // as a playlist listener only on this first bind and only when the recording is video.
            if (activity.isVideo) {
                activity.getViewBinding().header.videoView.let {
                    it.setHandleAudioFocus(false)
                    it.setAnalyticsListener(com.google.android.exoplayer2.util.EventLogger())
                    VideoPlayerAdapter(it)
                }.also {
                    activity.videoHolder = it
                    activity.playlistManager.mediaPlayers.add(it)
                    (it.videoView.videoControls as? com.devbrackets.android.exomedia.ui.widget.VideoControls)?.apply {
                        setPreviousButtonRemoved(false)
                        setNextButtonRemoved(false)
                        setButtonListener(activity.playlistManager.PlayerCallbacks())
                    }
                    activity.playlistManager.registerPlaylistListener(it)
                }

            }

            // True when the playlist's current item already has this recording's id; false when
            // there is no current item.
            val justReloadCurrent = activity.playlistManager.currentItem?.let {
                it.item.id == activity.recordingId.toLong()
            } ?: false

            // The same id and a playlist id equal to the value written below mean the playlist was
            // already built here, so it is reused: the index is taken from its position, the close
            // image is hidden and no new playback starts.
            val startPlayback = if (justReloadCurrent && activity.playlistManager.id == 123456787654L) {
                activity.getViewBinding().header.closeImage.makeGone()
                activity.playlistIndex =
                    activity.playlistManager.currentPosition
                false
            } else {
                activity.pendingRecordings.clear()

                // Only cached recordings of the same kind as this screen, video or audio, become
                // playback items; the others map to null and are dropped.
                activity.recordingsCache.forEach { item ->
                    val playbackItem = if (
                        if (activity.isVideo) item.format == StreamKind.VIDEO.value
                        else item.format == StreamKind.AUDIO.value
                    ) {
                        // For a duet join the artist joins both names, so owner "Lan" and duet
                        // partner "Minh" give "Lan ft Minh"; other types use the owner's name
                        // alone.
                        val artist = if (item.type != RecordingType.DUET_JOIN.type) {
                            item.user?.fullName
                        } else {
                            "${item.user?.fullName} ft ${item.duet?.user?.fullName}"
                        }
                        PlaybackItem(
                            item.id.toLong(),
                            item.name,
                            item.url,
                            artist,
                            item.thumbnail,
                            !activity.isVideo
                        )
                    } else {
                        null
                    }
                    playbackItem?.let {
                        activity.pendingRecordings.add(it)
                    }
                }

                // When no cached recording matches the screen's kind, nothing is set and playback
                // is not started by this branch.
                if (activity.pendingRecordings.size > 0) {
                    // The index is the current id's position among the pending items, so ids [4,
                    // 9, 15] with recording 15 give 2; when the id is absent, indexOfFirst returns
                    // -1 and the previous index is kept.
                    activity.playlistIndex =
                        activity.pendingRecordings.indexOfFirst { aitem ->
                            aitem.id == activity.recordingId.toLong()
                        }.takeIf { index -> index >= 0 } ?: activity.playlistIndex

                    activity.playlistManager.setParameters(
                        activity.pendingRecordings.map { PlaybackItemHolder(it) },
                        activity.playlistIndex
                    )
                    // This id is the marker checked above, so a later bind of the same recording
                    // can reuse the playlist.
                    activity.playlistManager.id = 123456787654L
                    logMessage("selectedPosition ${activity.playlistIndex}")
                    logMessage("setupPlaylistManager: ${activity.playlistManager.mediaPlayers}")
                    logMessage("setupPlaylistManager: ${activity.playlistManager.mediaPlayers.size}")
                    true
                } else {
                    false
                }
            }

            logMessage("startPlayback $startPlayback")
            logMessage("playlistManager.currentPosition ${activity.playlistManager.currentPosition}")
            logMessage("selectedPosition ${activity.playlistIndex}")

            // Playback restarts from 0 when a new playlist was set or when the manager's position
            // differs from the selected index; a reused playlist at the same position keeps
            // playing.
            if (startPlayback || (activity.playlistManager.currentPosition != activity.playlistIndex)) {
                activity.playlistManager.currentPosition = activity.playlistIndex
                activity.playlistManager.play(0, false)
            }

            activity.isPlaybackReady = true

            // The comment pager is built only after playback setup, with the focus id captured
            // before it was cleared.
            activity.commentListBinder.setupPager(
                activity.recordingId,
                activity.viewModel.recording.value,
                tempFocusCommentId
            )
        } else {
            // On later binds the tab title is rebuilt from the recording, then every comment
            // fragment is retargeted in place, or the pager is built if it does not exist yet.
            val tab = activity.commentListBinder

            val recordingId = activity.recordingId
            val recording = activity.viewModel.recording.value
            val focusCommentId = tempFocusCommentId

            tab.viewBinding.tabs.getTabAt(0)?.let {
                it.text = tab.buildTitle(recording)
            }

            val pager = tab.pagerAdapter
            if (pager == null) {
                tab.setupPager(recordingId, recording, focusCommentId)
            } else {

                // With no recording loaded, the author id falls back to 0 and comments count as
                // allowed.
                val contentType = RecordingTarget.RECORDING.type
                val contentUserId = recording?.userId ?: 0
                val contentAuthorAvatar = recording?.user?.avatar
                val allowComment = recording?.allowComment ?: true

                pager.getFragments2().forEach { fragment ->
                    if (fragment is CommentTreeFragment) {
                        fragment.contentId = recordingId
                        fragment.contentType = contentType
                        fragment.contentUserId = contentUserId
                        fragment.contentAuthorAvatar = contentAuthorAvatar
                        fragment.allowComment = allowComment
                        fragment.focusCommentId =
                            focusCommentId?.takeIf { it > 0 }
                        val adapter = fragment.getAdapter()
                        adapter.currentUserId = fragment.contentUserId
                        adapter.authorAvatarUrl = fragment.contentAuthorAvatar
                        adapter.notifyDataSetChanged()

                        fragment.createViewModel()
                            .configure(recordingId, fragment.allowComment, fragment.contentType)

                        // A focus id loads the comments around that comment; without one the list
                        // is refreshed and scrolled back to the top.
                        if (fragment.focusCommentId != null) {
                            fragment.createViewModel().loadComments(fragment.focusCommentId)
                        } else {
                            fragment.createViewModel().refresh()
                            fragment.getRecyclerView()
                                .scrollToPosition(0)
                        }
                    }
                }

                // The delayed runnable is posted only for a positive focus id.
                if (focusCommentId != null && focusCommentId > 0) {
                    tab.viewBinding.coordinator.post(
                        DelayedRunnable(tab, 28)
                    )
                }
            }
        }

        (activity.commentViewModel).apply {
            // Only when switching recordings is the reload event set to an empty list and a
            // refresh started.
            if (forceReloadComments) {
                reloadEvent.value = emptyList<Any>()
                refresh()
            }
        }

        activity.viewModel.setSelectedRecording(
            recordingId = activity.recordingId
        )
        (activity.viewModel).apply {
            recordingId = activity.recordingId
            // Gifts are fetched for page 1 of the current recording; the id is taken into a local
            // before launch, so the coroutine uses the id at launch time.
            val params = HashMap<String, Any>()
            params["page"] = 1
            params["recording_id"] = activity.recordingId
            val selectedId = activity.recordingId
            viewModelScope.launch {
                fetchGifts(params, selectedId)
            }
        }

        activity.interactions.apply {
            val currentUserId = SessionManager.currentUser()?.id
            with(viewBinding) {
                // Following the owner hides the cover image; being the owner also hides the author
                // text, and being the duet partner hides the date text.
                if (recording.user?.followStatus == true) {
                    header.coverImage.makeInvisible()
                }
                if (currentUserId != null && currentUserId == recording.userId) {
                    emptyState.authorText.makeInvisible()
                    header.coverImage.makeInvisible()
                }
                if (currentUserId != null && currentUserId == recording.duet?.userId) {
                    emptyState.dateText.makeInvisible()
                }
            }
        }
        activity.interactions.updateButtonStates(activity.viewModel.recording.value)

        // The prompt needs the current user to own this recording and have more than one
        // recording; the flag is read through the class, so it is shared by all screens.
        if ((SessionManager.currentUser()?.id == recording.userId) && ((SessionManager.currentUser()?.recordingCount
                ?: 0) > 1) && !PlayingActivity.hasShownReviewPopup
        ) {
            // The flag is set before the request, so a failed request is not retried.
            PlayingActivity.hasShownReviewPopup = true
            val manager = ReviewManagerFactory.create(activity.applicationContext ?: activity)

            // The review flow launches only after the request succeeds; a failed request shows
            // nothing.
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    manager.launchReviewFlow(activity, task.result)
                }
            }
        }

        activity.viewModel.setSelectedRecording(recordingId = activity.recordingId)

        activity.subscribeComments(activity.recordingId)

        // subscribe to the recording's comment channels
        activity.recordingRepository.apply {
            // The private channel is joined through a socket action and the client channel is
            // observed with the activity's comment listener; both names end with the current
            // recording id.
            withSocket(
                ChannelSubscriptionAction(
                    this,
                    "karaokevietnam-private-comment-${activity.recordingId}",
                    0
                )
            )

            observe(
                "karaokevietnam-client-comment-${activity.recordingId}",
                activity.commentListener
            )
        }
    }

    private fun publishComment(any: Any?) {
        val comment = any as CommentTreeComment
        activity.recordingRepository.apply {
            // The comment is sent over the socket with the current recording id.
            withSocket(
                RecordingCallback2(comment, this, activity.recordingId, 0)
            )
        }
    }

    private fun socketError(any: Any?) {
        // The error text becomes the dialog message, with a single OK button that runs dialog
        // action 8.
        val error = any as String
        (activity as Context).showGeneralDialog(
            title = activity.getString(R.string.txt_room_notification),
            message = error,
            positiveBtnText = activity.getString(R.string.ok),
            positiveCallback = DialogAction(8)
        )
    }

    // Seek ended: forwards the position to the playlist service.
    private fun playbackSeekCallback(any: Any?) {
        val position = any as Long
        // The position arrives as a Long and is passed to the playlist manager.
        activity.playlistManager.invokeSeekEnded(position)
    }

}
