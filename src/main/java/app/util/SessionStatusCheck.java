/*
 * Decides from a session update Bundle whether the update differs from the stored session. It
 * returns true for id 0 or an unknown id and false when the stored pack status is 6. Otherwise it
 * returns true when the first pack's status in the bundle fails LifecycleScope.statusMatches
 * against the stored status.
 */
package app.util;

import android.os.Bundle;

import app.keys.ViewModelScope;
import app.state.LifecycleScope;

import java.util.HashMap;
import java.util.List;

/**
 * Checks a session update bundle against the stored state of that session.
 * Unknown sessions yield true; a stored status of 6 yields false.
 */
public final class SessionStatusCheck implements SessionOperation {
    public final SessionStore sessionState;
    public final Bundle extras;

    public SessionStatusCheck(SessionStore requestHandler, final Bundle bundle) {
        this.sessionState = requestHandler;
        this.extras     = bundle;
    }

    @Override
    public final Object perform() {
        HashMap sessionMap   = this.sessionState.sessions;
        Bundle bundle       = this.extras;
        int sessionId           = bundle.getInt("session_id");

        if (sessionId == 0) {
            return true;
        }
        // The int id is boxed to Integer for the lookup, so stored sessions are found only if the
        // map is keyed by Integer.
        if (!sessionMap.containsKey(sessionId)) {
            return true;
        }

        SessionEntry st = (SessionEntry) sessionMap.get(sessionId);
        int status = st.pack.status;
        if (status == 6) {
            return false;
        }
        // This check runs after the status-6 test, so such a session returns false even without
        // pack names; any other known session needs at least one.
        List packNames = bundle.getStringArrayList("pack_names");
        if (packNames == null || packNames.isEmpty()) {
            throw new QueueSnapshot("Session without pack received.");
        }
        int packStatus = bundle.getInt(ViewModelScope.keyFor("status", (String) packNames.get(0)));
        return !LifecycleScope.statusMatches(st.pack.status, packStatus);
    }
}
