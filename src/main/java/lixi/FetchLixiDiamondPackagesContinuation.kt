package lixi

import app.provider2.UserApiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the diamond envelope packages through the view model's API and hands them (null when the
 * request fails) to [onResult] on the main thread. [params] is the query; null sends none.
 */
class FetchLixiDiamondPackagesContinuation(
    private val viewModel: LixiClaimViewModel,
    private val onResult: Function1<Any?, *>,
    private val params: HashMap<String, Any?>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = (viewModel.userRepository as UserApiProvider).api
        val rows = try {
            api.getLixiDiamondPackages(params ?: HashMap()).results?.let { ArrayList(it) }
        } catch (e: Exception) {
            viewModel.handleError(e)
            null
        }
        withContext(Dispatchers.Main) { onResult.invoke(rows) }
    }
}
