package app.tasks

import android.content.Context
import app.binding.view.SyncState
import app.binding.view.UiState
import app.viewmodel.BaseActivity
import app.viewmodel.BaseBottomSheet
import app.viewmodel.BaseFragment
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.profile.ProfileFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Coroutine blocks of the screens, the body picked by [kind] and run on [owner]. 17, 18 and 19
 * follow the view model's UI state of a BaseActivity, BaseBottomSheet or BaseFragment while it is
 * started: the loading flag drives the loading dialog and an error is shown once, then cleared.
 * 26 runs when the profile tab resumes: another tab or screen may have set its own status bar, so
 * the profile's look (dark or light icons and colour by its header's offset) is applied again.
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
            else -> throw IllegalArgumentException("TaskContinuation kind $kind")
        }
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
}
