/*
 * Forwards a tap on a user row to the adapter's itemClickListener, passing the User currently
 * bound to that row. Both action branches do the same thing.
 */
package app.chat;

import com.fenmevik.karaoke.data.model.User;

import app.databinding.UserItemBinding2;

public final class UserSelectAction implements kotlin.jvm.functions.Function0 {
    public final UserItemBinding2 binding;

    public final UserSelectAdapter adapter;
    public final int action;

    public UserSelectAction(UserItemBinding2 userItemBinding2, UserSelectAdapter userSelectAdapter, int action) {
        this.action = action;
        this.binding = userItemBinding2;
        this.adapter = userSelectAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                // The user is read from the binding at tap time, so a reused row reports its
                // current user. A row with no user bound ignores the tap.
                User user = this.binding.user;
                if (user != null) {
                    this.adapter.itemClickListener.invoke(user);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                User user = this.binding.user;
                if (user != null) {
                    this.adapter.itemClickListener.invoke(user);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
