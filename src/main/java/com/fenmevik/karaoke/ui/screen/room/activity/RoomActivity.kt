package com.fenmevik.karaoke.ui.screen.room.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LiveRoomLayoutBinding
import app.gartalin.GartaLinStagePresenter
import app.recording.capture.OpenGlRecorder
import app.room.RoomSocketHandler
import app.room.ui.RoomInviteSeatFragment
import app.room.ui.RoomSeatQueueFragment
import app.room3.RoomViewModel
import app.roomsession.RoomForegroundService
import app.roomsession.RoomSession
import app.stream.SurfaceStreamer
import app.viewmodel.BaseActivity
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.RoomRealtimeManager
import com.fenmevik.karaoke.data.model.Lixi
import com.fenmevik.karaoke.data.model.Room
import com.fenmevik.karaoke.data.model.RoomComment
import com.fenmevik.karaoke.data.model.RoomConfig
import com.fenmevik.karaoke.data.model.RoomGift
import com.fenmevik.karaoke.data.model.RoomMember
import com.fenmevik.karaoke.data.model.RoomSeat
import com.fenmevik.karaoke.data.model.RoomSong
import com.fenmevik.karaoke.data.model.RoomUserMeta
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.GiftReceiver
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import app.binding.view.DirectoryUtils
import kotlin.jvm.internal.Ref
import com.fenmevik.karaoke.data.model.UserRoomComment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.livekit.android.LiveKit
import io.livekit.android.room.track.LocalAudioTrack
import io.socket.emitter.Emitter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.util.Locale

/**
 * The live room screen: enters a room by id (asking the passcode of a private room), binds the
 * room layout, subscribes to the room's realtime channel and applies its events (members, seats,
 * song queue, sing turns, gifts, envelopes, config), and leaves or minimises the room.
 */
