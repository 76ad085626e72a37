package app.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.entity.SkuEntity

/**
 * Read block over one connection, keyed by [key]. Kind 2 reads the `sku` row whose sku is the key (null when absent).
 */
class ProductLookup(private val key: String, private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        require(kind == 2) { "unknown lookup kind $kind" }
        val statement = connection.prepare("SELECT * FROM sku WHERE sku = ?")
        try {
            statement.bindText(1, key)
            if (!statement.step()) return null
            fun text(name: String): String? = getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getText(it) }
            return SkuEntity(
                text("sku")!!, text("type"), text("price"), text("title"), text("description"), text("originalJson"),
                statement.getLong(getColumnIndexOrThrow(statement, "canPurchase")).toInt() != 0
            )
        } finally {
            statement.close()
        }
    }
}
