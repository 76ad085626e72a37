package input

import com.aghajari.emojiview.view.AXEmojiEditText
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity

/**
 * Listener of the chat input box. Kind 4 enables the send button only while the box holds more
 * than blank space, whether the text was typed or came from the emoji panel.
 */
class SocketDispatcher(private val activity: ChatActivity, private val kind: Int) :
    AXEmojiEditText.OnInputEmojiListener {
    override fun onInputEmoji(text: CharSequence?) {
        when (kind) {
            4 -> activity.binding.voiceButton.isEnabled = !text.isNullOrBlank()
            else -> throw IllegalArgumentException("No input listener kind $kind")
        }
    }
}
