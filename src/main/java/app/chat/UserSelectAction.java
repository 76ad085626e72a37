package app.chat;

import com.fenmevik.karaoke.data.model.User;

import app.databinding.UserItemBinding2;

/**
 * Row click handler in the user picker. Both actions report the row's bound user to the adapter's
 * listener.
 */
public final class UserSelectAction implements gv.a_2 {
    public final UserItemBinding2 binding;

    public final UserSelectAdapter adapter;
    public final int action;

    public UserSelectAction(UserItemBinding2 userItemBinding2, UserSelectAdapter userSelectAdapter, int action) {
        this.action = action;
        this.binding = userItemBinding2;
        this.adapter = userSelectAdapter;
    }

    @Override
    public final Object e() {
        switch (this.action) {
            case 0: {
                User user = this.binding.user;
                // A row with no user bound yet is ignored, so the listener never receives null.
                if (user != null) {
                    this.adapter.itemClickListener.a(user);
                }
                return ru.q0_2.a;
            }
            default: {
                User user = this.binding.user;
                if (user != null) {
                    this.adapter.itemClickListener.a(user);
                }
                return ru.q0_2.a;
            }
        }
    }
}
