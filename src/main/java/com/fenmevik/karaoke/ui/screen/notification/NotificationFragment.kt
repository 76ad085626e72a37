/*
 * Shows the user's notification list on top of a shared list base class and keeps its header
 * controls in step with two flows. The filter mode flow from the view model restyles four filter
 * buttons, and the player's playback-state flow starts or pauses a looping animation.
 * onViewCreated wires the observers, clicks and flows, marks the view ready, and asks for the
 * post-notifications permission. onResume then loads newer entries and clears matching system
 * notifications. Scroll-to-top behaviour comes from an adapter data observer that is registered in
 * onViewCreated and unregistered in onDestroyView.
 */
package com.fenmevik.karaoke.ui.screen.notification

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import callbacks.RetryListener
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.EventBus
import com.fenmevik.karaoke.data.common.PlaybackItemHolder
import com.fenmevik.karaoke.data.model.Notification
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.databinding.SongListBinding
import app.enums.PushEventType
import events.AppEvent
import app.binding.view.getStatusBarHeight
import app.binding.view.logMessage as log
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import kotlinx.coroutines.launch
import app.notification.flow.NotificationAdapter
import app.notification.flow.NotificationMenuAction
import app.notification.flow.NotificationViewModel
import app.notification.flow.ScrollToTopObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.devbrackets.android.playlistcore.data.PlaybackState
import app.notification.flow.playbackStates
import app.notification.NotificationHelper
import navigation.KaraokeManager
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import com.fenmevik.karaoke.ui.screen.room.navigation.RoomOpenRequest
import app.notification.flow.filterMode

