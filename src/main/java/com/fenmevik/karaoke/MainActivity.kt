/*
 * Hosts the main screen: a bottom navigation bar driving a NavController with a
 * KeepStateNavigator, plus playback, socket, login and download-banner hooks. onCreate wires
 * navigation, a process-wide foreground observer, view-model badges, chat and room socket
 * subscribers, login or reactivation dialogs and launch extras, and onDestroy undoes the socket
 * and process-lifecycle registrations. The playlist listener is registered in onResume and dropped
 * in onPause, and playlistManager is only assigned in onResume, so anything reading it must run
 * after the first resume. Tab fragments are found in the nav host's child manager by a tag equal
 * to their destination id as a decimal string, which onPlaybackStateChanged, findFragmentById and
 * refreshFragment rely on.
 */
package com.fenmevik.karaoke

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.plusAssign
import androidx.navigation.ui.NavigationUI
import org.jetbrains.anko.doAsync
import app.binding.view.setOnClickAction
import app.binding.view.logMessage
import app.binding.view.notificationIntent
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.showToastRes
import app.chat.DelegatingObserver2
import app.databinding.DownloadNavigationBinding as MainBottomNavBinding
import app.dialog.OnUserDetailListener
import app.image.MultiActionRunnable
import prefs.AppPrefs
import app.listeners.SeekBarChangeListener
import app.logging.LogHelper
import app.login.LoginCallback
import app.login.LoginFragment
import app.login.ReactivateFragment
import app.login.StatusListener
import com.devbrackets.android.playlistcore.data.PlaybackState
import app.tabs.MediaServiceController
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import app.profile.actions.ActionSheet
import app.profile.actions.PageCallback
import app.dispatch3.ActionHandler
import app.recording.RecordingFragment
import app.room.mini.MiniRoomBubble
import app.room.mini.MiniSessionStore
import app.session.SessionManager
import app.socket.SocketStateCallback
import app.sync.ConversationViewModelHolder
import app.sync.SyncTask
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import callbacks.RetryListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.fenmevik.karaoke.data.common.ChatSocketManager
import com.fenmevik.karaoke.data.common.ConnectionState
import com.fenmevik.karaoke.data.common.EmptyUiState
import com.fenmevik.karaoke.data.common.EmptyUiStateB
import com.fenmevik.karaoke.data.common.MainActivityCallback
import com.fenmevik.karaoke.data.common.PlaybackItemHolder
import com.fenmevik.karaoke.data.common.RoomRealtimeManager
import com.fenmevik.karaoke.data.common.SocketConnectionLifecycleObserver
import com.fenmevik.karaoke.data.model.Notification
import com.fenmevik.karaoke.ui.navigation.KeepStateNavigator
import com.fenmevik.karaoke.ui.screen.explore.ExploreFragment
import com.fenmevik.karaoke.ui.screen.feed.FeedFragment
import com.fenmevik.karaoke.ui.screen.notification.NotificationFragment
import com.fenmevik.karaoke.ui.screen.profile.ProfileFragment
import java.lang.ref.WeakReference

