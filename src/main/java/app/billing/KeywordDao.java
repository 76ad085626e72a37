package app.billing;

import app.task2.RoomBuilder;

public final class KeywordDao implements SessionStore {
    public final RoomBuilder _db;

    public final EntityInsertAdapter replaceAdapter;

    public final EntityDeleteAdapter deleteAdapter;

    public KeywordDao(RoomBuilder __db) {
        _db = __db;
        new EntityInsertAdapter(0);
        // Kind 1 gives INSERT OR REPLACE, which KeywordTransaction uses for its non-delete path.
        replaceAdapter = new EntityInsertAdapter(1);
        deleteAdapter = new EntityDeleteAdapter();
    }
}
