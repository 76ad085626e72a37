package user.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.provider2.KeywordRepository
import app.viewmodel.ListViewModel
import kotlinx.coroutines.launch
import user.ApiService3

/**
 * Pages of users matching the search query in [pages] (GET /v1/users/search); none before a query is
 * set. [onQueryChanged] takes a new query and starts over from page 1.
 */
class UserSearchRepository(private val searchRepository: ApiService3) : ListViewModel() {
    private val api get() = (searchRepository as KeywordRepository).api

    /** The query the pages are searched with. */
    @JvmField val pages = MutableLiveData<String?>()

    fun onQueryChanged(query: String?) {
        pages.value = query
        refresh()
    }

    override fun loadPage(page: Int) {
        // As in the recordings tab, no request until the search screen has a query (the list's first load comes before it).
        val query = pages.value?.takeIf { it.isNotBlank() } ?: return
        viewModelScope.launch {
            try {
                showResults(this@UserSearchRepository, page, api.searchUsers(query, page).results)
            } catch (e: Exception) {
                handleError(this@UserSearchRepository, e)
            }
        }
    }
}
