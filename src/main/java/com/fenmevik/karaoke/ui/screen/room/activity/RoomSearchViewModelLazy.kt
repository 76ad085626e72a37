package com.fenmevik.karaoke.ui.screen.room.activity

import androidx.lifecycle.ViewModelStoreOwner
import app.room3.RoomViewModel

/**
 * Resolves the [RoomViewModel] scoped to [owner] when the lazy value is first read.
 */
internal class RoomSearchViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: org.koin.core.qualifier.Qualifier? = null,
    private val parameters: (() -> Any?)? = null
) : () -> RoomViewModel {
    /**
     * Qualifier and parameters default to null; the activity's lazy caches the result.
     */
    override operator fun invoke(): RoomViewModel =
        koinViewModelOf(owner, RoomViewModel::class, qualifier, parameters)
}
