package com.fenmevik.karaoke.ui.screen.room.activity

import androidx.lifecycle.ViewModelStoreOwner
import app.search.SearchViewModel

/**
 * Resolves the [SearchViewModel] scoped to [owner] when the lazy value is first read.
 */
internal class RoomSongSearchViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: org.koin.core.qualifier.Qualifier? = null,
    private val parameters: (() -> Any?)? = null
) : () -> SearchViewModel {
    /**
     * Qualifier and parameters default to null; the activity's lazy caches the SearchViewModel
     * result.
     */
    override operator fun invoke(): SearchViewModel =
        koinViewModelOf(owner, SearchViewModel::class, qualifier, parameters)
}
