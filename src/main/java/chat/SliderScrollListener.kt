package chat

import com.fenmevik.karaoke.data.model.User

/**
 * Predicates over users (removeAll's test). Kind 2 matches the users with the same id as [user],
 * so picking a mention again drops its earlier entry before it is added anew.
 */
class SliderScrollListener(private val user: User, private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = when (kind) {
        2 -> (item as User).id == user.id
        else -> throw IllegalArgumentException("No user predicate kind $kind")
    }
}
