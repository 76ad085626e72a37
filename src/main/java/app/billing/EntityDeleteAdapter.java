/*
 * Gives Room the SQL and parameter binding for deleting one keywords row by its id; Room prepares
 * the query from createQuery and calls bind once per entity.
 */
package app.billing;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import app.entity.KeywordEntity;

public final class EntityDeleteAdapter extends EntityDeleteOrUpdateAdapter {
    public EntityDeleteAdapter() {
    }

    @Override
    protected final String createQuery() {
        return "DELETE FROM `keywords` WHERE `id` = ?";
    }

    /** A null id binds NULL, which matches no row. */
    @Override
    protected final void bind(SQLiteStatement statement, Object entity) {
        // The entity must be a KeywordEntity, and any other type throws ClassCastException.
        Long id = ((KeywordEntity) entity).id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id.longValue());
        }
    }
}
