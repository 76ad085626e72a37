package app.tasks

import android.content.Context
import app.binding.view.SyncState
import app.binding.view.UiState
import app.profile.actions.ProfileRecordingFragment
import app.profile.actions.RecordingRequests
import app.profile.actions.RecordingViewModel
import app.profile.actions.UserLoadCoroutine
import app.room.ui.SongSelectFragment
import app.session.SessionManager
import app.viewmodel.BaseListFragment2
import app.viewmodel.RefreshListActivity
import app.viewmodel.BaseActivity
import app.viewmodel.BaseBottomSheet
import app.viewmodel.BaseFragment
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity
import com.fenmevik.karaoke.ui.screen.profile.ProfileFragment
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * Coroutine blocks of the screens, the body picked by [kind] and run on [owner]. 17, 18 and 19
 * follow the view model's UI state of a BaseActivity, BaseBottomSheet or BaseFragment while it is
 * started: the loading flag drives the loading dialog and an error is shown once, then cleared.
 * 26 runs when the profile tab resumes: another tab or screen may have set its own status bar, so
 * the profile's look (dark or light icons and colour by its header's offset) is applied again.
 *
 * 20 and 21 bring a list back to its first row once a new list has replaced the old one: 20 on a
 * RefreshListActivity whose previous list had reached its end (hasMore TRUE: no page was asked
 * for since, so the rows come from a new first page), 21 on a BaseListFragment2 that was pulled
 * to refresh. The adapter diffs off the main thread, so the scroll waits for it ([LIST_SETTLE_MS]).
 * 13 is the song picker's search as the user types: after [SongSelectFragment.debounceMillis]
 * without a new keystroke (each one cancels this job), keywords matching the typed text are
 * suggested.
 * 3 closes the playlist screen whose deletion was confirmed, once the view model's requests (the
 * delete among them) have ended: closing clears the model and would cancel them.
 * 25 restores the process preview after a seek: a preview that was playing resumes at the new
 * position, and with it the progress timer that polls and shows the engine's position.
 * 27 reloads my recordings after a pin or unpin succeeded (pinned ones come first) and, once the
 * reload has ended, shows the top.
 * 28 follows a collected task reward: the signed-in user is reloaded (coins, exps and diamonds)
 * and so are the tasks, whose reward now counts as collected.
 */
class TaskContinuation(private val owner: Any?, private val extra: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            17 -> (owner as BaseActivity<*, *>).let { activity ->
                follow(activity.viewModel, activity, activity::setLoading, activity::showDialog)
            }
            18 -> (owner as BaseBottomSheet<*, *>).let { sheet ->
                follow(sheet.createViewModel(), sheet.requireContext(), sheet::setLoading, sheet::showMessage)
            }
            19 -> (owner as BaseFragment<*, *>).let { fragment ->
                follow(fragment.createViewModel(), fragment.requireContext(), fragment::setLoading, fragment::showErrorDialog)
            }
            26 -> (owner as ProfileFragment).updateStatusBar()
            20 -> (owner as RefreshListActivity).let { showTop(it.recyclerView) }
            21 -> (owner as BaseListFragment2<*, *, *>).let { showTop(it.recyclerView) }
            13 -> (owner as SongSelectFragment).let { fragment ->
                delay(fragment.debounceMillis)
                fragment.suggest(fragment.binding.searchInput.text?.toString().orEmpty())
            }
            3 -> (owner as PlaylistDetailActivity).let { activity ->
                activity.getViewModel().viewModelScope.coroutineContext[Job]?.children?.forEach { it.join() }
                activity.finish()
            }
            25 -> (owner as ProcessActivity).let { activity ->
                delay(SEEK_SETTLE_MS)
                if (activity.previewPlaying && activity.audioProcessing) {
                    // startPlayback starts only a stopped preview: the seek paused its engine and players.
                    activity.previewPlaying = false
                    activity.startPlayback()
                }
            }
            27 -> (owner as ProfileRecordingFragment).let { fragment ->
                val viewModel = fragment.getViewModel()
                viewModel.refresh()
                viewModel.isRefreshing.awaitValue { it != true }
                showTop(fragment.getRecyclerView())
            }
            28 -> (owner as RecordingViewModel).let { viewModel ->
                SessionManager.currentUser()?.let { UserLoadCoroutine(viewModel, it.id, false, null, 1).invoke(scope) }
                RecordingRequests.loadTasks(viewModel)
            }
            else -> throw IllegalArgumentException("TaskContinuation kind $kind")
        }
    }

    /** Suspends until this LiveData holds a value that [accept]s (observed on the main thread). */
    private suspend fun <T> LiveData<T>.awaitValue(accept: (T?) -> Boolean) = suspendCancellableCoroutine<Unit> { continuation ->
        val observer = object : Observer<T> {
            override fun onChanged(value: T) {
                if (!accept(value)) return
                removeObserver(this)
                if (continuation.isActive) continuation.resume(Unit)
            }
        }
        observeForever(observer)
        continuation.invokeOnCancellation { Dispatchers.Main.asExecutor().execute { removeObserver(observer) } }
    }

    private suspend fun showTop(list: RecyclerView) {
        delay(LIST_SETTLE_MS)
        list.scrollToPosition(0)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun follow(viewModel: BaseViewModel, context: Context, setLoading: (Boolean) -> Unit, showError: (String) -> Unit) {
        (viewModel.uiState as StateFlow<UiState>).collect { state ->
            setLoading(state.isLoading)
            val error = state.errorType ?: return@collect
            val cause = when (error) {
                is SyncState.CancelledState -> error.cause
                is SyncState.FailedState -> error.cause
                is SyncState.TimeoutState -> error.cause
                else -> null
            }
            showError(cause?.message ?: context.getString(R.string.error_network))
            viewModel.clearError()
        }
    }

    companion object {
        /** Time for a submitted list's diff to be applied before the list is scrolled. */
        const val LIST_SETTLE_MS = 300L

        /** A seek that is followed by another within this time does not resume the preview in between. */
        const val SEEK_SETTLE_MS = 300L
    }
}
