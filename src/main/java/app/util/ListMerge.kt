package app.util

import com.fenmevik.karaoke.data.model.Notification

/** Merging of a cached notification list with items fetched since. */
object ListMerge {
    /** Fresh items replace cached ones with the same id; the result is newest (highest id) first. */
    fun merge(cached: List<Notification>, fresh: List<Notification>): List<Notification> {
        val freshIds = fresh.map { it.id }.toSet()
        return (fresh + cached.filter { it.id !in freshIds }).sortedByDescending { it.id }
    }

    /** Pinned items lead the list, each once; the other items keep their order after them. */
    fun withPinned(items: List<Notification>, pinned: List<Notification>): List<Notification> {
        val pinnedIds = pinned.map { it.id }.toSet()
        return pinned + items.filter { it.id !in pinnedIds }
    }
}
