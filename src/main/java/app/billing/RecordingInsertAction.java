package app.billing;

import checks.NullCheck;

import common.Done;

import app.entity.RecordingEntity;

import function.Invokable;

import prefs.AppPrefs;

import storage.Cursor2;
import storage.Database;

import util.FfmpegRunner;

/**
 * Kind 0 inserts or replaces through the replace adapter. Any other kind inserts or ignores and
 * returns the new row id, or -1.
 */
public final class RecordingInsertAction implements Invokable {
    public final int kind;
    public final RecordingDao dao;
    public final RecordingEntity recording;

    public RecordingInsertAction(RecordingDao dao, RecordingEntity recording, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.recording = recording;
    }

    @Override
    public final Object execute(Object connection) {
        switch (this.kind) {
        case 0:
            Database db = (Database) connection;
            dao.replaceAdapter.insert(db, recording);
            return Done.instance;

        default:
            long resultId;
            Database db2 = (Database) connection;
            RecordingEntity rec = recording;
            RecordingInsertAdapter adapter = dao.insertAdapter;
            adapter.getClass();
            NullCheck.checkParameter(db2, "connection");
            // The 34 placeholders must match the order in which the insert adapter binds fields.
            Cursor2 insertStmt = db2.compileStatement(
                "INSERT OR IGNORE INTO `recordings` (`id`,`name`,`userId`,`songId`,`eventId`,`recordingId`,`duetId`,`message`,`thumbnail`,`url`,`type`,`imageIds`,`images`,`duration`,`effect`,`tone`,`rhythm`,`effectCustom`,`useHeadphone`,`deNoise`,`deNoiseLevel`,`filename`,`fileExt`,`voiceCodec`,`voiceSampleRate`,`voiceChannels`,`folderName`,`segments`,`format`,`privacy`,`videoRatio`,`status`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            );
            try {
                adapter.bind(insertStmt, rec);
                insertStmt.step();
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    FfmpegRunner.closeWith(insertStmt, t);
                }
            }
            FfmpegRunner.closeWith(insertStmt, null);

            // A nonzero result is taken to mean a row was written. Under OR IGNORE, a conflict
            // writes nothing.
            boolean inserted = AppPrefs.commitTransaction(db2) != 0;
            if (inserted) {
                // Read on the same connection right after the insert, so it yields that insert's
                // row id.
                Cursor2 rowIdStmt = db2.compileStatement("SELECT last_insert_rowid()");
                try {
                    rowIdStmt.step();
                    resultId = rowIdStmt.getLong(0);
                } catch (Throwable t2) {
                    try {
                        throw t2;
                    } finally {
                        FfmpegRunner.closeWith(rowIdStmt, t2);
                    }
                }
                FfmpegRunner.closeWith(rowIdStmt, null);
            } else {
                // -1 marks that no row was inserted.
                resultId = -1L;
            }
            return resultId;
        }
    }
}
