package app.task2

import com.fenmevik.karaoke.data.remote.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lixi.LixiClaimViewModel
import app.provider2.UserApiProvider

/**
 * Coroutine blocks of the envelope screens, the request picked by [kind] and made through the
 * view model's API: 5 loads the gift packages, 6 the envelopes the user sent. The rows (null when
 * the request fails) are handed to [onResult] on the main thread. [extra] is passed on as the
 * query, when it is a map.
 */
class TaskContinuation(
    private val viewModel: LixiClaimViewModel,
    private val onResult: Function1<Any?, *>,
    private val extra: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api: ApiService = (viewModel.userRepository as UserApiProvider).api
        @Suppress("UNCHECKED_CAST")
        val params = (extra as? HashMap<String, Any?>) ?: HashMap()
        val rows: ArrayList<Any?>? = try {
            when (kind) {
                5 -> api.getLixiGiftPackages(params).results
                6 -> api.getLixiHistories(params).results
                else -> throw IllegalArgumentException("TaskContinuation kind $kind")
            }?.let { ArrayList<Any?>(it) }
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (e: Exception) {
            viewModel.handleError(e)
            null
        }
        withContext(Dispatchers.Main) { onResult.invoke(rows) }
    }
}
