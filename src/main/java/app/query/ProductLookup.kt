/*
 * Reads product data over one SQLite connection, with the kind choosing the query: 1 finds a
 * keyword row by name, 2 one sku row by sku, 3 every sku row. Each branch prepares a statement,
 * steps it and builds entities from columns found by name. The statement is closed in finally, so
 * it is closed on return and on a throw. skuRow builds the entity for the list query.
 */
package app.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.entity.SkuEntity
import app.entity.KeywordEntity

/**
 * Read block over one connection, keyed by [key]. Kind 1 reads the `keywords` row whose name is the key, kind 2 the `sku`
 * row whose sku is the key (null when absent), kind 3 every `sku` row (the key is not read).
 */
class ProductLookup(private val key: String, private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        if (kind == 1) {
            val byName = connection.prepare("SELECT * FROM `keywords` WHERE `name` = ? LIMIT 1")
            try {
                byName.bindText(1, key)
                // No matching row gives null.
                if (!byName.step()) return null
                val id = getColumnIndexOrThrow(byName, "id")
                // A NULL id column becomes a null id, while createdAt and updatedAt are read as
                // longs.
                return KeywordEntity(
                    if (byName.isNull(id)) null else byName.getLong(id), byName.getText(getColumnIndexOrThrow(byName, "name")),
                    byName.getLong(getColumnIndexOrThrow(byName, "createdAt")), byName.getLong(getColumnIndexOrThrow(byName, "updatedAt"))
                )
            } finally {
                byName.close()
            }
        }
        if (kind == 3) {
            val all = connection.prepare("SELECT * FROM sku")
            try {
                val rows = ArrayList<SkuEntity>()
                // Each step moves to the next row, so an empty table gives an empty list, not
                // null.
                while (all.step()) rows.add(skuRow(all))
                return rows
            } finally {
                all.close()
            }
        }
        // Any kind other than 1, 2 or 3 throws IllegalArgumentException here, before a statement
        // is prepared.
        require(kind == 2) { "unknown lookup kind $kind" }
        val statement = connection.prepare("SELECT * FROM sku WHERE sku = ?")
        try {
            statement.bindText(1, key)
            if (!statement.step()) return null
            fun text(name: String): String? = getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getText(it) }
            // A NULL sku column throws at the !!. A canPurchase of 1 becomes true and 0 becomes
            // false.
            return SkuEntity(
                text("sku")!!, text("type"), text("price"), text("title"), text("description"), text("originalJson"),
                statement.getLong(getColumnIndexOrThrow(statement, "canPurchase")).toInt() != 0
            )
        } finally {
            statement.close()
        }
    }
}

// The sku row the statement stands on.
private fun skuRow(statement: androidx.sqlite.SQLiteStatement): SkuEntity {
    fun text(name: String): String? = getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getText(it) }
    return SkuEntity(
        text("sku")!!, text("type"), text("price"), text("title"), text("description"), text("originalJson"),
        statement.getLong(getColumnIndexOrThrow(statement, "canPurchase")).toInt() != 0
    )
}
