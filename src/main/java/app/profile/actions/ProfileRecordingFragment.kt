package app.profile.actions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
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
import callbacks.SelectionListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.event.ImageSelectedEvent
import events.RecordingPrivacyEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.SessionManager

/**
 * Recordings list with a per-item options sheet; the host activity must implement PageCallback or
 * attaching fails.
 */
class ProfileRecordingFragment : BaseListFragment2<RecyclerStatusBinding, RecordingListViewModel, Recording>(),
    CompletionListener, SelectionListener, SelectableItem {

    private val layoutId = R.layout.profile_recording_fragment
    private val viewModel: RecordingListViewModel by viewModel()
    private val pageSize = 10
    private val userViewModel: UserListViewModel by viewModel()

    private var listener: PageCallback? = null
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var mBottomSheetDialog: BottomSheetDialog? = null
    private lateinit var menuBinding: BaseMenuBinding

    /**
     * Reports enabled only while the fragment is resumed.
     */
    override fun isEnabled() = isResumed

    override fun onCompleted() {
        viewModel.loadMore()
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
        viewModel.recordsLiveData.value?.apply {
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
     */
    private val recordingAdapter by lazy {
        RecordingAdapter().apply {
            itemClick = { v, item, pos ->
                when (v.id) {
                    R.id.optionsLayout -> {
                        lastTouchX = v.x
                        lastTouchY = v.y

                        // Prevents a second sheet from opening over one that is still showing.
                        if (mBottomSheetDialog == null || !mBottomSheetDialog!!.isShowing) {
                            showBottomSheetDialog(item)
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
    private fun playRecording(item: Recording, ) {
        val intent = PlayingActivity.newIntent(
            requireContext(),
            item.id,
            item.thumbnail,
            item.format,
            item.videoRatio,
            item.filterRecordingsAround(viewModel.recordsLiveData.value)
        )
        // If a PlayingActivity already runs in this task, the activities above it are closed
        // instead of another player being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    fun notifyListener() {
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
        viewModel.languageLiveData.j(keyword)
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
                viewModel.languageLiveData.j(keyword)
            }
            viewModel.filterTypeLiveData.j(getInt("kind"))
            val userId = getInt("user_id")
            // A positive user id filters by that user and mutes the adapter.
            if (userId > 0 ) {
                viewModel.userIdLiveData.j(userId)
                recordingAdapter.muted = true
            } else {
                recordingAdapter.muted = false
                recordingAdapter.showDivider = true
            }
            recordingAdapter.showDivider = false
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

        viewModel.genreLiveData.observe(viewLifecycleOwner, Observer {
            // null != true, so the divider shows for a null or non-empty list and hides only for
            // an empty one.
            recordingAdapter.needShowDivider = it?.isEmpty() != true
        })

        // Runs in the view model's scope, not the view's, so it can outlive this view.
        viewModel.viewModelScope.launch {
            viewModel.getGenres()
        }

        viewModel.tagLiveData.observe(viewLifecycleOwner, Observer {})

        // Every intercepted scroll asks the host to refresh.
        binding.recyclerView.j(ScrollInterceptListener {
            notifyListener()
        })

        viewModel.sortLiveData.observe(viewLifecycleOwner, Observer {})

        viewModel.viewModelScope.launch {
            viewModel.getSorts()
        }

        viewModel.moodLiveData.observe(viewLifecycleOwner,  Observer {
            recordingAdapter.needShowDivider = (it?.isEmpty() != true)
        })
    }

    // stores the newly picked cover images of a recording
    @Subscribe fun onImageEvent(event: ImageSelectedEvent) {
        val id = event.recordingId
        val images = event.images
        // Only acts with at least one image and a positive recording id; the first image becomes
        // the thumbnail.
        if (images.isNotEmpty() && id > 0) {
            val index =  findPositionById(id)
            viewModel.recordsLiveData.value?.apply {
                this[index].thumbnail = images[0].image
            }

            // The entry was changed in place, so the row is redrawn explicitly, 500 ms later.
            lifecycleScope.launch {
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

    @Subscribe fun onRecordingPrivacyEvent(event: RecordingPrivacyEvent) {
        val param = hashMapOf<String, String>().apply {
            // Privacy is sent as its string form.
            put("privacy", event.privacy.toString())
        }

        val id = event.recordingId
        viewModel.loadWithParams(id, param)

        // The local copy is updated after the request is started, and the row is redrawn 100 ms
        // later.
        val index =  findPositionById(id)
        viewModel.recordsLiveData.value?.apply {
            this[index].privacy = event.privacy
        }

        lifecycleScope.launch {
            delay(100L)
            recordingAdapter.notifyItemChanged(index)
        }

        activity?.let {
            it.showToastRes(R.string.msg_update_success, 1)
        }

    }
}
