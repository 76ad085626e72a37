/*
 * Holds the Room database and the adapters used for keyword writes: replaceAdapter inserts or
 * replaces a row, and deleteAdapter removes one by id.
 */
package app.billing;

import androidx.room.RoomDatabase;

public final class KeywordDao implements SessionStore {
    public final RoomDatabase _db;

    public final EntityInsertAdapter replaceAdapter;

    public final EntityDeleteAdapter deleteAdapter;

    public KeywordDao(RoomDatabase __db) {
        _db = __db;
        new EntityInsertAdapter(0);
        replaceAdapter = new EntityInsertAdapter(1);
        deleteAdapter = new EntityDeleteAdapter();
    }
}
