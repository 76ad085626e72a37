package app.profile.actions

import androidx.lifecycle.viewModelScope
import app.provider2.UserApiProvider
import com.fenmevik.karaoke.data.model.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import prefs.AppPrefs

/**
 * The REST requests behind [RecordingViewModel]'s profile, settings and task methods, each run in
 * the model's viewModelScope; results go to its LiveData fields, failures to the model's error handling.
 */
object RecordingRequests {
    private fun RecordingViewModel.api() = (userRepository as UserApiProvider).api

    private suspend fun RecordingViewModel.fail(e: Exception) {
        handleError(e)
    }

    /** POST /v1/follows: status 1 follows, 2 unfollows; [onSuccess] or [onFailure] runs after, then the user leaves selectedIds. */
    @JvmStatic
    fun follow(vm: RecordingViewModel, userId: Int, status: Int, onSuccess: (() -> Any?)?, onFailure: ((Throwable) -> Any?)?): Job =
        vm.viewModelScope.launch {
            try {
                vm.api().follow(hashMapOf("user_id" to userId.toString(), "status" to status.toString()))
                onSuccess?.invoke()
            } catch (e: Exception) {
                onFailure?.invoke(e)
                vm.fail(e)
            } finally {
                vm.selectedIds.remove(userId)
            }
        }

    /** Blocks the user with [userId] (status 1). */
    @JvmStatic
    fun block(vm: RecordingViewModel, userId: Int): Job =
        vm.viewModelScope.launch {
            try {
                vm.api().block(userId, 1)
            } catch (e: Exception) {
                vm.fail(e)
            }
        }

    /** POST /v1/users/{id} with [params]; the saved user becomes the session user and is published (listState, errorState). */
    @JvmStatic
    fun saveUser(vm: RecordingViewModel, userId: Int, params: HashMap<String, Any?>): Job =
        vm.viewModelScope.launch {
            vm.busy.value = true
            try {
                val user = vm.api().updateUser(userId, HashMap(params.mapValues { it.value.toString() })).results
                if (user != null) {
                    AppPrefs.save(user, "current_user")
                    user.meta?.let { AppPrefs.save(it, "current_user_meta") }
                    vm.listState.value = user
                    vm.errorState.value = user
                }
            } catch (e: Exception) {
                vm.fail(e)
            }
            vm.busy.value = false
        }

    /** GET /v1/daily-task into tasks. */
    @JvmStatic
    fun loadTasks(vm: RecordingViewModel): Job =
        vm.viewModelScope.launch {
            vm.loading.value = true
            try {
                vm.tasks.value = vm.api().getTasks().results ?: emptyList<Any>()
                vm.stopLoading()
            } catch (e: Exception) {
                vm.fail(e)
            }
        }

    /** Reloads the signed-in user (GET /v1/users/{id}) into listState and the session. */
    @JvmStatic
    fun refreshUser(vm: RecordingViewModel, user: User): Job =
        vm.viewModelScope.launch(block = UserLoadCoroutine(vm, user.id, false, null, 1))
}
