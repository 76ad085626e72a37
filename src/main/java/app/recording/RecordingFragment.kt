/*
 * Shows one paged list of recordings, where the feed kind comes from the fragment arguments and
 * the loading is done by RecordingListViewModel. Like and follow events arriving on EventBus
 * between onStart and onStop update the matching items in place and redraw only those rows. On the
 * nearby feed, each time the page becomes visible it reads the last known location, stores
 * latitude and longitude in the view model and reloads from page 1, asking for permission first
 * when neither location permission is held. The following feed reloads and scrolls to the top when
 * it resumes after at least six whole minutes paused.
 */
package app.recording

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.filterRecordingsAround
import app.binding.view.logMessage
import app.binding.view.makeVisible
import app.databinding.ContentListBinding
import app.enums.FeedSource
import app.event.FollowEvent
import app.event.LikeEvent
import app.karaoke.songlist.ScrollInterceptListener
import app.profile.actions.RecordingViewModel
import app.session.SessionManager
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import callbacks.RetryListener
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class RecordingFragment : BaseListFragment2<ContentListBinding, RecordingListViewModel, Recording>(),
    RetryListener {
    private val listViewModel: RecordingListViewModel by viewModel()
    override fun getViewModel(): RecordingListViewModel = listViewModel
    val userRepository: RecordingViewModel by viewModel()
    /** The same view model as [userRepository], for the Java click handlers. */
    @JvmField val userRepositoryLazy: Lazy<RecordingViewModel> = lazy { userRepository }
    private val pageSize = 10
    /**
     * Despite its name, this holds the time of the last onPause, and the time of construction
     * before the first pause. onResume measures the time away from it.
     */
    private var lastResumeTime = Date()

    override fun getRecyclerView(): RecyclerView =
        binding.recyclerView

    val emptyView: BackgroundMessageView
        get() = binding.messageView

    override fun getStatusView(): BackgroundMessageView = emptyView

    override fun getRefreshLayout(): SwipeRefreshLayout =
        binding.swipeRefresh

    /**
     * Created on first use, once per fragment instance. onCreate casts it back to RecordingAdapter
     * to set position.
     */
    private val listAdapter: BindingListAdapter by lazy {
        RecordingAdapter(this)
    }

    /** The common paged list layout (refresh, list, status message). */
    override fun getLayoutId(): Int = R.layout.fragment_loadmore_refresh

    override fun getAdapter(): BindingListAdapter = listAdapter

    /**
     * The nearby feed shows no empty message when it has no recordings.
     */
    override fun showEmptyState() {
        if (recordingKind != FeedSource.NEARBY.type) {
            emptyView.makeVisible()
            emptyView.showMessage(
                R.drawable.ic_no_song,
                R.string.message_recording_empty,
                null
            )
        }
    }

    /**
     * Hands the player the recordings around this one, taken from a copy of the loaded list, or
     * null if nothing has loaded yet.
     */
    fun openRecording(recording: Recording) {
        startActivity(
            PlayingActivity.newIntent(
                requireContext(),
                recording.id,
                recording.thumbnail,
                recording.format,
                recording.videoRatio,
                filterRecordingsAround(recording, viewModel.recordingsLiveData.value?.let { ArrayList(it) })
            )
        )
    }

    /**
     * The kind goes both to the recordingKind field and to the view model's filter. A user id of
     * 0, which newInstance always writes, leaves userIdLiveData unset. Without arguments,
     * recordingKind stays null, so it matches no FeedSource type below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            recordingKind = it.getInt(ARG_RECORDING_KIND)
            viewModel.filterTypeLiveData.value = it.getInt(ARG_RECORDING_KIND)
            val userId = it.getInt(ARG_USER_ID)
            if (userId > 0) {
                viewModel.userIdLiveData.value = userId
            }
        }
        (adapter as RecordingAdapter).position = SessionManager.user?.id
    }

    @JvmField
    var recordingKind: Int? = null

    private var locationManager: LocationManager? = null

    /**
     * While this is false, every location fix resets the view model and loads page 1.
     */
    @JvmField
    var locationRequested = false
    /** Read by the list's ScrollInterceptListener: the touch slop and the last touch position. */
    @JvmField
    var touchSlop = 0
    @JvmField
    var lastTouchX = 0f
    @JvmField
    var lastTouchY = 0f

    /**
     * Set by setUserVisibleHint or setMenuVisibility. onRetry does nothing unless it is true.
     */
    private var isVisibleToUser = false

    private var lastScrollY: Float = 0f

    private var maxScrollY: Float = 0f

    /**
     * Updates every recording by the followed user, not only the first, and notifies each changed
     * row. The items are changed inside the current list, so the LiveData value is never
     * reassigned and its observers do not fire.
     */
    @Subscribe
    fun onFollowEvent(event: FollowEvent) {
        viewModel.recordingsLiveData.value?.let {
            for (i in 0 until it.size) {
                if (it[i].user?.id == event.userId) {
                    it[i].user?.followStatus = event.followStatus
                    it[i].user?.followerCount = event.followerCount
                    adapter.notifyItemChanged(i)
                }
            }
        }

    }

    @Subscribe
    fun onLikeEvent(event: LikeEvent) {
        val recordingId = event.recordingId
        // An unloaded list gives -1, so the event is ignored. Only the first recording with a
        // matching id is updated.
        val position = viewModel.recordingsLiveData.value?.indexOfFirst { recordingId == it.id } ?: -1
        if (position >= 0) {
            viewModel.recordingsLiveData.value?.let {
                it[position].likeStatus = event.likeStatus
                it[position].likeCount = event.likeCount
                adapter.notifyItemChanged(position)
            }
        }
    }

    private fun requestLocation() {
        activity?.let {
            // Permission is requested only when neither coarse nor fine location is granted. The
            // answer arrives later in onRequestPermissionsResult under request code 101, which
            // calls back into this method.
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), 101
                )
                return
            } else {
                locationManager = it.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // getLastKnownLocation returns a cached fix and starts no new request. If neither
                // provider has one, the method ends with no change to the view model.
                val gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
                // Fall back to the network provider when GPS has no fix
                var location = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                if (location == null)
                    location = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                if (location != null) {
                    logMessage("Lat: " + location.latitude)
                    logMessage("Long: " + location.longitude)
                    with(viewModel) {
                        // Latitude goes into priceLiveData and longitude into ratingLiveData, and
                        // the view model's paging uses those fields as the location.
                        priceLiveData.value = location.latitude
                        ratingLiveData.value = location.longitude
                        if (!locationRequested) {
                            reset()
                            loadPage(1)
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when(requestCode) {
            // Only the fine-location entry is checked. If it is granted, requestLocation runs
            // again and now passes the permission check. A denial, or a grant of coarse location
            // only, leaves the list without a location.
            101 -> {
                for (i in permissions.indices) {
                    if (Manifest.permission.ACCESS_FINE_LOCATION == permissions[i]) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            requestLocation()
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Matches the registration in onStart. Like and follow events posted while the fragment is
     * stopped are not received, so those rows keep their old counts until reloaded.
     */
    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed,
        // while the fragment and its view model live on.
        viewModel.recordingsLiveData.observe(
            viewLifecycleOwner,
            RecordingObserver(this, 0)
        )

		// Set before the touch listener is added because ScrollInterceptListener reads this field.
		touchSlop = android.view.ViewConfiguration.get(requireContext()).scaledTouchSlop
		recyclerView.addOnItemTouchListener(ScrollInterceptListener(this, 5))
    }

	/**
	 * When the list is not at the top, the first retry only scrolls to the top, and a second retry
	 * from there refreshes.
	 */
	override fun onRetry() {
		if (isVisibleToUser) {
			if (!recyclerView.canScrollVertically(-1)) {
				viewModel.refresh()
			} else {
				retry(isVisibleToUser)
			}
		}
	}

	private fun retry(isVisibleToUser: Boolean) {
		if (isVisibleToUser)
			recyclerView.scrollToPosition(0)
	}

    /**
     * The location is read on every change to visible, not only the first. The field is updated
     * after that read.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && recordingKind == FeedSource.NEARBY.type)
            requestLocation()
        this.isVisibleToUser = isVisibleToUser

    }

    /** ViewPager2 never calls setUserVisibleHint: it marks the page in view by its menu visibility. */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && recordingKind == FeedSource.NEARBY.type)
            requestLocation()
        isVisibleToUser = menuVisible
    }

    companion object {
        private const val ARG_RECORDING_KIND = "kind"
        private const val ARG_USER_ID = "user_id"
        /**
         * Always writes user id 0, so fragments built here never filter by user.
         */
        fun newInstance(kind: Int) = RecordingFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_RECORDING_KIND, kind)
                putInt(ARG_USER_ID, 0)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        lastResumeTime = Date()
    }

	/**
	 * The minutes come from integer division. Paused at 10:00:00 and resumed at 10:06:00 gives
	 * 360000 / 1000 / 60 = 6 > 5, so the feed refreshes. An absence of 5 min 59 s gives 5 and no
	 * refresh.
	 */
	override fun onResume() {
		super.onResume()
		// Reload the following feed after more than five minutes away
		if (recordingKind == FeedSource.FOLLOWING.type && (Date().time - lastResumeTime.time) / 1000 / 60 > 5) {
			viewModel.refresh()
			recyclerView.smoothScrollToPosition(0)
		}
	}

	override fun onStart() {
		super.onStart()
		// EventBus throws if the same subscriber registers twice, so registration happens only
		// when not already registered.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this)
	}
}