class RoomActivity : BaseActivity<LiveRoomLayoutBinding, RoomViewModel>(), app.room.ui.RoomSongSelectListener, music.OnFragmentInteractionListener,
    app.room.ui.RoomHost, app.room.ui.RoomHost2, app.room.ui.QueueHost,
    app.room.ui.DuetState, app.room.ui.OnSettingModeListener, app.gift.GiftCallback {

    /** Noise suppression applied to the published microphone. */
    enum class NoiseSuppressionLevel { OFF, LOW, MODERATE, HIGH, VERY_HIGH }

    /** Where the live stream of the current singer stands. */
    enum class StreamStage { IDLE, PREPARING, TRANSPORT, INGEST_WARMUP, LIVE, STOPPED, FAILED }

    /** A join presence waiting to be shown, kept per user id; [token] names the fetch that answers it. */
    class PendingRequest(@JvmField val userId: Int, @JvmField val reason: String, @JvmField val time: Long, @JvmField val token: Long = time)

    /** A value stamped with the time it was stored; entries older than a cutoff are pruned. */
    class TimedEntry(@JvmField val value: Any?, @JvmField val time: Long)

    /** One scheduled room timer; [taskId] numbers the timers started by this process. */
    object RoomTimerTask {
        @JvmField
        var taskId = 0
    }

    // ---- room and session state ------------------------------------------------------------

    @JvmField var roomId = 0
    @JvmField var roomName: String? = null
    @JvmField var startFromMiniResume = false
    @JvmField var passcodeVerified = false
    @JvmField var exiting = false
    @JvmField var isRoomJoined = false
    @JvmField var isRoomSynced = false
    @JvmField var pendingJoinResult: Any? = null
    @JvmField var pendingSyncState: Any? = null
    @JvmField val pendingEvents = ArrayList<Any>()
    @JvmField val pendingMessages = ArrayList<Any>()
    @JvmField var pendingMessage: String? = null
    @JvmField var connectionState: Any? = null
    @JvmField var connected2 = false
    @JvmField var isAnnounceEnabled = false
    @JvmField var joinAnnounced = false
    @JvmField val joinEffectByAnnouncement = HashMap<String, Long>()
    @JvmField val pendingRequests = LinkedHashMap<Int, PendingRequest>()
    @JvmField val recentlyHandled = HashMap<Int, Long>()
    @JvmField var onlineCount = 0
    @JvmField var onlineCountPending = false
    @JvmField var displayedSeatCount = 0
    @JvmField var maxSeatCount = 8
    @JvmField var starCount = 0
    @JvmField var giftSenderId = 0
    @JvmField var hostMode = false
    @JvmField var hostMember: RoomMember? = null
    @JvmField var mcMember: RoomMember? = null
    @JvmField var isSelfMc = false
    @JvmField var isMcActive = false
    @JvmField var isMcShown = false
    @JvmField var userProfile: User? = null
    /** The users mentioned in the comment being written (sent with it as its mentions). */
    @JvmField val mentionableUsers = ArrayList<User>()
    /** The room's members that an "@name" in the comment box can mention, narrowed by the name typed. */
    @JvmField val mentionCandidates = ArrayList<RoomMember>()
    @JvmField var mentionPopup: PopupWindow? = null
    @JvmField val seenMessageIds = HashSet<String>()
    @JvmField val comments = ArrayList<RoomComment>()
    @JvmField var messagesAdapter: com.stfalcon.chatkit.messages.MessagesListAdapter<*>? = null
    @JvmField var maxCommentCount = 200
    @JvmField var newCommentCount = 0
    @JvmField var isAtBottom = true
    @JvmField val activeSeatPlayers = HashMap<Int, RoomMember>()
    @JvmField val lockedSeatsMap = HashMap<Int, Boolean>()
    @JvmField val activeAnimations = LinkedHashMap<Int, RoomMember>()
    @JvmField var animating = false
    @JvmField var lastUpdateTime = 0L
    @JvmField var lastSeenTime = 0L
    @JvmField var roomRegistry = StarRegistry()
    @JvmField val slotControllers = ArrayList<Any>()
    @JvmField var roomSocket: RoomInviteSeatFragment? = null
    @JvmField var zSeatQueueFragment: RoomSeatQueueFragment? = null
    @JvmField var chatFragment: Fragment? = null
    @JvmField var bottomSheet: DialogFragment? = null
    @JvmField var memberBottomSheet: BottomSheetDialogFragment? = null
    @JvmField var confirmDialog: Dialog? = null
    @JvmField var countDownTimer: CountDownTimer? = null
    @JvmField var recyclerListAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var memberObserverAdded = false
    @JvmField var isPanelOpen = false
    @JvmField var isOverlayVisible = false
    @JvmField var showOwnGiftEffectsOnly = false
    @JvmField var orientationLocked = false
    @JvmField var pendingSeatUpdate = false
    @JvmField var songSelected = false
    @JvmField var pendingAssetHash: String? = null
    @JvmField var neteaseApi = 0
    @JvmField var duetSession: GartaLinStagePresenter? = null
    @JvmField var gartaLinPresenter: GartaLinStagePresenter? = null
    @JvmField var activeDuetQueueId: String? = null
    @JvmField var duetPlaybackActive = false
    @JvmField var isDuetPublishing = false
    @JvmField var canDuet = false
    @JvmField var deferredSingNow: Any? = null
    @JvmField var currentSingSession: Any? = null

    // ---- singing, playback and media ---------------------------------------------------------

    @JvmField var isSinging = false
    @JvmField var isLocalSinging = false
    @JvmField var isKaraokeMode = false
    @JvmField var isVideoMode = false
    @JvmField var isLiveVideo = false
    @JvmField var isLiveStream = false
    @JvmField var isPreparingSong = false
    @JvmField var isStopping = false
    @JvmField var isRecording = false
    @JvmField var isCameraMerge = false
    @JvmField var isAudioSyncing = false
    @JvmField var isAudienceSilent = false
    @JvmField var audioMuted = false
    @JvmField var singMode = 0
    @JvmField var countdownSeconds = 0
    @JvmField var cameraSessionStart = 0L
    @JvmField var videoReadyEarly = false
    @JvmField var videoReadyAt = 0L
    @JvmField var currentSongKey2: String? = null
    @JvmField var currentSongKey3: String? = null
    @JvmField var lastPlaybackId: String? = null
    @JvmField var pendingSongId: Int? = null
    @JvmField var lastRecordingId: Int? = null
    @JvmField var videoUri: Uri? = null
    @JvmField var videoPath: String? = null
    @JvmField var playerSession: Any? = null
    @JvmField var mediaPlayer: MediaPlayer? = null
    @JvmField var surfaceTexture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField var streamer: SurfaceStreamer? = null
    @JvmField var cacheDirPath = ""
    @JvmField var streamBasePath = ""
    @JvmField var audioDir = ""
    @JvmField var videoDir = ""
    @JvmField var baseMusicVolume = 70
    @JvmField var baseVoiceVolume = 70
    @JvmField var pendingTimer: Job? = null
    @JvmField var countdownJob: Job? = null
    @JvmField var audioJob: Job? = null
    @JvmField var livePublishTimeoutJob: Job? = null

    // ---- seat audio (LiveKit + native engine) -------------------------------------------------

    @JvmField val engineLock = Any()
    @JvmField var engineGeneration = 0
    @JvmField var engineStarted = false
    @JvmField var hostEngineRunning = false
    @JvmField var hostPending = false
    @JvmField var isMicRequested = false
    @JvmField var micOn = false
    @JvmField var isLoopBackEnabled = false
    @JvmField var headphoneConnected = false
    @JvmField var sampleRate = 48000
    @JvmField var bufferSize = 480
    @JvmField var nativePublishInFlight = false
    @JvmField var nativePublishGeneration = 0
    @JvmField var nativeSeatAudioTrack: LocalAudioTrack? = null
    @JvmField var noiseSuppression = NoiseSuppressionLevel.MODERATE
    @JvmField var streamStage = StreamStage.IDLE

    /**
     * The LiveKit room that carries seat audio; connected once the room config names a host. Its
     * capture side reads the native seat engine's PCM from [mcAudioBuffer].
     */
    val room: io.livekit.android.room.Room by lazy {
        val adm = livekit.org.webrtc.audio.JavaAudioDeviceModule.builder(applicationContext)
            .setUseStereoInput(true)
            .setAudioBufferCallback(mcAudioBuffer)
            .createAudioDeviceModule()
        LiveKit.create(applicationContext, io.livekit.android.RoomOptions(), io.livekit.android.LiveKitOverrides(io.livekit.android.AudioOptions(javaAudioDeviceModule = adm)))
    }

    /** Lazily resolved view models and services (Java callers read the Lazy itself). */
    @JvmField val duetViewModelLazy: Lazy<app.sing.DuetViewModel> = viewModel<app.sing.DuetViewModel>()
    @JvmField val apiServiceLazy: Lazy<com.fenmevik.karaoke.data.remote.ApiService> = inject<com.fenmevik.karaoke.data.remote.ApiService>()

    @get:JvmName("roomViewModelLazy")
    val roomViewModel: RoomViewModel by viewModel()
    private val realtimeListeners = ArrayList<Pair<String, Emitter.Listener>>()
    private val roomSession = RoomSession.get()

    @get:JvmName("realtimeManagerValue")
    val realtimeManager: RoomRealtimeManager get() = RoomRealtimeManager.getInstance()
    val appPreferences: RoomRealtimeManager get() = realtimeManager

    override fun getViewModel(): RoomViewModel = roomViewModel
    fun getRoomViewModel(): RoomViewModel = roomViewModel
    fun getBinding(): LiveRoomLayoutBinding = binding
    override fun getLayoutId(): Int = R.layout.room_activity

    // ---- lifecycle ------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomId = intent.getIntExtra(EXTRA_ROOM_ID, 0)
        startFromMiniResume = intent.getBooleanExtra(EXTRA_START_FROM_MINI_RESUME, false)
        cacheDirPath = File(cacheDir, "room").apply { mkdirs() }.absolutePath
        streamBasePath = File(cacheDir, "room_stream").apply { mkdirs() }.absolutePath
        audioDir = File(filesDir, "room_audio").apply { mkdirs() }.absolutePath
        videoDir = File(filesDir, "room_video").apply { mkdirs() }.absolutePath
        userProfile = app.session.SessionManager.currentUser()
        com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaManager.init(this)
        // The room menu sheet answers with the tapped action; RoomEventHandler runs it.
        supportFragmentManager.setFragmentResultListener(app.room.ui.RoomMenuSheet.REQUEST_KEY, this, app.room.RoomEventHandler(this, 0))
        if (roomId <= 0) {
            showToast(getString(R.string.txt_room_not_found))
            finish()
            return
        }
        app.enums.RoomConstants.currentRoomId = roomId
        // This room's connection status drives the loading view, the bootstrap once the room is ready and the failure dialog.
        lifecycleScope.launch { app.room.RoomConnectionFlowWrapper(realtimeManager.stateFlow, this@RoomActivity, realtimeManager).collect(app.room.RoomConnectionCollector(this@RoomActivity)) }
        // The mini bubble's close (MiniSessionStore.requestClose) leaves this room while the screen waits behind it.
        lifecycleScope.launch { app.room.mini.MiniSessionStore.closeRequests.collect { if ((it as app.room.mini.CloseRoom).roomId == roomId) leaveRoom() } }
        enterRoom()
    }

    // While the room is in front the push service holds tray notifications back (as the sing screen flags a recording).
    override fun onStart() {
        super.onStart()
        synchronized(com.fenmevik.karaoke.data.common.RoomStateDefaults.lock) {
            com.fenmevik.karaoke.data.common.RoomStateDefaults.foregroundState = com.fenmevik.karaoke.data.common.RoomStateDefaults.foregroundState
                .let { com.fenmevik.karaoke.data.common.ForegroundScreenState(true, it.isRecordingInFront, it.recordingOnScreen) }
        }
    }

    override fun onStop() {
        synchronized(com.fenmevik.karaoke.data.common.RoomStateDefaults.lock) {
            com.fenmevik.karaoke.data.common.RoomStateDefaults.foregroundState = com.fenmevik.karaoke.data.common.RoomStateDefaults.foregroundState
                .let { com.fenmevik.karaoke.data.common.ForegroundScreenState(false, it.isRecordingInFront, it.recordingOnScreen) }
        }
        super.onStop()
    }

    override fun onDestroy() {
        // A rotation recreates the screen; only a real close drops the channel.
        if (isFinishing) releaseDuetStage()
        if (isFinishing) unsubscribeRoomChannel() else removeRealtimeListeners()
        if (isFinishing) activeDownloads.toList().forEach { PRDownloader.cancel(it) }
        pendingTimer?.cancel()
        lixiCountdown?.stop()
        countdownJob?.cancel()
        audioJob?.cancel()
        livePublishTimeoutJob?.cancel()
        countDownTimer?.cancel()
        releasePlayer()
        super.onDestroy()
    }

    /** Back from the mini bubble (same room) or a request for another room (switch). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val requested = intent.getIntExtra(EXTRA_ROOM_ID, roomId)
        if (requested == roomId) {
            roomSession.enter(roomId, roomName, true)
            app.room.mini.MiniSessionStore.restoreSession(roomId)
            requestSyncIfDue()
        } else if (requested > 0) {
            finishAndSwitch(newIntent(this, requested, false))
        }
    }

    override fun onBackPressed() {
        if (isPanelOpen) {
            isPanelOpen = false
            return
        }
        if (closeRoomFragment("back")) return
        showLeaveDialog()
    }

    // ---- entering -----------------------------------------------------------------------------

    /** Loads the room by id, then applies the block and passcode checks before joining. */
    fun enterRoom() {
        roomViewModel.loadRoom(roomId) { loaded ->
            runOnUiThread { onRoomLoaded(loaded as? Room) } // the answer may come on the request's thread; the screen acts on the main one
            Unit
        }
    }

    fun onRoomLoaded(loaded: Room?) {
        if (loaded == null) {
            showToast(getString(R.string.txt_room_not_found))
            finish()
            return
        }
        roomViewModel.room.value = loaded
        loaded.config?.let { roomViewModel.roomConfig.value = it }
        roomName = loaded.name
        when (entryDecision(loaded, userProfile?.id ?: 0, passcodeVerified)) {
            EntryDecision.BLOCKED -> {
                showToast(getString(R.string.txt_room_blocked))
                finish()
            }
            EntryDecision.NEEDS_PASSCODE -> askPasscode(loaded)
            EntryDecision.ALLOWED -> joinRoom()
        }
    }

    private fun askPasscode(loaded: Room) {
        val input = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD }
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.txt_room_enter_passcode)
            .setView(input)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
            .show()
        confirmDialog = dialog
        // OK checks the passcode at the tap (not after the dialog's own close): a wrong one says so and leaves the room.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            dialog.dismiss()
            if (passcodeMatches(loaded, input.text.toString())) {
                passcodeVerified = true
                joinRoom()
            } else {
                showToast(getString(R.string.txt_room_wrong_passcode))
                finish()
            }
        }
    }

    /** Marks the room joined, binds the screen to it and subscribes to its realtime channel. */
    fun joinRoom() {
        if (exiting) return
        isRoomJoined = true
        val current = roomViewModel.room.value
        if (current != null) {
            starCount = current.starCount
            onlineCount = current.onlineCount
            isKaraokeMode = current.mode == app.enums.RoomType.KARAOKE.mode
            hostMode = current.ownerId == userProfile?.id
        }
        bindRoomScreen()
        setupDuetStage()
        subscribeRoomChannel()
        lifecycleScope.launch { app.room3.RoomUserActionCoroutine(roomViewModel, roomId, null, 0).invoke(this) } // the visit goes into the user's room history
        startRoomForegroundService()
        roomSession.enter(roomId, roomName, startFromMiniResume)
        current?.let { app.room.mini.MiniSessionStore.mutableState.value = app.room.mini.MiniSessionStore.fromRoom(it, true, false, false) }
    }

    fun connectRoom() = joinRoom()

    private fun bindRoomScreen() {
        val b = binding
        b.actionText.text = roomName // the binding's room name view; titleText is the online count
        b.titleText.text = onlineCount.toString()
        b.messageText.text = starCount.toString()
        b.closeButton.setOnClickListener { showLeaveDialog() }
        b.backIcon.setOnClickListener { minimise() }
        bindRoomClicks()
        bindSeatViews()
        bindComments()
        b.writeComment.addTextChangedListener(app.chat.ConversationTextWatcher(this, 2)) // "@name" in the comment box narrows the mention list
    }

    /** The room's comments (ChatKit's list over rvMessages): each row is the room's comment holder, RoomCommentViewHolder. */
    private fun bindComments() {
        if (messagesAdapter != null) return
        ui.roomcomment.RoomCommentViewHolder.roomScreen = app.room.RoomEventHandler(this, 0) // duet invites in comments act on this room
        val holders = com.stfalcon.chatkit.messages.MessageHolders().setIncomingTextConfig(ui.roomcomment.RoomCommentViewHolder::class.java, R.layout.item_room_message, this)
        val images = com.stfalcon.chatkit.commons.ImageLoader { view, url, _ -> com.bumptech.glide.Glide.with(this).load(url).into(view) }
        messagesAdapter = com.stfalcon.chatkit.messages.MessagesListAdapter<com.fenmevik.karaoke.data.model.RoomMessage>("", holders, images).also { binding.rvMessages.adapter = it }
    }

    private var seatViewsBound = false

    /** The seats as the room shows them (chat seats in the header, KTV seats on the stage); a tap opens the seat's menu. */
    private fun bindSeatViews() {
        if (seatViewsBound) return
        seatViewsBound = true
        val chatSeats = app.dispatch7.SeatAdapter { seat -> openSeatMenu(seat as RoomSeat) }
        val ktvSeats = app.dispatch7.SeatKtvAdapter { seat -> openSeatMenu(seat as RoomSeat) }
        binding.headerFrame.list.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 4)
        binding.headerFrame.list.adapter = chatSeats
        binding.rvSeatKTV.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvSeatKTV.adapter = ktvSeats
        roomViewModel.seats.observe(this) { list ->
            chatSeats.submitList(list?.let { ArrayList(it) })
            ktvSeats.submitList(list?.let { ArrayList(it) })
        }
        seats()
    }

    /**
     * The menu of the seat [tapped] (RoomMenuSheet2) with what the signed-in user may do there; the tapped
     * action comes back to ActionHandler kind 13, which acts on that seat.
     */
    fun openSeatMenu(tapped: RoomSeat) {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        val index = seats().indexOfFirst { it.number == tapped.number }
        if (index < 0) return
        val seat = seats()[index] // as the room has it now (a seat row can show a change a frame late)
        val control = canControlRoom()
        val me = userProfile?.id ?: 0
        val items = ArrayList<com.fenmevik.karaoke.data.model.RoomMenu>()
        fun item(id: String, name: Int, icon: Int) = items.add(com.fenmevik.karaoke.data.model.RoomMenu(id, getString(name), icon))
        when {
            seat.userId == 0 && seat.status == app.enums.SeatStatus.Locked.status -> if (control) item("unlockSeat", R.string.txt_room_seat_unlock, R.drawable.ic_room_seat_lock)
            seat.userId == 0 -> {
                if (!isUserSitting(me)) item("onSeat", R.string.txt_room_seat_take, R.drawable.ic_room_seat)
                if (control) item("inviteSeat", R.string.txt_room_seat_invite, R.drawable.ic_room_seat)
                if (control) item("lockSeat", R.string.txt_room_seat_lock, R.drawable.ic_room_seat_lock)
            }
            else -> {
                item("viewProfile", R.string.txt_room_seat_profile, R.drawable.ic_room_tool_info)
                if (seat.userId != me) item("sendGift", R.string.txt_room_seat_gift, R.drawable.ic_room_gift_effect)
                if (control) item("toggleMuteSeat", R.string.txt_room_seat_mute, R.drawable.ic_room_sound_effect)
                if (control || seat.userId == me) item("removeFromSeat", R.string.txt_room_seat_remove, R.drawable.ic_room_seat)
            }
        }
        if (items.isEmpty()) return
        supportFragmentManager.setFragmentResultListener(app.room.ui.RoomMenuSheet2.REQUEST_KEY, this, app.dispatch3.ActionHandler(this, 13, seat))
        app.room.ui.RoomMenuSheet2.newInstance(items, index).show(supportFragmentManager, SEAT_MENU_TAG)
    }

    /**
     * Each button of the room layout runs the room's handler for it: RoomActionRunner, RoomActionTask
     * and RoomClickListener kinds, each a debounced click as the app's other screens bind theirs.
     */
    private fun bindRoomClicks() {
        val b = binding
        fun View.runs(kind: Int) = setOnClickListener(app.binding.view.DebouncedClickListener(app.room.RoomActionRunner(this@RoomActivity, kind)))
        fun View.task(kind: Int) = setOnClickListener(app.binding.view.DebouncedClickListener(app.room.RoomActionTask(this@RoomActivity, kind)))
        b.btnFullScreen.runs(1)
        b.singerAvatar.runs(4)
        b.frameAvatarLiveVideo.runs(5)
        b.trendingView.runs(10)
        b.btnFavorite.runs(11)
        b.btnNewMessage.runs(12)
        b.textViewWriteComment.runs(13)
        b.btnMC.runs(14)
        b.headerFrame.avatarMc.runs(15)
        b.btnMicMc.runs(16)
        b.btnClose.runs(17)
        b.headerInfo.runs(18)
        b.btnMore.runs(21)
        b.titleText.runs(23)
        b.btnShowSongQueue.runs(27)
        b.btnSelectSong.runs(28)
        b.btnRequestSong.runs(28)
        b.btnEffect.task(1)
        b.btnStopSing.task(3)
        b.btnGift.task(5)
        b.btnSend.task(6)
        b.listItemBinding.root.setOnClickListener(app.binding.view.DebouncedClickListener { onMiniLixiClick() })
        b.listItemBinding.titleView.setOnClickListener(app.binding.view.DebouncedClickListener { onMiniLixiClick() })
        b.rootLayout.setOnClickListener(app.room.RoomClickListener(this, 0))
        b.btnSwitchCamera.setOnClickListener(app.room.RoomClickListener(this, 1))
    }

    // ---- realtime channel ----------------------------------------------------------------------

    /** Socket events of the room channel and the handler each one runs. */
    private fun channelHandlers(): List<Pair<String, (RoomSocketHandler) -> Unit>> = listOf(
        "sing-now" to { h -> h.onSingNow() },
        "sing-now-timeout" to { h -> h.onSingNowTimeout() },
        "song-add" to { h -> h.onSongAdded() },
        "song-remove" to { h -> h.onSongRemovedByAdmin() },
        "song-all" to { h -> h.onSongListReceived() },
        "$PREFIX-client-new-lixi" to { h -> h.onLixiReceived() },
        "approve-seat" to { h -> h.onSeatJoinedSocket() },
        "remove-seat-queue" to { h -> h.onSeatLeft() },
        "sync-seats" to { h -> h.onSeatsSynced() },
        "refresh-seats" to { h -> h.onSeatsRefreshed() },
        "remove-all-seats" to { h -> h.onSeatsReset() },
        "add-seat-locked" to { h -> h.onSeatLocked() },
        "remove-seat-locked" to { h -> h.onSeatUpdated() },
        "add-seat-queue" to { h -> h.onSeatAdded() },
        "update-seat" to { h -> h.onSeatUpdated() },
        "$PREFIX-client-gift-room" to { h -> h.onGiftReceived() },
        "client-change-admin" to { h -> h.onRoleChanged() },
        "client-block" to { h -> h.onUserBlockChanged() },
        "$PREFIX-client-approve-remove-mc" to { h -> h.onMcApproved() },
        "client-set-singer" to { h -> h.onSingerChanged() },
        "auto-next-song" to { h -> h.onAutoNextChanged() },
        "$PREFIX-client-star-count" to { h -> h.onStarCountUpdated() },
        "remove-mc" to { h -> h.onMcRemoved() },
        "mic-host-on-off" to { h -> h.onMicHostOnOff() },
        "$PREFIX-client-message-room" to { h -> h.onRoomMessage() },
        "$PREFIX-room-event" to { h -> h.onRoomEvent() },
        "update-user-meta" to { h -> h.onUserMetaUpdated() },
        "empty-seat" to { h -> h.onSeatEmptied() },
        "ask-leave-seat" to { h -> h.onSeatAskedLeave() },
        "clear-seat-invite" to { h -> h.onSeatInviteCleared() }
    )

    /** Socket events handled by a labelled RoomSocketEventJob job (label -1 is the online count). */
    private fun channelJobs(): List<Pair<String, Int>> = listOf(
        "$PREFIX-client-switch-mode-room" to 5,
        "$PREFIX-client-toggle-play-music" to 9,
        "$PREFIX-update-room" to 13,
        "song-up" to 12, // the room's new order after a song moved up, with who moved it and where
        "update-song-all" to 14,
        "pre-start-sing" to 10, // the head song's turn is pending: its singer on the stage
        "stop-sing" to 3, // the song finished: off the queue, playback reset, the chat says so
        "stop-sing-now" to 4, // a manager stopped someone's song
        "toggle-force-mute-seat" to 6, // a seat's forced mute changed
        "unsend-invite-seat" to 11, // a seat invite was withdrawn (its invitee is told)
        "presence:member-joined" to 15,
        "user-joined-announcement" to 16,
        "presence:member-left" to 17,
        "presence:members:count" to -1
    )

    fun subscribeRoomChannel() {
        val manager = realtimeManager
        for ((event, handler) in channelHandlers()) {
            val listener = Emitter.Listener { args -> launchJob { handler(RoomSocketHandler(args.toList().toTypedArray(), this@RoomActivity)) } }
            manager.addListener(event, listener)
            realtimeListeners.add(event to listener)
        }
        for ((event, label) in channelJobs()) {
            val listener = Emitter.Listener { args -> launchJob(app.room.RoomSocketEventJob(this@RoomActivity, label, *args)) }
            manager.addListener(event, listener)
            realtimeListeners.add(event to listener)
        }
        val soundEffects = Emitter.Listener { args -> launchJob { app.room.SoundEffectJob(args.toList().toTypedArray()).run() } }
        manager.addListener("$PREFIX-client-sound-effect-event", soundEffects)
        realtimeListeners.add("$PREFIX-client-sound-effect-event" to soundEffects)
        synchronized(manager.lock) { manager.subscribedRooms.add(roomId) }
        manager.resubscribeRooms("join:$roomId", listOf(roomId))
        manager.reconnectSocket("join:$roomId", false) // a socket built idle before this subscription connects now; its connect resubscribes
        isRoomSynced = true
    }

    fun unsubscribeRoomChannel() {
        removeRealtimeListeners()
        if (roomId > 0 && isRoomJoined) runCatching { realtimeManager.unsubscribeRoom(roomId) }
        isRoomSynced = false
    }

    /** Takes this screen's socket listeners off the shared manager; the room stays subscribed. */
    private fun removeRealtimeListeners() {
        for ((event, listener) in realtimeListeners) realtimeManager.removeListener(event, listener)
        realtimeListeners.clear()
    }

    fun launchJob(block: suspend () -> Unit): Job = lifecycleScope.launch { block() }

    fun launchEventHandler(block: suspend () -> Unit): Job = launchJob(block)

    fun getRealtimeManager(): RoomRealtimeManager = realtimeManager

    fun requestSyncIfDue() {
        if (isRoomJoined && !isRoomSynced) subscribeRoomChannel()
    }

    fun resetRoomSession(reason: String) {
        logRoomEvent("reset_session reason=$reason")
        unsubscribeRoomChannel()
        isRoomJoined = false
    }

    fun clearRoomSession() {
        pendingEvents.clear()
        pendingMessages.clear()
        pendingRequests.clear()
        isRoomJoined = false
        isRoomSynced = false
    }

    fun syncParticipant(reason: String) {
        logRtc("sync_participant reason=$reason connected=$connected2")
        connected2 = room.state == io.livekit.android.room.Room.State.CONNECTED
    }

    fun isSameRoom(json: JSONObject): Boolean = json.optInt("room_id", json.optInt("roomId", -1)) == roomId

    // ---- leaving and minimising -----------------------------------------------------------------

    fun showLeaveDialog() {
        confirmDialog = AlertDialog.Builder(this)
            .setMessage(R.string.txt_room_leave_confirm)
            .setPositiveButton(android.R.string.ok) { _, _ -> leaveRoom() }
            .setNeutralButton(R.string.txt_room_minimize) { _, _ -> minimise() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Leaves the room: stops singing and seat audio, drops the channel and the session, closes. */
    fun leaveRoom() {
        if (exiting) return
        exiting = true
        if (isSinging) stopSinging(false, false)
        unpublishNativeMic("leave_room")
        runCatching { room.disconnect() }
        releaseDuetStage()
        unsubscribeRoomChannel()
        roomSession.leave(roomId)
        app.room.mini.MiniSessionStore.clearSession(roomId)
        if (app.enums.RoomConstants.currentRoomId == roomId) app.enums.RoomConstants.currentRoomId = 0
        stopForegroundService()
        finish()
    }

    fun exitRoom() = leaveRoom()

    /**
     * Keeps the room session (channel, seat audio and the foreground service) alive in the mini
     * bubble and brings the main screen to the front; the room screen stays in the back stack.
     */
    fun minimise() {
        roomSession.minimise(roomId, roomName)
        app.room.mini.MiniSessionStore.minimizeSession(roomId)
        startActivity(Intent(this, com.fenmevik.karaoke.MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }

    fun finishAndSwitch(intent: Intent) {
        leaveRoom()
        startActivity(intent)
    }

    fun startRoomForegroundService() {
        RoomForegroundService.start(this, roomId, roomName)
    }

    fun stopForegroundService() {
        RoomForegroundService.stop(this)
    }

    // ---- gift sheet host (GiftFragment in room mode) -----------------------------------------------

    /** A recording's present has no place in a room; only noted. */
    override fun onPresentSelected(present: com.fenmevik.karaoke.data.model.Present) = logRoomEvent("gift_present_selected id=${present.id}")

    override fun onRoomGiftSelected(roomGift: RoomGift) = logRoomEvent("gift_selected id=${roomGift.id}")

    /** The room channel brings the gift's animation to everyone (the sender too); the sheet closes. */
    override fun onRoomGiftSent(roomGift: RoomGift) {
        logRoomEvent("gift_sent id=${roomGift.id}")
        onGiftSendFinished()
    }

    override fun onGiftSendFinished() {
        (supportFragmentManager.findFragmentByTag("GiftFragment") as? DialogFragment ?: bottomSheet)?.dismissAllowingStateLoss()
        bottomSheet = null
    }

    // ---- members and roles --------------------------------------------------------------------

    fun getRoleForUser(userId: Int): Int = roleOf(roomViewModel.room.value, userId)

    fun getRoleOf(userId: Int): Int = getRoleForUser(userId)

    fun canKickUser(member: RoomMember?): Boolean {
        val myRole = getRoleForUser(userProfile?.id ?: 0)
        val target = member?.let { getRoleForUser(it.userId) } ?: ROLE_MEMBER
        return canManage(myRole, target)
    }

    /** This user as a member of the room (built as a plain member when the list has not loaded them). */
    fun buildSelfMember(): RoomMember? {
        val me = userProfile ?: return null
        return roomViewModel.members.value?.firstOrNull { it.userId == me.id }
            ?: RoomMember(me.id, me.id, roomId, getRoleForUser(me.id), 0, 0, me, null, false, false, null)
    }

    fun updateMemberRole(userId: Int, role: Int, name: String?) {
        val members = roomViewModel.members.value ?: return
        members.filter { it.userId == userId }.forEach { it.role = role }
        roomViewModel.members.value = members
        addComment(createComment(getString(R.string.txt_room_role_changed, name ?: userId.toString()), null as User?))
    }

    fun removeRoomMember(userId: Int) {
        val members = roomViewModel.members.value ?: return
        members.removeAll { it.userId == userId }
        roomViewModel.members.value = members
        adjustOnlineCount()
    }

    fun onJoinPresence(userId: Int) {
        if (wasRecentlyHandled(userId)) return
        recentlyHandled[userId] = SystemClock.elapsedRealtime()
        pendingRequests[userId] = PendingRequest(userId, "join", System.currentTimeMillis())
        onlineCount += 1
        refreshOnlineCount()
    }

    fun onPresenceLeave(userId: Int) {
        pendingRequests.remove(userId)
        removeSeatUser(userId)
        if (onlineCount > 0) onlineCount -= 1
        refreshOnlineCount()
    }

    fun onPresenceSkipped(userId: Int, reason: String) {
        pendingRequests.remove(userId)
        logRoomEvent("presence_skipped user=$userId reason=$reason")
    }

    fun cancelJoinPresence(userId: Int, reason: String) = onPresenceSkipped(userId, reason)

    fun cancelAllJoinPresence(reason: String) {
        logRoomEvent("presence_cancel_all reason=$reason count=${pendingRequests.size}")
        pendingRequests.clear()
    }

    fun wasRecentlyHandled(userId: Int): Boolean {
        val at = recentlyHandled[userId] ?: return false
        return SystemClock.elapsedRealtime() - at < RECENT_PRESENCE_MS
    }

    fun parseOnlineCount(args: Array<out Any?>): Int? {
        val json = args.lastOrNull { it is JSONObject } as? JSONObject ?: return (args.lastOrNull() as? Number)?.toInt()
        return if (json.has("count")) json.optInt("count") else null
    }

    fun refreshOnlineCount() {
        onlineCountPending = false
        if (!isDestroyed) binding.titleText.text = onlineCount.coerceAtLeast(0).toString()
    }

    fun adjustOnlineCount() {
        val members = roomViewModel.members.value?.size ?: 0
        if (onlineCount < members) onlineCount = members
        refreshOnlineCount()
    }

    fun refreshRoomMembers() {
        RoomViewModel.refreshMembers(roomViewModel, roomId)
    }

    // ---- seats --------------------------------------------------------------------------------

    private fun seats(): ArrayList<RoomSeat> = roomViewModel.seats.value ?: withEmptySeats(ArrayList()).also { roomViewModel.seats.value = it }

    /**
     * The room's seats are slots 1 to [maxSeatCount], one per number, a free one with user 0 (the seat
     * menu and the seat views read the seat at index number - 1): fills the free numbers into [list].
     */
    private fun withEmptySeats(list: ArrayList<RoomSeat>): ArrayList<RoomSeat> {
        for (number in 1..maxSeatCount) {
            if (list.none { it.number == number }) list.add(RoomSeat(roomId, 0, number, null, 0, number, app.enums.SeatStatus.Empty.status))
        }
        list.sortBy { it.number }
        return list
    }

    fun findSeatIndex(userId: Int): Int? = seats().indexOfFirst { it.userId == userId }.takeIf { it >= 0 }

    fun isUserSitting(userId: Int): Boolean = findSeatIndex(userId) != null

    fun addSeat(seat: RoomSeat) {
        val list = seats()
        list.removeAll { (it.userId == seat.userId && seat.userId != 0) || it.number == seat.number }
        list.add(seat)
        withEmptySeats(list)
        roomViewModel.seats.value = list
        displayedSeatCount = list.count { it.userId != 0 }
    }

    fun assignSeat(seat: RoomSeat): RoomSeat {
        val taken = seats().filter { it.userId != 0 }.map { it.number }.toSet()
        if (seat.number <= 0 || seat.number in taken) seat.number = (1..maxSeatCount).firstOrNull { it !in taken } ?: (taken.size + 1)
        addSeat(seat)
        return seat
    }

    fun updateSeat(index: Int, seat: RoomSeat) {
        val list = seats()
        if (index in list.indices) list[index] = seat else addSeat(seat)
        roomViewModel.seats.value = list
    }

    fun updateOwnSeat(index: Int, seat: RoomSeat) {
        updateSeat(index, seat)
        if (seat.userId == userProfile?.id) isMicRequested = seat.status != app.enums.SeatStatus.Empty.status
    }

    fun applySeatUpdate(seat: RoomSeat) = updateSeat(seats().indexOfFirst { it.number == seat.number }, seat)

    fun updateSeatMute(seat: RoomSeat) = applySeatUpdate(seat)

    fun onSeatJoined(seat: RoomSeat) {
        addSeat(seat)
        if (seat.userId == userProfile?.id) startPublish("seat_${seat.number}")
    }

    /** Takes the user's own seat again (its index), or the first free one. */
    fun seatCurrentUser() = seatCurrentUser(findSeatIndex(userProfile?.id ?: 0) ?: seats().indexOfFirst { it.userId == 0 }.coerceAtLeast(0))

    /**
     * Puts the current user on the seat at [index] (zero-based, as the seat menu and the seat queue
     * pass it): the room is asked for seat number index + 1 and the microphone is published.
     */
    fun seatCurrentUser(index: Int) {
        if (index < 0) return
        val me = userProfile ?: return
        val number = index + 1
        val seatUser = com.fenmevik.karaoke.data.model.RoomSeatUser(
            me.id, me.uid, me.fullName, me.level, getSeatType(me.id), getRoleForUser(me.id), true, false, null,
            me.avatar, me.frameAvatar?.item?.image, me.frameAvatar?.item?.radiusPercent
        )
        takeSeat(RoomSeat(roomId, me.id, number, seatUser, 0, number, app.enums.SeatStatus.Empty.status))
        startPublish("seat_$number")
    }

    fun removeSeatUser(userId: Int) {
        val list = seats()
        if (list.removeAll { it.userId == userId }) {
            roomViewModel.seats.value = withEmptySeats(list)
            displayedSeatCount = list.count { it.userId != 0 }
        }
        if (userId == userProfile?.id) unpublishNativeMic("seat_removed")
    }

    /** Empties [seat]; with [notify] the room is told (remove-seat-queue, as the seat queue's leave tells it). */
    fun clearSeat(seat: RoomSeat, index: Int, notify: Boolean, keepSlot: Boolean) {
        if (notify) realtimeManager.runOnSocket(com.fenmevik.karaoke.data.common.RecordingCallback2(seat.copy(), buildSelfMember(), realtimeManager, roomId))
        val mine = seat.userId == userProfile?.id
        val list = seats()
        if (keepSlot && index in list.indices) list[index].userId = 0 else list.removeAll { it.number == seat.number }
        roomViewModel.seats.value = withEmptySeats(list)
        if (mine) unpublishNativeMic("seat_cleared")
    }

    fun clearMcSeat() {
        mcMember = null
        isMcActive = false
        isMcShown = false
    }

    fun removeHiddenSeat(index: Int) {
        val list = seats()
        if (index in list.indices && list[index].userId == 0) {
            list.removeAt(index)
            roomViewModel.seats.value = list
        }
    }

    fun syncSeats(list: List<RoomSeat>) {
        roomViewModel.seats.value = withEmptySeats(ArrayList(list))
        displayedSeatCount = list.count { it.userId != 0 }
    }

    fun syncSeatsIfChanged(reason: String) {
        val list = seats()
        val count = list.count { it.userId != 0 }
        if (count != displayedSeatCount) {
            logRoomEvent("seats_changed reason=$reason from=$displayedSeatCount to=$count")
            syncSeats(list)
        }
    }

    fun refreshSeats() {
        roomViewModel.seats.value = seats()
    }

    fun updateSeatQueueCount() {
        zSeatQueueFragment?.let { if (it.isAdded) it.updateRegisterButton() }
    }

    fun buildSeatState(reason: String?, extra: Map<String, Any?>?): Map<String, Any?> {
        val state = LinkedHashMap<String, Any?>()
        state["room_id"] = roomId
        state["seats"] = seats().map { mapOf("number" to it.number, "user_id" to it.userId, "status" to it.status) }
        state["mic"] = isMicRequested
        reason?.let { state["reason"] = it }
        extra?.let { state.putAll(it) }
        return state
    }

    // ---- song queue and singing ---------------------------------------------------------------

    private fun songs(): ArrayList<RoomSong> = roomViewModel.songs.value ?: ArrayList<RoomSong>().also { roomViewModel.songs.value = it }

    fun findSongIndex(userId: Int): Int = songs().indexOfFirst { it.userId == userId }

    fun currentUserSong(): RoomSong? = songs().firstOrNull { it.userId == userProfile?.id }

    fun getPlayingSong(): RoomSong? = songs().firstOrNull()

    fun selectedPresent(): RoomSong? = songs().firstOrNull()?.takeIf { it.userId == userProfile?.id }

    val isCurrentUserSinging: Boolean get() = isSinging && getPlayingSong()?.userId == userProfile?.id

    fun removeSong(song: RoomSong) {
        val list = songs()
        if (list.removeAll { it.songId == song.songId && it.userId == song.userId }) {
            roomViewModel.songs.value = list
            updateSongCount()
        }
    }

    fun updateSongCount() {
        if (!isDestroyed) binding.badgeText.text = songs().size.toString()
    }

    fun refreshQueueView() {
        roomViewModel.songs.value = songs()
        updateSongCount()
    }

    fun updateSongState(state: String) {
        logRoomEvent("song_state=$state")
        songSelected = state == "Selected"
    }

    /** Starts singing the head of the queue when it is the current user's turn. */
    fun startSinging() {
        val song = getPlayingSong() ?: return
        if (song.userId != userProfile?.id) return
        isSinging = true
        isLocalSinging = true
        startSingSession()
    }

    /** Starts the head song now when it is the current user's (the queue's "sing now"). */
    fun singNow(song: RoomSong) {
        if (song.userId == userProfile?.id) trySingAsSolo(song) else sendPreStartSing()
    }

    fun trySingAsSolo(song: RoomSong): Boolean {
        if (song.userId != userProfile?.id || isSinging) return false
        if (song.isGartaLin == true && canDuet) return false
        startSinging()
        return isSinging
    }

    /** The turn is taken: the room marks the head song playing (start-sing). */
    fun startSingSession() {
        lastSeenTime = System.currentTimeMillis()
        streamStage = StreamStage.PREPARING
        val song = getPlayingSong() ?: return
        RoomRealtimeManager.postSongUpdate(roomId, realtimeManager, song, "start-sing", roomViewModel.room.value?.autoNextSong ?: true)
    }

    fun sendPreStartSing() {
        val song = getPlayingSong() ?: return
        realtimeManager.postUserAction(roomId, "pre-start-sing", userProfile, null)
        logRoomEvent("pre_start_sing song=${song.songId}")
    }

    fun stopSinging(switchSong: Boolean, disclaimer: Boolean) {
        if (!isSinging && !isLocalSinging) return
        isSinging = false
        isLocalSinging = false
        streamStage = StreamStage.STOPPED
        currentSingSession = null
        realtimeManager.postUserAction(roomId, if (switchSong) "song-next" else "stop-sing", userProfile, null)
        if (disclaimer) showToast(getString(R.string.txt_room_stopped_sing))
    }

    fun skipCurrentSong() {
        val song = getPlayingSong() ?: return
        stopSinging(true, false)
        removeSong(song)
    }

    fun handleSingNowTimeout(song: RoomSong, reason: String) {
        logRoomEvent("sing_now_timeout song=${song.songId} reason=$reason")
        if (song.userId == userProfile?.id) stopSinging(true, false)
    }

    fun setAutoNextSong(enabled: Boolean) {
        roomViewModel.room.value?.let { it.autoNextSong = enabled; roomViewModel.room.value = it }
    }

    fun buildSongAddedMessage(song: RoomSong): String =
        getString(R.string.txt_room_song_added, song.fullName, normalizeLabel(song.songName))

    // ---- comments and gifts -------------------------------------------------------------------

    fun createComment(message: String, sender: User?): RoomComment {
        val comment = RoomComment(
            sender?.id ?: 0, roomId, sender?.fullName, sender?.avatar, sender?.let { getRoleForUser(it.id) },
            0, message, if (sender == null) COMMENT_SYSTEM else COMMENT_USER, null, null, null, null, null, System.currentTimeMillis()
        )
        return comment
    }

    /** A comment shown as sent by [sender] (a chat user reference, not a full profile). */
    fun createComment(message: String, sender: UserRoomComment?): RoomComment {
        val comment = createComment(message, null as User?)
        if (sender != null) {
            comment.userId = sender.id
            comment.fullName = sender.fullName
            comment.avatar = sender.avatar
            comment.level = sender.level
            comment.type = COMMENT_USER
        }
        return comment
    }

    fun buildCommentMessage(message: String, mention: UserRoomComment?): RoomComment {
        val comment = createComment(message, userProfile)
        if (mention != null) {
            comment.mentions = arrayListOf(mention)
            comment.mentionIds = mention.id.toString()
        }
        return comment
    }

    /** Appends a comment once (by key), keeping at most [maxCommentCount]. */
    fun addComment(comment: RoomComment) {
        val key = comment.key ?: "${comment.userId}:${comment.createdAt}:${comment.message.hashCode()}"
        if (!seenMessageIds.add(key)) return
        comments.add(comment)
        @Suppress("UNCHECKED_CAST")
        (messagesAdapter as? com.stfalcon.chatkit.messages.MessagesListAdapter<com.fenmevik.karaoke.data.model.RoomMessage>)?.addToStart(toRoomMessage(comment), isAtBottom)
        trimCommentHistory()
        if (!isAtBottom) newCommentCount += 1
    }

    fun trimCommentHistory() {
        while (comments.size > maxCommentCount) comments.removeAt(0)
    }

    fun handleGift(gift: RoomGift, own: Boolean) {
        starCount += gift.stars * gift.quantity
        binding.messageText.text = starCount.toString()
        if (showOwnGiftEffectsOnly && !own && gift.userId != userProfile?.id) return
        giftSenderId = gift.userId
    }

    fun handleGiftSent(gift: RoomGift) {
        val sender = gift.user?.fullName ?: gift.userId.toString()
        addComment(createComment(getString(R.string.txt_room_gift_sent, sender, gift.quantity), null as User?))
    }

    fun showLixi(lixi: Lixi) {
        roomViewModel.room.value?.let { it.hasLixi = true; roomViewModel.room.value = it }
        logRoomEvent("lixi_received id=${lixi.id} type=${lixi.type}")
        lastLixi = lixi
        startLixiCountdown(lixi)
    }

    /** The room's latest envelope, which its mini envelope opens. */
    @JvmField var lastLixi: Lixi? = null

    /**
     * The mini envelope and its badge: the room's envelope opens (SingStateAction, for this room); with none, the
     * sheet to send one (LixiBottomSheetFragment), whose sent envelope the room hears of (sendLixi).
     */
    fun onMiniLixiClick() {
        val lixi = lastLixi
        if (lixi != null && roomViewModel.room.value?.hasLixi == true) {
            // The mini envelope hands its envelope to the envelope dialog; the next one to come shows on it again.
            lastLixi = null
            roomViewModel.room.value?.let { it.hasLixi = false; roomViewModel.room.value = it }
            refreshLixi()
            app.sing.SingStateAction(this, roomId, lixi).invoke()
            return
        }
        if (supportFragmentManager.isStateSaved || supportFragmentManager.findFragmentByTag(LIXI_SHEET_TAG) != null) return
        app.envelope.LixiBottomSheetFragment().apply {
            arguments = Bundle().apply { putInt("room_id", this@RoomActivity.roomId) }
            roomActivity = this@RoomActivity
        }.show(supportFragmentManager, LIXI_SHEET_TAG)
    }

    @JvmField var lixiCountdown: app.binding.view.TickScheduler? = null

    /** The room's mini envelope counts down to [lixi]'s opening (each second), then reads "open". */
    fun startLixiCountdown(lixi: Lixi) {
        lixiCountdown?.stop()
        val clock = app.binding.view.ClockSync.INSTANCE.currentSnapshot()
        val opening = app.binding.view.CountdownSync(app.binding.view.TimeUtils.parseTimestamp(lixi.openAt), clock.serverNowMs, clock.elapsedRealtimeMs)
        val mini = binding.listItemBinding
        lixiCountdown = app.binding.view.TickScheduler(opening, app.dispatch4.CallbackDispatcher(mini, 15), app.chat.DispatchAction(mini, 27, this),
            android.os.Handler(android.os.Looper.getMainLooper()), app.binding.view.HandlerHolder.schedulerHandler.value as android.os.Handler).also { it.start() }
    }

    /** Announces the envelope this user just sent to everyone in the room (over the room socket). */
    fun sendLixi(lixi: Lixi) {
        val manager = realtimeManager
        manager.runOnSocket(com.fenmevik.karaoke.data.common.SocketEmitTask2(lixi, manager, roomId, 7))
    }

    fun refreshLixi() {
        binding.listItemBinding.titleView.visibility = if (roomViewModel.room.value?.hasLixi == true) View.VISIBLE else View.GONE
    }

    // ---- seat audio ---------------------------------------------------------------------------

    fun hasSingAudioPriority(): Boolean = isSinging && isLocalSinging

    fun canControlAudio(tag: String): Boolean {
        val ok = isRoomJoined && !exiting && !isFinishing
        if (!ok) logAudio("control_denied tag=$tag")
        return ok
    }

    fun checkMicPermission(tag: String): Boolean {
        val granted = checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == android.content.pm.PackageManager.PERMISSION_GRANTED
        if (!granted) requestPermissions(arrayOf(android.Manifest.permission.RECORD_AUDIO), REQUEST_MIC)
        logAudio("mic_permission tag=$tag granted=$granted")
        return granted
    }

    fun prepareSeatAudio() {
        val config = roomViewModel.roomConfig.value ?: error("room config not loaded")
        if (room.state != io.livekit.android.room.Room.State.CONNECTED) {
            lifecycleScope.launch { room.connect(config.liveKitHost.orEmpty(), config.liveKitToken.orEmpty()) }
        }
    }

    /**
     * Starts the native seat engine off the main thread for a newer generation; null when no start
     * is needed (leaving, or the engine already runs).
     */
    fun startSeatEngine(reason: String): Job? {
        if (exiting || hostEngineRunning) return null
        val generation = ++engineGeneration
        return lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            app.room.SeatEngineStartJob(this@RoomActivity, reason).start(generation)
            engineStarted = hostEngineRunning
        }
    }

    /** Resumes the room after the screen comes back (rejoins the channel when it was dropped). */
    suspend fun resumeRoomFlow(reason: String?) {
        logRoomEvent("resume_flow reason=${reason ?: "default"} joined=$isRoomJoined synced=$isRoomSynced")
        if (isRoomJoined && !isRoomSynced) subscribeRoomChannel()
        if (isSinging) refreshLiveState()
    }

    fun startPublish(reason: String) {
        isMicRequested = true
        engineGeneration += 1
        logPublishEvent(this, "publish_requested reason=$reason generation=$engineGeneration")
        publishNativeMic(reason)
    }

    fun publishNativeMic(reason: String) {
        micOn = true
        onPublishStateChanged("publish_native_mic reason=$reason")
    }

    fun unpublishNativeMic(reason: String) {
        if (!micOn && nativeSeatAudioTrack == null) return
        micOn = false
        isMicRequested = false
        nativeSeatAudioTrack?.let { runCatching { room.localParticipant.unpublishTrack(it, true) } }
        nativeSeatAudioTrack = null
        onPublishStateChanged("unpublish reason=$reason")
    }

    fun onPublishStateChanged(reason: String) {
        logAudio("publish_state $reason mic=$micOn track=${nativeSeatAudioTrack != null}")
        binding.micIcon.isSelected = micOn
    }

    fun handleAudioPublishFailure(reason: String) {
        logAudio("publish_failed reason=$reason")
        nativeSeatAudioTrack = null
        micOn = false
        onPublishStateChanged(reason)
    }

    fun muteMic2() {
        micOn = false
        runCatching { nativeIsMute(true) }
        room.localParticipant.getTrackPublication(io.livekit.android.room.track.Track.Source.MICROPHONE)?.muted = true
        onPublishStateChanged("mute")
    }

    fun unmuteMic() {
        micOn = true
        runCatching { nativeIsMute(false) }
        room.localParticipant.getTrackPublication(io.livekit.android.room.track.Track.Source.MICROPHONE)?.muted = false
        onPublishStateChanged("unmute")
    }

    fun applyVolumeBoost() {
        runCatching {
            nativeSetVolumeMusicMc(baseMusicVolume)
            nativeSetVolumeVoiceMc(baseVoiceVolume)
        }
    }

    fun applyMcDenoiseConfig(reason: String) {
        val config = roomViewModel.roomConfig.value
        noiseSuppression = if (config?.androidMcDenoiseEnabled == true) {
            runCatching { NoiseSuppressionLevel.valueOf(config.androidMcDenoiseLevel.orEmpty().uppercase(Locale.ROOT)) }.getOrDefault(NoiseSuppressionLevel.MODERATE)
        } else NoiseSuppressionLevel.OFF
        logAudio("denoise reason=$reason level=$noiseSuppression")
    }

    val isLiveVideoEnabled: Boolean get() = isLiveVideo && isVideoMode

    fun isHybridLivekit(): Boolean = roomViewModel.roomConfig.value?.isUseLiveKit == true && roomViewModel.roomConfig.value?.isNativeLiveKitSeatAudioEnabled == true

    // ---- native seat-audio engine (served by the native library) ------------------------------

    init { com.fenmevik.karaoke.nativeload.NativeLoader.load() }

    external fun nativeStartHost(sampleRate: Int, bufferSize: Int)
    external fun nativeStopHost()
    external fun nativeIsMute(mute: Boolean)
    external fun nativeIsUltra(ultra: Boolean)
    external fun nativeOnIsMcHeadphone(connected: Boolean)
    external fun nativeSetVolumeVoiceMc(volume: Int)
    external fun nativeSetVolumeMusicMc(volume: Int)
    external fun nativeSetTone(tone: Int)
    external fun nativeUpdateSeekByMs(ms: Long)
    external fun nativeOnPlayMusic()
    external fun nativeSetGartaLinV2VocalTap(enable: Boolean)
    external fun nativeCurrentSeconds(): Float
    external fun nativeDurationSeconds(): Float

    // ---- ui helpers ---------------------------------------------------------------------------

    fun isUiActive(state: Lifecycle.State): Boolean = !isFinishing && !isDestroyed && lifecycle.currentState.isAtLeast(state)

    fun isAtLeast(state: Lifecycle.State): Boolean = lifecycle.currentState.isAtLeast(state)

    fun isLandscape(): Boolean = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    fun isViewReady(): Boolean = !isDestroyed && window?.decorView?.isAttachedToWindow == true

    fun showToast(message: String) {
        if (!isFinishing) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun dismissDialogs() {
        confirmDialog?.dismiss()
        confirmDialog = null
        bottomSheet?.dismissAllowingStateLoss()
        bottomSheet = null
        memberBottomSheet?.dismissAllowingStateLoss()
        memberBottomSheet = null
        mentionPopup?.dismiss()
    }

    fun hideLoadingLayout() {
        binding.loadingAnimation.visibility = View.GONE
    }

    fun refreshOnlineHeader() = refreshOnlineCount()

    /** The latest room session status the realtime client published (null before the first). */
    fun getCurrentStream(): com.fenmevik.karaoke.data.common.SessionState? = connectionState as? com.fenmevik.karaoke.data.common.SessionState

    // ---- helpers held by the screen -------------------------------------------------------------

    /** Tracks the live mic level for the "perfect mic" indicator; reset when the engine restarts. */
    class PerfectMicMeter {
        var peak = 0f
            private set
        var samples = 0
            private set
        var lastReset: String? = null
            private set

        fun add(level: Float) {
            samples += 1
            if (level > peak) peak = level
        }

        fun reset(reason: String) {
            peak = 0f
            samples = 0
            lastReset = reason
        }
    }

    /** Keeps the last stages a sing session went through, for diagnostics. */
    class StageLog {
        val entries = ArrayList<Triple<Any, String, Long>>()

        fun record(stage: Any, reason: String) {
            entries.add(Triple(stage, reason, SystemClock.elapsedRealtime()))
            if (entries.size > 50) entries.removeAt(0)
        }
    }

    /** Stars per singer (user id to stars) of the song being sung. */
    class StarRegistry {
        @JvmField val singerStars = LinkedHashMap<Int, Int>()
    }

    /** Star counts per singer that are re-sent when someone joins during a song. */
    class StarLedger {
        @JvmField val ev = LinkedHashMap<String, Int>()
    }

    @JvmField val roomEventBus = app.events.RoomEventBus
    @JvmField val perfectMic = PerfectMicMeter()
    @JvmField val stageLogger = StageLog()
    @JvmField val eventBus2 = StarLedger()
    @JvmField val mcAudioBuffer = audio.NativePcmBuffer({ message: Any? -> logAudio("mc_buffer $message"); Unit }, 192_000, 40L)
    @JvmField val duetVocalBuffer = audio.NativePcmBuffer({ message: Any? -> logAudio("duet_buffer $message"); Unit }, 192_000, 40L)
    @JvmField var bigEffectPlayer: app.dispatch7.AnimationPlayer? = null
    @JvmField var analytics: audio.AudioStateSynchronizer? = null

    // ---- duet (GartaLin) ---------------------------------------------------------------------

    /** Where an audience member listens to a duet: the stream id and its play url. */
    data class DuetAudienceStream(val streamId: String, val url: String?)

    /** The queue song id of a duet entry, "<roomId>_<userId>_<songId>". */
    fun resolveQueueSongId(song: RoomSong): String = "${song.roomId}_${song.userId}_${song.songId}"

    fun resolveDuetAudienceStream(song: RoomSong): DuetAudienceStream? {
        if (song.isGartaLin != true) return null
        val config = roomViewModel.roomConfig.value
        return DuetAudienceStream("room_${roomId}_${song.userId}_duet", config?.duetUrlPlay)
    }

    fun buildGartaLinInvite(song: RoomSong): app.gartalin.InviteCardMetadata? {
        if (song.isGartaLin != true) return null
        return app.gartalin.InviteCardMetadata(resolveQueueSongId(song), song.songId, song.songName, song.songThumbnail, song.userId, song.fullName, song.avatar)
    }

    /**
     * When the room's config enables live duets, builds the room's duet stage presenter over the
     * stage view of the room layout; its commands go out through the room socket (the presenter's
     * default queue service joins the room's duet channel on [RoomRealtimeManager]).
     */
    fun setupDuetStage() {
        if (duetSession != null || roomViewModel.roomConfig.value?.duetEnabled != true) return
        val presenter = GartaLinStagePresenter(
            roomId, userProfile?.id ?: 0, binding.gartaLinStage, app.gartalin.ActivityEngineFactory(this),
            { reason: Any? -> logRoomEvent("duet_notice reason=$reason"); Unit },
            { state: Any? -> showDuetRequests(state, true); Unit },
            { message: Any? -> logRoomEvent("duet $message"); Unit },
            null, null, 128 or 256, null
        )
        // The room config's duet settings: how the duet is mixed, its publish and play bases, the monitor's jitter cap.
        val config = roomViewModel.roomConfig.value
        presenter.stageState = app.gartalin.RoomSettings(true,
            app.gartalin.MixMode.values().firstOrNull { it.wireValue == config?.duetMixMode },
            app.gartalin.RoomGartaLinV2Endpoint.Companion.normalizeBase(config?.duetRtmp, listOf("rtmp://", "rtmps://")),
            app.gartalin.RoomGartaLinV2Endpoint.Companion.normalizeBase(config?.duetUrlPlay, listOf("http://", "https://")),
            config?.duetJitterCapMs)
        attachDuetPresenter(presenter)
    }

    /** Leaves the room's duet channel and drops the presenter (leaving or closing the room). */
    fun releaseDuetStage() {
        val presenter = duetSession ?: return
        presenter.detach()
        duetSession = null
        gartaLinPresenter = null
    }

    /** Takes [presenter] as the room's duet stage and routes its events to this screen. */
    fun attachDuetPresenter(presenter: GartaLinStagePresenter) {
        duetSession = presenter
        presenter.attached = true
        gartaLinPresenter = presenter
        presenter.onChooseSolo = app.room.DuetRoomHandler(this, app.room.DuetRoomHandler.KIND_CHOOSE_SOLO)
        presenter.onRequest = app.room.DuetRoomHandler(this, app.room.DuetRoomHandler.KIND_REQUEST)
        presenter.onSelection = app.room.DuetRoomHandler(this, app.room.DuetRoomHandler.KIND_SELECTION)
        presenter.onCancel = app.room.DuetRoomHandler(this, app.room.DuetRoomHandler.KIND_CANCEL)
        presenter.onDismiss = app.room.DuetRoomHandler(this, app.room.DuetRoomHandler.KIND_DISMISS)
        presenter.onVisibilityChanged = app.room.DuetRoomHandler(this, app.room.DuetRoomHandler.KIND_VISIBILITY)
        presenter.audioState = app.chat.ActionDispatcher2(this, 2) // preloads a queued duet song this user is about to sing
        updateStageLayout()
    }

    fun retryDuetPrepare(queueSongId: String) {
        logRoomEvent("duet_prepare_retry queue=$queueSongId")
        activeDuetQueueId = queueSongId
        isPreparingSong = true
        prepareSongVideo()
    }

    fun rollbackSoloTransition(reason: String) {
        logRoomEvent("solo_rollback reason=$reason")
        isSinging = false
        isLocalSinging = false
        streamStage = StreamStage.IDLE
    }

    /**
     * Opens (or refreshes) the duet requests sheet with [state] (a RequestListState); [expand] false
     * closes it (the stage's cancel).
     */
    fun showDuetRequests(state: Any?, expand: Boolean) {
        isPanelOpen = expand
        logRoomEvent("duet_requests shown expand=$expand state=${state != null}")
        val shown = supportFragmentManager.findFragmentByTag("room_duet_live_v2_requests") as? app.gartalin.RoomDuetRequestsFragment
        if (!expand) return run { shown?.dismissAllowingStateLoss() }
        val requests = state as? app.gartalin.RequestListState ?: return
        if (shown != null) {
            shown.requestsData = requests
            shown.refreshList()
        } else if (!supportFragmentManager.isStateSaved) {
            app.gartalin.RoomDuetRequestsFragment().apply {
                requestsData = requests
                contentBinding = app.room.RoomActionCallback(this@RoomActivity, 0)
                footerBinding = app.room.DuetRoomHandler(this@RoomActivity, app.room.DuetRoomHandler.KIND_DISMISS)
            }.show(supportFragmentManager, "room_duet_live_v2_requests")
        }
    }

    fun updateStagePlayback() {
        duetSession?.setLocalPlaybackActive(isSinging && isLocalSinging)
    }

    fun updateStageLayout() {
        duetSession?.setStageVisible(isKaraokeMode && getPlayingSong()?.isGartaLin == true)
    }

    fun showSingerStage(song: RoomSong) {
        isVideoMode = song.isLiveVideo == true
        binding.titleText.text = normalizeLabel(song.songName)
        binding.subtitleText.text = song.fullName
        updateStageLayout()
    }

    // ---- playback and stream ------------------------------------------------------------------

    val isPlaybackReady: Boolean get() = mediaPlayer != null || videoUri != null

    fun prepareSongVideo() {
        val song = getPlayingSong() ?: return onSongPrepareFailed("no_song")
        val file = File(buildSongPath2(song))
        if (file.exists()) {
            videoPath = file.absolutePath
            videoUri = Uri.fromFile(file)
            isPreparingSong = false
        } else {
            isPreparingSong = true
        }
    }

    fun onSongPrepareFailed(reason: String) {
        isPreparingSong = false
        updateSongState(reason)
    }

    fun onSongDownloadError() {
        isPreparingSong = false
        showToast(getString(R.string.msg_room_music_download_failed))
    }

    fun onSongAudioUnavailable() {
        isPreparingSong = false
        showToast(getString(R.string.msg_room_music_no_backing_track))
    }

    fun initPlayer() {
        releasePlayer()
        mediaPlayer = MediaPlayer()
    }

    fun createPlayerSession(): Any? = mediaPlayer

    fun playVideo(uri: Uri) {
        val player = mediaPlayer ?: MediaPlayer().also { mediaPlayer = it }
        runCatching {
            player.reset()
            player.setDataSource(this, uri)
            surface?.let { player.setSurface(it) }
            player.setOnPreparedListener { it.start() }
            player.setOnCompletionListener(app.sing.CompletionListener(this, 1)) // the stream or video ended: no longer live
            player.prepareAsync()
        }.onFailure { onSongPrepareFailed("play_failed") }
    }

    fun startVideoPlayback() {
        mediaPlayer?.let { if (!it.isPlaying) it.start() }
    }

    fun stopSongVideo() {
        mediaPlayer?.let { runCatching { if (it.isPlaying) it.stop() } }
    }

    fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        playerSession = null
    }

    fun resetVideo() {
        videoUri = null
        videoPath = null
    }

    fun resetPlayback(clearQueue: Boolean) {
        stopSongVideo()
        resetVideo()
        lastPlaybackId = null
        if (clearQueue) roomViewModel.songs.value = ArrayList()
    }

    fun pause() {
        mediaPlayer?.let { if (it.isPlaying) it.pause() }
    }

    fun resume() = startVideoPlayback()

    fun playSong(position: Int) {
        val song = songs().getOrNull(position) ?: return
        lastPlaybackId = resolveQueueSongId(song)
        val file = File(buildSongPath(song))
        if (file.exists()) playVideo(Uri.fromFile(file)) else onSongAudioUnavailable()
    }

    fun playMelviTiaVideo() = startVideoPlayback()

    fun refreshPlayerLayout() = refreshVideoLayout()

    fun refreshVideoLayout() {
        binding.playerContainer.visibility = if (isVideoMode) View.VISIBLE else View.GONE
    }

    fun updateVideoTransform() = refreshVideoLayout()

    fun setLiveState() = setLiveState(true)

    fun setLiveState(live: Boolean) {
        isLiveStream = live
        streamStage = if (live) StreamStage.LIVE else StreamStage.STOPPED
    }

    fun refreshLiveState() = setLiveState(isSinging && isLiveVideo)

    /** After a room session update: a live singer whose room is ready again re-publishes the stream. */
    fun recoverLivePublish(state: com.fenmevik.karaoke.data.common.SessionState, reason: String) {
        if (state.ready && isSinging && isLiveStream) recoverLivePublish(reason)
    }

    fun recoverLivePublish(reason: String) {
        logPublishEvent(this, "recover reason=$reason")
        streamStage = StreamStage.PREPARING
        startPublish(reason)
    }

    fun tryStartStream(audioOnly: Boolean): Boolean {
        val config = roomViewModel.roomConfig.value ?: return false
        if (!config.is_play_url || config.url_play.isEmpty()) return false
        isLiveStream = true
        isLiveVideo = !audioOnly
        playVideo(Uri.parse(config.url_play))
        return true
    }

    fun ensureStreamPlayer() {
        if (mediaPlayer == null) initPlayer()
    }

    fun ensureRtmpController() {
        streamStage = StreamStage.PREPARING
    }

    fun ensureWebrtcController() {
        if (room.state == io.livekit.android.room.Room.State.DISCONNECTED) prepareSeatAudio()
    }

    fun reportTransportReady() {
        connected2 = true
        logRtc("transport_ready room=$roomId")
    }

    fun checkPrepareGate(tag: String): Boolean {
        val ok = !isPreparingSong && !exiting
        if (!ok) logRtc("prepare_gate_closed tag=$tag preparing=$isPreparingSong")
        return ok
    }

    fun enableRecording() {
        isRecording = true
    }

    fun cancelPendingTimer() {
        pendingTimer?.cancel()
        pendingTimer = null
    }

    fun cancelDelayTimer(clear: Boolean) {
        countDownTimer?.cancel()
        if (clear) countDownTimer = null
    }

    fun cancelPendingUi() {
        cancelDelayTimer(true)
        confirmDialog?.dismiss()
    }

    fun setStarsEnabled(enabled: Boolean) {
        binding.messageText.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    // ---- layout and panels ---------------------------------------------------------------------

    fun relayoutContent(reason: String) {
        binding.contentLayout.requestLayout()
    }

    fun refreshContentLayout(reason: String) = relayoutContent(reason)

    fun updateMessageAnchor(reason: String) {
        if (isAtBottom) newCommentCount = 0
    }

    fun onFullscreenExited(reason: String) {
        orientationLocked = false
        relayoutContent(reason)
    }

    fun toggleFullScreen() {
        orientationLocked = !orientationLocked
        requestedOrientation = if (orientationLocked) android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun updateLiveLayout(position: Int, animate: Boolean) {
        binding.recyclerList.scrollToPosition(position)
    }

    fun hideSeatViews() {
        binding.secondaryList.visibility = View.GONE
    }

    fun showKtvSeats() {
        binding.secondaryList.visibility = View.VISIBLE
    }

    fun layoutBackgroundStage(background: String?) {
        applyBackground("layout", background, null, null)
    }

    fun applyBackground(reason: String, url: String?, type: String?, color: Int?) {
        val room = roomViewModel.room.value
        val image = url ?: room?.background
        if (color != null) binding.rootLayout.setBackgroundColor(color)
        logRoomEvent("background reason=$reason url=${image != null} type=${type ?: room?.backgroundType}")
    }

    /**
     * Toggles a page the room shows over itself (the song picker, ...): a shown page is hidden
     * with a slide-out, a hidden one comes back. [reason] goes to the room log.
     */
    fun showFragment(fragment: Fragment, reason: String) {
        logRoomEvent("fragment_toggle reason=$reason tag=${fragment.tag} hidden=${fragment.isHidden}")
        if (!fragment.isAdded) return
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right)
        if (fragment.isHidden) transaction.show(fragment) else transaction.hide(fragment)
        transaction.commitAllowingStateLoss()
        isOverlayVisible = fragment.isHidden
    }

    /**
     * A page committed into the room's fragment container ([R.id.fragment]) is shown: the
     * container comes up and takes the touches (RoomActivityTask step 2 hides it again).
     */
    fun showRoomFragment(reason: String) {
        isOverlayVisible = true
        val container = binding.fragment
        container.visibility = View.VISIBLE
        container.isClickable = true
        container.isFocusable = true
        container.bringToFront()
        logRoomEvent("room_fragment reason=$reason")
    }

    /** The room's detail page (info, settings, members) over the room, in the fragment container. */
    fun openRoomDetail() {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right)
            .replace(R.id.fragment, app.room.ui.RoomDetailFragment(), ROOM_DETAIL_TAG)
            .runOnCommit(app.room.RoomDelayedAction(this, 2))
            .commitAllowingStateLoss()
    }

    /** Closes the page in the room's fragment container; the container hides once it is empty. */
    fun closeRoomFragment(reason: String): Boolean {
        val page = supportFragmentManager.findFragmentById(R.id.fragment)
        if (page == null || !page.isAdded || page.isHidden || supportFragmentManager.isStateSaved) return false
        supportFragmentManager.beginTransaction().remove(page)
            .runOnCommit(app.room.RoomActivityTask(8, this, reason))
            .commitAllowingStateLoss()
        return true
    }

    /** Whether the signed-in user controls the room's queues: owner, admin or MC (RoomMenuSheet's "can_control"). */
    fun canControlRoom(): Boolean = canKickUser(null)

    /** The room's song queue as its sheet; owner, admin and MC may reorder it. */
    fun showSongQueue() {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        val sheet = app.room.ui.RoomSongQueueFragment()
        sheet.arguments = Bundle().apply { putBoolean("canControl", canControlRoom()) }
        songQueueFragment = sheet
        sheet.show(supportFragmentManager, SONG_QUEUE_TAG)
    }

    /**
     * The seat queue as its sheet, asked for from seat [position] of a room whose seats need
     * approval (ActionHandler "onSeat"): members register there, owner, admin and MC approve.
     */
    fun showSongQueue(position: Int) {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        val sheet = RoomSeatQueueFragment()
        sheet.arguments = Bundle().apply {
            putInt("seat_index", position)
            putBoolean("canControl", canControlRoom())
        }
        zSeatQueueFragment = sheet
        sheet.show(supportFragmentManager, SEAT_QUEUE_TAG)
    }

    /** The room's song picker (RoomSongSelectFragment over the room); [query] goes to the room log. */
    fun openSongList(query: String?) {
        songSelected = false
        showRoomSongSelect(0, "", if (query == null) "song_list" else "song_list query=$query")
    }

    fun showSingDialog() {
        val song = currentUserSong() ?: return
        confirmDialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.txt_room_your_sing_message))
            .setPositiveButton(android.R.string.ok) { _, _ -> trySingAsSolo(song) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun showRevokeInvitationDialog() {
        confirmDialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.txt_room_seat_cancel_register))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun showMcRemovedDialog() {
        clearMcSeat()
        showToast(getString(R.string.mgs_room_MC_removed_message))
    }

    private val queueFragmentActions = ArrayList<(app.room.ui.RoomSongQueueFragment) -> Unit>()
    @JvmField var songQueueFragment: app.room.ui.RoomSongQueueFragment? = null

    /** Runs [action] on the song queue sheet now if it is shown, else when it attaches. */
    fun whenQueueFragmentReady(action: (app.room.ui.RoomSongQueueFragment) -> Unit) {
        val fragment = songQueueFragment
        if (fragment != null && fragment.isReady()) action(fragment) else queueFragmentActions.add(action)
    }

    fun onQueueFragmentAttached(fragment: app.room.ui.RoomSongQueueFragment) {
        songQueueFragment = fragment
        val pending = ArrayList(queueFragmentActions)
        queueFragmentActions.clear()
        pending.forEach { it(fragment) }
    }

    /**
     * The MC button and the MC avatar (RoomActionRunner 14 and 15; the MC's mic is RoomActionRunner 16): an approved MC
     * goes on air (RoomActionRunner 19) or, on air, steps down (24); a user whose ask is pending is told so; anyone else
     * asks the room to be its MC (20).
     */
    fun onMcButtonClick() {
        val roleMc = roomViewModel.room.value?.roleMc ?: return
        val kind = when (roleMc) {
            app.enums.RoomRole.MC.role -> if (isMcActive) 24 else 19
            app.enums.RoomRole.MC_PENDING.role -> return showToast(getString(R.string.mgs_room_MC_pending_message))
            else -> 20
        }
        app.room.RoomActionRunner(this, kind).invoke()
        if (kind == 19) isMcActive = true
    }

    fun onCommentClicked() {
        isAtBottom = true
        newCommentCount = 0
    }

    fun removeHost() {
        hostMember = null
        hostMode = false
        isMcActive = false
    }

    fun changeRoomMode(mode: Int) {
        roomViewModel.room.value?.let { it.mode = mode; roomViewModel.room.value = it }
        isKaraokeMode = mode == app.enums.RoomType.KARAOKE.mode
        updateStageLayout()
    }

    fun announceSingMode(reason: String) {
        addComment(createComment(getString(R.string.txt_room_select_sing_mode), null as User?))
    }

    /** The room music sheet's player started or stopped: the MC avatar animates while music plays. */
    override fun onMusicPlayingChanged(isPlaying: Boolean) {
        logAudio("room music playing=$isPlaying")
        val animation = binding.avatarMcAnimation
        if (isPlaying) {
            animation.visibility = View.VISIBLE
            animation.playAnimation()
        } else {
            animation.cancelAnimation()
            animation.visibility = View.GONE
        }
    }

    fun togglePlayMusicMc(play: Boolean) {
        if (play) startVideoPlayback() else pause()
    }

    fun selectEffect(effectId: Int) {
        logAudio("effect selected=$effectId")
    }

    fun applyCustomEffect(width: Int, height: Int, gain1: Float, gain2: Float, gain3: Float) {
        logAudio("effect custom room=$width/$height gains=$gain1,$gain2,$gain3")
    }

    fun updateMuteAnimation(meta: RoomUserMeta?) {
        binding.muteIcon.visibility = if (meta?.isMuted == true) View.VISIBLE else View.GONE
    }

    fun updateGiftReceivers() {
        displayedSeatCount = seats().count { it.userId != 0 }
    }

    /** Who sits on the room's seats, but the signed-in user: the gift sheet's receivers (none picked yet). */
    fun collectGiftReceivers(): ArrayList<GiftReceiver> =
        ArrayList(seats().filter { it.userId > 0 && it.userId != userProfile?.id && it.status == app.enums.SeatStatus.Sitting.status }
            .map { GiftReceiver(it.userId, it.user?.avatar, "seat", it.number) })

    // ---- mentions -------------------------------------------------------------------------------

    /** The [start, end) of the "@word" under the cursor, or null when the cursor is not in one. */
    fun findMentionRange(editable: Editable): IntArray? {
        val cursor = android.text.Selection.getSelectionEnd(editable)
        if (cursor < 0) return null
        val start = editable.lastIndexOf('@', (cursor - 1).coerceAtLeast(0))
        if (start < 0 || editable.substring(start, cursor).contains(' ')) return null
        return intArrayOf(start, cursor)
    }

    fun getValidCursorPositions(editable: Editable): ArrayList<Int> {
        val result = ArrayList<Int>()
        var inMention = false
        for (i in 0..editable.length) {
            if (!inMention) result.add(i)
            if (i < editable.length) {
                if (editable[i] == '@') inMention = true else if (editable[i] == ' ') inMention = false
            }
        }
        return result
    }

    fun applyRoomMention(query: String) {
        mentionCandidates.clear()
        val members = roomViewModel.members.value.orEmpty()
        mentionCandidates.addAll(members.filter { query.isEmpty() || it.user?.fullName?.contains(query, true) == true })
        if (query.isEmpty()) mentionPopup?.dismiss()
    }

    /** Drops the user themself, and the mentioned users whose "@name" no longer stands in the comment box. */
    fun filterMentionCandidates() {
        val me = userProfile?.id
        val text = binding.writeComment.text?.toString().orEmpty()
        mentionableUsers.removeAll { it.id == me || !text.contains("@${it.fullName}") }
        mentionCandidates.removeAll { it.userId == me }
    }

    /**
     * Opens the member sheet of [userId], seen with the viewer's own room role (RoomRole, as the
     * room detail reports it); an earlier member sheet is closed first.
     */
    fun showUserDetail2(userId: Int?) {
        if (userId == null || userId <= 0) return
        val member = roomViewModel.members.value?.firstOrNull { it.userId == userId }
        logRoomEvent("user_detail user=$userId member=${member != null}")
        if (isFinishing || supportFragmentManager.isStateSaved) return
        memberBottomSheet?.dismissAllowingStateLoss()
        val viewerRole = roomViewModel.room.value?.role ?: app.enums.RoomRole.MEMBER.role
        val sheet = app.room.ui.RoomUserDetailFragment.newInstance(roomId, userId, viewerRole)
        memberBottomSheet = sheet
        sheet.show(supportFragmentManager, "room_user_detail")
    }

    /** Starts a comment that mentions [member]: "@name " goes into the comment box, which opens. */
    fun mentionMember(member: RoomMember) {
        val name = member.user?.fullName ?: return
        val input = binding.writeComment
        binding.layoutInputComment.visibility = View.VISIBLE
        val text = "@$name "
        input.setText(text)
        input.setSelection(text.length)
        input.requestFocus()
        mentionableUsers.clear()
        member.user?.let { mentionableUsers.add(it) }
    }

    /**
     * Opens the room song picker over the room ([userId] above 0: only the duet songs of that user,
     * named [fullName]); [reason] goes to the room log.
     */
    fun showRoomSongSelect(userId: Int, fullName: String, reason: String) {
        logRoomEvent("song_select reason=$reason user=$userId")
        if (isFinishing || supportFragmentManager.isStateSaved) return
        val existing = supportFragmentManager.findFragmentByTag("fragment_room_song_select")
        // Its pages live in this activity's FragmentManager (TabsPagerAdapter): emptied, its pager removes them with it.
        (existing as? app.room.ui.RoomSongSelectFragment)?.takeIf { it.view != null }?.binding?.pager?.adapter = null
        if (existing != null) supportFragmentManager.beginTransaction().remove(existing).commitNowAllowingStateLoss()
        val fragment = app.room.ui.RoomSongSelectFragment().apply {
            arguments = Bundle().apply {
                putInt("user_id", userId)
                putString("full_name", fullName)
            }
        }
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left)
            .add(R.id.fragment, fragment, "fragment_room_song_select")
            .commitAllowingStateLoss()
    }

    fun handleJoinEffect(member: RoomMember, reason: String, dedupeKey: String?) {
        val key = dedupeKey ?: "${member.userId}:$reason"
        val now = SystemClock.elapsedRealtime()
        val last = joinEffectByAnnouncement[key]
        if (last != null && now - last < RECENT_PRESENCE_MS) return
        joinEffectByAnnouncement[key] = now
        activeAnimations[member.userId] = member
        animating = true
    }

    fun scheduleOnlineHeaderResync(reason: String) {
        onlineCountPending = true
        RoomViewModel.refreshMembers(roomViewModel, roomId)
        logRoomEvent("online_header_resync reason=$reason")
    }

    // ---- song files, downloads and the song picker ------------------------------------------------

    /** Ids of the downloads this room started that have not reported back yet. */
    @JvmField val activeDownloads = HashSet<Int>()

    /** Where the room keeps prepared songs: each song's audio track and its silent video. */
    private fun songDir(): File = File(filesDir, "room_songs").apply { mkdirs() }

    /** The prepared audio track of a queued song. */
    fun buildSongPath(song: RoomSong): String = File(songDir(), audioFileName(song.songId, song.songName)).path

    /** The prepared silent video of a queued song. */
    fun buildSongPath2(song: RoomSong): String = File(songDir(), videoFileName(song.songId, song.songName)).path

    fun getSongVideoPath(song: RoomSong): String = buildSongPath2(song)

    fun getSongAudioPath(song: Song): String = File(songDir(), audioFileName(song.id, song.name.toString())).path

    fun getSongBeatPath(song: Song): String = File(songDir(), videoFileName(song.id, song.name.toString())).path

    /** Both prepared files of [song] are on disk, so it can be queued without a download. */
    fun hasSongFiles(song: Song): Boolean = File(getSongAudioPath(song)).exists() && File(getSongBeatPath(song)).exists()

    /** Starts a download of [url] into [target]; its id stays in [activeDownloads] until it reports. */
    private fun download(url: String, target: File, listener: OnDownloadListener): Int {
        target.parentFile?.mkdirs()
        val id = PRDownloader.download(url, target.parent ?: filesDir.path, target.name).build().start(listener)
        activeDownloads.add(id)
        return id
    }

    /** Downloads [url] into [target] and hands [done] whether a non-empty file arrived (main thread). */
    private fun download(url: String, target: File, done: (Boolean) -> Unit): Int {
        val ref = Ref.IntRef()
        ref.element = download(url, target, object : OnDownloadListener {
            override fun onDownloadComplete() {
                activeDownloads.remove(ref.element)
                done(target.length() > 0)
            }

            override fun onError(error: com.downloader.Error) {
                activeDownloads.remove(ref.element)
                target.delete()
                done(false)
            }
        })
        return ref.element
    }

    /**
     * Downloads the video of [song] as [fileName]; [app.room.SongVideoDownloadListener] splits it into the song's
     * silent video and audio track (fetching the audio from the song's link when the video has none), then the
     * song is picked again with its files in place.
     */
    fun downloadSong(song: Song, url: String, fileName: String, recording: Recording?) {
        isPreparingSong = true
        val ref = Ref.IntRef()
        ref.element = download(url, File(DirectoryUtils.getStorageDir(applicationContext), fileName), app.room.SongVideoDownloadListener(this, ref, song, fileName, recording))
    }

    /** Downloads the audio of [song] into [audioFile]; [app.room.SongAudioCallback] finishes the step. */
    fun downloadSong(song: Song, url: String, audioFile: File, file: File, task: app.sing.ActionDispatchTask) {
        download(url, audioFile) { ok -> app.room.SongAudioCallback(audioFile, file, this, song, task).invoke(ok) }
    }

    /** Downloads the beat audio of a duet song; the duet preload becomes ready or is reset. */
    fun startBeatAudio(queueSongId: String, song: RoomSong, link: String, outputFile: File, splitFile: File) {
        logAudio("beat_audio_download queue=$queueSongId song=${song.songId}")
        download(link, outputFile) { ok ->
            com.fenmevik.karaoke.data.common.RecordingAudioContinuation(outputFile, splitFile, this, queueSongId, 3).invoke(ok)
        }
    }

    /** Preloads a duet song from [source] for the stage; [app.room.DuetPreloadCallback] splits it. */
    fun prepareSong(queueSongId: String, song: RoomSong, source: String) {
        val presenter = duetSession ?: return
        val fileName = videoFileName(song.songId, song.songName)
        val ref = Ref.IntRef()
        ref.element = download(source, File(DirectoryUtils.getStorageDir(applicationContext), fileName),
            app.room.DuetPreloadCallback(this, ref, queueSongId, song, fileName, presenter))
    }

    /** Downloads a recording to sing over into [path]; once it is there the song is queued. */
    fun startRecordingDownload(song: Song, url: String?, path: String, recording: Recording) {
        if (url.isNullOrBlank()) return onSongDownloadError()
        val ref = Ref.IntRef()
        ref.element = download(url, File(path), app.room.RoomSongCallback(this, ref, song, recording))
    }

    fun startRecordingPlayback(song: Song, url: String?, path: String, recording: Recording) =
        startRecordingDownload(song, url, path, recording)

    /**
     * A song picked to sing: with a [recording] its file is fetched; a YouTube-played song or one
     * whose files are here is queued at once; else its video is downloaded first, from its video
     * link or, without one, from the link the server gives for its YouTube id (as a recording's song is).
     */
    fun onSongSelected(song: Song, recording: Recording?) {
        songSelected = true
        if (recording != null) return startRecordingDownload(song, recording.url, buildRecordingPath(recording.uid), recording)
        if (song.is_room_yt_player == true || hasSongFiles(song)) return onSongPrepared(song, null)
        val fileName = videoFileName(song.id, song.name.toString())
        song.link_video?.takeIf { it.isNotBlank() }?.let { return downloadSong(song, it, fileName, null) }
        val youtubeId = song.youtubeId ?: return onSongAudioUnavailable()
        duetViewModelLazy.value.fetchWithCallback(youtubeId, 1, com.fenmevik.karaoke.data.common.RecordingAudioContinuation(this, song, fileName, null, 2))
    }

    /** The files of [song] are ready: it joins the room's queue under this user. */
    fun onSongPrepared(song: Song, recording: Recording?) {
        isPreparingSong = false
        songSelected = false
        val me = userProfile ?: return onSongPrepareFailed("no_user")
        // Chosen as a live duet in the mode sheet: the song is queued as a duet under the id the sheet's answer set.
        val duetAssetHash = pendingAssetHash.also { pendingAssetHash = null }
        val roomSong = RoomSong(
            roomId = roomId, userId = me.id, fullName = me.fullName, fullNameDuet = null, avatar = me.avatar,
            avatarframe = null, avatarRadiusPercent = null, songId = song.id, recordingId = recording?.id,
            songName = song.name.toString(), songThumbnail = song.thumbnail, position = songs().size,
            duration = recording?.duration ?: 0, youtubeId = song.youtubeId, link = song.link, linkVideo = song.link_video,
            isYTPlayer = song.is_room_yt_player == true, isLiveVideo = isLiveVideo, status = app.enums.PlaybackStatus.PENDING.status,
            isGartaLin = duetAssetHash?.let { true }, gartaLinV2AssetHash = duetAssetHash
        )
        realtimeManager.runOnSocket(com.fenmevik.karaoke.data.common.SocketEmitTask2(roomSong, realtimeManager, roomId, 6))
        updateSongState("Selected")
    }

    /** A queued song picked from the queue sheet is taken out of the local queue (the room is told by the caller). */
    fun onSongSelected(song: RoomSong) {
        logRoomEvent("queue_song_selected song=${song.songId} user=${song.userId}")
        removeSong(song)
    }

    /** A song picked in the room song picker is sung: prepared, then queued. */
    fun playSong(song: Song) = onSongSelected(song, null)

    /** Replays [song] from the start (after the live stream recovered). */
    fun playSong(song: RoomSong) {
        val position = songs().indexOfFirst { it.songId == song.songId && it.userId == song.userId }
        if (position >= 0) playSong(position) else playSongVideo(song)
    }

    fun setStoppingSong(stopping: Boolean) {
        isStopping = stopping
    }

    /** Asks to delete [song] from the queue; on yes the room is told and the local queue drops it. */
    fun showDeleteSongDialog(song: RoomSong, position: Int) {
        confirmDialog = AlertDialog.Builder(this)
            .setTitle(R.string.txt_room_music_delete_title)
            .setMessage(getString(R.string.txt_room_music_delete_message, song.songName))
            .setPositiveButton(R.string.txt_delete) { _, _ ->
                val member = getCurrentMember() ?: return@setPositiveButton
                val autoNext = roomViewModel.room.value?.autoNextSong ?: true
                realtimeManager.runOnSocket(com.fenmevik.karaoke.data.common.SongEventEmitter(song, member, realtimeManager, roomId, autoNext))
                logRoomEvent("song_delete song=${song.songId} position=$position")
                removeSong(song)
            }
            .setNegativeButton(R.string.text_skip, null)
            .show()
    }

    /** Moves [song] to [position] of the queue (the room applies it and sends the new order). */
    fun requestUpSong(song: RoomSong, position: Int) {
        val member = getCurrentMember() ?: return
        val autoNext = roomViewModel.room.value?.autoNextSong ?: true
        realtimeManager.runOnSocket(com.fenmevik.karaoke.data.common.SongUpEmitter(song, member, realtimeManager, roomId, autoNext, position))
    }

    /** Plays the prepared video of [song], or prepares it when it is not on disk yet. */
    fun playSongVideo(song: RoomSong) {
        val file = File(buildSongPath2(song))
        if (!file.exists()) return prepareSongVideo()
        videoPath = file.path
        videoUri = Uri.fromFile(file)
        playVideo(Uri.fromFile(file))
    }

    /** Who can receive a gift for [song]: its singer and, in a duet, the chosen partner. */
    fun buildGiftReceivers(song: RoomSong): List<GiftReceiver> {
        val receivers = arrayListOf(GiftReceiver(song.userId, song.avatar, "singer", findSeatIndex(song.userId)?.plus(1), true))
        val partner = song.gartaLinV2SelectedPartnerUserId
        if (partner != null && partner != song.userId) {
            receivers.add(GiftReceiver(partner, song.gartaLinV2SelectedPartnerAvatar, "singer", findSeatIndex(partner)?.plus(1), true))
        }
        return receivers
    }

    // ---- members, seats and notices ----------------------------------------------------------------

    fun getMemberRole(userId: Int): Int = getRoleForUser(userId)

    /** This user as a member of the room (a plain member when the list has not loaded them). */
    fun getCurrentMember(): RoomMember? = buildSelfMember()

    /** 1 when [userId] sings the song now playing, else 0 (the seat's singer mark). */
    fun getSeatType(userId: Int): Int = if (getPlayingSong()?.userId == userId) 1 else 0

    /** A seat request of [userId] was handled from the queue sheet: it leaves the pending list. */
    fun onSeatUserSelected(userId: Int) {
        roomViewModel.members.value?.firstOrNull { it.userId == userId }?.statusSeatInvite = null
        updateSeatQueueCount()
        logRoomEvent("seat_user_selected user=$userId")
    }

    /** The seat invite for [seat] is withdrawn: the invite sheet closes and the member's invite clears. */
    fun removeInviteSeat(seat: RoomSeat) {
        roomViewModel.members.value?.firstOrNull { it.userId == seat.userId }?.statusSeatInvite = null
        roomSocket?.dismissAllowingStateLoss()
        roomSocket = null
        logRoomEvent("invite_seat_removed seat=${seat.number} user=${seat.userId}")
    }

    /** A member whose presence was confirmed joins the list and gets the join effect once. */
    fun handlePresence(member: RoomMember, source: String, dedupeKey: String?) {
        val members = roomViewModel.members.value ?: ArrayList<RoomMember>().also { roomViewModel.members.value = it }
        if (members.none { it.userId == member.userId }) {
            members.add(member)
            roomViewModel.members.value = members
        }
        handleJoinEffect(member, source, dedupeKey)
        refreshOnlineCount()
    }

    /** Posts "<name> joined" in the room's comments. */
    fun showUserJoinedBanner(user: User, own: Boolean) {
        addComment(createComment(getString(R.string.txt_room_user_joined, user.fullName), user))
        if (own) joinAnnounced = true
    }

    fun applyRoomBackground(room: Room?) {
        applyBackground("room", room?.background, room?.backgroundType, null)
    }

    /** Shows a gift in banner [slot] with its running [total]; its stars count once. */
    fun showGiftAnimation(gift: RoomGift, slot: Int, total: Int, animate: Boolean) {
        logRoomEvent("gift_banner slot=$slot gift=${gift.id} total=$total animate=$animate")
        handleGift(gift, gift.userId == userProfile?.id)
    }

    /** Opens the envelope dialog for [lixi] unless one is shown. */
    fun showLixiOpenDialog(lixi: Lixi) {
        if (supportFragmentManager.isStateSaved || supportFragmentManager.findFragmentByTag("LixiOpenDialogFragment") != null) return
        app.envelope.LixiOpenDialogFragment().apply {
            arguments = Bundle().apply { putParcelable("lixi", lixi) }
            lixiListener = app.chat.DispatchAction(this@RoomActivity, 26, lixi) // "who got it": the envelope's reward list
        }.show(supportFragmentManager, "LixiOpenDialogFragment")
    }

    /** Whether seat audio goes through LiveKit under [config]. */
    fun shouldUseLiveKitSeatAudio(config: RoomConfig?): Boolean =
        config?.isUseLiveKit == true && config.isNativeLiveKitSeatAudioEnabled == true

    fun startRoomTask() {
        if (!isRoomJoined) joinRoom()
    }

    fun liveRotationAllowed(): Boolean = isLiveVideo && !orientationLocked

    // ---- room switching and playback sync ------------------------------------------------------

    /** A room to open once this one has closed. */
    class PendingRoomSwitch(@JvmField val roomId: Int, @JvmField val autoJoin: Boolean)

    @JvmField var pendingRoomSwitch: PendingRoomSwitch? = null
    @JvmField var isLeavingRoom = false
    @JvmField var micSyncJob: Job? = null

    val player: MediaPlayer? get() = mediaPlayer

    fun openRoom(intent: Intent) = startActivity(intent)

    /** Asks for [seat] (auto seat mode takes the user's own empty seat). */
    fun takeSeat(seat: RoomSeat) {
        realtimeManager.postSeatUpdate("add-seat-queue", roomId, seat, roomViewModel.room.value?.onSeatMode) // the room's seat mode goes with it
        isMicRequested = true
    }

    /** Applies an event of the in-process room bus. */
    fun handleRoomEvent(event: app.events.RoomEventBus.Event) {
        when (event.name) {
            "seat_state_changed" -> refreshSeats()
            "song_queue_changed" -> refreshQueueView()
            "online_count_changed" -> refreshOnlineCount()
            else -> logRoomEvent("bus_event name=${event.name}")
        }
    }

    /** Moves the backing video to the native engine's position. */
    fun updatePlaybackPosition() {
        val ms = runCatching { nativeCurrentMs() }.getOrDefault(-1L)
        if (ms >= 0) mediaPlayer?.let { runCatching { it.seekTo(ms.toInt()) } }
    }

    external fun nativeCurrentMs(): Long

    // ---- camera recording (live video sing) ----------------------------------------------------

    suspend fun waitForCameraVideo(attempts: Int, intervalMs: Long): Boolean {
        repeat(attempts) {
            if (surfaceTexture != null || surface != null) return true
            kotlinx.coroutines.delay(intervalMs)
        }
        return surfaceTexture != null || surface != null
    }

    fun failCameraMerge(messageRes: Int, reason: String, startedAt: Long) {
        logEvent(startedAt, "failed_$reason")
        isCameraMerge = false
        isRecording = false
        stopCamera()
        showToast(getString(messageRes))
    }

    fun logEvent(startedAt: Long, event: String) {
        val elapsed = if (startedAt > 0L) SystemClock.elapsedRealtime() - startedAt else 0L
        Log.i(TAG, "[event] room=$roomId $event elapsed=$elapsed")
    }

    /** The live-sing flow step the camera/recording path is in. */
    @JvmField var flowState: Any? = null

    fun setFlowState(state: Any?) {
        flowState = state
        logEvent(cameraSessionStart, "flow_state_$state")
    }

    fun stopCamera() {
        streamer = null
        cameraSessionStart = 0L
    }

    fun resetRecording() {
        isRecording = false
        videoReadyEarly = false
        videoReadyAt = 0L
    }

    fun prepareSing(videoReady: Boolean) {
        if (videoReady) videoReadyAt = SystemClock.elapsedRealtime()
        startSinging()
    }

    fun scheduleMergeCheck(startedAt: Long, check: Runnable, reason: String) {
        logEvent(startedAt, "merge_check_$reason")
        binding.rootLayout.postDelayed(check, MERGE_CHECK_DELAY_MS)
    }

    companion object {
        const val EXTRA_ROOM_ID = "roomId"
        const val EXTRA_START_FROM_MINI_RESUME = "startFromMiniResume"
        const val ROOM_DETAIL_TAG = "room_detail"
        const val SONG_QUEUE_TAG = "room_song_queue"
        const val SEAT_QUEUE_TAG = "room_seat_queue"
        const val SEAT_MENU_TAG = "room_seat_menu"
        const val LIXI_SHEET_TAG = "LixiBottomSheetFragment"
        const val PREFIX = "karaokevietnam"
        // Room roles as the server sends them (RoomRole): owner 0, admin 1, member 3, MC 6.
        const val ROLE_OWNER = 0
        const val ROLE_ADMIN = 1
        const val ROLE_MC = 6
        const val ROLE_MEMBER = 3
        const val COMMENT_USER = 0
        const val COMMENT_SYSTEM = 1
        private const val REQUEST_MIC = 4101
        private const val RECENT_PRESENCE_MS = 3000L
        private const val MERGE_CHECK_DELAY_MS = 1500L
        private const val TAG = "RoomActivity"

        enum class EntryDecision { ALLOWED, NEEDS_PASSCODE, BLOCKED }

        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, roomId: Int, startFromMiniResume: Boolean = false): Intent =
            Intent(context, RoomActivity::class.java)
                .putExtra(EXTRA_ROOM_ID, roomId)
                .putExtra(EXTRA_START_FROM_MINI_RESUME, startFromMiniResume)

        /** Blocked users never enter; a private room with a passcode asks it of anyone but its owner. */
        @JvmStatic
        fun entryDecision(room: Room, userId: Int, passcodeVerified: Boolean): EntryDecision = when {
            room.blockStatus -> EntryDecision.BLOCKED
            room.privacy != 0 && !room.password.isNullOrEmpty() && room.ownerId != userId && !passcodeVerified -> EntryDecision.NEEDS_PASSCODE
            else -> EntryDecision.ALLOWED
        }

        @JvmStatic
        fun passcodeMatches(room: Room, input: String): Boolean = !room.password.isNullOrEmpty() && room.password == input.trim()

        /** Owner, then managers (admin role or MC flag), else plain member. */
        @JvmStatic
        fun roleOf(room: Room?, userId: Int): Int {
            if (room == null || userId == 0) return ROLE_MEMBER
            if (room.ownerId == userId) return ROLE_OWNER
            val manager = room.manager?.firstOrNull { it.userId == userId } ?: return ROLE_MEMBER
            return when {
                manager.role == ROLE_ADMIN -> ROLE_ADMIN
                manager.isMc == 1 -> ROLE_MC
                else -> manager.role
            }
        }

        /** The owner manages everyone; an admin manages MCs and members; an MC manages members. */
        @JvmStatic
        fun canManage(actorRole: Int, targetRole: Int): Boolean = when (actorRole) {
            ROLE_OWNER -> targetRole != ROLE_OWNER
            ROLE_ADMIN -> targetRole == ROLE_MC || targetRole == ROLE_MEMBER
            ROLE_MC -> targetRole == ROLE_MEMBER
            else -> false
        }

        @JvmStatic
        fun normalizeLabel(label: String?): String = label.orEmpty().trim().replace(Regex("\\s+"), " ")

        @JvmStatic
        fun audioFileName(songId: Int, songName: String?): String = "${songId}_${normalizeLabel(songName).replace(Regex("[^A-Za-z0-9_-]"), "_")}.m4a"

        @JvmStatic
        fun videoFileName(songId: Int, songName: String?): String = "${songId}_${normalizeLabel(songName).replace(Regex("[^A-Za-z0-9_-]"), "_")}.mp4"

        @JvmStatic
        fun logRoomEvent(message: String) {
            Log.i(TAG, "[room] $message")
        }

        @JvmStatic
        fun logRtc(message: String) {
            Log.i(TAG, "[rtc] $message")
        }

        @JvmStatic
        fun logAudio(message: String) {
            Log.i(TAG, "[audio] $message")
        }

        @JvmStatic
        fun logSeatEngine(message: String) {
            Log.i(TAG, "[seat_engine] $message")
        }

        @JvmStatic
        fun logAudioRouting(message: String) {
            Log.i(TAG, "[audio_routing] $message")
        }

        @JvmStatic
        fun hostPending(message: String) {
            Log.i(TAG, "[host] $message")
        }

        @JvmStatic
        fun logPublishEvent(activity: RoomActivity, message: String) {
            Log.i(TAG, "[publish] room=${activity.roomId} $message")
        }

        @JvmStatic
        fun logPublishRequest(activity: RoomActivity, message: String) = logPublishEvent(activity, message)

        @JvmStatic
        fun handleConnectionEvent(activity: RoomActivity, reason: String) {
            activity.connected2 = reason == "event_connected" || reason == "event_reconnected"
            activity.onPublishStateChanged("connection $reason")
        }

        @JvmStatic
        fun handleText(text: String?): String = text.orEmpty().trim()

        @JvmStatic
        fun copyFile(source: File, target: File) {
            target.parentFile?.mkdirs()
            source.copyTo(target, overwrite = true)
        }

        // Static entry points called by the room's event handlers and jobs.

        @JvmStatic
        fun removeHiddenSeat(downloadId: Int, activity: RoomActivity) {
            activity.activeDownloads.remove(downloadId)
        }

        @JvmStatic
        fun wasRecentlyHandled(userId: Int, activity: RoomActivity): Boolean = activity.wasRecentlyHandled(userId)

        @JvmStatic
        fun onJoinPresence(userId: Int, activity: RoomActivity) = activity.onJoinPresence(userId)

        @JvmStatic
        fun onPresenceLeave(userId: Int, activity: RoomActivity) = activity.onPresenceLeave(userId)

        @JvmStatic
        fun applyPresenceUpdate(activity: RoomActivity, userId: Int, isJoin: Boolean, source: String) {
            logRoomEvent("presence_update user=$userId join=$isJoin source=$source")
            if (!isJoin) activity.removeSeatUser(userId)
            activity.refreshOnlineCount()
        }

        @JvmStatic
        fun updateRoomState(state: Int, activity: RoomActivity) {
            activity.roomViewModel.room.value?.let { it.status = state; activity.roomViewModel.room.value = it }
        }

        @JvmStatic
        fun onDownloadFinished(downloadId: Int, activity: RoomActivity) {
            activity.activeDownloads.remove(downloadId)
        }

        @JvmStatic
        fun refreshHostState(activity: RoomActivity) {
            val me = activity.userProfile?.id ?: 0
            activity.hostMode = activity.roomViewModel.room.value?.ownerId == me
            activity.isSelfMc = activity.mcMember?.userId == me
        }

        @JvmStatic
        fun openRoomMenu(activity: RoomActivity) {
            // The room menu sheet (RoomMenuSheet); its answer comes back under REQUEST_KEY.
            app.room.RoomActionTask(activity, 4).invoke()
        }

        @JvmStatic
        fun playMelviTiaVideo(activity: RoomActivity) = activity.playMelviTiaVideo()

        @JvmStatic
        fun refreshQueueView(activity: RoomActivity) = activity.refreshQueueView()

        @JvmStatic
        fun syncSeats(activity: RoomActivity, list: List<RoomSeat>) = activity.syncSeats(list)

        @JvmStatic
        fun refreshSeats(activity: RoomActivity, list: List<RoomSeat>) = activity.syncSeats(list)

        @JvmStatic
        fun updateOwnSeat(activity: RoomActivity, index: Int, seat: RoomSeat) = activity.updateOwnSeat(index, seat)

        @JvmStatic
        fun removeRoomMember(activity: RoomActivity) {
            activity.mcMember?.let { activity.removeRoomMember(it.userId) }
            activity.clearMcSeat()
        }

        /** Applies a member's room meta (mute, score, music playing) to the member list and seat views. */
        @JvmStatic
        fun updateMemberMeta(activity: RoomActivity, member: RoomMember?, meta: RoomUserMeta?) {
            if (member == null) return
            member.userMeta = meta ?: member.userMeta
            val list = activity.roomViewModel.members.value
            if (list != null) {
                val index = list.indexOfFirst { it.userId == member.userId }
                if (index >= 0) list[index] = member else list.add(member)
                activity.roomViewModel.members.value = list
            }
            if (member.userId == activity.mcMember?.userId) activity.mcMember = member
            activity.updateMuteAnimation(member.userMeta)
        }

        @JvmStatic
        fun removeRoomMember(userId: Int, activity: RoomActivity) = activity.removeRoomMember(userId)

        @JvmStatic
        fun setAutoNextSong(activity: RoomActivity, enabled: Boolean) = activity.setAutoNextSong(enabled)

        @JvmStatic
        fun handleSingNowTimeout(activity: RoomActivity, song: RoomSong?, reason: String) {
            if (song != null) activity.handleSingNowTimeout(song, reason)
        }

        /** A system notice comment shown in the room chat (type [type], kept [ttlSeconds] seconds). */
        @JvmStatic
        fun enqueueGiftNotice(activity: RoomActivity, message: String, sender: UserRoomComment?, level: Int, ttlSeconds: Int): RoomComment {
            val comment = activity.createComment(message, null as User?)
            comment.level = level
            if (sender != null) {
                comment.userId = sender.id
                comment.fullName = sender.fullName
                comment.avatar = sender.avatar
            }
            comment.key = "notice:${sender?.id}:${message.hashCode()}:${System.currentTimeMillis() / (ttlSeconds.coerceAtLeast(1) * 1000L)}"
            return comment
        }

        @JvmStatic
        fun showGiftPopup(activity: RoomActivity, roomId: Int, avatar: String?, image: String?, message: String?, receivers: List<*>?, quantityText: String?) {
            if (roomId != activity.roomId) return
            if (message != null) activity.addComment(activity.createComment(message, null as User?))
            logRoomEvent("gift_popup receivers=${receivers?.size ?: 0} quantity=$quantityText")
        }

        @JvmStatic
        fun showLixiNotification(activity: RoomActivity, lixi: Lixi, roomId: Int, roomName: String?) {
            activity.showLixi(lixi)
            activity.refreshLixi()
            logRoomEvent("lixi_notification id=${lixi.id} room=$roomId name=$roomName")
        }

        @JvmStatic
        @JvmName("stopSinging\$default")
        fun stopSingingDefault(activity: RoomActivity, switchSong: Boolean, mask: Int) =
            activity.stopSinging(switchSong, false)

        @JvmStatic
        @JvmName("setLiveState\$default")
        fun setLiveStateDefault(activity: RoomActivity, live: Boolean, mask: Int) = activity.setLiveState(if ((mask and 1) != 0) true else live)

        @JvmStatic
        @JvmName("buildSeatState\$default")
        fun buildSeatStateDefault(activity: RoomActivity, reason: String?, extra: Map<String, Any?>?, mask: Int): Map<String, Any?> =
            activity.buildSeatState(if ((mask and 1) != 0) null else reason, if ((mask and 2) != 0) null else extra)

        @JvmStatic
        @JvmName("eventParams\$default")
        fun eventParamsDefault(activity: RoomActivity, song: RoomSong?, extra: Map<String, Any?>?, mask: Int): android.os.Bundle {
            val bundle = android.os.Bundle()
            bundle.putInt("room_id", activity.roomId)
            val s = if ((mask and 1) != 0) activity.getPlayingSong() else song
            s?.let { bundle.putInt("song_id", it.songId) }
            if ((mask and 2) == 0) extra?.forEach { (k, v) -> bundle.putString(k, v?.toString()) }
            return bundle
        }

        @JvmStatic
        fun isHybridLivekit2(activity: RoomActivity, reason: String?, mask: Int): Boolean = activity.isHybridLivekit()

        /** Brings the transport in line with [config] (a config change); bit 1 of [mask] leaves [reason] out. */
        @JvmStatic
        @JvmName("syncTransport\$default")
        fun syncTransportForConfig(activity: RoomActivity, reason: String?, config: RoomConfig?, force: Boolean, mask: Int) =
            syncTransport(activity, if ((mask and 1) != 0) "config_changed" else reason, config?.let { "livekit=${it.isUseLiveKit}" }, force, 0)

        @JvmStatic
        fun syncTransport(activity: RoomActivity, reason: String?, detail: String?, force: Boolean, mask: Int) {
            val manager = activity.realtimeManager
            if (force || !activity.isRoomSynced) manager.resubscribeRooms("sync_transport:${reason ?: "default"}", listOf(activity.roomId))
        }

        /** Follows the device rotation while a live video is shown; locks portrait otherwise. */
        @JvmStatic
        suspend fun liveRotation(activity: RoomActivity) {
            activity.requestedOrientation = if (activity.liveRotationAllowed())
                android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR else android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            activity.relayoutContent("live_rotation")
        }

        @JvmStatic
        fun applyModeSelection(mode: Int, rows: Map<Int, View>) = updateModeSelection(mode, rows)

        @JvmStatic
        fun toRoomMessage(comment: RoomComment): com.fenmevik.karaoke.data.model.RoomMessage =
            com.fenmevik.karaoke.data.model.RoomMessage(comment.userId.toString(), comment, comment.key)

        @JvmStatic
        @JvmName("createComment\$default")
        fun createCommentDefault(activity: RoomActivity, message: String, sender: UserRoomComment?, level: Int, ttlSeconds: Int): RoomComment =
            enqueueGiftNotice(activity, message, sender, level, ttlSeconds)

        /** Seat audio goes through LiveKit (hybrid) only when the room config turns both switches on. */
        @JvmStatic
        fun transportProfileOf(activity: RoomActivity, config: RoomConfig?): audio.TransportProfile =
            if (config?.isUseLiveKit == true && config.isNativeLiveKitSeatAudioEnabled == true) audio.TransportProfile.HYBRID_LIVEKIT
            else audio.TransportProfile.KARAOKE_ONLY

        /** The audio state the screen is in: transport, the user's role in the audio, seat and mic. */
        @JvmStatic
        @JvmName("buildAudioState\$default")
        fun buildAudioStateDefault(activity: RoomActivity, reason: String?, config: RoomConfig?, mask: Int): audio.EffectiveAudioState {
            val cfg = if ((mask and 2) != 0) activity.roomViewModel.roomConfig.value else config
            val me = activity.userProfile?.id ?: 0
            val onSeat = activity.isUserSitting(me)
            val role = when {
                activity.isSinging -> audio.UserRole.SINGER
                onSeat || activity.isSelfMc -> audio.UserRole.SEAT_SPEAKER
                else -> audio.UserRole.LISTENER
            }
            return audio.EffectiveAudioState(
                transportProfileOf(activity, cfg), role, activity.roomViewModel.room.value?.mode,
                cfg?.isUseLiveKit == true, activity.connected2, activity.isSelfMc, onSeat, activity.isSinging, activity.micOn
            )
        }

        /** Where a downloaded room recording is kept (the app cache). */
        @JvmStatic
        fun buildRecordingPath(uid: String?): String =
            File(File(System.getProperty("java.io.tmpdir") ?: "/tmp", "room_recordings").apply { mkdirs() }, "${uid ?: "recording"}.mp4").absolutePath

        /** Moves [flying] from where it is onto [target] inside [container], then runs [onEnd]. */
        @JvmStatic
        fun flyToView(container: android.view.ViewGroup, flying: View, target: View, onEnd: Any?) {
            val from = IntArray(2).also { flying.getLocationInWindow(it) }
            val to = IntArray(2).also { target.getLocationInWindow(it) }
            val base = IntArray(2).also { container.getLocationInWindow(it) }
            flying.visibility = View.VISIBLE
            flying.animate()
                .translationX((to[0] - base[0] + (target.width - flying.width) / 2f) - (from[0] - base[0]) + flying.translationX)
                .translationY((to[1] - base[1] + (target.height - flying.height) / 2f) - (from[1] - base[1]) + flying.translationY)
                .setDuration(600L)
                .withEndAction { (onEnd as? Runnable)?.run() ?: (onEnd as? (() -> Unit))?.invoke() }
                .start()
        }

        @JvmStatic
        fun updateModeSelection(mode: Int, rows: Map<Int, View>) {
            for ((key, view) in rows) view.isSelected = key == mode
        }

        @JvmStatic
        fun loadContent(activity: RoomActivity, uri: Uri, reason: String) {
            activity.videoUri = uri
            activity.playVideo(uri)
            logRoomEvent("content_load reason=$reason")
        }

        /** Splits a song file into the backing track copy used while singing. */
        @JvmStatic
        fun splitMediaFiles(input: File, output: File) = copyFile(input, output)

        @JvmStatic
        fun buildUserKey(userId: Int, name: String?): String = "$userId:${normalizeLabel(name)}"

        /** Where the recording of user [uid] is kept while the room sings over it. */
        @JvmStatic
        fun buildUserKey(uid: Int): String = buildRecordingPath(uid.toString())

        @JvmStatic
        fun buildRecordingPath(uid: Int): String = buildRecordingPath(uid.toString())
    }
}
