/*
 * Plays a recording and hosts its comments, likes, gifts, follows and sharing on one screen, with
 * playback run by a shared playlist service obtained from the application. The activity registers
 * as playlist and progress listener in onResume and unregisters in onPause, and the isListening
 * flag keeps the two in step. Playlist callbacks drive the seek bars, time labels and play
 * controls, while view-model LiveData drives the recording details, gift rankings, comments and
 * mention suggestions. Like and follow taps update the UI at once, then send the request and roll
 * the UI back on failure. onStart and onStop publish which recording is on screen in a shared
 * state guarded by a lock.
 */
package com.fenmevik.karaoke.ui.screen.playing

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseActivity
import app.viewmodel.BaseViewModel
import com.devbrackets.android.exomedia.ui.widget.VideoControls
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.ChatSocketManager
import com.fenmevik.karaoke.data.common.PlaybackItemHolder
import com.fenmevik.karaoke.data.common.PlaybackItem
import app.playing.PlayingCallback
import app.playing.PlayingCommentActions
import com.fenmevik.karaoke.data.common.RoomStateDefaults
import com.fenmevik.karaoke.data.common.ForegroundScreenState
import com.fenmevik.karaoke.data.common.SocketEmitTask2
import com.fenmevik.karaoke.data.common.VideoPlayerAdapter
import com.fenmevik.karaoke.data.model.Present
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.RoomGift
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment
import com.otaliastudios.autocomplete.Autocomplete
import app.session.SessionManager
import app.comment.CommentListViewModel
import app.comment.CommentTreeListener
import app.databinding.PlayingActivityBinding
import app.enums.ContentType
import app.enums.FollowAction
import app.enums.ContentKind as GiftTargetType
import app.enums.Orientation
import app.enums.StreamKind as RecordingFormat
import app.enums.RelationType as RelationshipStatus
import app.enums.ShareContentType as ShareType
import events.CommentSocketListener
import follow.FollowViewModel
import format.toHHMMSS
import app.gift.GiftCallback
import app.gift.GiftFragment
import kotlinx.coroutines.launch
import app.like.LikeViewModel
import app.login.LoginFragment
import login.LoginListener
import ui.mention.MentionPopup as MentionPresenter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.playing.CommentComposer
import app.playing.CommentTabsController as CommentListBinder
import app.playing.PlayerOffsetController as CommentPanelController
import app.playing.GiftAnimationController
import app.playing.MentionSelectionHandler as MentionCallback
import com.otaliastudios.autocomplete.CharPolicy as MentionCharPolicy
import app.playing.OffsetChangedListener as PanelOffsetListener
import app.playing.PlayerControlsView
import player.PlayingViewModel
import app.playing.RecordingActions
import com.fenmevik.karaoke.ui.screen.playing.PlayingControlsHelper as RecordingInteractions
import com.fenmevik.karaoke.ui.screen.playing.PlayingLayoutManager as RecordingLayoutController
import app.tabs.MediaServiceController as PlaylistManager
import present.PresentViewModel
import app.coroutine.ShareFragment
import app.binding.view.loadImageAdaptive
import app.binding.view.fadeOutOrInvisible
import app.binding.view.logMessage
import app.binding.view.makeGone
import app.binding.view.makeVisible
import extensions.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.showKeyboardCompat
import app.comment.createCommentCoroutine
import app.playing.CommentSubmitHandler
import app.playing.ReplyClickListener
import app.binding.view.statusBarHeight
import java.lang.ref.WeakReference

