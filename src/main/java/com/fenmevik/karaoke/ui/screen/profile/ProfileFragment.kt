/*
 * Shows a user profile in one of two modes chosen by the "viewer" argument: another user's profile
 * (viewer=true with user_view_id), or the signed-in user's own profile when the argument is
 * absent. User, busy and error data arrive through RecordingViewModel LiveData and are passed to
 * ProfileDataAction handlers, while each button sends a numbered ProfileClickAction back to this
 * fragment. The scroll fields verticalOffset, headerFraction and statusBarDimmed are shared by the
 * status bar methods and onRetry. EventBus events refresh adapterPager, a lateinit field that only
 * reloadProfileData checks before use, and the host activity must implement ActionSheet.
 */
package com.fenmevik.karaoke.ui.screen.profile

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseFragment
import callbacks.RetryListener
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.PlaybackItemHolder
import app.databinding.AbstractProfileBinding
import events.Avatar
import app.event.PostRecordingEvent
import app.event.RefreshEvent
import events.RefreshProfileEvent
import app.events.DraftSavedEvent as SaveDraftEvent
import com.stfalcon.imageviewer.StfalconImageViewer
import kotlinx.coroutines.launch
import app.chat.DelegatingObserver2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.devbrackets.android.playlistcore.data.PlaybackState
import app.profile.actions.ActionSheet
import app.profile.actions.CommentPagerAdapter
import app.profile.actions.ProfileClickAction
import app.profile.actions.ProfileDataAction
import app.profile.actions.ProfileTabsCallback
import app.profile.actions.RecordingViewModel
import app.profile.actions.SelectableItem
import app.profile.actions.UserLoadCoroutine
import app.session.SessionManager
import com.fenmevik.karaoke.data.model.User
import app.sing.SingActionCoroutine
import app.songdetail.SongDetailTabListener
import app.tasks.TaskContinuation
import app.binding.view.loadImage
import app.binding.view.makeGone
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.binding.view.setTransparentStatusBarDefault

class ProfileFragment : BaseFragment<AbstractProfileBinding, RecordingViewModel>(), RetryListener {

    override val layoutId = R.layout.profile_fragment
    override fun createViewModel(): RecordingViewModel = createViewModel
    /**
     * Koin resolves this lazily on first access, and createViewModel() hands the same instance to
     * the base class.
     */
    val createViewModel: RecordingViewModel by viewModel()

