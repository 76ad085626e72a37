/*
 * A predicate that tells whether a User has the same id as the user captured at construction,
 * returning a boxed Boolean. All three branches compare the same way, so the action code does not
 * change the result.
 */
package app.chat;

import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;

public final class UserIdMatcher implements kotlin.jvm.functions.Function1 {
    public final User user;
    public final int action;

    public UserIdMatcher(User user, int action) {
        this.action = action;
        this.user = user;
    }

    @Override
    public final Object invoke(Object obj) {
        User target = this.user;
        switch (this.action) {
            case 0: {
                // The argument must be a non-null User; anything else throws when it is cast or
                // dereferenced.
                User other = (User) obj;
                ChatActivity.Companion companion = ChatActivity.Companion;
                if (other.getId() == target.getId()) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            case 1: {
                User other = (User) obj;
                if (other.getId() == target.getId()) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            default: {
                User other = (User) obj;
                if (other.getId() == target.getId()) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
        }
    }
}
