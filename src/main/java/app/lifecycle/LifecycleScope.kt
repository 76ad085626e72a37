package app.lifecycle

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.notification.ChatNotifications
import kotlinx.coroutines.CoroutineScope

/** Screen-side helpers the Java handlers call: lifecycle scopes and the chat tray upkeep. */
object LifecycleScope {
    /** The coroutine scope of [owner], cancelled when it is destroyed. */
    @JvmStatic
    fun of(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    /** The coroutine scope of [fragment] itself (not of its view). */
    @JvmStatic
    fun getScope(fragment: Fragment): CoroutineScope = fragment.lifecycleScope

    /**
     * Takes the last message id of each conversation the list shows as read, and removes from
     * the tray that conversation's chat pushes up to that message, since they have been seen.
     */
    @JvmStatic
    fun saveLastMessageIds(context: Context, lastMessageIds: Map<Int, Int>) {
        ChatNotifications.clear(context, lastMessageIds)
    }
}
