/*
 * Runs one keyword write on a database connection, chosen by kind. Kind 0 deletes the row whose id
 * matches the stored keyword, and any other kind inserts or replaces it through the DAO's
 * replaceAdapter. The connection arrives as the invoke argument, so the caller decides which
 * connection and transaction the write runs in.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.entity.KeywordEntity;

import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteConnectionUtil;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import kotlin.jdk7.AutoCloseableKt;

public final class KeywordTransaction implements Function1 {

    public final KeywordDao dao;

    public final int kind;

    public final KeywordEntity keyword;

    public KeywordTransaction(KeywordDao dao, KeywordEntity keyword, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.keyword = keyword;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
        case 0:
            SQLiteConnection connection = (SQLiteConnection) p1;
            KeywordEntity keyword = this.keyword;
            EntityDeleteAdapter deleteAdapter = dao.deleteAdapter;
            deleteAdapter.getClass();
            Intrinsics.checkNotNullParameter(connection, "connection");
            // A null id binds NULL, which no stored id equals, so nothing is deleted.
            SQLiteStatement statement = connection.prepare("DELETE FROM `keywords` WHERE `id` = ?");
            try {
                Long id = keyword.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.longValue());
                }
                statement.step();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    AutoCloseableKt.closeFinally(statement, th);
                }
            }
            AutoCloseableKt.closeFinally(statement, null);
            SQLiteConnectionUtil.getTotalChangedRows(connection);
            break;
        default:
            SQLiteConnection connection2 = (SQLiteConnection) p1;
            dao.replaceAdapter.insert(connection2, this.keyword);
            break;
        }
        return Unit.INSTANCE;
    }
}
