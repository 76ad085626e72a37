/*
 * Loads pages of blocked users into the list view model and lifts blocks. Both calls run in
 * viewModelScope coroutines, and any Exception goes to handleError instead of escaping.
 */
package app.block

import androidx.lifecycle.viewModelScope
import app.provider2.UserApiProvider
import app.viewmodel.ListViewModel
import com.fenmevik.karaoke.data.model.User
import kotlinx.coroutines.launch
import user.UserDetailFetcher

/**
 * Pages of the users the signed-in user has blocked (GET /v1/blocks); [unblock] lifts a block (status 0) and reloads.
 */
class BlockRepository(private val userRepository: UserDetailFetcher) : ListViewModel() {
    /**
     * The cast runs on every access, so userRepository must be a UserApiProvider.
     */
    private val api get() = (userRepository as UserApiProvider).api

    override fun loadPage(page: Int) {
        viewModelScope.launch {
            try {
                // The page number is sent as the "page" query entry.
                showResults(this@BlockRepository, page, api.blocks(hashMapOf("page" to page)).results)
            } catch (e: Exception) {
                handleError(this@BlockRepository, e)
            }
        }
    }

    fun unblock(user: User) {
        viewModelScope.launch {
            try {
                api.block(user.id, 0)
                // This runs only after the block call returns without an exception, so a failed
                // unblock leaves the list as it was.
                refresh()
            } catch (e: Exception) {
                handleError(this@BlockRepository, e)
            }
        }
    }
}
