/*
 * Decides whether a routing config refresh should run and, if it should, builds the endpoint URL
 * and starts the fetch as a coroutine in the given scope. Under the lock it first skips when the
 * cached config is still fresh, judged by the stored fetch time and the config's TTL, and then
 * claims a single in-flight slot. Each skipped or endpoint-less call logs a reason and passes
 * FALSE to the callback at once. The in-flight flag is cleared here only when no endpoint can be
 * built; otherwise it is still set when this method returns, and the refresher itself is handed to
 * refreshRoutingConfig.
 */
package app.network2;

import android.content.SharedPreferences;

import app.dispatch7.ModuleLambdaDispatcher;

import app.sing.ValueSupplier;

import okhttp3.HttpUrl;

import com.fenmevik.karaoke.data.routing.BaseUrlRouter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class RemoteConfigRefresher {
    /**
     * Guarded by lock. While it is true, any non-skipped refresh call is turned away with reason
     * in_progress, so at most one refresh is claimed at a time.
     */
    public boolean refreshInFlight;
    public NetworkType lastNetworkType;
    public Job refreshJob;
    public final RoutingPreferences storage;
    public final BaseUrlRouter routingResolver;
    public final BillingSource fetcher;
    public final CoroutineScope coroutineScope;
    public final Function0 nowEpochSecondsProvider;
    public final Function1 logger;
    public final long minRefreshIntervalMs;
    /**
     * Guards refreshInFlight and the freshness decision, so the check and the claim of the
     * in-flight slot happen as one step.
     */
    public final Object lock;

    /**
     * Why a refresh was requested; rawValue is what appears after trigger= in every refresh log
     * line.
     */
    public enum RefreshTrigger {
        LAUNCH("launch"),
        FOREGROUND("foreground"),
        NETWORK_CHANGE("network_change"),
        MANUAL("manual");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final String rawValue;

        RefreshTrigger(String rawValue) {
            this.rawValue = rawValue;
        }

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        public final String getRawValue() {
            return this.rawValue;
        }
    }

    /**
     * Every argument except the interval is checked for null before any field is assigned.
     */
    public RemoteConfigRefresher(RoutingPreferences storage, BaseUrlRouter routingResolver, BillingSource fetcher, CoroutineScope coroutineScope, Function0 nowEpochSecondsProvider, Function1 logger, long minRefreshIntervalMs) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(routingResolver, "routingResolver");
        Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(nowEpochSecondsProvider, "nowEpochSecondsProvider");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.storage = storage;
        this.routingResolver = routingResolver;
        this.fetcher = fetcher;
        this.coroutineScope = coroutineScope;
        this.nowEpochSecondsProvider = nowEpochSecondsProvider;
        this.logger = logger;
        this.minRefreshIntervalMs = minRefreshIntervalMs;
        this.lock = new Object();
    }

    public RemoteConfigRefresher(RoutingPreferences storage, BaseUrlRouter routingResolver, BillingSource fetcher, CoroutineScope coroutineScope, Function0 nowEpochSecondsProvider, Function1 logger, long minRefreshIntervalMs, int mask, DefaultConstructorMarker marker) {
        // Mask bits 8, 0x10, 0x20 and 0x40 replace the fourth to seventh arguments with defaults;
        // for example, mask 0x48 gives a fresh IO scope and a 1000 ms interval but keeps the
        // passed time provider and logger. The first three arguments have no default bit.
        this(storage, routingResolver, fetcher, (mask & 8) != 0 ? createDefaultScope() : coroutineScope, (mask & 0x10) != 0 ? new ValueSupplier(25) : nowEpochSecondsProvider, (mask & 0x20) != 0 ? new ModuleLambdaDispatcher(9) : logger, (mask & 0x40) != 0 ? 1000L : minRefreshIntervalMs);
    }

    // Default scope used when the caller does not pass one.
    private static CoroutineScope createDefaultScope() {
        // The SupervisorJob keeps one failed child coroutine from cancelling the scope's other
        // coroutines, and work runs on the IO dispatcher.
        Job job = SupervisorKt.SupervisorJob(null);
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(job));
    }

    /**
     * force skips only the freshness check. A forced call still returns FALSE with in_progress
     * while another refresh holds the slot.
     */
    public final void refresh(boolean force, RefreshTrigger trigger, Function1 onResult) {
        String skipReason = null;
        synchronized (this.lock) {
            if (!force) {
                // The provider's value is treated as epoch seconds and compared with the stored
                // fetch time.
                long now = ((Number) this.nowEpochSecondsProvider.invoke()).longValue();
                RoutingRemoteConfig cached;
                // The resolver's own lock is taken inside this.lock, which gives a lock order of
                // this.lock then routingResolver.lock that other code must not reverse.
                synchronized (this.routingResolver.lock) {
                    cached = this.routingResolver.cachedConfig;
                }
                if (cached != null) {
                    // The cast assumes the storage is backed by SharedPreferencesKeyValueStore;
                    // any other store type throws ClassCastException here, while this.lock is
                    // held.
                    SharedPreferences preferences = ((SharedPreferencesKeyValueStore) this.storage.store).preferences;
                    Long fetchedAt;
                    // The contains check keeps a missing timestamp (null, never fresh) apart from
                    // a stored 0.
                    if (preferences.contains("network_routing.config_fetched_at")) {
                        fetchedAt = preferences.getLong("network_routing.config_fetched_at", 0L);
                    } else {
                        fetchedAt = null;
                    }
                    // The TTL has a floor of 60 seconds. With ttlSeconds 30 and fetchedAt 1000,
                    // now 1050 gives 50 < 60 and the call is skipped, while now 1070 refreshes.
                    // Without a cached config or a timestamp, the call always proceeds.
                    if (fetchedAt != null && now - fetchedAt < Math.max(60, cached.ttlSeconds)) {
                        skipReason = "fresh_cache";
                    }
                }
            }

            if (skipReason == null) {
                if (this.refreshInFlight) {
                    skipReason = "in_progress";
                } else {
                    this.refreshInFlight = true;
                }
            }
        }
        // Logging and the callback run after the lock is released, so neither runs while it is
        // held.
        if (skipReason != null) {
            this.logger.invoke("[Routing] remote config refresh skipped trigger=" + trigger.getRawValue() + " reason=" + skipReason);
            onResult.invoke(Boolean.FALSE);
            return;
        }
        // HttpUrl.parse returns null for an unparsable base URL, which leads to the empty endpoint
        // list and the no_endpoint failure below.
        HttpUrl baseUrl = HttpUrl.parse(RoutingUrls.routingBaseUrl);
        List endpoints;
        if (baseUrl == null) {
            endpoints = CollectionsKt.emptyList();
        } else {
            // Leading slashes are stripped so the path is added as relative segments; for example,
            // "/v1/cfg" appends v1 and cfg, and an empty path leaves the base URL as is.
            String configPath = StringsKt.trimStart(RoutingUrls.routingConfigPath, '/');
            HttpUrl.Builder urlBuilder = baseUrl.newBuilder();
            // Append each '/' or '\' separated segment of the config path.
            if (configPath.length() > 0) {
                urlBuilder.addPathSegments(configPath);
            }
            endpoints = CollectionsKt.listOf(urlBuilder.build());
        }
        // This reset is required: without it the flag would stay true and every later refresh
        // would be skipped with in_progress.
        if (endpoints.isEmpty()) {
            synchronized (this.lock) {
                this.refreshInFlight = false;
            }
            this.logger.invoke("[Routing] remote config refresh failed trigger=" + trigger.getRawValue() + " reason=no_endpoint");
            onResult.invoke(Boolean.FALSE);
            return;
        }
        // Clamps the router's read timeout to 1000–15000 ms, so 500 becomes 1000, 30000 becomes
        // 15000, and 8000 stays and is logged as 8.0s.
        int timeoutMs = Math.max(1000, Math.min(this.routingResolver.getHealthConfig().getReadTimeoutMs(), 15000));
        this.logger.invoke("[Routing] remote config refresh started trigger=" + trigger.getRawValue() + " force=" + force + " timeout=" + timeoutMs / 1000.0 + "s endpoints=" + CollectionsKt.joinToString(endpoints, ",", "", "", -1, "...", null));
        final List refreshEndpoints = endpoints;
        // Starts at once with the default start mode and does not wait. The coroutine receives
        // this refresher, the endpoints, the clamped timeout, the trigger and the callback.
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RoutingRefreshContinuationKt.refreshRoutingConfig(this, scope, refreshEndpoints, timeoutMs, trigger, onResult, continuation));
    }
}
