package format

import com.fenmevik.karaoke.data.model.User

/**
 * How a user is written into a list of names (joinToString's transform). Kind 3, the comment
 * mention log, writes the user's full name.
 */
class UserListTitleBuilder(private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence = when (kind) {
        3 -> (item as User).fullName
        else -> throw IllegalArgumentException("No user title kind $kind")
    }
}
