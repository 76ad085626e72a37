package lixi

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.provider2.UserApiProvider
import com.fenmevik.karaoke.data.model.Lixi
import com.fenmevik.karaoke.data.model.LixiReward
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** What the envelope dialog does on each step of a claim (see [claimLixiV2]). */
class LixiClaimCallbacks {
    var onLoading: (() -> Unit)? = null
    /** The reward won; null when the envelope held nothing for this user. */
    var onSuccess: ((LixiClaimReward?) -> Unit)? = null
    /** The server's message and error code (null when the request itself failed). */
    var onError: ((String?, String?) -> Unit)? = null
}

/**
 * Claims envelope [lixiId] once under [requestId] (the X-Request-Id the server deduplicates by).
 * The server time of the answer feeds the envelope clock; a success hands on its reward, a
 * business error its message and code, a failed request its message with no code.
 */
fun LixiClaimViewModel.claimLixiV2(lixiId: Int, requestId: String, block: LixiClaimCallbacks.() -> Unit) {
    val callbacks = LixiClaimCallbacks().apply(block)
    viewModelScope.launch {
        callbacks.onLoading?.invoke()
        val sentAt = SystemClock.elapsedRealtime()
        val response = try {
            (userRepository as UserApiProvider).api.lixiClaimV2(lixiId, requestId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            callbacks.onError?.invoke(e.message, null)
            return@launch
        }
        // The clock sample pairs the server's time with the device's elapsed time when the request went out and came back.
        LixiClaimViewModel.syncClock("claim_v2", response.serverNow, sentAt, SystemClock.elapsedRealtime())
        when (val result = LixiClaimViewModel.toClaimResult(this@claimLixiV2, response)) {
            is LixiClaimResult.Success -> callbacks.onSuccess?.invoke(result.reward)
            is LixiClaimResult.BusinessError -> callbacks.onError?.invoke(result.message, result.errorCode)
            is LixiClaimResult.Failure -> callbacks.onError?.invoke(result.exception.message, null)
            else -> callbacks.onError?.invoke(response.message, response.errorCode)
        }
    }
}

/** One page of an envelope's receivers; [nextAnchor] is the next page to ask for, 0 when none is left. */
class ReceivedLixiPage(val nextAnchor: Int, val results: List<LixiReward>?)

/**
 * Loads page [anchor] of the receivers of envelope [lixiId]. A page with rows points at the next
 * page; an empty page ends the list. [onResult] gets null when the request fails.
 */
fun LixiClaimViewModel.getListReceivedLixi(anchor: Int, lixiId: Int, onResult: (ReceivedLixiPage?) -> Unit) {
    viewModelScope.launch {
        val page = try {
            val params = HashMap<String, Any?>()
            params["page"] = anchor
            val rows = (userRepository as UserApiProvider).api.getLixiRewards(lixiId, params).results
            ReceivedLixiPage(if (rows.isNullOrEmpty()) 0 else anchor + 1, rows)
        } catch (e: Exception) {
            handleError(e)
            null
        }
        onResult(page)
    }
}

/**
 * Sends a diamond envelope ([params]: total_value, max_receivers, countdown_seconds, unique_id,
 * room_id). [onResult] gets the created envelope and the server's message; a failed request
 * gives no envelope and the failure's message.
 */
fun LixiClaimViewModel.submitLixi(params: HashMap<String, Any>, onResult: (Lixi?, String?) -> Any?) {
    viewModelScope.launch {
        val response = try {
            (userRepository as UserApiProvider).api.createLixiDiamond(HashMap<String, Any?>(params))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onResult(null, e.message)
            return@launch
        }
        onResult(response.results, response.message)
    }
}
