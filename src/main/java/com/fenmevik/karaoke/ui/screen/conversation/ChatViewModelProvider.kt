/*
 * Each call resolves a ConversationViewModel through AppPrefs.resolveViewModel, using the store
 * owner, qualifier and parameters given at construction.
 */
package com.fenmevik.karaoke.ui.screen.conversation

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import prefs.AppPrefs

class ChatViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> Any? {
    override fun invoke(): ConversationViewModel {
        return AppPrefs.resolveViewModel(owner, ConversationViewModel::class, qualifier, parameters)
    }
}
