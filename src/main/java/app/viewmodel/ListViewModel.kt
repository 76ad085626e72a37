package app.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * A view model that loads a list page by page. [setPage] asks the subclass for a page through
 * [loadPage]; the subclass hands the rows back through [showResults]. Page 1 replaces the list,
 * later pages are appended; an empty page marks the end ([hasMore] TRUE stops further paging).
 */
abstract class ListViewModel : BaseViewModel() {
    @JvmField val items = MutableLiveData<List<Any?>>()
    @JvmField val page = MutableLiveData<Int>()
    @JvmField val isRefreshing = MutableLiveData(false)
    @JvmField val isLoadingMore = MutableLiveData(false)
    @JvmField val isRetrying = MutableLiveData(false)
    @JvmField val hasMore = MutableLiveData(false)
    /** Same instance as [isRefreshing]. */
    @JvmField val refresh: MutableLiveData<Boolean> = isRefreshing
    @JvmField val refreshState: MutableLiveData<Boolean> = isRefreshing
    @JvmField val isLoading: MutableLiveData<Boolean> = isRefreshing

    abstract fun loadPage(page: Int)

    fun setPage(page: Int) {
        this.page.value = page
        loadPage(page)
    }

    /** Loads page 1 (the first load of a screen). */
    fun loadFirstPage() = setPage(1)

    /** Starts over from page 1. */
    open fun refresh() {
        isRefreshing.value = true
        hasMore.value = false
        setPage(1)
    }

    companion object {
        /** Puts [results] of page [position] into [viewModel]'s list and clears the loading flags. */
        @JvmStatic
        fun showResults(viewModel: ListViewModel, position: Int, results: List<*>?) {
            val rows = results ?: emptyList<Any?>()
            viewModel.items.value = if (position <= 1) rows.toList() else (viewModel.items.value ?: emptyList()) + rows
            viewModel.hasMore.value = rows.isEmpty()
            viewModel.isRefreshing.value = false
            viewModel.isLoadingMore.value = false
            viewModel.isRetrying.value = false
        }

        /** Clears the paging flags and lets [viewModel] map [error] to its error state. */
        @JvmStatic
        suspend fun handleError(viewModel: BaseViewModel, error: Throwable): Any? {
            if (viewModel is ListViewModel) {
                viewModel.isRefreshing.postValue(false)
                viewModel.isLoadingMore.postValue(false)
            }
            return viewModel.handleError(error)
        }
    }
}
