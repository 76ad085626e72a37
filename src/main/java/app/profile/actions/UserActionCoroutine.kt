package app.profile.actions

import app.provider2.UserApiProvider
import app.session.SessionManager
import com.fenmevik.karaoke.data.model.UserMeta
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import prefs.AppPrefs as LocalStore

/**
 * Suspend block for the account requests of [RecordingViewModel]; [caseId] selects the request
 * that is sent with [params].
 */
class UserActionCoroutine(
    val viewModel: RecordingViewModel,
    val params: HashMap<String, Any?>,
    completion: Continuation<*>?,
    val caseId: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Sends the request chosen by caseId: 0 bags, 1 user meta, 2 logout, 3 reactivate, 4 delete
     * request, 5 device update, any other value a user meta update.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val api = (viewModel.userRepository as UserApiProvider).api
        when (caseId) {
            0 -> {
                // A null result list leaves bagListState unchanged. Any exception, including a
                // failed cast of the response, is caught and nothing is published.
                try {
                    api.getBags(params).results?.let { viewModel.bagListState.postValue(it) }
                } catch (e: Exception) {
                    e.message
                }
            }
            // Failures of the requests are ignored.
            2 -> try { api.logout(HashMap(params.mapValues { it.value.toString() })) } catch (e: Exception) {}
            // A reactivated account is no longer pending: the stored session user is freed of the gate.
            3 -> try { api.reactivate(params); SessionManager.currentUser()?.let { it.needActiveAccount = false; LocalStore.save(it, "current_user") } } catch (e: Exception) {}
            4 -> try { api.requestDeleteAccount(params) } catch (e: Exception) {}
            // Unlike cases 2 to 4 there is no try here, so a failure of updateDevice reaches the
            // caller.
            5 -> api.updateDevice(params)
            else -> {
                // Case 1 reads the meta, every other case updates it; both store it the same way.
                try {
                    val data = (if (caseId == 1) api.getUserMeta(params) else api.updateUserMeta(params)).results
                    if (data != null) storeMeta(viewModel, data)
                } catch (e: Exception) {
                    e.message
                }
            }
        }
    }

    companion object {
        /**
         * The meta is saved on its own first, then attached to the current user and saved again
         * with it, so both stored entries agree. Without a current user only the meta entry is
         * written. Published only after both saves, so observers see data that is already stored.
         */
        fun storeMeta(viewModel: RecordingViewModel, data: UserMeta) {
            LocalStore.save(data, "current_user_meta")
            val u = SessionManager.currentUser()
            if (u != null) {
                u.meta = data
                LocalStore.save(u, "current_user")
            }
            viewModel.resultState.postValue(data)
        }
    }
}
