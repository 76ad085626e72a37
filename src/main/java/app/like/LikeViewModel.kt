/*
 * Sends like or unlike requests through the REST client: sendLike is awaited and reports back
 * through its callbacks, while updateLike starts it in the view model's scope and ignores the
 * outcome.
 */
package app.like

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.viewmodel.ListViewModel
import com.fenmevik.karaoke.data.remote.ApiService
import kotlinx.coroutines.launch

/**
 * Likes and unlikes of recordings and comments; status 1 likes and 2 unlikes.
 */
class LikeViewModel(private val api: ApiService) : BaseViewModel() {

    suspend fun sendLike(id: Int, contentType: String, status: Int, onSuccess: () -> Unit, onFailure: () -> Unit) {
        try {
            api.like(id, contentType, status)
            onSuccess()
        } catch (e: Exception) {
            // On failure the caller's callback runs first, then the error goes to the shared
            // handler.
            onFailure()
            ListViewModel.handleError(this@LikeViewModel, e)
        }
    }

    fun updateLike(id: Int, status: Int, contentType: String) {
        // Empty callbacks, so a failure surfaces only through handleError.
        viewModelScope.launch { sendLike(id, contentType, status, {}, {}) }
    }
}
