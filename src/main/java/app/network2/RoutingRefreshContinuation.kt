/*
 * Finishes a routing config refresh by fetching the remote config on the IO dispatcher, clearing
 * the refresher's in-flight flag under its lock, and then handing the fetched config to the
 * routing resolver. Each outcome is logged with the trigger and reported once through onComplete:
 * a failed fetch, a resolver that returns no config, a resolver that throws, or success.
 */
package app.network2

import app.network2.RemoteConfigRefresher.RefreshTrigger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl

suspend fun RemoteConfigRefresher.refreshRoutingConfig(
    scope: CoroutineScope,
    hosts: List<HttpUrl>,
    timeoutSeconds: Int,
    trigger: RefreshTrigger,
    onComplete: (Boolean) -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    val result = withContext(
        Dispatchers.IO,
        FetchRoutingConfig(hosts, fetcher as RoutingConfigDecoder, timeoutSeconds, null) as suspend CoroutineScope.() -> RoutingRemoteConfigFetchResult
    )
    // Cleared as soon as the fetch returns, before the result is inspected, so a new refresh can
    // start whether this one succeeded or not.
    synchronized(lock) {
        refreshInFlight = false
    }
    val fetched = result.config
    if (fetched == null) {
        logger("[Routing] remote config refresh failed trigger=${trigger.rawValue} detail=${result.detail}")
        onComplete(false)
    } else {
        runCatching {
            // Resolver exceptions are caught by runCatching and reported as a parse failure, using
            // the exception's message or, when that is null, its class name.
            routingResolver.applyRemoteConfig(fetched, nowEpochSecondsProvider() as Long)
        }.onSuccess { resolution ->
            val resolved = resolution.config
            if (resolved == null) {
                logger("[Routing] remote config refresh parse failed trigger=${trigger.rawValue} detail=${resolution.detail}")
                onComplete(false)
            } else {
                logger("[Routing] remote config refresh succeeded trigger=${trigger.rawValue} version=${fetched.version} ${resolution.detail}")
                onComplete(true)
            }
        }.onFailure { error ->
            logger(
                "[Routing] remote config refresh parse failed trigger=${trigger.rawValue} detail=${result.detail} exception=${error.message ?: error.javaClass.simpleName}",
            )
            onComplete(false)
        }
    }
}
