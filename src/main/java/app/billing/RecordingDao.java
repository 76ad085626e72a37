package app.billing;

import androidx.room.RoomDatabase;
import app.entity.MetaDraftParser;

/**
 * Holds one converter instance shared by both insert adapters. Adapter 0 ignores conflicts and
 * adapter 1 replaces rows.
 */
public final class RecordingDao implements LocalDao {
    public final MetaDraftParser converters = new MetaDraftParser();
    public final RoomDatabase __db;
    public final RecordingInsertAdapter __insertAdapterOfRecordingEntity;
    public final RecordingInsertAdapter __insertAdapterOfRecordingEntity_1;
    /** Adapter 0 (INSERT OR IGNORE) under the name the insert actions use. */
    public final RecordingInsertAdapter insertAdapter;
    /** Adapter 1 (INSERT OR REPLACE) under the name the insert actions use. */
    public final RecordingInsertAdapter replaceAdapter;

    public RecordingDao(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfRecordingEntity = new RecordingInsertAdapter(this, 0);
        this.__insertAdapterOfRecordingEntity_1 = new RecordingInsertAdapter(this, 1);
        new EntityDeleteAdapter();
        this.insertAdapter = this.__insertAdapterOfRecordingEntity;
        this.replaceAdapter = this.__insertAdapterOfRecordingEntity_1;
    }
}
