package app.entity

/**
 * A row of the local `sku` table (store products): columns sku, type, price, title, description, originalJson, canPurchase.
 */
data class SkuEntity(
    @JvmField var sku: String,
    @JvmField var type: String?,
    @JvmField var price: String?,
    @JvmField var title: String?,
    @JvmField var description: String?,
    @JvmField var originalJson: String?,
    @JvmField var canPurchase: Boolean
)
