/*
 * Runs two view-model actions as suspend bodies for a coroutine launcher: an account switch and a
 * comment-list reload. AccountActionCoroutine picks one of these extensions through its
 * constructor and runs it when invoked, ignoring both the scope and the completion argument. The
 * switch sets workingState around the switcher call, then sends the result to a restart event, to
 * nothing, or to a refreshed account list plus a result event. The refresh reloads the comments
 * and tries to load context around a given comment before signalling which event the UI should
 * follow.
 */
package account

import com.fenmevik.karaoke.data.common.AccountSwitcher
import com.fenmevik.karaoke.data.common.AccountStore
import com.fenmevik.karaoke.data.common.DeviceRegistrationStep
import com.fenmevik.karaoke.data.common.IdleState
import com.fenmevik.karaoke.data.common.NoOpSessionCallback
import com.fenmevik.karaoke.data.common.SwitchSucceeded
import androidx.lifecycle.MutableLiveData
import com.fenmevik.karaoke.data.model.SavedAccount
import app.comment.CommentListViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun AccountSwitcherViewModel.switchAccountAction(
    account: SavedAccount,
    registerStep: DeviceRegistrationStep,
) {
    workingState.value = true

    val result = AccountSwitcher.switchAccount(account, registerStep)

    workingState.value = false

    // SwitchSucceeded has no `is`, so it is matched by equality rather than by type.
    when (result) {
        is IdleState, SwitchSucceeded -> (restartEvent.value as MutableLiveData<Any?>).value = Unit
        is NoOpSessionCallback -> Unit
        else -> {
            accountsLiveData.value = AccountStore.getAccounts()
            (switchResultEvent.value as MutableLiveData<Any?>).value = result
        }
    }
}

internal suspend fun CommentListViewModel.refreshComments(commentId: Int?) {
    try {
        comments.reload(commentableId, commentableType)

        var id: Int? = commentId
        // A zero or negative id counts as no target; for example, commentId 0 becomes null, so
        // only the plain reload runs and neither event below fires.
        if (id != null && id <= 0) id = null

        // A failed lookup of the comment falls back to a plain refresh
        var found = false
        if (id != null) {
            try {
                found = comments.loadContext(commentableId, commentableType, id)
            } catch (e: Exception) {
            }
        }

        refreshing = true
        updateEmptyState()

        // With a target, a found comment posts its id to messageEvent and a missing one sets
        // refreshEvent; without a target, neither event is set.
        if (id != null) {
            if (found) {
                messageEvent.value = id
            } else {
                refreshEvent.value = true
            }
        }
    } catch (e: Exception) {
        errorMessage.value = e.message
        handleError(e)
    } finally {
        // Runs whether the reload succeeds or throws.
        stopLoading()
    }
}

/**
 * The coroutine body the Java callers launch: an account switch for the switcher screen, or a
 * comment reload (with an optional comment to reach) for the comment list.
 */
class AccountActionCoroutine private constructor(private val action: suspend () -> Unit) :
    suspend (CoroutineScope) -> Unit {

    constructor(viewModel: CommentListViewModel, commentId: Int?, completion: Continuation<*>?) :
        this({ viewModel.refreshComments(commentId) })

    constructor(
        viewModel: AccountSwitcherViewModel,
        account: SavedAccount,
        registerStep: DeviceRegistrationStep,
        completion: Continuation<*>?,
    ) : this({ viewModel.switchAccountAction(account, registerStep) })

    /**
     * The scope argument is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = action()
}
