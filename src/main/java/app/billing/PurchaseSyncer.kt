package app.billing

import androidx.room.util.performSuspending
import app.chat.ActionDispatcher
import app.entity.SkuEntity
import app.query.ProductLookup
import com.android.billingclient.api.ProductDetails as Purchase

interface PurchaseSyncer {

    /**
     * Returns the same purchase it was given, after the stored entity is written.
     */
    suspend fun syncPurchase(purchase: Purchase): Purchase {
        val productId = purchase.productId
        // Implementers must also be a BillingSource, or this cast throws ClassCastException.
        val source = this as RecordingRepositoryImpl
        // Read-only lookup of the stored entry; a missing entry counts as purchasable
        val canPurchase = (performSuspending(
            source.database, true, false, ProductLookup(productId, 2)
        ) as SkuEntity?)?.canPurchase ?: true

        // Amount comes from the first item only and is null when items is null or empty.
        val entity = SkuEntity(
            sku = purchase.productId,
            type = purchase.productType,
            price = purchase.oneTimePurchaseOfferDetails?.formattedPrice,
            title = purchase.name,
            description = purchase.description,
            // toString() starts with a fixed 27-character prefix
            originalJson = purchase.toString().substring(27),
            canPurchase = canPurchase,
        )

        // Write inside a transaction
        performSuspending(source.database, false, true, ActionDispatcher(source, 7, entity))

        return purchase
    }

    /** Every stored product of the local `sku` table (what the store offered last). */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<SkuEntity> {
        // Implementers must also be a BillingSource, as in syncPurchase.
        val source = this as RecordingRepositoryImpl
        return performSuspending(source.database, true, false, ProductLookup("", 3)) as List<SkuEntity>
    }

}
