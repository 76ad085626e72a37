package com.fenmevik.karaoke.ui.screen.profile.draft

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.binding.view.makeVisible
import callbacks.CompletionListener
import app.databinding.LoadingListBinding
import prefs.AppPrefs
import app.draft.DraftViewModelActions
import app.entity.RecordingEntity
import app.event.PostRecordingEvent
import app.profile.actions.ProfileClickAction2
import app.viewmodel.BaseListFragment
import app.viewmodel.BindingListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DraftFragment : BaseListFragment<LoadingListBinding, DraftViewModelActions, RecordingEntity>(),
    CompletionListener
{

    companion object {}

    // Created on first access and reused, so the adapter getter always returns one instance.
    private val lazyAdapter = lazy(ProfileClickAction2(this, 6))

    override val layoutId: Int = R.layout.draft_fragment
    override val recyclerView: RecyclerView get() = binding.listView
    override val adapter: BindingListAdapter get() = lazyAdapter.value as BindingListAdapter
    override val statusView: BackgroundMessageView get() = binding.statusView
    override val viewModel: DraftViewModelActions by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.p(this, DraftViewModelActions::class, null, null)
    }

    // Returning null means this list has no swipe-to-refresh.
    override fun getSwipeRefresh(): SwipeRefreshLayout? = null

    override fun showEmptyState() {
        statusView.makeVisible()
        statusView.showMessage(R.drawable.ic_no_song, R.string.message_draft_empty, null)
    }

    // A null filename or folderName becomes the text "null" through toString. A missing id becomes
    // 0L and a missing duration becomes 0.
    fun startProcessing(recording: RecordingEntity) {
        startActivity(
            ProcessActivity.createIntent(
                requireContext(),
                filename = recording.filename.toString(),
                folderName = recording.folderName.toString(),
                songId = recording.id ?: 0L,
                recordingType = recording.rhythm,
                token = recording.tone,
                durationMillis = recording.duration ?: 0,
                typeApp = recording.type,
                format = recording.format,
                videoRatio = recording.videoRatio
            )
        )
    }

    // Paired with onStart, so events arrive only while the fragment is started.
    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if an object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    // Both the view model's list and the adapter are emptied before onItemSelected(1), so no stale
    // rows remain.
    override fun onCompleted() {
        viewModel.items.value?.clear()
        adapter.setItems(null)
        viewModel.onItemSelected(1)
    }

    // With the default mode, EventBus calls this on the posting thread. Events without refresh set
    // are ignored.
    @Subscribe
    fun onPostRecordingEvent(event: PostRecordingEvent) {
        if (event.refresh) onCompleted()
    }
}
