package app.chat

import com.fenmevik.karaoke.ui.screen.conversation.ConversationActivity
import io.socket.emitter.Emitter

/**
 * Socket listener of the conversation list: mode 0 is typing, 1 stop typing, 2 a conversation
 * update. The event is handled by SocketEventJob on the main thread, since it redraws list rows.
 */
class ConversationListener(val activity: ConversationActivity, val mode: Int) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        val eventArgs = arrayOf(*args)
        activity.runOnUiThread { SocketEventJob(eventArgs, activity, mode)() }
    }
}
