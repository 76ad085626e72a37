package app.profile.actions

import com.fenmevik.karaoke.data.model.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.AppPrefs as LocalStore
import app.provider2.UserApiProvider
import kotlin.coroutines.Continuation

/**
 * Suspend block that loads the user with [userId] into [RecordingViewModel]; case 1 runs case 0
 * on the IO dispatcher and absorbs its failure. Unless [keepCurrent] is set, the loaded user is
 * stored as the current one.
 */
class UserLoadCoroutine(
    val viewModel: RecordingViewModel,
    val userId: Int,
    val keepCurrent: Boolean,
    completion: Continuation<*>?,
    val caseId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (caseId != 0) {
            try {
                withContext(Dispatchers.IO) { UserLoadCoroutine(viewModel, userId, keepCurrent, null, 0).invoke(this) }
            } catch (t: Exception) {
                viewModel.busy.postValue(false)
            }
            return
        }
        val current = viewModel.listState
        val data = (viewModel.userRepository as UserApiProvider).api.getUserDetail(userId, HashMap()).results
        if (data != null) {
            current.postValue(data)
        }
        // Cleared whether or not the response carried a user.
        viewModel.busy.postValue(false)
        if (!keepCurrent) {
            // With null results the user already held in listState is stored again. The meta
            // entry is written only when that user has one.
            val u = data ?: current.value as User?
            if (u != null) {
                LocalStore.save(u, "current_user")
                u.meta?.let { LocalStore.save(it, "current_user_meta") }
            }
        }
    }
}
