/*
 * Forwards a click on a user row to the presenter's itemClickListener. All three modes behave the
 * same: they read the user currently bound to the row and pass it on, and do nothing when no user
 * is bound.
 */
package app.chat;

import app.databinding.UserItemBinding6;

import com.fenmevik.karaoke.data.model.User;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class UserClickHandler implements Function0 {
    public final AddGroupItem presenter;
    public final UserItemBinding6 holder;
    public final int mode;

    public UserClickHandler(UserItemBinding6 userItemBinding6, AddGroupItem userListPresenter, int mode) {
        this.mode = mode;
        this.holder = userItemBinding6;
        this.presenter = userListPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int currentMode = this.mode;
        AddGroupItem userListPresenter = this.presenter;
        UserItemBinding6 adapter = this.holder;
        switch (currentMode) {
            case 0:
                // The user is read when the click happens, not when the handler is built, so the
                // row's current binding is what gets passed.
                User item = adapter.user;
                if (item != null) {
                    userListPresenter.itemClickListener.invoke(item);
                }
                return Unit.INSTANCE;
            case 1:
                final User item2 = adapter.user;
                if (item2 != null) {
                    userListPresenter.itemClickListener.invoke(item2);
                }
                return Unit.INSTANCE;
            default:
                final User item3 = adapter.user;
                if (item3 != null) {
                    userListPresenter.itemClickListener.invoke(item3);
                }
                return Unit.INSTANCE;
        }
    }
}
