package app.entity

/**
 * A row of the local `keywords` table (recent searches): columns id, name, createdAt, updatedAt.
 */
data class KeywordEntity(
    @JvmField var id: Long? = null,
    @JvmField var name: String,
    @JvmField var createdAt: Long,
    @JvmField var updatedAt: Long
)
