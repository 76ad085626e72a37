package app.db;

import com.bumptech.glide.d_2;
import com.fenmevik.karaoke.data.local.db.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

import openhelper.Callback;

import schema.TableSchema;

import storage.Database;

import sql.NumberFormatter;

/**
 * Creates, drops, opens and validates the recordings, keywords and sku tables at schema version 9.
 */
public final class DatabaseCallback extends openhelper.Callback {

    public final AppDatabase_Impl database;

    public DatabaseCallback(AppDatabase_Impl instance) {
        // The first hash must equal the identity_hash written into room_master_table by
        // createAllTables, so change both together.
        super(
                9,
                "ae457b34dea02b72a8c1bf71c91f2ac2",
                "bb5f8805a72f51af0d9fc3e305887ba8"
        );
        this.database = instance;
    }

    @Override
    public final void createAllTables(Database database) {
        // This column list must match onValidateSchema exactly in names, types and NOT NULL, or
        // validation fails right after creation.
        NumberFormatter.execute(database,
                "CREATE TABLE IF NOT EXISTS `recordings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                " `name` TEXT NOT NULL, `userId` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL," +
                " `recordingId` INTEGER NOT NULL, `duetId` INTEGER NOT NULL, `message` TEXT, `thumbnail` TEXT NOT NULL," +
                " `url` TEXT, `type` INTEGER NOT NULL, `imageIds` TEXT, `images` TEXT, `duration` INTEGER, `effect` INTEGER," +
                " `tone` INTEGER NOT NULL, `rhythm` INTEGER NOT NULL, `effectCustom` TEXT, `useHeadphone` INTEGER, `deNoise` INTEGER," +
                " `deNoiseLevel` INTEGER NOT NULL, `filename` TEXT, `fileExt` INTEGER NOT NULL, `voiceCodec` TEXT, `voiceSampleRate` INTEGER," +
                " `voiceChannels` INTEGER, `folderName` TEXT, `segments` TEXT, `format` INTEGER NOT NULL, `privacy` INTEGER NOT NULL," +
                " `videoRatio` INTEGER NOT NULL, `status` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL)");
        NumberFormatter.execute(database,
                "CREATE TABLE IF NOT EXISTS `keywords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                " `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        // The key is declared as a table constraint here but inline in the migration. Validation
        // compares only columns, keys and indices, so both forms pass.
        NumberFormatter.execute(database,
                "CREATE TABLE IF NOT EXISTS `sku` (`sku` TEXT NOT NULL," +
                " `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT," +
                " `canPurchase` INTEGER NOT NULL, PRIMARY KEY(`sku`))");
        // room_master_table holds one row, id 42. INSERT OR REPLACE keeps it at a single row when
        // the tables are created again.
        NumberFormatter.execute(database,
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," +
                "identity_hash TEXT)");
        NumberFormatter.execute(database,
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash)" +
                " VALUES(42, 'ae457b34dea02b72a8c1bf71c91f2ac2')");
    }

    @Override
    public final void dropAllTables(Database database)
    {
        // Only the entity tables are dropped; room_master_table and its hash row remain.
        NumberFormatter.execute(database, "DROP TABLE IF EXISTS `recordings`");
        NumberFormatter.execute(database, "DROP TABLE IF EXISTS `keywords`");
        NumberFormatter.execute(database, "DROP TABLE IF EXISTS `sku`");
    }

    @Override
    public final void onCreate(Database database) { }

    @Override
    public final void onOpen(Database database) {
        int zero = AppDatabase_Impl.ZERO;
        this.database.onOpen(database);
    }

    @Override
    public final void onPreMigrate(Database database) { }

    @Override
    public final void onPostMigrate(Database database)
    {
        d_2.p(database);
    }

    /**
     * Compares each table's expected layout with the one read from the database. It stops at the
     * first mismatch and reports both layouts; success carries no message.
     */
    @Override
    public final Callback.ValidationResult onValidateSchema(Database database) {
        // Capacity 34 equals the number of recordings columns.
        HashMap<String, TableSchema.Column> _columnsRecordings = new HashMap<>(34);
        // The third argument mirrors NOT NULL in the CREATE statement and the fourth gives the
        // primary-key position. Both must change with the DDL.
        _columnsRecordings.put("id", new TableSchema.Column("id", "INTEGER", false, 1, null, 1));
        _columnsRecordings.put("name", new TableSchema.Column("name", "TEXT", true, 0, null, 1));
        _columnsRecordings.put("userId", new TableSchema.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("songId", new TableSchema.Column("songId", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("eventId", new TableSchema.Column("eventId", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("recordingId", new TableSchema.Column("recordingId", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("duetId", new TableSchema.Column("duetId", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("message", new TableSchema.Column("message", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("thumbnail", new TableSchema.Column("thumbnail", "TEXT", true, 0, null, 1));
        _columnsRecordings.put("url", new TableSchema.Column("url", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("type", new TableSchema.Column("type", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("imageIds", new TableSchema.Column("imageIds", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("images", new TableSchema.Column("images", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("duration", new TableSchema.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsRecordings.put("effect", new TableSchema.Column("effect", "INTEGER", false, 0, null, 1));
        _columnsRecordings.put("tone", new TableSchema.Column("tone", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("rhythm", new TableSchema.Column("rhythm", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("effectCustom", new TableSchema.Column("effectCustom", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("useHeadphone", new TableSchema.Column("useHeadphone", "INTEGER", false, 0, null, 1));
        _columnsRecordings.put("deNoise", new TableSchema.Column("deNoise", "INTEGER", false, 0, null, 1));
        _columnsRecordings.put("deNoiseLevel", new TableSchema.Column("deNoiseLevel", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("filename", new TableSchema.Column("filename", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("fileExt", new TableSchema.Column("fileExt", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("voiceCodec", new TableSchema.Column("voiceCodec", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("voiceSampleRate", new TableSchema.Column("voiceSampleRate", "INTEGER", false, 0, null, 1));
        _columnsRecordings.put("voiceChannels", new TableSchema.Column("voiceChannels", "INTEGER", false, 0, null, 1));
        _columnsRecordings.put("folderName", new TableSchema.Column("folderName", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("segments", new TableSchema.Column("segments", "TEXT", false, 0, null, 1));
        _columnsRecordings.put("format", new TableSchema.Column("format", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("privacy", new TableSchema.Column("privacy", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("videoRatio", new TableSchema.Column("videoRatio", "INTEGER", true, 0, null, 1));
        _columnsRecordings.put("status", new TableSchema.Column("status", "INTEGER", true, 0, null, 1));
        // createdAt and updatedAt are TEXT in recordings but INTEGER in keywords, and each must
        // stay as its CREATE statement declares.
        _columnsRecordings.put("createdAt", new TableSchema.Column("createdAt", "TEXT", true, 0, null, 1));
        _columnsRecordings.put("updatedAt", new TableSchema.Column("updatedAt", "TEXT", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysRecordings = new HashSet<>(0);
        final HashSet<TableSchema.Index> _indicesRecordings = new HashSet<>(0);
        final TableSchema _infoRecordings = new TableSchema("recordings", _columnsRecordings, _foreignKeysRecordings, _indicesRecordings);
        final TableSchema _existingRecordings = TableSchema.Reader.read(database, "recordings");
        // Any difference in columns, nullability, keys or indices fails the check, and tables
        // after this one are not examined.
        if (!_infoRecordings.equals(_existingRecordings)) {
            return new Callback.ValidationResult(false,
                    "recordings(com.fenmevik.karaoke.data.local.entity" +
                            ".RecordingEntity).\n Expected:\n" + _infoRecordings + "\n Found:\n" + _existingRecordings);
        }
        final HashMap<String, TableSchema.Column> _columnsKeywords = new HashMap<>(4);
        _columnsKeywords.put("id", new TableSchema.Column("id", "INTEGER", false, 1, null, 1));
        _columnsKeywords.put("name", new TableSchema.Column("name", "TEXT", true, 0, null, 1));
        _columnsKeywords.put("createdAt", new TableSchema.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsKeywords.put("updatedAt", new TableSchema.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysKeywords = new HashSet<>(0);
        final HashSet<TableSchema.Index> _indicesKeywords = new HashSet<>(0);
        final TableSchema _infoKeywords = new TableSchema("keywords", _columnsKeywords, _foreignKeysKeywords, _indicesKeywords);
        final TableSchema _existingKeywords = TableSchema.Reader.read(database, "keywords");
        if (!_infoKeywords.equals(_existingKeywords)) {
            return new Callback.ValidationResult(false,
                    "keywords(com.fenmevik.karaoke.data.local.entity" +
                            ".KeywordEntity).\n Expected:\n" + _infoKeywords + "\n Found:\n" + _existingKeywords);
        }
        final HashMap<String, TableSchema.Column> _columnsSku = new HashMap<>(7);
        // sku is a NOT NULL TEXT primary key, unlike the INTEGER autoincrement ids of the other
        // tables.
        _columnsSku.put("sku", new TableSchema.Column("sku", "TEXT", true, 1, null, 1));
        _columnsSku.put("type", new TableSchema.Column("type", "TEXT", false, 0, null, 1));
        _columnsSku.put("price", new TableSchema.Column("price", "TEXT", false, 0, null, 1));
        _columnsSku.put("title", new TableSchema.Column("title", "TEXT", false, 0, null, 1));
        _columnsSku.put("description", new TableSchema.Column("description", "TEXT", false, 0, null, 1));
        _columnsSku.put("originalJson", new TableSchema.Column("originalJson", "TEXT", false, 0, null, 1));
        _columnsSku.put("canPurchase", new TableSchema.Column("canPurchase", "INTEGER", true, 0, null, 1));
        final HashSet<TableSchema.ForeignKey> _foreignKeysSku = new HashSet<>(0);
        final HashSet<TableSchema.Index> _indicesSku = new HashSet<>(0);
        final TableSchema _infoSku = new TableSchema("sku", _columnsSku, _foreignKeysSku, _indicesSku);
        final TableSchema _existingSku = TableSchema.Reader.read(database, "sku");
        if (!_infoSku.equals(_existingSku)) {
            return new Callback.ValidationResult(false,
                    "sku(com.fenmevik.karaoke.data.local.entity.SkuEntity).\n" +
                            " Expected:\n" + _infoSku + "\n Found:\n" + _existingSku);
        }
        return new Callback.ValidationResult(true, null);
    }
}