class PlayingActivity : BaseActivity<PlayingActivityBinding, PlayingViewModel>(), CommentTreeListener, GiftCallback, LoginListener,
    PlaylistListener<PlaybackItemHolder>, ProgressListener {

    companion object {

        @JvmField
        var isRunning = false

        @JvmField
        var hasShownReviewPopup = false

        fun newIntent(
            context: Context,
            id: Int,
            thumbnail: String? = null,
            format: Int? = 0,
            videoRatio: Int? = 0,
            recordings: ArrayList<Recording> = ArrayList(),
            isUid: Boolean? = false,
            fromDuetInvite: Boolean? = false,
            focusCommentId: Int? = null
        ): Intent {
            // Builds the launch intent; the extra keys here must match the ones onCreate reads
            // back. A null focusCommentId is stored as 0, and onCreate turns any value of 0 or
            // below back into null, so 0 is never a real focus target.
            val intent = Intent(context, PlayingActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("thumbnail", thumbnail)
            intent.putExtra("format", format)
            intent.putExtra("video_ratio", videoRatio)
            intent.putExtra("recordings", recordings)
            intent.putExtra("is_uid", isUid)
            intent.putExtra("from_duet_invite", fromDuetInvite)
            intent.putExtra("focus_comment_id", focusCommentId ?: 0)
            return intent
        }

        /** This companion, for the Java callers that pass it to newIntent. */
        @JvmField
        val companion: Companion = this

        /**
         * newIntent for the Java callers: each set bit of defaults (1 shl 2 thumbnail, 1 shl 3
         * format, 1 shl 4 videoRatio, 1 shl 5 recordings, 1 shl 6 isUid) takes that parameter's
         * default instead of the value passed.
         */
        @Suppress("UNUSED_PARAMETER")
        fun newIntent(
            companion: Companion,
            context: Context,
            id: Int,
            thumbnail: String?,
            format: Int?,
            videoRatio: Int?,
            recordings: ArrayList<Recording>?,
            isUid: Boolean?,
            defaults: Int
        ): Intent = newIntent(
            context,
            id,
            if (defaults and (1 shl 2) != 0) null else thumbnail,
            if (defaults and (1 shl 3) != 0) 0 else format,
            if (defaults and (1 shl 4) != 0) 0 else videoRatio,
            if (defaults and (1 shl 5) != 0) ArrayList() else recordings!!,
            if (defaults and (1 shl 6) != 0) false else isUid
        )
    }

    /**
     * Id of the recording on screen; set from the intent in onCreate and replaced in
     * onPlaylistItemChanged when the playlist moves to another recording.
     */
    var recordingId: Int = 0
    var giftPopup: GiftFragment? = null
    lateinit var playlistManager: PlaylistManager
    /**
     * Last known playlist position, kept as a fallback for when the service reports a negative
     * position.
     */
    var playlistIndex = 0
    var videoHolder: VideoPlayerAdapter? = null
    var isVideo: Boolean = false
    /**
     * Set to true by the video adapter once it is attached; releaseVideo does nothing while
     * isVideo is false.
     */
    var isPlaybackReady = false
    var format: Int = 0
    var videoRatio: Int = 0
    var thumbnailUrl: String? = null
    var isUid = false
    var fromDuetInvite: Boolean = false
    /**
     * Null when no comment is to be focused; onCreate maps an extra of 0 or below to null.
     */
    var focusCommentId: Int? = null
    /**
     * True while this activity is registered as playlist and progress listener; guards against
     * double registration in onResume and double removal in onPause and onDestroy.
     */
    var isListening = false
    @JvmField
    var isExiting = false

    private val layoutId: Int = R.layout.playing_activity
    private val playingViewModel: PlayingViewModel by viewModel()
    override fun getViewModel(): PlayingViewModel = playingViewModel
    val commentViewModel: CommentListViewModel by viewModel()
    val likeViewModel: LikeViewModel by viewModel()
    val presentViewModel: PresentViewModel by viewModel()
    val followViewModel: FollowViewModel by viewModel()
    val recordingRepository = ChatSocketManager.getInstance()
    val recordings = ArrayList<String>()

    /**
     * Read lazily from the intent, so it is first touched in onCreate after the intent is
     * available; an absent or wrongly typed extra gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    val recordingsCache: ArrayList<Recording> by lazy {
        (intent.getSerializableExtra("recordings") as? ArrayList<Recording>) ?: ArrayList()
    }
    val pendingRecordings = ArrayList<PlaybackItem>()

    // True until the first playlist item change has been handled
    var sIsActive: Boolean = true

    /**
     * These helpers are created on first use with no thread locking, so they must only be touched
     * from the main thread. The panel controller is told the player is vertical only for video
     * whose ratio equals the vertical orientation value.
     */
    val commentPanelController by lazy(LazyThreadSafetyMode.NONE) { CommentPanelController(this, binding) { isVideo && videoRatio == Orientation.VERTICAL.value } }
    val interactions by lazy(LazyThreadSafetyMode.NONE) { RecordingInteractions(binding) }
    val giftAnimator by lazy(LazyThreadSafetyMode.NONE) { GiftAnimationController(binding) }
    val playerControls by lazy(LazyThreadSafetyMode.NONE) { PlayerControlsView(this, binding) }
    val layoutController by lazy(LazyThreadSafetyMode.NONE) { RecordingLayoutController(this, binding) }
    val recordingActions by lazy(LazyThreadSafetyMode.NONE) { RecordingActions(this) }
    /**
     * The composer gets the login prompt, a way to collapse the comment panel and a supplier of
     * the signed-in user id, read afresh on each call.
     */
    val commentComposer by lazy(LazyThreadSafetyMode.NONE) { CommentComposer(this, binding, this, PlayingCallback(this, 0), { showLoginForm() }, { commentPanelController.collapse() }, { SessionManager.currentUser()?.id }) }
    val commentListBinder by lazy(LazyThreadSafetyMode.NONE) {
        // The numbered PlayingCallback and PlayingCommentActions objects route each list event
        // back to this activity, one number per action.
        CommentListBinder(this, this, binding, commentViewModel, commentComposer, PlayingCommentActions(this, 4), PlayingCommentActions(this, 5), PlayingCommentActions(this, 6), PlayingCallback(this, 2), PlayingCallback(this, 3), PlayingCommentActions(this, 7))
    }
    /**
     * Hides the header info layout; posted by startControlsTimer and removed in onPause and
     * onDestroy so it never runs on a torn-down view.
     */
    val hideControlsTask = Runnable { binding.header.infoLayout.fadeOutOrInvisible(true) }
    val commentListener = CommentSocketListener(this)

    /**
     * Called by the playlist service each time the current item changes.
     */
    override fun onPlaylistItemChanged(
        currentItem: PlaybackItemHolder?,
        hasNext: Boolean,
        hasPrevious: Boolean
    ): Boolean {
        logMessage("onPlaylistItemChanged ${currentItem?.data?.id}")
        // A null item maps to id 0, which never counts as a new recording.
        val tmpRecordingId = if (currentItem != null) currentItem.data.id.toInt() else 0
        val newIndex = playlistManager.currentPosition
        // A negative position from the service leaves the previous index in place.
        if (newIndex >= 0) {
            playlistIndex = newIndex
        }

        // The first change after launch only clears sIsActive, because onCreate has already loaded
        // the recording from the intent.
        val firstChange = sIsActive
        // Example: with recordingId 10 and a new item id 12, the thumbnail state is dropped, the
        // item cover is shown, recordingId becomes 12 and its data is fetched. With the same id 10
        // and no thumbnail from the intent, only the cover is loaded.
        if (!firstChange && tmpRecordingId > 0 && tmpRecordingId != recordingId) {
            // Another recording started: reset the view and load its data
            thumbnailUrl = null
            loadImageAdaptive(binding.header.closeImage, currentItem?.data?.coverUrl, false)
            recordingId = tmpRecordingId
            if (tmpRecordingId > 0) {
                recordings.clear()
                loadRecordingData()
            }
        } else if (!firstChange && tmpRecordingId == recordingId && currentItem != null) {
            val thumbnail = currentItem.data.coverUrl
            if (thumbnail != null) {
                if (thumbnailUrl.isNullOrBlank()) {
                    loadImageAdaptive(binding.header.closeImage, thumbnail, false)
                }
            }
        }
        sIsActive = false

        // Makes onProgressUpdated set the seek bar maxima again from the next non-zero duration.
        playerControls.resetDuration = true
        val controls = playerControls
        val context = controls.context
        val activeColor = ContextCompat.getColor(context, R.color.white_light)
        val inactiveColor = ContextCompat.getColor(context, R.color.grey_400)
        val player = controls.binding.header
        // The next button is tinted light when there is a next item and grey otherwise; previous
        // follows hasPrevious in the same way, and both are grey with no neighbour.
        player.moreImage.setColorFilter(if (hasNext) activeColor else inactiveColor)
        val btnPrevious = player.backImage
        val btnNext = player.moreImage
        btnPrevious.setColorFilter(if (!hasPrevious) inactiveColor else activeColor)
        if (!hasNext && !hasPrevious) {
            btnPrevious.setColorFilter(inactiveColor)
            btnNext.setColorFilter(inactiveColor)
        }
        // Disabling the buttons stops taps on them when there is nothing to move to.
        btnNext.isEnabled = hasNext
        btnPrevious.isEnabled = hasPrevious
        return true
    }

    fun followRecordingOwner() {
        // With a signed-in user but no loaded recording owner this returns without doing anything;
        // only a signed-out user gets the login form.
        if (SessionManager.currentUser() != null) {
            val user = viewModel.recording.value?.user
            if (user != null) {
                toggleFollow(user)
            }
            return
        }
        showLoginForm()
    }

    override fun onPresentSelected(present: Present) {
        val controller = giftAnimator
        val id = recordingId
        // Reloads the ranking list for the current recording before the chosen present is animated
        // on screen.
        viewModel.reloadGifts(id)
        controller.showGiftAnimation(present)
    }

    override fun onRoomGiftSelected(roomGift: RoomGift) {}

    fun subscribeComments(id: Int) {
        // The channel name ends with the recording id. This listener is removed from that channel,
        // and SocketEmitTask2 is then run on the socket with the id and 0; onDestroy calls this
        // for the recording on screen.
        val channel = "karaokevietnam-client-comment-$id"
        val listener = commentListener
        val socketManager = recordingRepository
        socketManager.stopObserving(channel, listener)
        socketManager.withSocket(SocketEmitTask2(socketManager, id, 0))
    }

    fun toggleLike() {
        // Signed-out users, and signed-in users with no recording loaded yet, get the login form
        // instead.
        if (SessionManager.currentUser() != null) {
            val recording = viewModel.recording.value
            if (recording != null) {
                val interactions = interactions
                val currentId = viewModel.recording.value?.id
                val result: RecordingInteractions.LikeAction?
                if (!interactions.likedRecordingIds.add(recording.id)) {
                    result = null
                } else {
                    val previous = RecordingInteractions.RecordingLikeUiState(recording.likeStatus, recording.likeCount)
                    val liked = previous.likeStatus
                    // Example: liked with 5 likes gives not liked with 4 and status 2; not liked
                    // with 0 gives liked with 1 and status 1. A count that would drop below 0 is
                    // held at 0.
                    val count = previous.likeCount + if (liked) -1 else 1
                    val updated = RecordingInteractions.RecordingLikeUiState(!liked, if (count < 0) 0 else count)
                    // The new state is shown at once, before the server answers.
                    interactions.applyLikeResult(recording, updated, currentId)
                    result = RecordingInteractions.LikeAction(if (!updated.likeStatus) 2 else 1, previous)
                }
                if (result == null) {
                    return
                }
                val likeViewModel = likeViewModel
                val id = recording.id
                val contentType = ContentType.RECORDING.type
                val status = result.status
                // Success only frees the guard; failure also restores the counts and status saved
                // before the tap.
                val onSuccess: () -> Unit = { interactions.likedRecordingIds.remove(recording.id) }
                val onFailure: () -> Unit = {
                    interactions.likedRecordingIds.remove(recording.id)
                    interactions.applyLikeResult(recording, result.previousState, viewModel.recording.value?.id)
                }
                likeViewModel.viewModelScope.launch {
                    likeViewModel.sendLike(id, contentType, status, onSuccess, onFailure)
                }
                return
            }
        }
        showLoginForm()
    }

    fun loadRecordingData() {
        if (isUid) {
            val vm = viewModel
            val id = recordingId
            // Each load takes the next number from the view model's request counter and passes it
            // with the id, so a later call always gets a larger number than an earlier one.
            val requestId = ++vm.requestCount
            vm.viewModelScope.launch { vm.loadRecordingByUid(id, requestId) }
        } else {
            val vm = viewModel
            val id = recordingId
            val requestId = ++vm.requestCount
            vm.viewModelScope.launch { vm.loadRecording(id, requestId) }
        }
        // Both time labels start at 00:00 style text and the info layout is hidden until the new
        // recording's progress arrives.
        binding.header.volumeText.text = 0L.toHHMMSS()
        binding.header.artistText.text = 0L.toHHMMSS()
        binding.header.infoLayout.fadeOutOrInvisible(true)
    }

    fun replyToComment(comment: CommentTreeComment) {
        val composer = commentComposer
        val context = composer.context
        val controls = composer.viewBinding
        // A missing or blank name falls back to the unknown-user string; the id falls back to the
        // comment's own userId when the user object is absent.
        val accountName = comment.user?.fullName?.takeUnless { it.isBlank() }
            ?: context.getString(R.string.unknown_user)
        val accountId = comment.user?.id ?: comment.userId

        // A reply to a reply keeps the root via parentId, while a top-level comment is its own
        // root; the second id is always the comment tapped.
        composer.replyTarget = CommentComposer.ActiveReplyTarget(
            comment.parentId ?: comment.id,
            comment.id,
            comment.userId,
            comment.user
        )

        // Reply header
        val footer = controls.buttonBar
        footer.inputField.hint = context.getString(R.string.txt_reply) + " @" + accountName
        // Focus is requested before the keyboard is shown so the keyboard opens on this field.
        footer.inputField.requestFocus()
        footer.inputField.showKeyboardCompat()
        footer.overlayLayout.makeVisible()
        var replying = context.getString(R.string.text_chat_replying, accountName)
        val ownerId = viewModel.recording.value?.userId
        // Replying to the recording owner shows the owner wording instead of the person's name.
        if (ownerId != null && accountId == ownerId) {
            replying = context.getString(R.string.text_chat_replying_owner)
        }
        footer.hintText.text = replying
        footer.subtitleText.text = comment.message ?: ""
    }

    /** Posts the typed comment as a reply when a reply target is set; blank text posts nothing. */
    fun sendComment() {
        // A signed-out user is shown the login form and nothing is sent.
        if (SessionManager.currentUser() == null) return showLoginForm()
        // Surrounding whitespace is trimmed, so text of only spaces counts as empty and triggers
        // the binder's empty-comment action.
        val message = binding.buttonBar.inputField.text?.toString()?.trim().orEmpty()
        if (message.isEmpty()) return commentListBinder.onEmptyCommentRequested.invoke().let { }
        val target = commentComposer.replyTarget
        // Only the ids of mentions still selected in the composer are sent with the comment.
        val mentionIds = commentComposer.selectedMentions.map { it.id }
        commentViewModel.viewModelScope.launch {
            // With no reply target both parent ids are null, which posts a top-level comment.
            commentViewModel.createCommentCoroutine(message, recordingId, commentViewModel.commentableType, target?.rootCommentId, target?.parentReplyId, null, mentionIds)
        }
    }

    fun showGiftPopup() {
        if (SessionManager.currentUser() != null) {
            // The popup is kept in giftPopup so it can be reached later; signed-out users get the
            // login form.
            val popup = GiftFragment.newInstance(recordingId, GiftTargetType.RECORDING.type)
            giftPopup = popup
            popup.show(supportFragmentManager, "GiftPopup")
            return
        }
        showLoginForm()
    }

    fun shareRecording() {
        // Nothing is shown while the recording has not loaded; a missing owner name is sent as an
        // empty string.
        if (SessionManager.currentUser() != null) {
            val recording = viewModel.recording.value
            if (recording != null) {
                ShareFragment.newInstance(
                    recording.id,
                    recording.name,
                    recording.user?.fullName.orEmpty(),
                    recording.shareUrl,
                    ShareType.RECORDING.type
                ).show(supportFragmentManager, "share_popup")
            }
            return
        }
        showLoginForm()
    }

    override fun onRoomGiftSent(roomGift: RoomGift) {}

    override fun onGiftSendFinished() {}

    fun showLoginForm() {
        // Opened with -1 as its argument.
        LoginFragment.newInstance(-1).show(supportFragmentManager, "LoginForm")
    }

    fun unregisterPlaylistListener() {
        if (!isListening) return
        // Removes both listeners added in onResume; the flag is cleared last so a second call
        // returns at once.
        playlistManager.unRegisterPlaylistListener(this)
        // This removes this activity and any entries whose referent has already been cleared.
        playlistManager.unRegisterProgressListener(this)
        isListening = false
    }

    /**
     * Called by the playlist service with each progress tick.
     */
    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        val controls = playerControls
        val mediaControls = controls.binding.header
        // The maxima are set once per item: the first tick with a positive duration sets them and
        // clears the flag, and ticks that still report 0 are skipped.
        if (controls.resetDuration) {
            val duration = mediaProgress.duration
            if (duration > 0L) {
                controls.resetDuration = false
                val durationInt = duration.toInt()
                mediaControls.volumeBar.max = durationInt
                mediaControls.rightProgress.max = durationInt
                mediaControls.volumeText.text = duration.toHHMMSS()
            }
        }
        // While the user drags the bar, ticks leave the bars and label alone so the thumb is not
        // pulled back.
        if (!controls.isSeeking) {
            // The buffer fraction is 0 to 1. Example: a 200000 ms duration at 0.5 buffered gives a
            // secondary progress of 100000.
            val buffered = (mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt()
            mediaControls.volumeBar.secondaryProgress = buffered
            val primary = mediaControls.volumeBar
            val secondary = mediaControls.rightProgress
            // A negative position is shown as 0.
            primary.progress = Math.max(0L, mediaProgress.position).toInt()
            secondary.secondaryProgress = buffered
            secondary.progress = Math.max(0L, mediaProgress.position).toInt()
            mediaControls.artistText.text = Math.max(0L, mediaProgress.position).toHHMMSS()
        }
        return true
    }

    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        logMessage("playbackState $playbackState")
        when (playbackState) {
            PlaybackState.STOPPED -> {
                // A stopped video closes the screen unless it was opened from a duet invite, in
                // which case the screen stays open and nothing else happens.
                if (isVideo) {
                    logMessage("fromDuetInvite $fromDuetInvite")
                    if (!fromDuetInvite) {
                        finish()
                        return true
                    }
                } else {
                    val position = playlistManager.currentPosition
                    // Uses the service position and falls back to the saved index; if both are
                    // negative only the play button state is updated.
                    val itemIndex = if (position < 0) playlistIndex else position
                    if (itemIndex < 0) {
                        playerControls.updatePlayState(false, binding.header.videoView.isPlaying)
                        return true
                    }
                    // Replay the current item
                    viewModel.countView(recordingId)
                    playlistIndex = itemIndex
                    playerControls.resetDuration = true
                    playlistManager.currentPosition = itemIndex
                    playlistManager.play(0, false)
                    return true
                }
            }
            PlaybackState.RETRIEVING, PlaybackState.PREPARING, PlaybackState.SEEKING -> {
                playerControls.showIdle()
                return true
            }
            PlaybackState.PLAYING -> {
                // Keeps the saved index in step with the service while playing, and hides the
                // cover image once playback is under way.
                playlistIndex = playlistManager.currentPosition
                playerControls.showControls(true, binding.header.videoView.isPlaying)
                binding.header.closeImage.makeGone()
                return true
            }
            PlaybackState.PAUSED -> {
                playerControls.showControls(false, binding.header.videoView.isPlaying)
                return true
            }
            else -> {
            }
        }
        return true
    }

    override fun onLoginSuccess() {}

    override fun getLayoutId(): Int = layoutId

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on only to share and login fragments; other fragments are skipped.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment !is ShareFragment && fragment !is LoginFragment) {
                continue
            }
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The video player is released before the activity closes.
        releaseVideo()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is drawn under the status bar, so the container is pushed down by the status bar
        // height.
        setTransparentStatusBar()

        binding.container.setTopMargin(statusBarHeight())
        // Selecting these text views lets any marquee ellipsizing set on them scroll.
        binding.title.isSelected = true
        binding.header.countText.isSelected = true
        binding.buttonBar.hintText.isSelected = true
        binding.buttonBar.subtitleText.isSelected = true
        binding.emptyState.titleText.isSelected = true
        binding.emptyState.statusText.isSelected = true
        binding.header.titleText.isSelected = true

        // The same playlist service is fetched again in onResume.
        playlistManager = (applicationContext as MainApplication).getRoutingService()

        val thumbRecording = recordingsCache.firstOrNull()
        // Extras missing from the intent fall back to the first recording in the passed list, then
        // to audio format and horizontal ratio.
        recordingId = intent.getIntExtra("id", thumbRecording?.id ?: 0)
        format = intent.getIntExtra("format", thumbRecording?.format ?: RecordingFormat.AUDIO.value)
        videoRatio = intent.getIntExtra("video_ratio", thumbRecording?.videoRatio ?: Orientation.HORIZONTAL.value)
        thumbnailUrl = intent.getStringExtra("thumbnail") ?: thumbRecording?.thumbnail
        isUid = intent.getBooleanExtra("is_uid", false)
        fromDuetInvite = intent.getBooleanExtra("from_duet_invite", false)
        val focusId = intent.getIntExtra("focus_comment_id", 0)
        focusCommentId = if (focusId <= 0) null else focusId

        // Without a valid id the screen closes before any view is wired or data is loaded.
        if (recordingId <= 0) {
            finish()
            return
        }

        val layout = layoutController
        val thumbnail = thumbnailUrl
        if (thumbnail != null) {
            // The intent thumbnail is shown while the recording data loads.
            loadImageAdaptive(layout.viewBinding.header.burnsView, thumbnail, false)
        }
        loadRecordingData()
        // Laid out first from the intent values, then again from the loaded recording in the
        // observer below.
        layoutController.updateVideoLayout(format, videoRatio)

        viewModel.recording.observe(this) { recording ->
            if (recording != null) {
                layoutController.updateVideoLayout(recording.format, recording.videoRatio)
                PlayingCallback(this, 1).invoke(recording)
            }
        }

        // Gift rankings and incoming presents
        val giftController = giftAnimator
        val giftRankings = viewModel.giftRankings
        val presentFeed = presentViewModel.presentFeed
        val onRankingClick: () -> Unit = { showGiftPopup() }
        val gifts = giftController.viewBinding.footer
        // The adapter is set only once, so a second call does not replace it.
        if (gifts.songRecycler?.adapter == null) {
            gifts.songRecycler?.adapter = giftController.giftAnimator
        }
        giftRankings.observe(this) { giftController.bindRankings(it, onRankingClick) }
        presentFeed.observe(this) { giftController.enqueue(it) }

        // Comment list
        val commentBinder = commentListBinder
        val comments = commentBinder.commentTreeViewModel
        val owner = commentBinder.lifecycleOwner
        // Null events are skipped; 1 routes posted messages and 0 routes errors to the binder.
        comments.messageEvent.observe(owner) { if (it != null) CommentSubmitHandler(commentBinder, 1).invoke(it) }
        comments.errorMessage.observe(owner) { if (it != null) CommentSubmitHandler(commentBinder, 0).invoke(it) }
        val commentBinding = commentBinder.viewBinding
        commentBinding.overlay.setOnClickListener(ReplyClickListener(commentBinder, 0))
        val commentFooter = commentBinding.buttonBar
        commentFooter.inputField.setOnClickListener(ReplyClickListener(commentBinder, 1))
        commentFooter.avatarImage.setOnClickAction { sendComment() }

        // Comment panel sizing
        val panel = commentPanelController
        val panelBinding = panel.viewBinding
        val panelFooter = panelBinding.buttonBar
        // The player offset is recomputed whenever the comment footer is laid out again.
        panelFooter.footerLayout.addOnLayoutChangeListener(panel.offsetListener)
        panel.updatePlayerBottomMargin()
        val footerLayout = panelFooter.footerLayout
        val commentDim = panelBinding.overlay
        val coordinatorLayout = panelBinding.coordinator
        // Insets such as the keyboard are passed to the panel with the footer and dim view so it
        // can move them.
        ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout) { _, insets ->
            panel.onApplyInsets(footerLayout, commentDim, insets)
        }
        ViewCompat.requestApplyInsets(coordinatorLayout)
        // The collapsed and full panel heights both start at 250 dp before the first layout.
        val panelHeight = panel.activity.resources.getDimensionPixelSize(R.dimen.dp_250)
        panel.collapsedHeight = panelHeight
        panel.panelHeight = panelHeight
        panel.applyPanelHeight()
        panelBinding.appBar.addOnOffsetChangedListener(PanelOffsetListener(panel))

        // Mentions in the comment box
        val composer = commentComposer
        val userFollowings = viewModel.userFollowings
        val composerFooter = composer.viewBinding.buttonBar
        // The flag keeps a second text watcher from being added, which would prune mentions twice
        // on each edit.
        if (!composer.isTextWatcherAdded) {
            composer.isTextWatcherAdded = true
            composerFooter.inputField.doAfterTextChanged { composer.pruneSelectedMentions() }
        }
        val background = ColorDrawable(Color.WHITE)
        // Suggestions open when '@' is typed and are built from the user's followings, shown on a
        // white background with no elevation.
        val policy = MentionCharPolicy('@')
        val presenter = MentionPresenter(composer.context) { view, url, _ -> loadImageAdaptive(view, url, false) }
        composer.mentionPanel = presenter
        presenter.listener = composer
        val callback = MentionCallback(composer)
        composer.mentionPopup = Autocomplete.on<User>(composerFooter.inputField)
            .with(0.0f)
            .with(background)
            .with(policy)
            .with(presenter)
            .with(callback)
            .build()
        userFollowings.observe(composer.lifecycleOwner) { composer.setMentionUsers(it) }

        // The info layout hides 7 seconds after launch unless the overlay is tapped again.
        startControlsTimer()

        binding.header.overlayView.setOnClickListener {
            binding.header.infoLayout.makeVisible()
            startControlsTimer()
        }
        binding.buttonBar.headerLayout.setOnClickAction { toggleLike() }
        binding.buttonBar.panelLayout.setOnClickAction { showGiftPopup() }
        binding.buttonBar.contentLayout.setOnClickAction { shareRecording() }
        binding.footer.headerLayout.setOnClickAction { showGiftPopup() }
        // The close icon goes through onBackPressed so the video is released first.
        binding.imageStart.setOnClickAction { onBackPressed() }
        binding.fab.setOnClickAction { recordingActions.sing(viewModel.recording.value) }
        binding.emptyState.authorText.setOnClickAction { followRecordingOwner() }
        binding.emptyState.dateText.setOnClickAction { recordingActions.followDuetPartner() }
        binding.emptyState.avatarImage.setOnClickAction { recordingActions.openOwnerProfile() }
        binding.emptyState.moreIcon.setOnClickAction { recordingActions.openDuetProfile() }
        binding.emptyState.footerText.setOnClickAction { recordingActions.openDuetOwner(viewModel.recording.value) }
        binding.header.controlsLayout.setOnClickAction { toggleLike() }
        binding.header.bottomLayout.setOnClickAction { shareRecording() }
        binding.header.progressLayout.setOnClickAction { showGiftPopup() }
        binding.header.sideLayout.setOnClickAction { recordingActions.openOwnerProfile() }
        binding.header.likeImage.setOnClickAction { recordingActions.openOwnerProfile() }
        binding.header.headerLayout.setOnClickAction { commentPanelController.expand() }
        binding.header.timeText.setOnClickAction { commentPanelController.expand() }
        binding.header.lyricThreeText.setOnClickAction { recordingActions.openDuetList() }
        binding.header.coverImage.setOnClickAction { followRecordingOwner() }
        binding.buttonBar.backButton.setOnClickAction { commentComposer.resetReplyTarget() }
        binding.emptyState.scoreText.setOnClickAction { recordingActions.openTrending() }
        binding.header.nextText.setOnClickAction { recordingActions.openTrending() }
        binding.emptyState.lengthText.setOnClickAction { recordingActions.openEvent() }
        binding.header.lyricText.setOnClickAction { recordingActions.openEvent() }
        binding.imageEnd.setOnClickAction { recordingActions.showMore(viewModel.recording.value) }
    }

    override fun onDestroy() {
        // Pending hide tasks for controls and gifts are removed so none runs after the views are
        // gone.
        binding.header.infoLayout.removeCallbacks(hideControlsTask)
        val controller = giftAnimator
        controller.viewBinding.coordinator.removeCallbacks(controller.resetRunnable)
        controller.viewBinding.progress.rootLayout.removeCallbacks(controller.hideGiftRunnable)
        unregisterPlaylistListener()
        releaseVideo()
        // Playback left playing keeps running after the screen closes; otherwise the service is
        // stopped and its id and position reset to -1 so no item counts as current.
        if (playlistManager.currentPlaybackState != PlaybackState.PLAYING) {
            playlistManager.invokeStop()
            val manager = playlistManager
            manager.id = -1L
            manager.currentPosition = -1
        }
        subscribeComments(recordingId)
        super.onDestroy()
    }

    override fun onPause() {
        binding.header.infoLayout.removeCallbacks(hideControlsTask)
        val controller = giftAnimator
        controller.viewBinding.coordinator.removeCallbacks(controller.resetRunnable)
        controller.viewBinding.progress.rootLayout.removeCallbacks(controller.hideGiftRunnable)
        // Listeners are removed while paused so no progress updates reach views that are not
        // visible.
        unregisterPlaylistListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The service is fetched again and the listeners re-added only if onPause removed them.
        val manager = (applicationContext as MainApplication).getRoutingService()
        playlistManager = manager
        if (!isListening) {
            manager.registerPlaylistListener(this)
            playlistManager.registerProgressListener(this)
            isListening = true
        }

        // A current item means the seek bar maxima must be set again from the next progress tick.
        if (playlistManager.currentItem != null) {
            playerControls.resetDuration = true
        }
        // The controls are brought in line with the state the service is already in, since
        // callbacks were missed while paused.
        when (playlistManager.currentPlaybackState) {
            PlaybackState.STOPPED -> playerControls.updatePlayState(false, binding.header.videoView.isPlaying)
            PlaybackState.RETRIEVING, PlaybackState.PREPARING, PlaybackState.SEEKING -> playerControls.showIdle()
            PlaybackState.PLAYING -> {
                playlistIndex = playlistManager.currentPosition
                playerControls.showControls(true, binding.header.videoView.isPlaying)
            }
            PlaybackState.PAUSED -> playerControls.showControls(false, binding.header.videoView.isPlaying)
            else -> {
            }
        }
        // The last known progress, if any, is applied at once instead of waiting for the next
        // tick.
        playlistManager.currentProgress?.let { onProgressUpdated(it) }

        if (binding.header.infoLayout.visibility == View.VISIBLE) startControlsTimer()

        val controller = giftAnimator
        val hideTask = controller.hideGiftRunnable
        val giftAnimation = controller.viewBinding.progress
        // Gifts queued while paused are shown now, and a visible gift is given a fresh 3 second
        // hide timer.
        if (controller.pendingGifts.isNotEmpty()) {
            controller.showNext()
        }
        if (giftAnimation.rootLayout.visibility == View.VISIBLE) {
            controller.viewBinding.progress.rootLayout.removeCallbacks(hideTask)
            giftAnimation.rootLayout.postDelayed(hideTask, 3000L)
        }
    }

    override fun onStart() {
        super.onStart()
        val id = recordingId
        if (id <= 0) return
        // The shared state is replaced as a whole under the lock, keeping the two room flags and
        // setting only the recording on screen.
        synchronized(RoomStateDefaults.lock) {
            val old = RoomStateDefaults.foregroundState
            RoomStateDefaults.foregroundState = ForegroundScreenState(old.isRoomInFront, old.isRecordingInFront, id)
        }
    }

    override fun onStop() {
        val id = recordingId
        synchronized(RoomStateDefaults.lock) {
            val old = RoomStateDefaults.foregroundState
            // The recording slot is cleared only if it still holds this id. Example: if recording
            // 5 stops after recording 9 has started, the slot holds 9 and is left as it is.
            RoomStateDefaults.foregroundState = if (old.recordingOnScreen == id) ForegroundScreenState(old.isRoomInFront, old.isRecordingInFront, 0) else old
        }
        super.onStop()
    }

    override fun onCommentCountChanged(count: Int) {}

    fun startControlsTimer() {
        val controlLayout = binding.header.infoLayout
        // Any pending hide is removed first, so only one is ever queued and the 7 second wait
        // restarts on each call.
        controlLayout.removeCallbacks(hideControlsTask)
        binding.header.infoLayout.postDelayed(hideControlsTask, 7000L)
    }

    fun releaseVideo() {
        if (!isVideo) return
        val holder = videoHolder ?: return
        val videoView = holder.videoView
        // Playback is paused before the holder is detached.
        if (videoView.isPlaying) {
            playlistManager.invokePausePlay()
        }
        val manager = playlistManager
        (videoView.videoControls as? VideoControls)?.setButtonListener(null)
        manager.unRegisterPlaylistListener(holder)
        manager.mediaPlayers.remove(holder)
        playlistManager.invokeStop()
        videoHolder = null
    }

    fun toggleFollow(user: User) {
        val interactions = interactions
        val recording = viewModel.recording.value
        val result: RecordingInteractions.FollowAction?
        if (!interactions.followedUserIds.add(user.id)) {
            result = null
        } else {
            val previous = RecordingInteractions.UserFollowUiState(
                user.followStatus, user.relationshipStatus, user.followerCount
            )
            val followed = previous.followStatus
            val relationship = previous.relationshipStatus
            // Following adds to the relationship and unfollowing takes from it: FRIEND unfollowed
            // becomes FOLLOWER, FOLLOWER followed becomes FRIEND. Any other pair keeps its
            // relationship, and the follower count is left unchanged.
            val newRelationship = when {
                followed && relationship == RelationshipStatus.FOLLOWING.type -> RelationshipStatus.NOTHING.type
                followed && relationship == RelationshipStatus.FRIEND.type -> RelationshipStatus.FOLLOWER.type
                !followed && relationship == RelationshipStatus.NOTHING.type -> RelationshipStatus.FOLLOWING.type
                !followed && relationship == RelationshipStatus.FOLLOWER.type -> RelationshipStatus.FRIEND.type
                else -> relationship
            }
            val updated = RecordingInteractions.UserFollowUiState(!followed, newRelationship, previous.followerCount)
            val nowFollowed = updated.followStatus
            // The user object is changed in place, so every view bound to it is redrawn by
            // invalidateAll.
            user.followStatus = nowFollowed
            user.relationshipStatus = updated.relationshipStatus
            user.followerCount = updated.followerCount
            interactions.viewBinding.invalidateAll()
            interactions.updateButtonStates(recording)
            result = RecordingInteractions.FollowAction(
                (if (nowFollowed) FollowAction.FOLLOWING else FollowAction.UNFOLLOW).status, previous
            )
        }
        if (result == null) {
            return
        }
        // The first lambda runs on success and frees the guard; the second runs on failure and
        // restores the status, relationship and count saved before the tap.
        followViewModel.follow(
            user.id,
            result.status,
            { interactions.followedUserIds.remove(user.id) },
            {
                interactions.followedUserIds.remove(user.id)
                user.followStatus = result.previousState.followStatus
                user.relationshipStatus = result.previousState.relationshipStatus
                user.followerCount = result.previousState.followerCount
                interactions.viewBinding.invalidateAll()
                interactions.updateButtonStates(viewModel.recording.value)
            }
        )
    }
}
