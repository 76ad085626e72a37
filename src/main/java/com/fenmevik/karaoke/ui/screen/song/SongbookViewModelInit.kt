/*
 * Provides the zero-argument initializer behind SongbookFragment's lazy view model. invoke
 * resolves a ConversationListViewModel for the given owner through AppPrefs.resolveViewModel,
 * passing the qualifier and parameters through unchanged. SongbookFragment supplies both as null.
 */
package com.fenmevik.karaoke.ui.screen.song

import androidx.lifecycle.ViewModelStoreOwner
import app.karaoke.songlist.ConversationListViewModel
import prefs.AppPrefs
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class SongbookViewModelInit(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : Lambda<ConversationListViewModel>(0), () -> ConversationListViewModel {
    override fun invoke(): ConversationListViewModel {
        val ofType = ConversationListViewModel::class
        val qualifier = qualifier
        val parameters = parameters
        return AppPrefs.resolveViewModel(owner, ofType, qualifier, parameters)
    }
}
