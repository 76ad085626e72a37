/*
 * Stores the Room database it is given and creates its own EntityInsertAdapter, constructed with
 * the value 2.
 */
package app.billing;

import androidx.room.RoomDatabase;

public final class RecordingRepositoryImpl implements PurchaseSyncer {
    public final RoomDatabase database;
    public final EntityInsertAdapter helper;

    public RecordingRepositoryImpl(RoomDatabase builder) {
        this.database = builder;
        this.helper = new EntityInsertAdapter(2);
    }
}
