package com.fenmevik.karaoke.ui.screen.process

import androidx.lifecycle.viewModelScope
import app.sing.loadPrivacyOptions
import app.sync.ConversationViewModelHolder
import kotlinx.coroutines.launch

/** Publishes the privacy choices of the privacy screen, the one with [selectedId] checked. */
fun ConversationViewModelHolder.loadOptions(selectedId: Int) {
    viewModelScope.launch { loadPrivacyOptions(selectedId) }
}
