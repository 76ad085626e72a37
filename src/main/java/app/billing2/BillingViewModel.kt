/*
 * Handles Google Play in-app purchases of diamond packages: it keeps a BillingClient connection,
 * queries product details and owned purchases, and credits each purchase on the server before
 * consuming it. A purchase reported to onPurchasesUpdated goes through processPurchase, which
 * first claims its token, then runs exchangeWithRetry and, on success, consumePurchase. A token
 * the server has credited is kept in SharedPreferences until consumption succeeds, so a later pass
 * goes straight to the consume step. Results reach the UI through the MutableLiveData fields.
 * billingClient must be assigned before startConnection, queryPurchases or launchBillingFlow is
 * called.
 */
package app.billing2

import android.app.Activity
import android.app.Application
import app.entity.SkuEntity
import com.android.billingclient.api.BillingFlowParams
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.binding.view.DeviceInfo
import app.binding.view.logMessage
import app.billing.PurchaseSyncer
import app.enums.RoomConstants
import app.viewmodel.BaseViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.HttpException
import app.session.SessionManager
import app.provider2.UserApiProvider
import com.fenmevik.karaoke.data.model.StarPackage
import user.UserDetailFetcher
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.Locale
import kotlin.coroutines.resume

class BillingViewModel(
    val skuDao: PurchaseSyncer,
    val application: Application,
    val userRepository: UserDetailFetcher
) : BaseViewModel(), PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Must be assigned before any billing call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    /**
     * Opened on first use; it holds the set of credited but unconsumed purchase tokens.
     */
    val prefs: SharedPreferences by lazy {
        application.getSharedPreferences(
            "billing_prefs",
            Context.MODE_PRIVATE
        )
    }

    // Tokens of purchases currently being processed, to avoid handling the same purchase twice
    val pendingPurchaseTokens = Collections.synchronizedSet(HashSet<String>())

    @JvmField
    val consumeResult = MutableLiveData<Any>()
    /**
     * Diamonds credited by the last successful exchange: the server's amount for purchases, the
     * package's diamonds for star trades.
     */
    val exchangedAmount = MutableLiveData<Int>()
    val exchangeFailed = MutableLiveData<Boolean>()
    /**
     * Holds a BillingClient.BillingResponseCode for a failed or cancelled purchase or launch; a
     * successful launch leaves it unchanged.
     */
    val billingResultCode = MutableLiveData<Int>()
    /**
     * Only ever set to "pending", when the server has not confirmed a credit after every attempt.
     */
    val exchangePending = MutableLiveData<String>()
    @JvmField
    val skuDetails = MutableLiveData<Any>()
    val purchaseHistory = MutableLiveData<Any>()
    val subscriptionState = MutableLiveData<Any>()
    val connectionState = MutableLiveData<Any>()
    val errorState = MutableLiveData<Any>()

    companion object {
        // Waits between attempts, indexed by the number of the attempt that just failed minus one.
        private val RETRY_DELAYS_MS = longArrayOf(1_000L, 3_000L, 10_000L)
        private const val MAX_RETRIES = 3

        // Purchase tokens that the server has already credited
        private const val PREFS_KEY_CONSUMED_TOKENS = "credited_purchase_tokens"
    }

    /**
     * An index past the array falls back to the last entry, e.g. attempt 5 gives 10 000 ms.
     */
    private fun getDelayMs(attempt: Int) =
        RETRY_DELAYS_MS.getOrElse(attempt) { RETRY_DELAYS_MS.last() }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // toSet drops duplicate entries before processing; a null list does nothing.
                purchases?.toSet()?.let { validPurchases ->
                    viewModelScope.launch {
                        // Purchases are handled one after another in a single coroutine, each
                        // waiting for the previous one's exchange and consume.
                        for (purchase in validPurchases) {
                            processPurchase(purchase)
                        }
                    }
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                billingResultCode.value = BillingClient.BillingResponseCode.USER_CANCELED
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                logMessage("5- ${billingResult.debugMessage}")

                billingResultCode.value = BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED

                // Re-queries owned purchases, so an unconsumed purchase of the same product can be
                // picked up again.
                queryPurchases()
            }

            BillingClient.BillingResponseCode.NETWORK_ERROR -> {
                billingResultCode.value = BillingClient.BillingResponseCode.NETWORK_ERROR
            }

            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                // Reconnects first; the UI still learns of the failure through the code set below.
                startConnection()

                billingResultCode.value = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
            }

            else -> {
                // Every other response code is reported to observers as ERROR, while the real code
                // is only logged.
                billingResultCode.value = BillingClient.BillingResponseCode.ERROR
                logMessage("6- ${billingResult.debugMessage}${billingResult.responseCode}")
            }
        }
    }

    suspend fun processPurchase(purchase: Purchase) {
        val token = purchase.purchaseToken

        // A blank token can neither be deduplicated nor consumed, so the purchase is dropped here.
        if (token.isBlank()) {
            logEvent(
                "billing-error",
                "Purchase token is blank: $purchase"
            )

            return
        }

        // add returns false when the token is already present, so a second call for the same
        // purchase made while the first is still suspended stops here.
        if (!pendingPurchaseTokens.add(token)) {
            logEvent(
                "billing-skip-processing",
                "Purchase is already being processed: $purchase"
            )

            return
        }

        try {
            // getStringSet can return null, hence the fallback to an empty set.
            val consumedTokens = prefs.getStringSet(PREFS_KEY_CONSUMED_TOKENS, emptySet())
                ?: emptySet()

            // Already credited by the server: only the consume step is left
            if (token in consumedTokens) {
                logEvent(
                    "billing-exchange-skip-credited",
                    purchase.toString()
                )

                // Refreshes the user's balances in consumeResult, since this pass skips the
                // exchange that would update exchangedAmount.
                logCurrentUser()

                consumePurchase(purchase)

                return
            }

            val exchangeSuccess = exchangeWithRetry(purchase)

            // A failed exchange is not consumed, so the purchase stays owned and reappears in a
            // later purchase query.
            if (exchangeSuccess) {
                consumePurchase(purchase)
            }
        } finally {
            // In finally, so the token is released on return, exception or cancellation, and a
            // later pass can try again.
            pendingPurchaseTokens.remove(token)
        }
    }

    suspend fun consumePurchase(purchase: Purchase): Boolean {
        var attempt = 0

        while (attempt < MAX_RETRIES) {
            // Turns the consumeAsync callback into a suspending call; the coroutine resumes with
            // the BillingResult.
            val consumeResponseResult = suspendCancellableCoroutine<BillingResult> { continuation ->
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                billingClient.consumeAsync(consumeParams) { billingResult, _ ->
                    continuation.resume(billingResult)
                }
            }

            logMessage("billingResultResponseCode: ${consumeResponseResult.responseCode}")

            logEvent(
                "billing-code",
                consumeResponseResult.responseCode.toString()
            )

            when (consumeResponseResult.responseCode) {

                BillingClient.BillingResponseCode.OK -> {
                    // Consumption is final, so the token no longer needs to stay in the credited
                    // set.
                    _clearConsumedToken(purchase.purchaseToken)

                    logEvent(
                        "billing-consume-success",
                        consumeResponseResult.toString()
                    )

                    return true
                }

                // The store no longer holds the item, which means it has already been consumed, so
                // this counts as success as well.
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                    _clearConsumedToken(purchase.purchaseToken)

                    logEvent(
                        "billing-consume-not-owned",
                        consumeResponseResult.toString()
                    )

                    return true
                }

                // Reconnects, then falls through to the retry and backoff below.
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    startConnection()
                }

                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                BillingClient.BillingResponseCode.ERROR,
                BillingClient.BillingResponseCode.NETWORK_ERROR -> {
                    // Transient failure, retried below
                }

                else -> {
                    // Any other code is treated as final: no retry, and the token stays in the
                    // credited set for a later pass.
                    logEvent(
                        "billing-consume-failed",
                        consumeResponseResult.toString()
                    )

                    return false
                }
            }

            // With MAX_RETRIES 3, a failed first attempt waits 1 000 ms, a failed second one waits
            // 3 000 ms, and after the third the loop ends without waiting.
            attempt++

            if (attempt < MAX_RETRIES) {
                SessionManager.backoff(getDelayMs(attempt - 1))
            }
        }

        // The token is still in the credited set, so the next processPurchase for this purchase
        // consumes it without exchanging again.
        logEvent(
            "billing-consume-failed",
            "Max retry reached: $purchase"
        )

        return false
    }

    suspend fun exchangeWithRetry(purchase: Purchase): Boolean {
        var attempt = 0

        while (attempt < MAX_RETRIES) {
            try {
                // Sends the purchase to the server for crediting; an exception is handled by the
                // catch below.
                val response = (userRepository as UserApiProvider).api.exchangeDiamonds(
                    _buildExchangeRequest(purchase)
                )

                when (response.status) {
                    201 -> {
                        // Recorded before returning, so a failure between crediting and consuming
                        // cannot lead to a second credit.
                        _markTokenAsConsumed(purchase.purchaseToken)

                        exchangedAmount.value = response.amount

                        logEvent(
                            "billing-exchange-success",
                            purchase.toString()
                        )

                        return true
                    }

                    // Still being processed by the server
                    202 -> {
                        // A 202 uses up an attempt, just like an error; after three of them the UI
                        // is told the credit is pending, and the purchase is neither marked as
                        // credited nor consumed.
                        attempt++

                        logEvent(
                            "billing-exchange-processing",
                            "attempt=$attempt, message=${response.message}, purchase=$purchase"
                        )

                        if (attempt < MAX_RETRIES) {
                            SessionManager.backoff(getDelayMs(attempt - 1))
                        } else {
                            exchangePending.value = "pending"
                            return false
                        }
                    }

                    else -> {
                        // Any status other than 201 or 202 is final: no retry and no consume.
                        exchangeFailed.value = true

                        logEvent(
                            "billing-exchange-failed",
                            "status=${response.status}, amount=${response.amount}, message=${response.message}, purchase=$purchase"
                        )

                        return false
                    }
                }

            } catch (e: Exception) {
                // Only an HttpException has a code; any other exception, such as an IO failure,
                // gives null and is retried.
                val httpCode = (e as? HttpException)?.code()
                // These client errors are final; any other HTTP code, e.g. 500, is retried with
                // backoff.
                val isTerminalError = httpCode in listOf(400, 403, 404)

                if (isTerminalError) {
                    exchangeFailed.value = true

                    logEvent(
                        "billing-exchange-failed",
                        "httpCode=$httpCode, error=${e.message}, purchase=$purchase"
                    )

                    return false
                }

                attempt++

                logEvent(
                    "billing-exchange-error",
                    "attempt=$attempt, error=${e.message}, purchase=$purchase"
                )

                if (attempt < MAX_RETRIES) {
                    SessionManager.backoff(getDelayMs(attempt - 1))
                } else {
                    exchangePending.value = "pending"
                    return false
                }
            }
        }

        exchangePending.value = "pending"
        return false
    }


    /**
     * Trades the package's stars for its diamonds on the server; the diamonds credited go to exchangedAmount, a refusal to exchangeFailed.
     */
    fun exchangeStarPackage(starPackage: StarPackage) {
        viewModelScope.launch {
            try {
                val response = (userRepository as UserApiProvider).api.exchangeStar(hashMapOf("stars" to starPackage.stars))
                // Either a true success flag or status 200 counts as success; the amount shown
                // comes from the package, not from the response.
                if (response.success == true || response.status == 200) exchangedAmount.value = starPackage.diamonds
                else exchangeFailed.value = true
            } catch (e: Exception) {
                exchangeFailed.value = true
                handleError(e)
            }
        }
    }

    fun logCurrentUser() {
        // With no current user nothing is fetched and consumeResult keeps its last value.
        val currentUser = SessionManager.currentUser()

        currentUser?.let { user ->
            viewModelScope.launch {
                // The user fresh from the server: the wallet's tabs show its balances (consumeResult).
                try {
                    consumeResult.value = (userRepository as UserApiProvider).api.getUserDetail(user.id, HashMap()).results
                } catch (e: Exception) {
                    handleError(e)
                }
            }
        }
    }

    fun logEvent(status: String, message: String) {
        viewModelScope.launch {

        }
    }

    fun _buildExchangeRequest(purchase: Purchase): HashMap<String, Any?> {
        // The purchase time is formatted in the device's default locale and time zone.
        val datePattern = "yyyy-MM-dd HH:mm:ss"
        val locale = Locale.getDefault()
        val date = if (datePattern.isNotBlank()) {
            try {
                SimpleDateFormat(datePattern, locale).format(Date(purchase.purchaseTime))
            } catch (e: Exception) {
                // A failed format leaves date null, which the template below sends as the text
                // "null"; a null orderId is sent the same way.
                null
            }
        } else {
            null
        }

        return hashMapOf(
            "transaction_id" to "${purchase.orderId}",

            "product_id" to (purchase.products.firstOrNull() ?: ""),

            "date" to "$date",

            "state" to "purchased",

            "purchase_token" to purchase.purchaseToken,

            "purchase_time" to purchase.purchaseTime,

            "purchase_state" to purchase.purchaseState,

            "signature" to purchase.signature,
            "unique_id" to DeviceInfo.Helper.getDeviceId(application.applicationContext)
        )
    }

    private fun _markTokenAsConsumed(token: String) {
        val current = prefs.getStringSet(PREFS_KEY_CONSUMED_TOKENS, emptySet()) ?: emptySet()

        // Copied because the set returned by getStringSet must not be modified in place.
        val mutable = current.toMutableSet()

        mutable.add(token)

        prefs.edit { putStringSet(PREFS_KEY_CONSUMED_TOKENS, mutable) }
    }

    fun _clearConsumedToken(token: String) {
        val current = prefs.getStringSet(PREFS_KEY_CONSUMED_TOKENS, emptySet())
            ?: emptySet()

        val mutable = current.toMutableSet()

        // Writes only when the token was present, so unknown tokens cause no preference write.
        if (mutable.remove(token)) {
            prefs.edit { putStringSet(PREFS_KEY_CONSUMED_TOKENS, mutable) }
        }
    }


    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            // Only this branch falls through to the product details query below; every other code
            // returns.
            BillingClient.BillingResponseCode.OK -> {
                queryPurchases()
            }

            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                logMessage("1- ${billingResult.debugMessage}")

                return
            }

            else -> {
                logMessage("2- ${billingResult.debugMessage}")
                return
            }
        }

        // Each id in RoomConstants.diamondPackages is requested as a one-time INAPP product.
        val productList = RoomConstants.diamondPackages.map { id ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // The same listener class handles both this result and the owned purchases query.
        billingClient.queryProductDetailsAsync(
            params,
            PurchaseQueryListener(this)
        )
    }

    override fun onBillingServiceDisconnected() {
    }


    fun queryPurchases() {
        // Asks for owned one-time purchases only; the results go to PurchaseQueryListener.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build(),
            PurchaseQueryListener(this)
        )
    }

    /** The local store of the products the store offered (the `sku` table). */
    val skuDetailsDao: PurchaseSyncer get() = skuDao

    /**
     * Starts the Play purchase of [sku] (a SkuEntity of the list) for the account [accountId]: its
     * product details are queried, then the purchase flow opens over [activity]. A launch that fails,
     * or a product the store no longer offers, goes to billingResultCode and is logged as
     * billing-launch-failed; the purchase itself answers in onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, sku: Any?, accountId: Any) {
        // Anything that is not a SkuEntity returns silently, with no code set and no log.
        val entity = sku as? SkuEntity ?: return
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(entity.sku)
                        .setProductType(entity.type ?: BillingClient.ProductType.INAPP)
                        .build()
                )
            )
            .build()
        // The product query callback is not bound to the main thread; runOnUiThread moves both the
        // launch and the LiveData write there.
        billingClient.queryProductDetailsAsync(params) { result, details ->
            val product = details.firstOrNull()
            activity.runOnUiThread {
                // When the query failed or returned no product, its own result stands in for the
                // launch result.
                val launched = if (result.responseCode != BillingClient.BillingResponseCode.OK || product == null) {
                    result
                } else {
                    val flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(
                            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build())
                        )
                        .setObfuscatedAccountId(accountId.toString())
                        .build()
                    billingClient.launchBillingFlow(activity, flowParams)
                }
                // A query that succeeded with an empty list gives OK with no product; this is
                // reported as ITEM_UNAVAILABLE, not as success.
                val code = if (product == null && launched.responseCode == BillingClient.BillingResponseCode.OK) {
                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
                } else {
                    launched.responseCode
                }
                // Only failures are published; an OK launch leaves the outcome to
                // onPurchasesUpdated.
                if (code != BillingClient.BillingResponseCode.OK) {
                    billingResultCode.value = code
                    logEvent("billing-launch-failed", launched.toString())
                }
            }
        }
    }

    /**
     * Loads the diamond packages (GET /v1/diamonds) and puts each one's discount message on the
     * product at the same position; the products are published again.
     */
    fun loadDiamondPackage() {
        viewModelScope.launch {
            try {
                // Stops quietly when the server returns no packages.
                val packages = (userRepository as UserApiProvider).api.getDiamondPackage().results ?: return@launch
                // Does nothing until skuDetails holds a list; entries that are not SkuEntity are
                // dropped from what is published.
                val products = (skuDetails.value as? List<*>)?.filterIsInstance<SkuEntity>() ?: return@launch
                // Pairs packages and products by position, e.g. package 0's message goes to
                // product 0; products without a matching package keep their description.
                products.forEachIndexed { i, product -> packages.getOrNull(i)?.let { product.description = it.discountMessage } }
                // A new list instance is published, so observers get a new value even though the
                // entities were changed in place.
                skuDetails.value = ArrayList(products)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun startConnection() {
        // Skips the call while a connection is already ready; otherwise the result arrives in
        // onBillingSetupFinished.
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }
}
