package com.fenmevik.karaoke.data.common

import app.session.SessionManager
import com.google.gson.GsonBuilder
import prefs.AppPrefs
import java.util.concurrent.Executors

/**
 * The signed-in user's unread conversation ids, kept in AppPrefs under
 * "unread_conversations_<user id>". [execute] applies an update to the set on one background
 * thread, one update at a time, and stores the set again only when the update reports a change.
 */
object TaskExecutor {
    @JvmField
    val instance: TaskExecutor = this

    private val worker = Executors.newSingleThreadExecutor()

    /** [update] changes the set in place and answers whether it changed anything. */
    @JvmStatic
    fun execute(update: (MutableSet<Int>) -> Boolean) {
        worker.execute {
            // Without a signed-in user (or before the preferences are open) there is no set.
            if (!AppPrefs.isOpen) return@execute
            val userId = SessionManager.currentUser()?.id ?: return@execute
            if (userId <= 0) return@execute
            val ids = load(userId)
            if (update(ids)) {
                LocalPreferenceStore.instanceFirst.saveUnreadConversations(userId, ids)
            }
        }
    }

    private fun load(userId: Int): MutableSet<Int> {
        val json = AppPrefs.preferences.getString("unread_conversations_$userId", null)
            ?: return LinkedHashSet()
        val ids = GsonBuilder().create().fromJson(json, Array<Int>::class.java) ?: return LinkedHashSet()
        return ids.toCollection(LinkedHashSet())
    }
}
