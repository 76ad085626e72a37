package app.shared;

import app.session.SessionManager;
import com.fenmevik.karaoke.data.model.User;
import kotlin.jvm.functions.Function0;

/** Shared value providers chosen by id; id 7 (the only one callers use) gives the signed-in user's id, null when signed out. */
public final class SharedActions implements Function0<Integer> {
    public final int id;

    public SharedActions(int id) {
        this.id = id;
    }

    @Override
    public Integer invoke() {
        User user = SessionManager.getCurrentUser();
        return user != null ? user.getId() : null;
    }
}
