package app.network2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RemoteConfigRefresher.refreshRoutingConfig(
    scope: CoroutineScope,
    hosts: List<String>,
    timeoutSeconds: Int,
    trigger: RefreshTrigger,
    onComplete: (Boolean) -> Unit,
) {
    val result = withContext(Dispatchers.IO) {
        fetchRoutingConfig(hosts, fetcher as RoutingConfigDecoder, timeoutSeconds)
    }
    // The in-flight flag is cleared before the result is inspected, so every outcome that reaches
    // here lets a new refresh start.
    synchronized(lock) {
        refreshInFlight = false
    }
    val fetched = result.config
    if (fetched == null) {
        logger("[Routing] remote config refresh failed trigger=${trigger.rawValue} detail=${result.detail}")
        onComplete(false)
    } else {
        // An exception from resolve is reported as a parse failure, and each branch calls
        // onComplete exactly once.
        runCatching {
            routingResolver.resolve(fetched, nowEpochSecondsProvider())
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
