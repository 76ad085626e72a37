package app.billing2

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlinx.coroutines.launch

/**
 * Answers of the billing client's queries for [viewModel]: product details are stored in the local sku table, and owned
 * purchases that are PURCHASED (paid) go on to the server credit and consume; pending (unpaid) ones are left alone.
 */
class PurchaseQueryListener(private val viewModel: BillingViewModel) : ProductDetailsResponseListener, PurchasesResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        viewModel.viewModelScope.launch {
            for (product in details) viewModel.skuDao.syncPurchase(product)
            viewModel.skuDetails.value = viewModel.skuDao.getAll() // the stored products, for the diamond tab's list
        }
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        viewModel.viewModelScope.launch {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) viewModel.processPurchase(purchase)
            }
        }
    }
}
