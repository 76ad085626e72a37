/*
 * Gives Room the insert SQL and bindings for three statements chosen by kind. Kind 0 inserts a
 * keyword and skips it on conflict, kind 1 inserts a keyword and replaces any conflicting row, and
 * any other kind replaces into the sku table. createQuery and bind must agree on kind, since bind
 * fills the placeholders in the column order of the query returned for that same kind.
 */
package app.billing;

import app.entity.KeywordEntity;
import app.entity.SkuEntity;


import androidx.sqlite.SQLiteStatement;

public final class EntityInsertAdapter extends androidx.room.EntityInsertAdapter {
    /**
     * Fixed at construction; every value other than 0 and 1 means the sku insert.
     */
    public final int kind;

    public EntityInsertAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // OR IGNORE skips a conflicting row silently and leaves the stored row unchanged.
                return "INSERT OR IGNORE INTO `keywords` (`id`,`name`,`createdAt`,`updatedAt`) VALUES (?,?,?,?)";
            case 1:
                // OR REPLACE deletes the conflicting row and inserts this one, so an existing id
                // is overwritten.
                return "INSERT OR REPLACE INTO `keywords` (`id`,`name`,`createdAt`,`updatedAt`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `sku` (`sku`,`type`,`price`,`title`,`description`,`originalJson`,`canPurchase`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                KeywordEntity keyword = (KeywordEntity) entity;
                // Parameter indices are 1-based and follow the column list: 1 id, 2 name, 3
                // createdAt, 4 updatedAt; a null id or name becomes SQL NULL, while the timestamps
                // are primitives and are bound directly.
                Long id = keyword.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id.longValue());
                }
                String name = keyword.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, name);
                }
                statement.bindLong(3, keyword.createdAt);
                statement.bindLong(4, keyword.updatedAt);
                break;
            case 1:
                KeywordEntity keyword2 = (KeywordEntity) entity;
                Long id2 = keyword2.id;
                if (id2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, id2.longValue());
                }
                String name2 = keyword2.name;
                if (name2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, name2);
                }
                statement.bindLong(3, keyword2.createdAt);
                statement.bindLong(4, keyword2.updatedAt);
                break;
            default:
                SkuEntity sku = (SkuEntity) entity;
                // sku goes to parameter 1 as given; the nullable columns 2 to 6 get NULL when
                // their field is null.
                statement.bindText(1, sku.sku);
                String type = sku.type;
                if (type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, type);
                }
                String price = sku.price;
                if (price == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, price);
                }
                String title = sku.title;
                if (title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, title);
                }
                String description = sku.description;
                if (description == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, description);
                }
                String originalJson = sku.originalJson;
                if (originalJson == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, originalJson);
                }
                // canPurchase is stored as an integer, true as 1 and false as 0, which matches the
                // nonzero test DatabaseQuery uses when it reads rows back.
                statement.bindLong(7, sku.canPurchase ? 1L : 0L);
                break;
        }
    }
}
