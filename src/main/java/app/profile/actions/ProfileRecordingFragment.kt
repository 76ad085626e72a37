package app.profile.actions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.filterRecordingsAround
import app.binding.view.logMessage
import app.binding.view.makeVisible
import app.binding.view.showToastRes
import app.databinding.BaseMenuBinding
import app.databinding.RecyclerStatusBinding
import app.karaoke.songlist.ScrollInterceptListener
import app.recording.RecordingAdapter
import app.recording.RecordingListViewModel
import app.user.list.UserListViewModel
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import callbacks.CompletionListener
import callbacks.DownloadCallback
import app.recording.recordingsLiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.event.ImageSelectedEvent
import events.PrivacySelectedEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.SessionManager
import app.provider2.RecordingRepository
import app.enums.ShareContentType
import app.viewmodel.ListViewModel
import app.binding.view.DeviceInfo
import app.coroutine.ShareFragment
import app.ext.showAlertDialog
import app.recording.deleteRecording
import app.recording.loadStorageInfo
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity

/**
 * Recordings list with a per-item options sheet; the host activity must implement PageCallback or
 * attaching fails.
 */
class ProfileRecordingFragment : BaseListFragment2<RecyclerStatusBinding, RecordingListViewModel, Recording>(),
    CompletionListener, DownloadCallback, SelectableItem {

    private val layoutId = R.layout.profile_recording_fragment
    @get:JvmName("viewModelLazy")
    private val viewModel: RecordingListViewModel by viewModel()
    private val pageSize = 10
    private val userViewModel: UserListViewModel by viewModel()

    @JvmField var listener: PageCallback? = null
    @JvmField var lastTouchX = 0f
    @JvmField var lastTouchY = 0f
    /** How far a drag must go before it counts as vertical (ScrollInterceptListener's rule). */
    @JvmField var touchSlop = 0
    private var mBottomSheetDialog: BottomSheetDialog?
        get() = bottomSheet
        set(value) {
            bottomSheet = value
        }
    lateinit var menuBinding: BaseMenuBinding

    /** The options sheet that is showing, if any; the menu actions dismiss it. */
    @JvmField var bottomSheet: BottomSheetDialog? = null

    /** Where uploads of this list go: the video and duet-video sources of the storage settings. */
    @JvmField var videoSource: String? = null
    @JvmField var videoDuetSource: String? = null

    /** The downloads started from this list report their end here (notifyListener). */
    val downloadListener: DownloadCallback get() = this

    /** Where the recording downloader reports its failures. */
    val repository: UserListViewModel get() = userViewModel

    /** The recording the options sheet acts on. */
    var shareItem: Recording? = null

    /** The id of [shareItem], 0 without one. */
    val recording_id: Int get() = shareItem?.id ?: 0

    /** Runs with the recording id once the privacy picker opened from the sheet reports a level. */
    private var onPrivacyChosen: ((Int) -> Unit)? = null

    /**
     * Reposts [shareItem] on the app: a share with no outside channel (POST /v1/shares, social 0);
     * [onDone] runs once the server took it.
     */
    fun rePostRecording(viewModel: RecordingListViewModel, onDone: () -> Unit) {
        val recording = shareItem ?: return
        viewModel.viewModelScope.launch {
            try {
                (viewModel.recordingRepository as RecordingRepository).api.share(recording.id, ShareContentType.RECORDING.type, 0, null)
                onDone()
            } catch (e: Exception) {
                ListViewModel.handleError(viewModel, e)
            }
        }
    }

    /** Downloads [shareItem] (audio recordings offer audio or video first), then runs [onDone]. */
    fun downloadRecording(viewModel: RecordingListViewModel, onDone: () -> Unit) {
        val recording = shareItem ?: return
        RecordingMenuAction(this, recording, 3).invoke()
        onDone()
    }

    /** Opens the share sheet for [shareItem], then runs [onDone]. */
    fun shareRecording(viewModel: RecordingListViewModel, onDone: () -> Unit) {
        val recording = shareItem ?: return
        ShareFragment.newInstance(
            recording.id,
            recording.name,
            recording.user?.fullName.orEmpty(),
            recording.shareUrl,
            ShareContentType.RECORDING.type
        ).show(childFragmentManager, "share_popup")
        onDone()
    }

    /** Opens the privacy picker for [shareItem]; [onChosen] gets its id once a level was picked. */
    fun setPrivacyRecording(viewModel: RecordingListViewModel, onChosen: (Int) -> Unit) {
        val recording = shareItem ?: return
        onPrivacyChosen = onChosen
        RecordingMenuAction(this, recording, 0).invoke()
    }

    /** Opens the caption editor for [shareItem], then runs [onDone]. */
    fun editRecording(onDone: () -> Unit) {
        val recording = shareItem ?: return
        RecordingMenuAction(this, recording, 2).invoke()
        onDone()
    }

    /** Opens the cover picker for [shareItem], then runs [onDone]. */
    fun updateCover(viewModel: RecordingListViewModel, onDone: () -> Unit) {
        val recording = shareItem ?: return
        RecordingMenuAction(this, recording, 1).invoke()
        onDone()
    }

    /** Opens the report page for [shareItem] (its id, content type r and the device region), then runs [onDone]. */
    fun reportRecording(viewModel: RecordingListViewModel, onDone: () -> Unit) {
        val recording = shareItem ?: return
        val url = "https://karaoke.example/report-violation?content_id=${recording.id}&content_type=r&region=" +
            DeviceInfo.Helper.getCountryCode()
        openScreen(WebViewActivity.createIntent(requireContext(), getString(R.string.title_report_violation), url, false, false))
        onDone()
    }

    /** Asks before deleting [shareItem]; once confirmed it is deleted on the server and [onDeleted] runs. */
    fun deleteRecording(viewModel: RecordingListViewModel, onDeleted: () -> Unit) {
        val recording = shareItem ?: return
        requireActivity().showAlertDialog(
            R.string.text_delete_recording, R.string.text_delete_recording_description,
            R.string.text_yes, {
                viewModel.viewModelScope.launch {
                    viewModel.deleteRecording(recording.id)
                    onDeleted()
                }
            },
            R.string.text_no, null, true
        )
    }

    /** Opens [intent] with the screen's slide transition. */
    override fun openScreen(intent: Intent) {
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    /**
     * Reports enabled only while the fragment is resumed.
     */
    override fun isEnabled() = isResumed

    override fun onCompleted() {
        viewModel.setPage((viewModel.page.value ?: 1) + 1)
    }

    override fun getViewModel(): RecordingListViewModel = viewModel

    override fun getLayoutId() = layoutId

    override fun getRecyclerView(): RecyclerView = binding.recyclerView
    override fun getRefreshLayout(): SwipeRefreshLayout? = null
    override fun getStatusView(): BackgroundMessageView = binding.statusView

    // scrolls the list back to the top
    override fun toggle() {
        binding.recyclerView.scrollToPosition(0)
    }

    // true while the list is scrolled to the top
    override fun isSelected(): Boolean {
        return !binding.recyclerView.canScrollVertically(-1)
    }

    override fun getAdapter(): BindingListAdapter {
        return recordingAdapter
    }

    override fun showEmptyState() {
        getStatusView().makeVisible()
        getStatusView().showMessage(
            R.drawable.ic_no_song, R.string.message_recording_empty, null
        )
    }

    /**
     * Index of the recording with this id in the loaded list, or -1 when there is no match or
     * nothing has loaded yet.
     */
    fun findPositionById(id: Int): Int {
        viewModel.recordingsLiveData.value?.apply {
            forEachIndexed { i, recording ->
                if (id == recording.id) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Created on first use, which is already in onCreate, before any view exists.
     * It is the adapter of ProfileClickAction2 kind 1, whose "more" listener opens the recording menu
     * (RecordingActionHandler kind 3: privacy, cover, pin, caption, download, playlist, delete).
     */
    private val recordingAdapter by lazy {
        (ProfileClickAction2(this, 1).invoke() as RecordingAdapter).apply {
            itemClick = { v, item, pos ->
                when (v.id) {
                    R.id.btnMore -> {
                        lastTouchX = v.x
                        lastTouchY = v.y

                        // Prevents a second sheet from opening over one that is still showing.
                        if (mBottomSheetDialog == null || !mBottomSheetDialog!!.isShowing) {
                            moreClickListener.invoke(item)
                        }
                    }
                    else -> {
                        playRecording(item)
                    }
                }
            }
        }
    }

    /**
     * The neighbouring recordings from the current list go to the player along with this one.
     */
    fun playRecording(item: Recording, ) {
        val intent = PlayingActivity.newIntent(
            requireContext(),
            item.id,
            item.thumbnail,
            item.format,
            item.videoRatio,
            filterRecordingsAround(item, viewModel.recordingsLiveData.value?.let { ArrayList(it) })
        )
        // If a PlayingActivity already runs in this task, the activities above it are closed
        // instead of another player being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    override fun notifyListener() {
        listener?.onRefresh()
    }

    private fun showBottomSheetDialog(recordingSong: Recording) {
        // A new menu binding is inflated each time the sheet opens, replacing the previous one.
        menuBinding = BaseMenuBinding.inflate(layoutInflater)
        MenuViewHelper(requireActivity() as AppCompatActivity, menuBinding).run {

            file = recordingSong

            /*  play this song  */
            menuBinding.tvPlay.setOnClickListener {
                playRecording(recordingSong)
                mBottomSheetDialog?.dismiss()
            }

            /* the collect item only closes the menu */
            menuBinding.tvCollect.click {
                mBottomSheetDialog?.dismiss()
            }

            /* the add-to-queue item only closes the menu */
            menuBinding.tvAddToQueue.click {
                mBottomSheetDialog?.dismiss()
            }

            /* repost this song */
            menuBinding.layoutRepost.click {
                shareItem = recordingSong

                rePostRecording(viewModel) {
                    notifyListener()
                }
                mBottomSheetDialog?.dismiss()

            }

            /* download this recording */
            menuBinding.menuDownload.click {
                shareItem = recordingSong
                downloadRecording(viewModel) {}
                mBottomSheetDialog?.dismiss()
            }

            /* share this recording */
            menuBinding.layoutShare.click {
                shareItem = recordingSong
                shareRecording(viewModel) {}
                mBottomSheetDialog?.dismiss()
            }


            /* change the privacy of this recording */
            menuBinding.menuPrivacy.click {
                shareItem = recordingSong
                setPrivacyRecording(viewModel) {
                    viewModel.reloadWith(it)
                }
                mBottomSheetDialog?.dismiss()
            }


            /*  follow this singer */
            menuBinding.layoutFollowing.click {
                recordingSong.id?.apply {
                    followUser()
                }
                mBottomSheetDialog?.dismiss()

            }

            /* to edit text of this recording songs  */
            menuBinding.menuEditCaption.click {
                shareItem = recordingSong
                editRecording {}
                mBottomSheetDialog?.dismiss()
            }

            /* to change the cover image of this recording */
            menuBinding.menuEditImage.click {
                shareItem = recordingSong
                updateCover(viewModel) {}
                mBottomSheetDialog?.dismiss()
            }

            menuBinding.layoutReport.click {
                shareItem = recordingSong
                reportRecording(viewModel) {
                    viewModel.reloadWith(recording_id)
                }
                mBottomSheetDialog?.dismiss()
            }
            /*  delete this song */
            menuBinding.menuDelete.click {
                shareItem = recordingSong
                deleteRecording(viewModel) {
                    // Runs only when the recording has an id: reload with that id, then drop the
                    // item from the adapter's list and hand the list back.
                    shareItem?.id?.apply {
                        viewModel.reloadWith(this)
                        val list = recordingAdapter.items()
                        list?.remove(recordingSong)
                        recordingAdapter.append(list)
                    }

                }
                mBottomSheetDialog?.dismiss()
            }

            // Built after the listeners are set; they read mBottomSheetDialog only when clicked,
            // so they dismiss this dialog.
            mBottomSheetDialog = BottomSheetDialog(requireContext()).apply {
                setContentView(menuBinding.root)
                show()
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PageCallback) {
            listener = context
        } else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener"
            )
        }
    }

    fun search(keyword: String?) {
        // Old results are cleared before the new keyword is set, and paging is reset before page 1
        // loads.
        recordingAdapter.submitList(null)
        viewModel.languageLiveData.value = keyword
        viewModel.resetPaging()
        viewModel.loadPage(1)
    }

    companion object {
        /**
         * A userId of 0 or less means no user filter; keyword may be null.
         */
        @JvmStatic fun newInstance(kind: Int, userId: Int, keyword: String?): ProfileRecordingFragment {
            val fragment = ProfileRecordingFragment()
            fragment.arguments = Bundle().apply {
                putInt("kind", kind)
                putInt("user_id", userId)
                putString("keyword", keyword)
            }
            return fragment
        }
    }

    private var pendingKeyword: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            val keyword = getString("keyword")
            // Keyword is set only when one was passed.
            keyword?.apply {
                viewModel.languageLiveData.value = keyword
            }
            viewModel.filterTypeLiveData.value = getInt("kind")
            val userId = getInt("user_id")
            // A positive user id filters by that user and mutes the adapter.
            if (userId > 0 ) {
                viewModel.userIdLiveData.value = userId
                recordingAdapter.muted = true
                recordingAdapter.showDivider = false
            } else {
                recordingAdapter.muted = false
                recordingAdapter.showDivider = true
            }
        }

        recordingAdapter.pinned = true
        // Null when no user is signed in.
        recordingAdapter.position = SessionManager.currentUser()?.id
    }

    override fun onDestroy() {
        // Unregistered only here, so events still arrive while the fragment is stopped.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and EventBus throws when the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private var lastKeyword: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop

        viewModel.genreLiveData.observe(viewLifecycleOwner, Observer<List<*>?> {
            // null != true, so the divider shows for a null or non-empty list and hides only for
            // an empty one.
            recordingAdapter.needShowDivider = it?.isEmpty() != true
        })

        viewModel.tagLiveData.observe(viewLifecycleOwner, Observer<Any?> {})

        // Every intercepted scroll asks the host to refresh.
        binding.recyclerView.addOnItemTouchListener(ScrollInterceptListener {
            notifyListener()
        })

        // A pin or unpin answered (RecordingActionCoroutine: TRUE when it succeeded).
        viewModel.sortLiveData.observe(viewLifecycleOwner, Observer<Any?> { RecordingActionHandler(this, 6).invoke(it) })

        viewModel.moodLiveData.observe(viewLifecycleOwner,  Observer<List<*>?> {
            recordingAdapter.needShowDivider = (it?.isEmpty() != true)
        })

        // The open menu's local row (RecordingTask) shows its extra row.
        viewModel.localRecording.observe(viewLifecycleOwner, Observer<Any?> { RecordingActionHandler(this, 4).invoke(it) })

        // The storage settings give the video sources of a video download (RecordingActionHandler 7).
        viewModel.storageInfo.observe(viewLifecycleOwner, Observer<Any?> { RecordingActionHandler(this, 7).invoke(it) })
        viewModel.viewModelScope.launch { viewModel.loadStorageInfo() }
    }

    // stores the newly picked cover images of a recording
    @Subscribe fun onImageEvent(event: ImageSelectedEvent) {
        val id = event.recordingId
        val images = event.images
        // Only acts with at least one image and a positive recording id; the first image becomes
        // the thumbnail.
        if (images.isNotEmpty() && id > 0) {
            val index =  findPositionById(id)
            viewModel.recordingsLiveData.value?.takeIf { index >= 0 }?.apply {
                images[0].image?.let { this[index].thumbnail = it }
            }

            // The entry was changed in place, so the row is redrawn explicitly, 500 ms later.
            if (index >= 0) lifecycleScope.launch {
                delay(500L)
                recordingAdapter.notifyItemChanged(index)
            }

            val imageIds = mutableListOf<Int>()
            images.forEach {
               imageIds.add(it.id)
            }

            val param = hashMapOf<String, Any?>().apply {
                put("thumbnail", images[0].image)
                // joinToString uses ", ", so ids 3 and 7 are sent as "3, 7".
                put("image_ids", imageIds.joinToString())
            }
            logMessage(imageIds.joinToString())
            viewModel.loadWithParams(id, param)
        }
    }

    @Subscribe fun onRecordingPrivacyEvent(event: PrivacySelectedEvent) {
        val param = hashMapOf<String, String>().apply {
            // Privacy is sent as its string form.
            put("privacy", event.privacy.toString())
        }

        val id = event.recordingId
        viewModel.loadWithParams(id, param)
        onPrivacyChosen?.invoke(id)
        onPrivacyChosen = null

        // The local copy is updated after the request is started, and the row is redrawn 100 ms
        // later.
        val index =  findPositionById(id)
        viewModel.recordingsLiveData.value?.takeIf { index >= 0 }?.apply {
            this[index].privacy = event.privacy
        }

        if (index >= 0) lifecycleScope.launch {
            delay(100L)
            recordingAdapter.notifyItemChanged(index)
        }

        activity?.let {
            it.showToastRes(R.string.msg_update_success, 1)
        }

    }
}

/**
 * The list's touch rule (ScrollInterceptListener's default mode: a drag that is mostly vertical
 * keeps the parent from intercepting) that also runs [onScroll] on every move it sees.
 */
private fun ProfileRecordingFragment.ScrollInterceptListener(onScroll: () -> Unit): RecyclerView.OnItemTouchListener {
    val rule = app.karaoke.songlist.ScrollInterceptListener(this, -1)
    return object : RecyclerView.OnItemTouchListener by rule {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_MOVE) onScroll()
            return rule.onInterceptTouchEvent(rv, e)
        }
    }
}

/**
 * Reloads the row of recording [id] from the server (GET /v1/recordings/detail/{id}); a recording
 * the server no longer returns leaves the list.
 */
private fun RecordingListViewModel.reloadWith(id: Int) {
    viewModelScope.launch {
        val rows = recordingsLiveData.value ?: return@launch
        val index = rows.indexOfFirst { it.id == id }
        if (index < 0) return@launch
        try {
            val fresh = (recordingRepository as RecordingRepository).api.getRecordingDetail(id).results
            val updated = ArrayList(rows)
            if (fresh != null) updated[index] = fresh else updated.removeAt(index)
            recordingsLiveData.value = updated
        } catch (e: Exception) {
            ListViewModel.handleError(this@reloadWith, e)
        }
    }
}

/** Starts paging over: page 1 next, no known end and no empty state yet. */
private fun RecordingListViewModel.resetPaging() {
    page.value = 1
    hasMore.value = false
    isEmptyList.value = false
}