    /** The profile's view model, as the Java menu actions read it. */
    fun getViewModel(): RecordingViewModel = createViewModel

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation(newConfig.orientation)
    }

    /**
     * Only the header aspect ratios change. "H,16:14" derives the height from the width, so a 1080
     * px wide portrait header is 1080*14/16 = 945 px tall, and in landscape a 1920 px width gives
     * 1920*6/16 = 720 px.
     */
    fun updateLayoutForOrientation(orientation: Int) {
        val constraintLayout = binding.root.findViewById<ConstraintLayout>(R.id.container_profile)
        val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
        // Cloning the current constraints keeps everything else as it is. An orientation other
        // than portrait or landscape re-applies them unchanged at the end.
        constraintSet.clone(constraintLayout)

        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                constraintSet.setDimensionRatio(R.id.cover, "H,16:14")
                constraintSet.setDimensionRatio(R.id.thumbnailBackground, "H,16:14")
                constraintSet.setDimensionRatio(R.id.view, "H,16:14")
                constraintSet.setDimensionRatio(R.id.action_bar_container, "H,16:14")

                binding.coverIcon.invalidate()

            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                constraintSet.setDimensionRatio(R.id.cover, "H,16:6")
                constraintSet.setDimensionRatio(R.id.thumbnailBackground, "H,16:6")
                constraintSet.setDimensionRatio(R.id.view, "H,16:6")
                constraintSet.setDimensionRatio(R.id.action_bar_container, "H,16:6")

                binding.coverIcon.invalidate()

            }
            else -> {}
        }

        constraintSet.applyTo(constraintLayout)
    }

    @JvmField
    var hasPendingPager = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without ActionSheet fails at attach time. onDetach sets the field back to null.
        listener = if (context is ActionSheet) {
            context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Without arguments, viewer stays false and userViewId stays 0, so the fragment shows the
        // signed-in user.
        if (args != null) {
            viewer = args.getBoolean("viewer")
            userViewId = args.getInt("user_view_id")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val statusBarHeight = requireActivity().statusBarHeight()
        val cardLayout =
            binding.toolbarLayout
        // The toolbar is pushed below the status bar by its height so that it is not covered by
        // it.
        cardLayout.setTopMargin(statusBarHeight)
        // Selecting these TextViews lets marquee scrolling run for any whose layout sets ellipsize
        // to marquee.
        binding.labelText.isSelected = true
        binding.dateText.isSelected = true
        binding.infoText.isSelected = true
        binding.valueText.isSelected = true
        binding.scoreText.isSelected = true
        binding.durationText.isSelected = true
        binding.hintText.isSelected = true
        updateStatusBarState()
        toolbarHeight = resources.getDimensionPixelSize(R.dimen.dp_220)
        binding.appBar.addOnOffsetChangedListener(SongDetailTabListener(this, 2))
        // On the own profile, listState is seeded from the session only while empty, so a
        // recreated view keeps the loaded user and the observer below receives it at once.
        if (!viewer && createViewModel.listState.value == null) {
            createViewModel.listState.setValue(SessionManager.currentUser())
        }
        if (viewer) {
            createViewModel.pageState.setValue(true)
            val viewModel = createViewModel
            // Runs in viewModelScope, so the load outlives a recreated view but is cancelled when
            // the view model is cleared.
            viewModel.viewModelScope.launch(block = SingActionCoroutine(viewModel, userViewId, null, 5))
            val toolbar =
                binding.actionIconLayout
            // Viewer mode hides the action icons and settings and wires only the more (6) and chat
            // (15) buttons.
            toolbar.makeGone()
            val menuIcon =
                binding.btnSetting
            menuIcon.makeGone()
            val moreIcon =
                binding.moreIcon
            moreIcon.setOnClickAction(onClick = ProfileClickAction(this, 6))
            val closeIcon =
                binding.btnChat
            closeIcon.setOnClickAction(onClick = ProfileClickAction(this, 15))
        } else {
            createViewModel.pageState.setValue(false)
            // The own profile reloads the signed-in user on every view creation.
            createViewModel.refreshUser()
            activity?.let {
                val mainApp = it.applicationContext as MainApplication
                val mediaManager = mainApp.getRoutingService()
                // Reads the player state and current item without using them
                mediaManager.getCurrentPlaybackState()
                PlaybackState.RETRIEVING
                mediaManager.getCurrentItem() as PlaybackItemHolder?
            }
            val moreIcon =
                binding.moreIcon
            moreIcon.makeGone()
        }

        // Bound to viewLifecycleOwner, so these observers are dropped when the view is destroyed.
        // Each ProfileDataAction gets its own code: 0 for the user, 2 for busy and 1 for errors.
        createViewModel.listState.observe(viewLifecycleOwner, DelegatingObserver2(28, ProfileDataAction(this, 0)))
        binding.refreshLayout.setColorSchemeResources(R.color.header_color)
        binding.refreshLayout.setOnRefreshListener(ProfileTabsCallback(this))
        createViewModel.busy.observe(viewLifecycleOwner, DelegatingObserver2(28, ProfileDataAction(this, 2)))
        createViewModel.errorState.observe(viewLifecycleOwner, DelegatingObserver2(28, ProfileDataAction(this, 1)))
        binding.uid.setOnClickAction(onClick = ProfileClickAction(this, 0))
        binding.btnSearch.setOnClickAction(onClick = ProfileClickAction(this, 1))
        binding.btnEditOrFollow.setOnClickAction(onClick = ProfileClickAction(this, 2))
        binding.btnBackOrAddFriend.setOnClickAction(onClick = ProfileClickAction(this, 3))
        binding.btnViewFollower.setOnClickAction(onClick = ProfileClickAction(this, 4))
        binding.btnViewFollowing.setOnClickAction(onClick = ProfileClickAction(this, 5))
        binding.btnViewImage.setOnClickAction(onClick = ProfileClickAction(this, 8))
        binding.btnWallet.setOnClickAction(onClick = ProfileClickAction(this, 9))
        binding.btnViewGifts.setOnClickAction(onClick = ProfileClickAction(this, 10))
        binding.btnTask.setOnClickAction(onClick = ProfileClickAction(this, 11))
        // In viewer mode btnSetting is gone, so this listener matters only on the own profile.
        binding.btnSetting.setOnClickAction(onClick = ProfileClickAction(this, 12))
        binding.btnDraft.setOnClickAction(onClick = ProfileClickAction(this, 13))
        binding.avatar.setOnClickAction(onClick = ProfileClickAction(this, 14))

        // onConfigurationChanged covers only later changes, so the ratios for the starting
        // orientation are applied here.
        updateLayoutForOrientation(resources.configuration.orientation)
    }

    override fun onResume() {
        super.onResume()
        // Launched on every resume in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(block = TaskContinuation(this, null, 26))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRetry() {
        updateStatusBar()
        if (hasPendingPager) {
            // Searches the activity's fragment manager, not childFragmentManager, and takes the
            // first enabled SelectableItem.
            val fragmentTabs = requireActivity().supportFragmentManager.fragments
                .filterIsInstance<SelectableItem>()
                .find { it.isEnabled() }
            // The data reloads only when verticalOffset is 0 and no enabled tab exists or that tab
            // is selected. With an offset of -120, or an unselected tab, the app bar expands with
            // animation and the tab is toggled instead.
            if (verticalOffset == 0 && (fragmentTabs == null || fragmentTabs.isSelected())) {
                reloadProfileData()
            } else {
                binding.appBar.setExpanded(true, true)
                fragmentTabs?.toggle()
            }
        }
    }

    override fun onDestroy() {
        // onStart registers only when not already registered, so registration lasts through stop
        // and start without being duplicated until this point.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe
    fun onUpdateUserEvent(event: RefreshEvent) {
        // Events whose flag is false are ignored. A flagged event reloads both the user and the
        // pager pages.
        if (event.isFlaggedForRefresh) {
            createViewModel.refreshUser()
            adapterPager.refreshPages()
        }
    }

    @Subscribe
    fun onRefreshProfile(event: RefreshProfileEvent) {
        adapterPager.refreshPages()
    }

    @Subscribe
    fun onSaveDaftEvent(event: SaveDraftEvent) {
        adapterPager.refreshPages()
    }

    @Subscribe
    fun onUpdateAvatar(event: Avatar) {
        val avatar = binding.avatar
        val path = event.path
        // The new image shows at once, before the save below completes.
        avatar.loadImage(path, null, null, 0)
        val fields = HashMap<String, String?>()
        fields["avatar"] = path
        val user = SessionManager.currentUser()
        // Without a session user, the save is sent for id 0.
        createViewModel.saveItem(user?.id ?: 0, fields)
    }

    @Subscribe
    fun onPostRecordingEvent(event: PostRecordingEvent) {
        if (event.success) {
            adapterPager.refreshPages()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun showAvatarPicker(profileImage: AppCompatImageView) {
        // Does nothing while listState is null. The viewer opens on the single current avatar and
        // animates from the tapped image.
        val user = createViewModel.listState.value as User?
        user?.let {
            val choices = listOf(user.avatar).toMutableList()
            val viewerBuilder = StfalconImageViewer.Builder(requireContext(), choices, ProfileTabsCallback(this))
            viewerBuilder
                .withStartPosition(0)
                .withTransitionFrom(profileImage)
                .withHiddenStatusBar(false)
            viewerBuilder.show()
        }
    }

    fun updateStatusBarState() {
        // The style switches only when the state changes, tracked in statusBarDimmed: offset 0
        // applies (true, 2) and any other offset applies (false, 3).
        if (verticalOffset == 0) {
            if (!statusBarDimmed) {
                statusBarDimmed = true
                activity?.let { setTransparentStatusBarDefault(it, true, 2) }
            }
        } else if (statusBarDimmed) {
            statusBarDimmed = false
            activity?.let { setTransparentStatusBarDefault(it, false, 3) }
        }
        activity?.window?.statusBarColor =
            ArgbEvaluator().evaluate(headerFraction, 0, ContextCompat.getColor(requireActivity(), R.color.transparent)) as Int
    }

    fun updateStatusBar() {
        // Applies the same style as updateStatusBarState on every call, without reading or
        // updating statusBarDimmed.
        if (verticalOffset == 0) {
            activity?.let { setTransparentStatusBarDefault(it, true, 2) }
        } else {
            activity?.let { setTransparentStatusBarDefault(it, false, 3) }
        }
        activity?.window?.statusBarColor =
            ArgbEvaluator().evaluate(headerFraction, 0, ContextCompat.getColor(requireActivity(), R.color.transparent)) as Int
    }

    /**
     * Public scroll state that the status bar methods and onRetry read. An offset of 0 is treated
     * as the header's resting position.
     */
    var verticalOffset = 0
    var toolbarHeight = 0
    var headerFraction = 0f
    var statusBarDimmed = false

    var listener: ActionSheet? = null
    lateinit var adapterPager: CommentPagerAdapter

    @JvmField
    var viewer = false

    companion object {

        /**
         * Returns a fragment without arguments. Callers set them, as ProfileActivity does, or
         * own-profile mode is used.
         */
        fun createInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    @JvmField
    var userViewId = 0

    /** The profile's user: the one viewed, else (the home tab) the signed-in user. */
    val userId: Int get() = if (viewer) userViewId else SessionManager.currentUser()?.id ?: 0

    fun reloadProfileData() {
        val user = createViewModel.listState.value as User?
        if (user == null || !this::adapterPager.isInitialized) return
        // busy is set before the launch so the busy observer reacts immediately. The pages are
        // refreshed right away rather than after the coroutine finishes.
        createViewModel.busy.value = true
        val viewModel = createViewModel
        viewModel.viewModelScope.launch(block = UserLoadCoroutine(viewModel, user.id, viewer, null, 1))
        adapterPager.refreshPages()
    }
}
