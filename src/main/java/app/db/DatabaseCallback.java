/*
 * Implements the library's open-delegate hooks for a three-table schema at version 9: recordings,
 * keywords and sku. createAllTables builds the tables and stores an identity hash; dropAllTables
 * removes the same three tables. onOpen hands the connection to the database instance, and
 * onPostMigrate clears full-text-search sync triggers. onValidateSchema rebuilds the expected
 * shape of each table, compares it with what the connection reports, and fails on the first table
 * that differs. The DDL in createAllTables and the column definitions in onValidateSchema must
 * stay in step, or a freshly created database fails its own validation.
 */
package app.db;

import androidx.room.util.DBUtil;
import com.fenmevik.karaoke.data.local.db.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.RoomOpenDelegate;

import androidx.room.util.TableInfo;

import androidx.sqlite.SQLiteConnection;

import androidx.sqlite.SQLite;

public final class DatabaseCallback extends RoomOpenDelegate {

    /**
     * Generated database implementation that receives the onOpen call forwarded by this delegate.
     */
    public final AppDatabase_Impl database;

    public DatabaseCallback(AppDatabase_Impl instance) {
        // Passes version 9 and two hash strings; the first is the same string createAllTables
        // writes into room_master_table, so a freshly created database stores the hash the
        // delegate expects.
        super(
                9,
                "ae457b34dea02b72a8c1bf71c91f2ac2",
                "bb5f8805a72f51af0d9fc3e305887ba8"
        );
        this.database = instance;
    }

