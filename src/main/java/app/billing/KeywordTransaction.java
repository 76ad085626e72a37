package app.billing;

import checks.NullCheck;

import common.Done;

import app.entity.KeywordEntity;

import function.Invokable;

import prefs.AppPrefs;

import storage.Cursor2;
import storage.Database;

import util.FfmpegRunner;

/**
 * Kind 0 deletes the keyword by id. Any other kind inserts or replaces it through the DAO's
 * replace adapter.
 */
public final class KeywordTransaction implements Invokable {

    public final KeywordDao dao;

    public final int kind;

    public final KeywordEntity keyword;

    public KeywordTransaction(KeywordDao dao, KeywordEntity keyword, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.keyword = keyword;
    }

    @Override
    public final Object execute(Object p1) {
        switch (this.kind) {
        case 0:
            Database connection = (Database) p1;
            KeywordEntity keyword = this.keyword;
            // getClass() throws NullPointerException at once if the DAO has no delete adapter.
            EntityDeleteAdapter deleteAdapter = dao.deleteAdapter;
            deleteAdapter.getClass();
            NullCheck.checkParameter(connection, "connection");
            Cursor2 statement = connection.compileStatement("DELETE FROM `keywords` WHERE `id` = ?");
            try {
                Long id = keyword.id;
                // A null id binds NULL, and `id = NULL` matches no row in SQL, so nothing is
                // deleted.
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
                    FfmpegRunner.closeWith(statement, th);
                }
            }
            FfmpegRunner.closeWith(statement, null);
            AppPrefs.commitTransaction(connection);
            break;
        default:
            Database connection2 = (Database) p1;
            dao.replaceAdapter.insert(connection2, this.keyword);
            break;
        }
        return Done.instance;
    }
}
