/*
 * Lists recordings from DraftViewModelActions in a BaseListFragment2, with no refresh layout and a
 * draft-empty message. startProcessing opens ProcessActivity with the recording's saved rhythm,
 * tone, format and other settings, with isFromDraft set. Between onStart and onStop the fragment
 * is subscribed on the default EventBus. A PostRecordingEvent with refresh set clears the list and
 * reloads page 1, just as a direct onCompleted call does.
 */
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
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class DraftFragment : BaseListFragment2<LoadingListBinding, DraftViewModelActions, RecordingEntity>(),
    CompletionListener
{

    companion object {}

    // getAdapter casts the lazily produced value to BindingListAdapter, and the cast throws
    // ClassCastException if the value is not one.
    private val lazyAdapter = lazy(ProfileClickAction2(this, 6))

    override fun getLayoutId(): Int = R.layout.draft_fragment
    override fun getRecyclerView(): RecyclerView = binding.listView
    override fun getAdapter(): BindingListAdapter = lazyAdapter.value as BindingListAdapter
    override fun getStatusView(): BackgroundMessageView = binding.statusView
    // Resolved through AppPrefs.resolveViewModel on first access without locking.
    private val draftViewModel: DraftViewModelActions by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.resolveViewModel(this, DraftViewModelActions::class, null, null)
    }

    override fun getViewModel(): DraftViewModelActions = draftViewModel

    override fun getRefreshLayout(): SwipeRefreshLayout? = null

    override fun showEmptyState() {
        // Makes the status view visible with the no-song drawable and the draft-empty text.
        statusView.makeVisible()
        statusView.showMessage(R.drawable.ic_no_song, R.string.message_draft_empty, null)
    }

    fun startProcessing(recording: RecordingEntity) {
        // A null id is sent as 0L and a null duration as 0. filename and folderName are passed
        // through toString, and the remaining fields pass unchanged.
        startActivity(
            ProcessActivity.createIntent(
                requireContext(),
                filename = recording.filename.toString(),
                folderName = recording.folderName.toString(),
                recordingEntityId = recording.id ?: 0L,
                isFromDraft = true,
                currentRhythm = recording.rhythm,
                currentTone = recording.tone,
                duration = recording.duration ?: 0,
                singType = recording.type,
                format = recording.format,
                videoRatio = recording.videoRatio
            )
        )
    }

    override fun onStop() {
        // Unregistering before super.onStop means no events reach the fragment once it has
        // stopped.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if an already registered subscriber registers again, so the check skips
        // registration in that case.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    // Both the view model's list and the adapter are emptied before loadPage(1), so no stale
    // rows remain.
    override fun onCompleted() {
        viewModel.items.value = null
        adapter.submitList(null)
        viewModel.loadPage(1)
    }

    @Subscribe
    fun onPostRecordingEvent(event: PostRecordingEvent) {
        // Events without refresh are ignored.
        if (event.refresh) onCompleted()
    }
}