    @Override
    public final void createAllTables(SQLiteConnection database) {
        // Declares 34 columns, the count the validation map is sized for; id is the only column
        // that may be null, while every NOT NULL here must match a notNull flag of true in
        // onValidateSchema.
        SQLite.execSQL(database,
                "CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                " `name` TEXT NOT NULL, `userId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL," +
                " `recordingId` INTEGER NOT NULL, `duetId` INTEGER NOT NULL, `message` TEXT, `thumbnail` TEXT NOT NULL," +
                " `url` TEXT, `type` INTEGER NOT NULL, `imageIds` TEXT, `images` TEXT, `duration` INTEGER, `effect` INTEGER," +
                " `tone` INTEGER NOT NULL, `rhythm` INTEGER NOT NULL, `effectCustom` TEXT, `useHeadphone` INTEGER, `deNoise` INTEGER," +
                " `deNoiseLevel` INTEGER NOT NULL, `filename` TEXT, `fileExt` INTEGER NOT NULL, `voiceCodec` TEXT, `voiceSampleRate` INTEGER," +
                " `voiceChannels` INTEGER, `folderName` TEXT, `segments` TEXT, `format` INTEGER NOT NULL, `privacy` INTEGER NOT NULL," +
                " `videoRatio` INTEGER NOT NULL, `status` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL)");
        // Unlike recordings, this table stores createdAt and updatedAt as INTEGER, and validation
        // checks them as INTEGER.
        SQLite.execSQL(database,
                "CREATE TABLE IF NOT EXISTS `keywords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                " `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        // The text key is declared as a table-level PRIMARY KEY without AUTOINCREMENT, so
        // validation expects primary key position 1 on sku.
        SQLite.execSQL(database,
                "CREATE TABLE IF NOT EXISTS `sku` (`sku` TEXT NOT NULL," +
                " `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT," +
                " `canPurchase` INTEGER NOT NULL, PRIMARY KEY(`sku`))");
        SQLite.execSQL(database,
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                "identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at that id, so running this again overwrites the stored
        // hash instead of failing on the primary key.
        SQLite.execSQL(database,
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash)" +
                " VALUES(42, 'ae457b34dea02b72a8c1bf71c91f2ac2')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection database)
    {
        // Only the three data tables are dropped; room_master_table is left in place.
        SQLite.execSQL(database, "DROP TABLE IF EXISTS `recordings`");
        SQLite.execSQL(database, "DROP TABLE IF EXISTS `keywords`");
        SQLite.execSQL(database, "DROP TABLE IF EXISTS `sku`");
    }

    @Override
    public final void onCreate(SQLiteConnection database) { }

    @Override
    public final void onOpen(SQLiteConnection database) {
        int zero = AppDatabase_Impl.DEFAULT_VALUE;
        // Forwards the opened connection to the database instance, so any open-time work it does
        // happens here.
        this.database.onOpen(database);
    }

    @Override
    public final void onPreMigrate(SQLiteConnection database) { }

    @Override
    public final void onPostMigrate(SQLiteConnection database)
    {
        // Runs the library's cleanup of full-text-search sync triggers once migrations have
        // finished.
        DBUtil.dropFtsSyncTriggers(database);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection database) {
        // Column arguments are name, type, notNull, primary key position and default; id is
        // (false, 1) because INTEGER PRIMARY KEY AUTOINCREMENT carries no NOT NULL, and every
        // other column has position 0.
        HashMap<String, TableInfo.Column> _columnsRecordings = new HashMap<>(34);
        _columnsRecordings.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsRecordings.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRecordings.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("recordingId", new TableInfo.Column("recordingId", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("duetId", new TableInfo.Column("duetId", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
        _columnsRecordings.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("imageIds", new TableInfo.Column("imageIds", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsRecordings.put("effect", new TableInfo.Column("effect", "INTEGER", false, 0, null, 1));
        _columnsRecordings.put("tone", new TableInfo.Column("tone", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("rhythm", new TableInfo.Column("rhythm", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("effectCustom", new TableInfo.Column("effectCustom", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("useHeadphone", new TableInfo.Column("useHeadphone", "INTEGER", false, 0, null, 1));
        _columnsRecordings.put("deNoise", new TableInfo.Column("deNoise", "INTEGER", false, 0, null, 1));
        _columnsRecordings.put("deNoiseLevel", new TableInfo.Column("deNoiseLevel", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("fileExt", new TableInfo.Column("fileExt", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("voiceCodec", new TableInfo.Column("voiceCodec", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("voiceSampleRate", new TableInfo.Column("voiceSampleRate", "INTEGER", false, 0, null, 1));
        _columnsRecordings.put("voiceChannels", new TableInfo.Column("voiceChannels", "INTEGER", false, 0, null, 1));
        _columnsRecordings.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("segments", new TableInfo.Column("segments", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("format", new TableInfo.Column("format", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("privacy", new TableInfo.Column("privacy", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("videoRatio", new TableInfo.Column("videoRatio", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        _columnsRecordings.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1));
        // Empty sets record that no foreign keys or indices are declared for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordings = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesRecordings = new HashSet<>(0);
        final TableInfo _infoRecordings = new TableInfo("recordings", _columnsRecordings, _foreignKeysRecordings, _indicesRecordings);
        // Reads the table's actual shape from the open connection to compare with the expected
        // one.
        final TableInfo _existingRecordings = TableInfo.read(database, "recordings");
        // On a mismatch, returns a failure whose message prints the expected and found shapes; the
        // later tables are not checked.
        if (!_infoRecordings.equals(_existingRecordings)) {
            return new RoomOpenDelegate.ValidationResult(false,
                    "recordings(com.fenmevik.karaoke.data.local.entity" +
                            ".RecordingEntity).\n Expected:\n" + _infoRecordings + "\n Found:\n" + _existingRecordings);
        }
        final HashMap<String, TableInfo.Column> _columnsKeywords = new HashMap<>(4);
        _columnsKeywords.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsKeywords.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsKeywords.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsKeywords.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeywords = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesKeywords = new HashSet<>(0);
        final TableInfo _infoKeywords = new TableInfo("keywords", _columnsKeywords, _foreignKeysKeywords, _indicesKeywords);
        final TableInfo _existingKeywords = TableInfo.read(database, "keywords");
        if (!_infoKeywords.equals(_existingKeywords)) {
            return new RoomOpenDelegate.ValidationResult(false,
                    "keywords(com.fenmevik.karaoke.data.local.entity" +
                            ".KeywordEntity).\n Expected:\n" + _infoKeywords + "\n Found:\n" + _existingKeywords);
        }
        final HashMap<String, TableInfo.Column> _columnsSku = new HashMap<>(7);
        // The primary key column is notNull true with position 1, matching the NOT NULL text key
        // in the DDL.
        _columnsSku.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, 1));
        _columnsSku.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsSku.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsSku.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSku.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSku.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, 1));
        _columnsSku.put("canPurchase", new TableInfo.Column("canPurchase", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSku = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesSku = new HashSet<>(0);
        final TableInfo _infoSku = new TableInfo("sku", _columnsSku, _foreignKeysSku, _indicesSku);
        final TableInfo _existingSku = TableInfo.read(database, "sku");
        if (!_infoSku.equals(_existingSku)) {
            return new RoomOpenDelegate.ValidationResult(false,
                    "sku(com.fenmevik.karaoke.data.local.entity.SkuEntity).\n" +
                            " Expected:\n" + _infoSku + "\n Found:\n" + _existingSku);
        }
        // Reached only after all three tables matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
