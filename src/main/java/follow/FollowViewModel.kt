/*
 * Sends a follow or unfollow request on the view model's scope and reports the outcome through
 * callbacks.
 */
package follow

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.viewmodel.ListViewModel
import com.fenmevik.karaoke.data.remote.ApiService
import kotlinx.coroutines.launch

/**
 * Follows and unfollows users; status 1 follows and 2 unfollows (FollowAction).
 */
class FollowViewModel(private val api: ApiService) : BaseViewModel() {

    fun follow(userId: Int, status: Int, onSuccess: () -> Unit, onFailure: () -> Unit) {
        viewModelScope.launch {
            try {
                // Both ids go as strings; any exception, even one thrown by onSuccess, runs
                // onFailure first and then the shared error handler.
                api.follow(hashMapOf("user_id" to userId.toString(), "status" to status.toString()))
                onSuccess()
            } catch (e: Exception) {
                onFailure()
                ListViewModel.handleError(this@FollowViewModel, e)
            }
        }
    }
}