class MainActivity :
        BaseActivity<ViewDataBinding, ConversationViewModelHolder>(),
        LoginCallback,
        StatusListener,
        ActionSheet,
        PlaylistListener<PlaybackItemHolder>,
        OnUserDetailListener,
        PageCallback {
    private val layoutId = R.layout.main_activity
    private var navController: NavController? = null
    private lateinit var playlistManager: MediaServiceController
    private var isResumed = false
    private var pendingDeepLink: String? = null

    private var appId: String? = null

    /** Store page of the announced update (set from the device settings). */
    @JvmField var appUrl: String? = null
    /** Set once the update popup was offered, so it is not offered twice. */
    @JvmField var newVersionShown = false

    /** The screen binding, for Java helpers that update the download banner and navigation. */
    fun getBinding(): ViewDataBinding = getViewBinding()
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show it.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Renamed getter avoids a JVM clash with the getViewModel() override; NONE means the first
     * creation is not locked.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: ConversationViewModelHolder by
            lazy(LazyThreadSafetyMode.NONE) {
                AppPrefs.resolveViewModel(this, ConversationViewModelHolder::class, null, null)
            }

    /**
     * Registered on the process lifecycle, so onStart fires when the app as a whole comes to the
     * foreground, not on each start of this activity; if the process is already started when the
     * observer is added, onStart is delivered to it at once. Each call hands the location and this
     * context to ActionHandler as the listener for the messaging token request.
     */
    private val processLifecycleObserver =
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    val context: Context = this@MainActivity
                    val location = fetchFusedLocation(context)
                    FirebaseApp.initializeApp(context)
                    FirebaseMessaging.getInstance().token
                            .addOnCompleteListener(ActionHandler(location, 28, context) as com.google.android.gms.tasks.OnCompleteListener<String>)
                }
            }

    private val onItemSelectedListener = SeekBarChangeListener(this, 21)

    override fun getLayoutId(): Int = layoutId
    override fun getViewModel(): ConversationViewModelHolder = viewModel

    /**
     * Reads only the GPS provider's cached last fix and makes no new location request; the lint
     * suppression rests on the check of both permissions below.
     */
    @SuppressLint("MissingPermission")
    private fun fetchFusedLocation(context: Context): HashMap<String, String> {
        // Stays empty when either permission is missing or no fix is cached; otherwise "lat" and
        // "long" hold the coordinates as decimal strings.
        val m = HashMap<String, String>()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
        ) {
            val locationManager =
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location =
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            if (location != null) {
                m["lat"] = location.latitude.toString()
                m["long"] = location.longitude.toString()
            }
        }
        return m
    }

    override fun onPlaylistItemChanged(
            item: PlaybackItemHolder?,
            isAudioPlayback: Boolean,
            isPlayback: Boolean
    ): Boolean = true

    /**
     * Runs on each playback change and once from onResume; it reads playlistManager, so it must
     * not run before onResume has set it.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        viewModel._isPlaying.value = (playbackState == PlaybackState.PLAYING)
        // The !! throws if the nav host is missing; a tab fragment not yet created has no tag
        // entry and is skipped.
        val fm = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
        // The current item's id, or 0 when nothing is loaded, and the playing flag go to each
        // present tab fragment, which then redraws its animation.
        fm.findFragmentByTag(R.id.feedFragment.toString())?.let { f ->
            if (f is FeedFragment) {
                f.playingId = playlistManager.currentItem?.data?.id?.toInt() ?: 0
                f.isPlaying = (playbackState == PlaybackState.PLAYING)
                f.updatePlayingAnimation()
            }
        }

        fm.findFragmentByTag(R.id.exploreFragment.toString())?.let { f ->
            if (f is ExploreFragment) {
                f.userId = playlistManager.currentItem?.data?.id?.toInt() ?: 0
                f.isPlaying = (playbackState == PlaybackState.PLAYING)
                f.updateLoadingAnimation()
            }
        }

        fm.findFragmentByTag(R.id.notificationFragment.toString())?.let { f ->
            if (f is NotificationFragment) {
                f.unreadCount = playlistManager.currentItem?.data?.id?.toInt() ?: 0
                f.playing = (playbackState == PlaybackState.PLAYING)
                f.updateAnimation()
            }
        }

        fm.findFragmentByTag(R.id.profileFragment.toString())?.let { f ->
            if (f is ProfileFragment) {
                playlistManager.currentItem
            }
        }
        return true
    }

    override fun onEmpty() {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is LoginFragment) fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Two presses within five seconds leave: a press at 10000 ms with the last at 0 differs by
     * 10000, above 5000, so only the toast shows and 10000 is stored; a press at 12000 differs by
     * 2000 and reaches super.onBackPressed().
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 5000) {
            try {
                showToastRes(
                        R.string.txt_cancel_app,
                        Toast.LENGTH_LONG
                )
                // Stored only after the toast succeeds; if showing it throws, the next press takes
                // the toast path again.
                lastBackPressTime = currentTime
            } catch (_: Exception) {}
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBarDefault(false, 3)

        // Setup Navigation
        navController = Navigation.findNavController(this, R.id.navHostFragment)
        val fragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        val fragmentManager = fragment.childFragmentManager
        val navigator = KeepStateNavigator(this, fragmentManager, R.id.navHostFragment)
        navController?.run {
            // The custom navigator must be in the provider before setGraph, since inflating the
            // graph looks up a navigator for each destination type.
            navigatorProvider += navigator
            setGraph(R.navigation.nav_graph, null)

            // Bind Bottom Nav
            val bottomNav = (getViewBinding() as MainBottomNavBinding).navigation
            // setupWithNavController installs an item listener and keeps the checked item in step
            // with destinations; the setOnItemSelectedListener call after this block replaces that
            // item listener with onItemSelectedListener.
            NavigationUI.setupWithNavController(bottomNav, this)
        }
        (getViewBinding() as MainBottomNavBinding).navigation.setOnItemSelectedListener(onItemSelectedListener)
        // The bar keeps its items' own colours (its default tint paints every icon one colour).
        (getViewBinding() as MainBottomNavBinding).navigation.itemIconTintList = null

        // Removed in onDestroy; the observer captures this activity, so the process lifecycle
        // would otherwise keep it reachable.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
        viewModel.notificationCount.observe(this, DelegatingObserver2(25, MainActivityCallback(this, 3)))

        // Opens the store page for the given id; a null, empty or "null" value opens nothing, as
        // for intents from newIntent.
        appId = intent.getStringExtra("app_id")
        if (!appId.isNullOrEmpty() && !appId.equals("") && !appId!!.equals("null")) {
            logMessage("appID $appId")
            val uri = Uri.parse("http://play.google.com/store/apps/details?id=$appId")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        val notification: Notification? =
                intent.extras?.getParcelable("notification")
        // When notificationIntent returns null nothing opens; assigning flags replaces any
        // notificationIntent set, and overridePendingTransition(0, 0) skips the transition
        // animation.
        if (notification != null) {
            logMessage("Main notification: $notification")
            val intent =
                    notificationIntent(
                            notification.type,
                            notification.contentId,
                            notification.subContentId,
                            notification.url
                    )
            if (intent != null) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                overridePendingTransition(0, 0)
            }
        }

        // Called before the new subscriber is added while holding syncLock; the subscriber reaches
        // this activity only through a WeakReference, so the subscription alone does not keep it
        // alive.
        ChatSocketManager.getInstance().removeCallbacksForActivity(this)
        val chatSocketManager = ChatSocketManager.getInstance()
        val chatStateCallback = SocketStateCallback(this, 5)
        synchronized(chatSocketManager.syncLock) {
            chatSocketManager.subscribers.add(
                    SocketConnectionLifecycleObserver(WeakReference(this), chatStateCallback)
            )
        }
        // The room manager gets the same pattern: notifyActivity with this activity, then a
        // subscriber added while holding its lock.
        RoomRealtimeManager.getInstance().notifyActivity(this)
        val roomRealtimeManager = RoomRealtimeManager.getInstance()
        val roomStateCallback = SocketStateCallback(this, 6)
        synchronized(roomRealtimeManager.lock) {
            roomRealtimeManager.socketListeners.add(
                    SocketConnectionLifecycleObserver(WeakReference(this), roomStateCallback)
            )
        }

        // With no signed-in user a non-cancelable login dialog opens.
        if (SessionManager.currentUser() == null) {
            showLoginDialog(2)
        }

        viewModel.unreadBadge.observe(this, DelegatingObserver2(25, MainActivityCallback(this, 4)))

        // A user flagged needActiveAccount gets the non-cancelable reactivation dialog.
        val user = SessionManager.currentUser()
        if (user?.needActiveAccount == true) {
            showReactivateDialog()
        }

        // attachListeners receives lifecycleScope, whose coroutines are cancelled when this
        // activity is destroyed.
        val miniBubble =
                MiniRoomBubble(
                        this,
                        findViewById<View>(R.id.miniRoomBubble),
                        (getViewBinding() as MainBottomNavBinding).navigation
                )
        miniBubble.attachListeners(this, lifecycleScope)

        setOnClickAction(
                (getViewBinding() as MainBottomNavBinding).cancelDownload,
                MultiActionRunnable(this, 25)::invoke
        )
    }

    /**
     * Repeats the two manager calls from onCreate and removes the process observer before
     * super.onDestroy().
     */
    override fun onDestroy() {
        ChatSocketManager.getInstance().removeCallbacksForActivity(this)
        RoomRealtimeManager.getInstance().notifyActivity(this)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processLifecycleObserver)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so a paused activity gets no playback
        // callbacks.
        playlistManager.unRegisterPlaylistListener(this)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only fragments added straight to the activity are checked; fragments inside the nav host
        // sit in its child manager.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is RecordingFragment)
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetched again on every resume; this is the only assignment of playlistManager.
        playlistManager = (applicationContext as MainApplication).getRoutingService()
        playlistManager.registerPlaylistListener(this)

        // Callbacks were off while paused, so the current state is pushed once to bring the flag
        // and tab fragments up to date.
        onPlaybackStateChanged(playlistManager.currentPlaybackState)
        viewModel._playbackPosition.value = playlistManager.currentItem?.data?.id?.toInt() ?: 0
    }

    /**
     * Returns null when the nav host or a fragment tagged with this id is missing.
     */
    fun findFragmentById(id: Int): Fragment? {
        return supportFragmentManager
                .findFragmentById(R.id.navHostFragment)
                ?.childFragmentManager
                ?.findFragmentByTag(id.toString())
    }

    override fun onResult(position: Int) = navigateToTab(position)

    /**
     * A user needing reactivation gets the dialog and no navigation. Indices 0 to 4 map to feed,
     * explore, songbook, notification and profile; any other index does nothing.
     */
    fun navigateToTab(index: Int) {
        val user = SessionManager.currentUser()
        if (user?.needActiveAccount == true) {
            showReactivateDialog()
            return
        }
        when (index) {
            0 -> {
                navController?.navigate(R.id.feedFragment, null)
                (getViewBinding() as MainBottomNavBinding).navigation.selectedItemId = R.id.feedFragment
            }
            1 -> {
                navController?.navigate(R.id.exploreFragment, null)
                (getViewBinding() as MainBottomNavBinding).navigation.selectedItemId = R.id.exploreFragment
            }
            2 -> {
                navController?.navigate(R.id.songbookFragment, null)
                (getViewBinding() as MainBottomNavBinding).navigation.selectedItemId = R.id.songbookFragment
            }
            3 -> {
                navController?.navigate(R.id.notificationFragment, null)
                (getViewBinding() as MainBottomNavBinding).navigation.selectedItemId = R.id.notificationFragment
            }
            4 -> {
                navController?.navigate(R.id.profileFragment, null)
                (getViewBinding() as MainBottomNavBinding).navigation.selectedItemId = R.id.profileFragment
            }
        }
    }

    /**
     * Tagged "LoginForm" in supportFragmentManager, where onActivityResult looks for it; not
     * cancelable, so back or outside taps do not dismiss it.
     */
    fun showLoginDialog(fragmentId: Int) {
        logMessage(fragmentId.toString())
        val loginFragment = LoginFragment.newInstance(fragmentId)
        loginFragment.isCancelable = false
        loginFragment.show(supportFragmentManager, "LoginForm")
    }

    fun showReactivateDialog() {
        val dialogFragment = ReactivateFragment()
        dialogFragment.arguments = Bundle()
        dialogFragment.isCancelable = false
        dialogFragment.show(supportFragmentManager, "ReactivateFragment")
    }

    override fun onPageSelected(i: Int) {
        doAsync(task = SyncTask(this, i, 1))
    }

    override fun onRefresh() {
        // The repository's busy flag is cleared before the async refresh task is queued.
        val app = applicationContext as MainApplication
        app.getDataRepository().busy = false
        doAsync(task = MainActivityCallback(this, 5))
    }

    fun refreshFragment(tabId: Int) {
        val listener = findFragmentById(tabId) as? RetryListener
        listener?.onRetry()
    }

    /**
     * Runs on the main thread once a cancelled download has been cleaned up. It hides the
     * downloading banner and puts its text back to the plain title, the reverse of what the
     * kind-2 MainActivityCallback shows when a download starts.
     */
    fun createIntroVideoFromLocal() {
        val binding = getViewBinding() as MainBottomNavBinding
        binding.downloadingLayout.visibility = View.GONE
        binding.downloadingText.text = getString(R.string.txt_downloading_recording)
    }

    companion object {
        /**
         * Both extras are written as null, so onCreate opens no store page and handles no
         * notification for intents built here.
         */
        fun newIntent(context: Context): Intent =
                Intent(context, MainActivity::class.java)
                        .putExtra("notification", null as Parcelable?)
                        .putExtra("app_id", null as String?)

        /** newIntent for the Java callers that pass this companion first. */
        @Suppress("UNUSED_PARAMETER")
        fun newIntent(companion: Companion, context: Context): Intent = newIntent(context)

        /**
         * E.g. scope "chat" and Disconnected with reason " ping  timeout " log
         * "[MainActivity][socket_transport] scope=chat event=disconnected reason=ping_timeout
         * current_room_id=", with the room id passed alongside and 0 turned into null.
         */
        @JvmStatic
        fun logSocketEvent(scope: String, state: ConnectionState) {
            // As an expression the when must cover every ConnectionState case, so a new state type
            // needs its own branch; a null attemptNumber is written as -1.
            val eventLine =
                    when (state) {
                        is EmptyUiState -> "event=connected"
                        is EmptyUiStateB -> "event=reconnected"
                        is ConnectionState.Disconnected ->
                                "event=disconnected reason=${state.reason.sanitizeReason()}"
                        is ConnectionState.ErrorState ->
                                "event=error reason=${state.reason.sanitizeReason()}"
                        is ConnectionState.ConnectError ->
                                "event=connect_error reason=${state.reason.sanitizeReason()}"
                        is ConnectionState.ConnectTimeout ->
                                "event=connect_timeout reason=${state.reason.sanitizeReason()}"
                        is ConnectionState.Reconnecting ->
                                "event=reconnecting reason=${state.reason.sanitizeReason()}"
                        is ConnectionState.ReconnectAttempt ->
                                "event=reconnect_attempt attempt=${state.attemptNumber ?: -1}"
                    }
            val builder =
                    StringBuilder("[MainActivity][socket_transport] scope=")
                            .append(scope)
                            .append(' ')
                            .append(eventLine)
                            .append(" current_room_id=")
            LogHelper.logWithRoom(MiniSessionStore.stateFlow.value.roomId.takeIf { it != 0 }, builder)
        }

        // Collapses whitespace runs to underscores; blank reasons become "na"
        @JvmStatic
        fun String.sanitizeReason(): String =
                trim()
                        .takeIf(String::isNotEmpty)
                        ?.replace(Regex("\\s+"), "_")
                        ?: "na"
    }
}