class NotificationFragment :
    BaseListFragment2<SongListBinding, NotificationViewModel, Notification>(),
    RetryListener {

    override fun getLayoutId(): Int =
        R.layout.notification_fragment

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    override fun getStatusView(): BackgroundMessageView = binding.messageView

    override fun getRefreshLayout(): SwipeRefreshLayout? = binding.refreshLayout

    val notificationViewModel: NotificationViewModel by viewModel()
    override fun getViewModel(): NotificationViewModel = notificationViewModel

    /**
     * Lazy, so it is computed on first read, which is in onViewCreated, where it is cast to
     * String.
     */
    val userId by lazy { NotificationMenuAction(this, 0).invoke() }

    val listAdapter by lazy { NotificationMenuAction(this, 1).invoke() }

    override fun getAdapter(): BindingListAdapter =
        listAdapter as BindingListAdapter

    /**
     * Set from the playback-state flow and from the player's current state in onViewCreated;
     * updateAnimation reads it.
     */
    var playing: Boolean = false
    @JvmField
    var unreadCount = 0

    /**
     * Records whether playAnimation was last called, so updateAnimation acts only when the state
     * flips.
     */
    var animating = false

    /**
     * Calls the animation only on a transition: two PLAYING states in a row call playAnimation
     * once, and a later non-playing state calls pauseAnimation once; repeated non-playing states
     * do nothing.
     */
    fun updateAnimation() {
        if (playing) {
            if (!animating) {
                animating = true
                binding.loadingAnimation.playAnimation()
            }
        } else if (animating) {
            animating = false
            binding.loadingAnimation.pauseAnimation()
        }
    }

    /**
     * Mirrors the view model's filter mode. The default 0 matches countText being disabled in
     * onViewCreated before the first emission arrives.
     */
    var filterMode = 0

    /** A room picked from a notification opens the room screen. */
    fun openRoom(request: RoomOpenRequest) {
        // Skips when the fragment is not attached to an activity, since the intent needs one.
        val act = activity ?: return
        // Room ids of zero or below are ignored, so a request with roomId 0 opens nothing.
        if (request.roomId <= 0) return
        startActivity(RoomActivity.newIntent(act, request.roomId))
    }

    /** The status view's retry reloads the list from the first page. */
    override fun onRetry() {
        viewModel.refresh()
    }

    /**
     * Overrides the base empty state to show the notification-specific icon and text, with no
     * action.
     */
    override fun showEmptyState() {
        getStatusView().makeVisible()
        getStatusView().showMessage(R.drawable.ic_no_notification, R.string.message_notification_empty, null)
    }

    /**
     * Maps filterMode to one active button: 0 is countText, 1 is statusText, 2 is artistText and 3
     * is subtitleText. The active button gets the header colour and active background and is
     * disabled so it cannot be tapped again; the other three are reset to the normal style and
     * enabled. Any other value leaves the buttons unchanged.
     */
    fun updateFilterButtons() {
        when (filterMode) {
            0 -> {
                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), R.color.header_color))
                binding.countText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_active_corners)
                binding.countText.isEnabled = false

                binding.statusText.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_color))
                binding.statusText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_corners)
                binding.statusText.isEnabled = true

                binding.artistText.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_color))
                binding.artistText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_corners)
                binding.artistText.isEnabled = true

                binding.subtitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_color))
                binding.subtitleText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_corners)
                binding.subtitleText.isEnabled = true
            }
            1 -> {
                binding.statusText.setTextColor(ContextCompat.getColor(requireContext(), R.color.header_color))
                binding.statusText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_active_corners)
                binding.statusText.isEnabled = false

                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_color))
                binding.countText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_corners)
                binding.countText.isEnabled = true

                binding.artistText.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_color))
                binding.artistText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_corners)
                binding.artistText.isEnabled = true

                binding.subtitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_color))
                binding.subtitleText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_corners)
                binding.subtitleText.isEnabled = true
            }
            2 -> {
                binding.artistText.setTextColor(ContextCompat.getColor(requireContext(), R.color.header_color))
                binding.artistText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_active_corners)
                binding.artistText.isEnabled = false

                binding.statusText.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_color))
                binding.statusText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_corners)
                binding.statusText.isEnabled = true

                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_color))
                binding.countText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_corners)
                binding.countText.isEnabled = true

                binding.subtitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_color))
                binding.subtitleText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_corners)
                binding.subtitleText.isEnabled = true
            }
            3 -> {
                binding.subtitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.header_color))
                binding.subtitleText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_active_corners)
                binding.subtitleText.isEnabled = false

                binding.countText.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_color))
                binding.countText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_corners)
                binding.countText.isEnabled = true

                binding.artistText.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_color))
                binding.artistText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_corners)
                binding.artistText.isEnabled = true

                binding.statusText.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_color))
                binding.statusText.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_notification_filter_corners)
                binding.statusText.isEnabled = true
            }
        }
    }

    /**
     * Built once per fragment instance and shared by onViewCreated and onDestroyView, so the same
     * object is registered and unregistered.
     */
    val dataObserver = ScrollToTopObserver(this)

    override fun onDestroyView() {
        // Unregisters the observer added in onViewCreated. Because the adapter is lazy and
        // outlives the view, a re-created view would otherwise register it a second time.
        adapter.unregisterAdapterDataObserver(dataObserver)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // isViewReady is set true in onViewCreated; a null or false value skips the fetch.
        if (viewModel.isViewReady.value == true) {
            viewModel.loadNewerNotifications()
        }

        // Posted on every resume, after the newer-notifications request.
        EventBus.post(AppEvent(9))

        // The cleanup only runs while attached. runCatching makes any failure a log line, so the
        // rest of resume is unaffected.
        context?.let { context ->
            runCatching {
                val helper = NotificationHelper(context)
                helper.listActiveNotifications().forEach {
                    val typePush = it.type
                    val contentPush = it.tag

                    // Chat-message notifications are never cancelled here.
                    if (typePush != PushEventType.CHAT_MESSAGE.type) {
                        val isNotification = contentPush?.contains("FCM-Notification") == true

                        // Any other notification is cancelled if it has a type or its tag contains
                        // the marker. A notification with a null type and no marker in its tag is
                        // kept.
                        if (it.type != null || isNotification) {
                            helper.cancelNotification(it.id, contentPush)
                        }
                    }
                }
            }.onFailure {
                log("[AppNotifications] cancel failed: $it")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before any data is submitted, so the first load also reaches the observer.
        adapter.registerAdapterDataObserver(dataObserver)

        // Passes openRoom as the callback, so a resolved request goes through its attachment and
        // roomId checks before any activity starts.
        KaraokeManager.parseLiveCodeGetUrl(viewLifecycleOwner, viewLifecycleOwner.lifecycleScope, userId as String, ::openRoom)

        // Collected in the view lifecycle scope, so the collection stops when the view is
        // destroyed and never touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filterMode.collect { mode ->
                filterMode = mode
                updateFilterButtons()
            }
        }

        // The same routing service is also read synchronously further down. This flow only covers
        // later changes.
        viewLifecycleOwner.lifecycleScope.launch {
            (requireActivity().application as MainApplication).getRoutingService().playbackStates().collect { state ->
                playing = state == PlaybackState.PLAYING
                updateAnimation()
            }
        }

        // Pushes the content below the status bar by that bar's height.
        val topMargin = requireActivity().getStatusBarHeight()
        binding.contentLayout.setTopMargin(topMargin)

        // Marks the view ready; this flag gates the fetch in onResume.
        viewModel.isViewReady.value = true

        // The cast assumes the adapter is a NotificationAdapter and throws ClassCastException
        // otherwise.
        activity?.let { act ->
            val notificationAdapter = adapter as NotificationAdapter
            notificationAdapter.highlightColor = ContextCompat.getColor(act, R.color.white)
        }

        binding.loadingAnimation.setOnClickAction { NotificationMenuAction(this, 2).invoke() }

        // Seeds playing and unreadCount from the player's current state, so the animation is right
        // before the playback flow emits.
        activity?.let { context ->
            val player = (context.applicationContext as MainApplication).getRoutingService()
            playing = player.currentPlaybackState == PlaybackState.PLAYING
            val item = player.currentItem
            // Takes the current item's data id as an Int, or 0 when nothing is loaded.
            unreadCount = if (item != null) item.data.id.toInt() else 0
            updateAnimation()
        }

        binding.coverImage.setOnClickAction { NotificationMenuAction(this, 3).invoke() }

        // Matches the default filter mode 0, where the count button is the active one.
        binding.countText.isEnabled = false

        // Each filter button has its own action index, 4 to 7. Its styling follows only from the
        // filterMode flow.
        binding.countText.setOnClickAction { NotificationMenuAction(this, 4).invoke() }
        binding.statusText.setOnClickAction { NotificationMenuAction(this, 5).invoke() }
        binding.artistText.setOnClickAction { NotificationMenuAction(this, 6).invoke() }
        binding.subtitleText.setOnClickAction { NotificationMenuAction(this, 7).invoke() }

        val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        val permission = permissions.get(0)
        // A result of 0 equals PackageManager.PERMISSION_GRANTED, so nothing is requested when the
        // permission is already held.
        if (ContextCompat.checkSelfPermission(requireActivity(), permission) == 0) {
            return
        } else {
            // Request code 0. The result is not handled in this class.
            ActivityCompat.requestPermissions(requireActivity(), permissions, 0)
        }
    }

    fun onBackPressed() {
        // canScrollVertically(-1) is true while the list is not at its top. The first back press
        // scrolls to the first item, and a press at the top reloads the list instead.
        if (getRecyclerView().canScrollVertically(-1)) {
            getRecyclerView().smoothScrollToPosition(0)
        } else {
            viewModel.refresh()
        }
    }
}
