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
    /**
     * TRUE once a page came back empty: the list has reached its end, so [pageIncrementer] asks for
     * no further page (despite the name, TRUE means no more) and a new first page that replaces
     * such a list is shown from its top (RefreshListActivity). [refresh] and [reset] clear it.
     */
    @JvmField val hasMore = MutableLiveData(false)
    /** Same instance as [isRefreshing]. */
    @JvmField val refresh: MutableLiveData<Boolean> = isRefreshing
    @JvmField val refreshState: MutableLiveData<Boolean> = isRefreshing
    /** TRUE once page 1 came back with no rows. */
    @JvmField val isEmptyList = MutableLiveData(false)
    /** Same instance as [isEmptyList]: RefreshListActivity shows its screen's empty message while it is TRUE. */
    @JvmField val isLoading: MutableLiveData<Boolean> = isEmptyList
    /** Asks for the next page when the list nears its end (5 rows ahead). */
    @JvmField val pageIncrementer = PageIncrementer(this, 5)

    // The names the generated bindings read: each is the same object as the field it names (first
    // load: BaseViewModel.loading).
    @JvmField val incrementer = pageIncrementer
    @JvmField val decoration = pageIncrementer
    @JvmField val listDecoration = pageIncrementer
    @JvmField val currentItem = pageIncrementer
    @JvmField val itemList = pageIncrementer
    @JvmField val refreshing = isRefreshing
    @JvmField val refreshingState = isRefreshing
    @JvmField val showRefreshing = isRefreshing
    @JvmField val loadingState: MutableLiveData<*> = loading
    @JvmField val initialLoading: MutableLiveData<*> = loading
    @JvmField val showLoading: MutableLiveData<*> = loading
    @JvmField val topLoading: MutableLiveData<*> = loading
    @JvmField val topProgressVisible: MutableLiveData<*> = loading
    @JvmField val progressState: MutableLiveData<*> = loading
    @JvmField val loadingLiveData: MutableLiveData<*> = loading
    @JvmField val loadingMore = isLoadingMore
    @JvmField val moreLoading = isLoadingMore
    @JvmField val pagingState = isLoadingMore
    @JvmField val paging = isLoadingMore
    @JvmField val loadMore = isLoadingMore
    @JvmField val loadMoreState = isLoadingMore
    @JvmField val bottomLoading = isLoadingMore
    @JvmField val bottomProgressVisible = isLoadingMore
    @JvmField val showLoadingMore = isLoadingMore
    @JvmField val canLoadMore = isLoadingMore
    @JvmField val empty = isEmptyList
    @JvmField val isEmpty = isEmptyList
    @JvmField val emptyState = isEmptyList
    @JvmField val emptyLiveData = isEmptyList

    abstract fun loadPage(page: Int)

    /** Columns the list is laid out in: one, unless a view model lays its rows out in a grid. */
    open fun getColumnCount(): Int = 1

    fun setPage(page: Int) {
        this.page.value = page
        loadPage(page)
    }

    /** Loads page 1 (the first load of a screen). */
    fun loadFirstPage() = setPage(1)

    /** Drops the loaded rows (an empty list: the list observers read no null) and the paging state, so the next load starts a new list. */
    fun reset() {
        items.value = ArrayList()
        hasMore.value = false
        page.value = 1
    }

    /** Starts over from page 1. */
    open fun refresh() {
        isRefreshing.value = true
        hasMore.value = false
        setPage(1)
    }

    /** Shows the rows of [page] (see [showResults]). */
    fun onPageLoaded(page: Int, results: List<*>?) = showResults(this, page, results)

    /** Clears the paging flags and maps [error] to the error state. */
    suspend fun onLoadError(error: Throwable): Any? = handleError(this, error)

    companion object {
        /** Puts [results] of page [position] into [viewModel]'s list and clears the loading flags. */
        @JvmStatic
        fun showResults(viewModel: ListViewModel, position: Int, results: List<*>?) {
            val rows = results ?: emptyList<Any?>()
            viewModel.items.value = ArrayList(if (position <= 1) rows else (viewModel.items.value ?: emptyList()) + rows) // RefreshListActivity reads an ArrayList
            viewModel.hasMore.value = rows.isEmpty()
            viewModel.isEmptyList.value = viewModel.items.value.isNullOrEmpty()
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
