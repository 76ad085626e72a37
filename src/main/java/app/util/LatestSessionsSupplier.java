/*
 * Scans every stored session once and, for each pack name in the requested list, keeps the entry
 * with the largest session id; requested names that have no sessions are absent from the result.
 */
package app.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each requested pack name to its stored session with the highest session id.
 */
public final class LatestSessionsSupplier implements SessionOperation {
    public final SessionStore sessionState;
    public final List<String> packNames;

    public LatestSessionsSupplier(SessionStore state, List<String> packNames) {
        this.sessionState = state;
        this.packNames = packNames;
    }

    @Override
    public final Object perform() {
        SessionStore state = this.sessionState;
        HashMap latestByPack = new HashMap();
        for (SessionEntry entry : (Collection<SessionEntry>) state.sessions.values()) {
            String packName = entry.pack.name;
            if (this.packNames.contains(packName)) {
                SessionEntry latest = (SessionEntry) latestByPack.get(packName);
                // A missing entry counts as -1, so the first match always wins if its id is 0 or
                // more; with ids 4 then 7 for one pack, 7 replaces 4, and a tie keeps the entry
                // seen first.
                if ((latest == null ? -1 : latest.sessionId) < entry.sessionId) {
                    latestByPack.put(packName, entry);
                }
            }
        }
        return latestByPack;
    }
}
