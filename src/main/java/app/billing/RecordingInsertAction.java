/*
 * Writes one RecordingEntity on the connection passed to invoke. Kind 0 inserts or replaces it
 * through the DAO's replaceAdapter and returns Unit. Any other kind prepares an OR IGNORE insert
 * here, binds it through the DAO's insertAdapter, and returns the new rowid, or -1 when the insert
 * changed no row. The SQL is written here while the adapter only binds values, so the column list
 * and the adapter's binding order must stay in step.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.entity.RecordingEntity;

import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteConnectionUtil;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import kotlin.jdk7.AutoCloseableKt;

public final class RecordingInsertAction implements Function1 {
    public final int kind;
    public final RecordingDao dao;
    public final RecordingEntity recording;

    public RecordingInsertAction(RecordingDao dao, RecordingEntity recording, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.recording = recording;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (this.kind) {
        case 0:
            SQLiteConnection db = (SQLiteConnection) connection;
            dao.replaceAdapter.insert(db, recording);
            return Unit.INSTANCE;

        default:
            long resultId;
            SQLiteConnection db2 = (SQLiteConnection) connection;
            RecordingEntity rec = recording;
            RecordingInsertAdapter adapter = dao.insertAdapter;
            adapter.getClass();
            Intrinsics.checkNotNullParameter(db2, "connection");
            // The statement has 34 placeholders, one for each listed column, in the listed order.
            SQLiteStatement insertStmt = db2.prepare(
                "INSERT OR IGNORE INTO `recordings` (`id`,`name`,`userId`,`songId`,`eventId`,`recordingId`,`duetId`,`message`,`thumbnail`,`url`,`type`,`imageIds`,`images`,`duration`,`effect`,`tone`,`rhythm`,`effectCustom`,`useHeadphone`,`deNoise`,`deNoiseLevel`,`filename`,`fileExt`,`voiceCodec`,`voiceSampleRate`,`voiceChannels`,`folderName`,`segments`,`format`,`privacy`,`videoRatio`,`status`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            );
            try {
                adapter.bind(insertStmt, rec);
                insertStmt.step();
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    AutoCloseableKt.closeFinally(insertStmt, t);
                }
            }
            AutoCloseableKt.closeFinally(insertStmt, null);

            // Zero changed rows means OR IGNORE skipped the row on a constraint conflict, and -1
            // is returned in place of an id; otherwise last_insert_rowid gives the rowid just
            // assigned, e.g. 42 for a row stored with rowid 42.
            boolean inserted = SQLiteConnectionUtil.getTotalChangedRows(db2) != 0;
            if (inserted) {
                SQLiteStatement rowIdStmt = db2.prepare("SELECT last_insert_rowid()");
                try {
                    rowIdStmt.step();
                    resultId = rowIdStmt.getLong(0);
                } catch (Throwable t2) {
                    try {
                        throw t2;
                    } finally {
                        AutoCloseableKt.closeFinally(rowIdStmt, t2);
                    }
                }
                AutoCloseableKt.closeFinally(rowIdStmt, null);
            } else {
                resultId = -1L;
            }
            // The long is boxed, so callers receive a Long from invoke.
            return resultId;
        }
    }
}
