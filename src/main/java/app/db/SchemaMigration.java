/*
 * Holds every schema step in one Migration class: the constructor stores start and end versions
 * for the base class, and step picks which SQL block migrate runs. Steps 0 to 7 create keywords
 * and sku or add columns to recordings. Step 8 and above work on workspec and related tables. step
 * is not checked against the versions, so each instance must be built with a step that fits its
 * version range.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SchemaMigration extends androidx.room.migration.Migration {
    /**
     * Selects the switch branch; any value outside 0 to 13, negatives included, falls through to
     * default.
     */
    public final int step;
    public SchemaMigration(int startVersion, int endVersion, int step) {
        super(startVersion, endVersion);
        this.step = step;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        switch (step) {
            case 0: {
                // IF NOT EXISTS lets this step run on a database that already has these tables
                // without failing.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `keywords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name`" +
                        " TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)"
                );
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `sku` (`sku` TEXT PRIMARY KEY NOT NULL, `type` TEXT NULL, `price` TEXT NULL, `title` TEXT NULL, `description` TEXT NULL, `originalJson` TEXT NULL, `canPurchase` INTEGER NOT NULL)"
                );
                break;
            }
            case 1: {
                // SQLite needs a non-null default to add a NOT NULL column, so existing recordings
                // rows receive 0.
                database.execSQL("ALTER TABLE recordings ADD COLUMN tone INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE recordings ADD COLUMN rhythm INTEGER NOT NULL DEFAULT 0");
                break;
            }
            case 2: {
                database.execSQL("ALTER TABLE recordings ADD COLUMN format INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE recordings ADD COLUMN videoRatio INTEGER NOT NULL DEFAULT 0");
                break;
            }
            case 3: {
                database.execSQL("ALTER TABLE recordings ADD COLUMN eventId INTEGER NOT NULL DEFAULT 0");
                break;
            }
            case 4: {
                database.execSQL("ALTER TABLE recordings ADD COLUMN recordingId INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE recordings ADD COLUMN privacy INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE recordings ADD COLUMN status INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE recordings ADD COLUMN fileExt INTEGER NOT NULL DEFAULT 0");
                break;
            }
            case 5: {
                // No default and no NOT NULL, so existing rows hold NULL, matching the nullable
                // deNoise in validation.
                database.execSQL("ALTER TABLE recordings ADD COLUMN deNoise INTEGER NULL");
                break;
            }
            case 6: {
                database.execSQL("ALTER TABLE recordings ADD COLUMN deNoiseLevel INTEGER NOT NULL DEFAULT 0");
                break;
            }
            case 7: {
                // All three columns are nullable, so existing rows get NULL and no default is
                // needed.
                database.execSQL("ALTER TABLE recordings ADD COLUMN voiceCodec TEXT");
                database.execSQL("ALTER TABLE recordings ADD COLUMN voiceSampleRate INTEGER");
                database.execSQL("ALTER TABLE recordings ADD COLUMN voiceChannels INTEGER");
                break;
            }
            case 8: {
                // The table is created before rows are copied from alarmInfo, and alarmInfo is
                // dropped only afterwards; any other order would lose the copied ids.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL," +
                        " `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`)," +
                        " FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`)" +
                        " ON UPDATE CASCADE ON DELETE CASCADE )"
                );
                database.execSQL(
                        "INSERT INTO SystemIdInfo(work_spec_id, system_id) SELECT work_spec_id," +
                        " alarm_id AS system_id FROM alarmInfo"
                );
                database.execSQL("DROP TABLE IF EXISTS alarmInfo");
                // OR IGNORE skips rows that would break a worktag constraint instead of aborting
                // the whole step.
                database.execSQL(
                        "INSERT OR IGNORE INTO worktag(tag, work_spec_id) SELECT worker_class_name" +
                        " AS tag, id AS work_spec_id FROM workspec"
                );
                break;
            }
            case 9: {
                // Example: a row with state 0, schedule_requested_at -1 and interval_duration
                // 900000 becomes 0, while the same row with state 2 keeps -1.
                database.execSQL(
                        "UPDATE workspec SET schedule_requested_at=0 WHERE state NOT IN (2, 3, 5)" +
                        " AND schedule_requested_at=-1 AND interval_duration<>0"
                );
                break;
            }
            case 10: {
                // Existing workspec rows receive -1 in both new columns.
                database.execSQL(
                        "ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1"
                );
                database.execSQL(
                        "ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1"
                );
                break;
            }
            case 11: {
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL," +
                        " `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`)," +
                        " FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                );
                break;
            }
            case 12: {
                database.execSQL(
                        "CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec` (`period_start_time`)"
                );
                break;
            }
            case 13: {
                database.execSQL(
                        "ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0"
                );
                break;
            }
            default: {
                // Runs for every step value not listed above.
                database.execSQL(
                        "ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0"
                );
            }
        }
    }
}
