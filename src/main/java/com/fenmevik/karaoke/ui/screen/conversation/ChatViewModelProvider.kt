package com.fenmevik.karaoke.ui.screen.conversation

import androidx.lifecycle.h1_2
import o00.a_2

/**
 * Callable that repeats the ConversationViewModel lookup with the stored qualifier and parameters
 * on every call.
 */
class ChatViewModelProvider(
    private val owner: h1_2,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?
) : () -> Any? {
    override fun invoke(): ConversationViewModel {
        return d4.a_2.p(owner, ConversationViewModel::class, qualifier, parameters)
    }
}
