/*
 * Provides the zero-argument initializer behind SongDetailActivity's lazy view model. invoke
 * resolves a SongDetailViewModel for the given owner through AppPrefs.resolveViewModel, passing
 * the qualifier and parameters through unchanged. The activity supplies both as null.
 */
package com.fenmevik.karaoke.ui.screen.song.detail

import androidx.lifecycle.ViewModelStoreOwner
import app.songdetail.SongDetailViewModel
import prefs.AppPrefs
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class SongDetailViewModelInit(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : Lambda<SongDetailViewModel>(0), () -> SongDetailViewModel {
    override fun invoke(): SongDetailViewModel {
        val ofType = SongDetailViewModel::class
        val qualifier = qualifier
        val parameters = parameters
        return AppPrefs.resolveViewModel(owner, ofType, qualifier, parameters)
    }
}
