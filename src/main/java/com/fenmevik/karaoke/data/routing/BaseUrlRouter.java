/*
 * Chooses which server base URL, IO URL and room socket URL the app uses, from a built-in default
 * list plus an optional remote routing config. buildConfig validates and normalizes a remote
 * config, applyRemoteConfig caches and persists it, and buildCandidates turns it into ordered
 * candidate lists after choosing at most one targeting rule by platform, country and a hashed
 * rollout bucket. Per-URL failure counts and cooldown deadlines live in SharedPreferences:
 * recordFailure and recordSuccess write them, and the pick methods skip URLs still cooling down.
 * The active base URL and cached config are shared state guarded by one lock and persisted, so a
 * restart resumes the same choice. The nested URL helpers canonicalize URLs for comparison and
 * move a request from one base URL to another.
 */
package com.fenmevik.karaoke.data.routing;

import android.content.SharedPreferences;

import com.google.gson.JsonSyntaxException;



import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;

import app.sing.ValueSupplier;

import app.network2.ChainedRuleComparator;
import app.network2.KeyValueStore;
import app.network2.RoutingDecision;
import app.network2.RoutingMatchRule;
import app.network2.RoutingPreferences;
import app.network2.RoutingRemoteConfig;
import app.network2.RoutingRouteTarget;
import app.network2.RoutingRule;
import app.network2.RoutingUrls;
import app.network2.RoutingValidationResult;
import app.network2.RulePriorityComparator;
import app.network2.SharedPreferencesKeyValueStore;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public final class BaseUrlRouter {
    /**
     * Passed to sameEndpoint as its first argument; that method never reads it.
     */
    public static final UrlUtilsKt utils = new UrlUtilsKt(null);
    public final RoutingPreferences storage;
    public final Function0 userIdProvider;
    public final Function0 deviceIdProvider;
    public final Function0 nowEpochSecondsProvider;
    public final String platform;
    /**
     * Monitor taken by the instance methods that read or change activeBaseUrl and cachedConfig.
     * buildConfig, buildCandidates, the pick helpers and isInCooldown take no lock themselves and
     * rely on their callers.
     */
    public final Object lock;
    /**
     * Starts from the stored value, or else the normalized built-in default. Each later assignment
     * in this class is also written to storage, so a restart picks up the same base URL.
     */
    public String activeBaseUrl;
    /**
     * Last valid remote config, or null when none was restored or applied. While it is null,
     * buildCandidates uses only built-in URLs, and the health lookups use
     * RoutingHealthConfig.DEFAULT.
     */
    public RoutingRemoteConfig cachedConfig;

    public BaseUrlRouter(RoutingPreferences storage, Function0 userIdProvider, Function0 deviceIdProvider,
            Function0 nowEpochSecondsProvider, String platform) {
        KeyValueStore keyValueStore = storage.store;
        this.storage = storage;
        this.userIdProvider = userIdProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.nowEpochSecondsProvider = nowEpochSecondsProvider;
        this.platform = platform;
        this.lock = new Object();
        // The built-in default goes through the same normalization as every other URL. If
        // normalization rejects it (for example, its host is not in the allow list), the raw
        // constant is used as is.
        String defaultBaseUrl = RoutingUrls.DEFAULT_BASE_URL;
        String normalizedDefault = UrlUtilsKt.normalizeBaseUrl(defaultBaseUrl);
        if (normalizedDefault != null) {
            defaultBaseUrl = normalizedDefault;
        }
        // Storage access throughout this class casts the store to SharedPreferencesKeyValueStore,
        // so a store of any other type throws ClassCastException. This cast sits before the try
        // block and is not caught.
        SharedPreferences preferences = ((SharedPreferencesKeyValueStore) keyValueStore).preferences;
        String string = preferences.getString("network_routing.active_base_url", null);
        String storedBaseUrl;
        if (string != null) {
            // A stored URL that no longer normalizes, for example because its scheme or host has
            // left the allow lists, becomes null here, and the default is used instead.
            storedBaseUrl = UrlUtilsKt.normalizeBaseUrl(string);
        } else {
            storedBaseUrl = null;
        }
        this.activeBaseUrl = storedBaseUrl != null ? storedBaseUrl : defaultBaseUrl;
        RoutingRemoteConfig restoredConfig = null;
        boolean restoreFailed = false;
        // Malformed JSON and a config rejected by buildConfig both just leave restoredConfig null
        // and keep the stored keys. Only any other exception thrown while reading or building sets
        // restoreFailed.
        try {
            String storedConfig = ((SharedPreferencesKeyValueStore) keyValueStore).preferences
                    .getString("network_routing.remote_config_json", null);
            RoutingRemoteConfigDto configDto;
            if (storedConfig != null) {
                try {
                    configDto = storage.gson.fromJson(storedConfig, RoutingRemoteConfigDto.class);
                } catch (JsonSyntaxException e) {
                    configDto = null;
                }
            } else {
                configDto = null;
            }
            if (configDto != null) {
                restoredConfig = buildConfig(configDto).config;
            }
        } catch (Throwable e) {
            restoreFailed = true;
        }
        if (restoreFailed) {
            // Stored routing state is unusable: drop every routing key and keep only the active base URL.
            RoutingPreferences routingPreferences = this.storage;
            String currentBaseUrl = this.activeBaseUrl;
            SharedPreferencesKeyValueStore prefsStore = (SharedPreferencesKeyValueStore) routingPreferences.store;
            // Matching keys are collected first and removed in a second loop, so the key set being
            // iterated is never modified during the loop.
            Iterable<String> keys = prefsStore.preferences.getAll().keySet();
            ArrayList<String> routingKeys = new ArrayList<>();
            for (String key : keys) {
                if (!"network_routing.active_base_url".equals(key)
                        && !"network_routing.remote_config_json".equals(key)
                        && !"network_routing.config_fetched_at".equals(key)
                        && !key.startsWith("network_routing.domain_fail_count.")
                        && !key.startsWith("network_routing.domain_cooldown_until.")) {
                    continue;
                }
                routingKeys.add(key);
            }
            for (String key : routingKeys) {
                prefsStore.remove(key);
            }
            // The active base URL key is among those just removed, so it is written back
            // immediately to keep the resolved value across restarts.
            routingPreferences.setActiveBaseUrl(currentBaseUrl);
        }
        this.cachedConfig = restoredConfig;
        if (restoredConfig != null) {
            // With a restored config, the active URL is recomputed because buildCandidates puts a
            // matched rule's route and the config default ahead of the stored URL. Cooldown keys
            // survive a normal restore, so a stored URL that is cooling down is replaced too.
            this.storage.setActiveBaseUrl(this.activeBaseUrl = buildCandidates(restoredConfig, this.activeBaseUrl).activeBaseUrl);
        }
    }

    // Constructor for Kotlin default arguments: each set bit in the mask replaces the matching argument with its default.
    public BaseUrlRouter(RoutingPreferences storage, Function0 userIdProvider, Function0 deviceIdProvider,
            Function0 nowEpochSecondsProvider, String platform, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 would belong to storage, which has no default, so checking starts at bit 2.
        // Callers passing mask 0x10 get platform "android" with their own providers.
        this(storage, (defaultsMask & 2) != 0 ? new ValueSupplier(26) : userIdProvider,
                (defaultsMask & 4) != 0 ? new ValueSupplier(27) : deviceIdProvider,
                (defaultsMask & 8) != 0 ? new ValueSupplier(28) : nowEpochSecondsProvider,
                (defaultsMask & 0x10) != 0 ? "android" : platform);
    }

    /**
     * Base URLs are normalized with the built-in default's path as the default path, so a base URL
     * written without a path gains that path. Socket URLs use no default path and stay pathless.
     */
    public static ArrayList<String> normalizeBaseUrls(List<String> list) {
        return filterDistinctNormalized(list, UrlUtilsKt::normalizeBaseUrl);
    }

    public static ArrayList<String> normalizeSocketUrls(AbstractList<String> list) {
        return filterDistinctNormalized(list, rawValue -> UrlUtilsKt.normalizeUrl(rawValue, null));
    }

    /**
     * Order-preserving dedupe: a value the normalizer rejects with null is dropped, and among
     * values that normalize to the same string only the first position is kept. For example,
     * inputs A, junk, A2 where A2 normalizes like A give [norm(A)]. An empty input gives an empty
     * list.
     */
    public static ArrayList<String> filterDistinctNormalized(List<String> list, Function1<String, String> normalizer) {
        LinkedHashSet<String> seen = new LinkedHashSet<>();
        ArrayList<String> result = new ArrayList<>();
        for (String value : list) {
            String normalized = normalizer.invoke(value);
            if (normalized == null || !seen.add(normalized)) {
                continue;
            }
            result.add(normalized);
        }
        return result;
    }

    /**
     * Reads the clock on every call. A missing key or an unnormalizable URL means no cooldown. The
     * deadline must be strictly later than now: a deadline of 1000 checked at 1000 is already
     * over.
     */
    public static boolean isInCooldown(BaseUrlRouter router, String managedUrl) {
        long now = ((Number) router.nowEpochSecondsProvider.invoke()).longValue();
        Long cooldownUntil = null;
        String normalizedUrl = UrlUtilsKt.normalizeUrl(managedUrl, null);
        if (normalizedUrl != null) {
            String key = "network_routing.domain_cooldown_until.".concat(normalizedUrl);
            SharedPreferences preferences = ((SharedPreferencesKeyValueStore) router.storage.store).preferences;
            if (preferences.contains(key)) {
                cooldownUntil = preferences.getLong(key, 0L);
            }
        }
        return cooldownUntil != null && cooldownUntil > now;
    }

    /**
     * Turns a raw DTO into a RoutingRemoteConfig plus a one-line summary. Rejects the whole config
     * only for a non-positive version or an unusable default base URL. Other bad values are
     * replaced, clamped, dropped per rule or recorded as warnings.
     */
    public static RoutingValidationResult buildConfig(RoutingRemoteConfigDto dto) {
        // On rejection, the result carries a null config and the reason as its message. Callers
        // such as applyRemoteConfig and the constructor check the config for null before using it.
        if (dto.getVersion() <= 0) {
            String message = "invalid_version value=" + dto.getVersion();
            return new RoutingValidationResult(null, message, null, null, 12, null);
        }
        String rawDefaultBaseUrl = dto.getDefaultBaseUrl();
        String defaultBaseUrl = UrlUtilsKt.normalizeBaseUrl(rawDefaultBaseUrl);
        if (defaultBaseUrl == null) {
            String message = "invalid_default_base_url value=" + dto.getDefaultBaseUrl();
            return new RoutingValidationResult(null, message, null, null, 12, null);
        }
        String defaultIoUrl = dto.getDefaultIoUrl();
        // A missing IO URL is turned into an empty string, which normalizeUrl rejects, so both
        // missing and invalid values fall back to RoutingUrls.DEFAULT_IO_URL. The room socket URL
        // below follows the same rule.
        String normalizedIoUrl = UrlUtilsKt.normalizeUrl(defaultIoUrl == null ? "" : defaultIoUrl, null);
        String ioUrl = normalizedIoUrl == null ? RoutingUrls.DEFAULT_IO_URL : normalizedIoUrl;
        String defaultRoomSocketUrl = dto.getDefaultRoomSocketUrl();
        String normalizedRoomSocketUrl = UrlUtilsKt.normalizeUrl(defaultRoomSocketUrl != null ? defaultRoomSocketUrl : "", null);
        String roomSocketUrl = normalizedRoomSocketUrl == null ? RoutingUrls.DEFAULT_ROOM_SOCKET_URL : normalizedRoomSocketUrl;
        // Each fallback list is led by the config's own default, and dedupe removes it if the DTO
        // repeats it. Invalid fallback entries are silently dropped.
        ArrayList<String> fallbackBaseUrls = normalizeBaseUrls(
                CollectionsKt.plus(CollectionsKt.listOf(defaultBaseUrl), dto.getFallbackBaseUrls()));
        ArrayList<String> fallbackIoUrls = normalizeSocketUrls(
                (AbstractList<String>) CollectionsKt.plus(CollectionsKt.listOf(ioUrl), dto.getFallbackIoUrls()));
        ArrayList<String> fallbackRoomSocketUrls = normalizeSocketUrls(
                (AbstractList<String>) CollectionsKt.plus(CollectionsKt.listOf(roomSocketUrl), dto.getFallbackRoomSocketUrls()));
        // Health values are clamped to floors and never rejected. A connect timeout of 200 ms
        // becomes 1000, and a fail threshold or cooldown of 0 or less becomes 1.
        RoutingHealthConfig normalizedHealth = new RoutingHealthConfig(Math.max(1000, dto.getHealth().getConnectTimeoutMs()),
                Math.max(1000, dto.getHealth().getReadTimeoutMs()), Math.max(1, dto.getHealth().getFailThreshold()),
                Math.max(1, dto.getHealth().getCooldownSeconds()));
        ArrayList<String> droppedRules = new ArrayList<>();
        ArrayList<String> ruleWarnings = new ArrayList<>();
        ArrayList<RoutingRule> rules = new ArrayList<>();
        // Only a bad route base URL drops a rule, and it is recorded under dropped_rules. The
        // rule's id is not checked for duplicates here.
        for (RoutingRuleDto ruleDto : dto.getRules()) {
            String routeBaseUrl = UrlUtilsKt.normalizeBaseUrl(ruleDto.getRoute().getBaseUrl());
            RoutingRule rule;
            if (routeBaseUrl == null) {
                droppedRules.add("id=" + ruleDto.getId() + " invalid_route_base_url=" + ruleDto.getRoute().getBaseUrl());
                rule = null;
            } else {
                String ioUrlValue = ruleDto.getRoute().getIoUrl();
                String ruleIoUrl;
                if (ioUrlValue != null) {
                    ruleIoUrl = UrlUtilsKt.normalizeUrl(ioUrlValue, null);
                    // An invalid IO URL keeps the rule but leaves its ioUrl null, so
                    // buildCandidates falls through to the config's IO URLs for that rule. The
                    // room socket URL below is handled the same way.
                    if (ruleIoUrl == null) {
                        ruleWarnings.add("id=" + ruleDto.getId() + " invalid_io_url=" + ioUrlValue);
                    }
                } else {
                    ruleIoUrl = null;
                }
                String roomSocketUrlValue = ruleDto.getRoute().getRoomSocketUrl();
                String ruleRoomSocketUrl;
                if (roomSocketUrlValue != null) {
                    ruleRoomSocketUrl = UrlUtilsKt.normalizeUrl(roomSocketUrlValue, null);
                    if (ruleRoomSocketUrl == null) {
                        ruleWarnings.add("id=" + ruleDto.getId() + " invalid_room_socket_url=" + roomSocketUrlValue);
                    }
                } else {
                    ruleRoomSocketUrl = null;
                }
                String id = ruleDto.getId();
                int priority = ruleDto.getPriority();
                // Countries are upper-cased and platforms and bucket seed lower-cased here.
                // Matching in buildCandidates can then compare against an upper-cased resolved
                // country without changing case on the rule side.
                List<String> countries = ruleDto.getMatch().getCountries();
                ArrayList<String> upperCountries;
                if (countries != null) {
                    upperCountries = new ArrayList<>(countries.size());
                    for (String country : countries) {
                        upperCountries.add(country.toUpperCase(Locale.ROOT));
                    }
                } else {
                    upperCountries = null;
                }
                List<String> platforms = ruleDto.getMatch().getPlatforms();
                ArrayList<String> lowerPlatforms;
                if (platforms != null) {
                    lowerPlatforms = new ArrayList<>(platforms.size());
                    for (String platformName : platforms) {
                        lowerPlatforms.add(platformName.toLowerCase(Locale.ROOT));
                    }
                } else {
                    lowerPlatforms = null;
                }
                Integer percent = ruleDto.getMatch().getPercent();
                String bucketSeed = ruleDto.getMatch().getBucketSeed();
                String lowerBucketSeed;
                if (bucketSeed != null) {
                    lowerBucketSeed = bucketSeed.toLowerCase(Locale.ROOT);
                } else {
                    lowerBucketSeed = null;
                }
                RoutingMatchRule match = new RoutingMatchRule(upperCountries, lowerPlatforms, percent, lowerBucketSeed);
                List<String> backupUrls = ruleDto.getRoute().getBackupUrls();
                if (backupUrls == null) {
                    backupUrls = Collections.emptyList();
                }
                ArrayList<String> backupBaseUrls = normalizeBaseUrls(backupUrls);
                // An empty list, including one whose backup URLs all failed normalization, is
                // stored as null so the route simply has no backups.
                if (backupBaseUrls.isEmpty()) {
                    backupBaseUrls = null;
                }
                RoutingRouteTarget route = new RoutingRouteTarget(routeBaseUrl, backupBaseUrls, ruleIoUrl, ruleRoomSocketUrl);
                rule = new RoutingRule(id, priority, match, route);
            }
            if (rule != null) {
                rules.add(rule);
            }
        }
        int version = dto.getVersion();
        // TTL has a floor of 60 seconds, so a DTO value of 10 is stored as 60.
        int ttlSeconds = Math.max(60, dto.getTtlSeconds());
        String resolvedCountry = dto.getResolvedCountry();
        String upperResolvedCountry;
        if (resolvedCountry != null) {
            upperResolvedCountry = resolvedCountry.toUpperCase(Locale.ROOT);
        } else {
            upperResolvedCountry = null;
        }
        RoutingRemoteConfig config = new RoutingRemoteConfig(version, ttlSeconds, upperResolvedCountry, defaultBaseUrl,
                fallbackBaseUrls, ioUrl, fallbackIoUrls, roomSocketUrl, fallbackRoomSocketUrls, rules, normalizedHealth);
        // Builds a space-separated key=value line for logging. rules_total counts DTO rules, and
        // rules_valid counts those kept, so their difference is the number of dropped rules.
        ArrayList<String> summary = new ArrayList<>();
        summary.add("version=" + config.version);
        String country = config.resolvedCountry;
        summary.add("resolved_country=".concat(country == null ? "nil" : country));
        summary.add("default_base_url=".concat(config.defaultBaseUrl));
        summary.add("fallback_count=" + config.fallbackBaseUrls.size());
        summary.add("default_io_url=".concat(config.defaultIoUrl));
        summary.add("fallback_io_count=" + config.fallbackIoUrls.size());
        summary.add("default_room_socket_url=".concat(config.defaultRoomSocketUrl));
        summary.add("fallback_room_socket_count=" + config.fallbackRoomSocketUrls.size());
        summary.add("rules_total=" + dto.getRules().size());
        summary.add("rules_valid=" + config.rules.size());
        summary.add("ttl_seconds=" + config.ttlSeconds);
        RoutingHealthConfig health = config.health;
        // Only the read timeout is reported under this key; the connect timeout is not in the
        // summary.
        summary.add("health_timeout_ms=" + health.getReadTimeoutMs());
        summary.add("health_fail_threshold=" + health.getFailThreshold());
        summary.add("health_cooldown_seconds=" + health.getCooldownSeconds());
        if (!droppedRules.isEmpty()) {
            summary.add("dropped_rules=" + CollectionsKt.joinToString(droppedRules, ";", "", "", -1, "...", null));
        }
        if (!ruleWarnings.isEmpty()) {
            summary.add("rule_warnings=" + CollectionsKt.joinToString(ruleWarnings, ";", "", "", -1, "...", null));
        }
        String summaryText = CollectionsKt.joinToString(summary, " ", "", "", -1, "...", null);
        return new RoutingValidationResult(config, summaryText, droppedRules, ruleWarnings);
    }

    /**
     * Validates and, only if valid, installs a config under the lock. A rejected config leaves the
     * cached config, stored JSON, fetch time and active URL untouched, and the caller reads the
     * reason from the returned result.
     */
    public final RoutingValidationResult applyRemoteConfig(RoutingRemoteConfigDto dto, long fetchedAt) {
        RoutingValidationResult validationResult;
        synchronized (lock) {
            validationResult = buildConfig(dto);
            RoutingRemoteConfig config = validationResult.config;
            if (config != null) {
                cachedConfig = config;
                RoutingPreferences routingPreferences = storage;
                // The normalized config is converted back to a DTO and persisted. A later restore
                // therefore reads cleaned URLs and only the rules that passed validation, not the
                // raw server payload.
                RoutingRemoteConfigDto configDto = config.toDto();
                KeyValueStore keyValueStore = routingPreferences.store;
                String json = routingPreferences.gson.toJson(configDto);
                SharedPreferences.Editor editor = ((SharedPreferencesKeyValueStore) keyValueStore).preferences.edit();
                editor.putString("network_routing.remote_config_json", json);
                editor.apply();
                SharedPreferences.Editor editor2 = ((SharedPreferencesKeyValueStore) storage.store).preferences.edit();
                editor2.putLong("network_routing.config_fetched_at", fetchedAt);
                editor2.apply();
                // The current active URL is passed as the preferred one. Because rule and config
                // URLs come first in the candidate order, applying a config can move the app to a
                // different base URL straight away.
                String baseUrl = activeBaseUrl = buildCandidates(config, activeBaseUrl).activeBaseUrl;
                storage.setActiveBaseUrl(baseUrl);
                return validationResult;
            }
        }
        return validationResult;
    }

    /**
     * Builds ordered, deduplicated candidate lists and picks the first usable entry of each.
     * Callers that need consistency with the cached state hold the lock. The decision's last field
     * is the id of the matched rule, or null.
     */
    public final RoutingDecision buildCandidates(RoutingRemoteConfig remoteConfig, String preferredBaseUrl) {
        ArrayList<String> defaultBaseUrls = normalizeBaseUrls(
                CollectionsKt.plus(CollectionsKt.listOf(RoutingUrls.DEFAULT_BASE_URL), RoutingUrls.FALLBACK_BASE_URLS));
        String defaultIoUrl = RoutingUrls.DEFAULT_IO_URL;
        ArrayList<String> defaultIoUrls = normalizeSocketUrls(
                (AbstractList<String>) CollectionsKt.plus(CollectionsKt.listOf(defaultIoUrl), RoutingUrls.FALLBACK_IO_URLS));
        String defaultRoomSocketUrl = RoutingUrls.DEFAULT_ROOM_SOCKET_URL;
        ArrayList<String> defaultRoomSocketUrls = normalizeSocketUrls(
                (AbstractList<String>) CollectionsKt.plus(CollectionsKt.listOf(defaultRoomSocketUrl), RoutingUrls.FALLBACK_ROOM_SOCKET_URLS));
        // With no config, the base candidates are the preferred URL followed by the built-in
        // defaults. IO and room socket candidates use only built-in values and ignore
        // preferredBaseUrl.
        if (remoteConfig == null) {
            ArrayList<String> baseCandidates = normalizeBaseUrls(
                    CollectionsKt.plus(CollectionsKt.listOf(preferredBaseUrl), defaultBaseUrls));
            String pickedBaseUrl = pickBaseUrl(preferredBaseUrl, baseCandidates);
            ArrayList<String> ioCandidates = normalizeSocketUrls(
                    (AbstractList<String>) CollectionsKt.plus(CollectionsKt.listOf(defaultIoUrl), defaultIoUrls));
            ArrayList<String> roomSocketCandidates = normalizeSocketUrls(
                    (AbstractList<String>) CollectionsKt.plus(CollectionsKt.listOf(defaultRoomSocketUrl), defaultRoomSocketUrls));
            return new RoutingDecision(pickedBaseUrl, baseCandidates, pickIoUrl(defaultIoUrl, defaultIoUrl, ioCandidates),
                    ioCandidates, pickIoUrl(defaultRoomSocketUrl, defaultRoomSocketUrl, roomSocketCandidates),
                    roomSocketCandidates, null);
        }
        String configRoomSocketUrl = remoteConfig.defaultRoomSocketUrl;
        String configIoUrl = remoteConfig.defaultIoUrl;
        String configBaseUrl = remoteConfig.defaultBaseUrl;
        // Rules are ordered by the priority comparator, and the loop stops at the first full
        // match. The sort is stable, so rules that compare equal keep the config's order.
        List<RoutingRule> sortedRules = CollectionsKt.sortedWith(remoteConfig.rules,
                new ChainedRuleComparator(new RulePriorityComparator()));
        RoutingRule matchedRule = null;
        for (RoutingRule rule : sortedRules) {
            String resolvedCountry = remoteConfig.resolvedCountry;
            RoutingMatchRule match = rule.match;
            List<String> platforms = match.platforms;
            // A null or empty platform list matches every platform. this.platform is compared
            // exactly as passed in, while rule platforms were lower-cased in buildConfig.
            if (platforms != null && !platforms.isEmpty() && !platforms.contains(this.platform)) {
                continue;
            }
            List<String> countries = match.countries;
            // A rule restricted to countries never matches when the config has no resolved
            // country.
            if (countries != null && !countries.isEmpty()) {
                if (resolvedCountry == null) {
                    continue;
                }
                if (!countries.contains(resolvedCountry.toUpperCase(Locale.ROOT))) {
                    continue;
                }
            }
            Integer percent = match.percent;
            if (percent != null) {
                // Percent is clamped to 0..100. A value of 0 or less skips the rule, and 150
                // behaves as 100, which admits every bucket.
                int rolloutPercent = RangesKt.coerceIn(percent.intValue(), 0, 100);
                if (rolloutPercent <= 0) {
                    continue;
                }
                String bucketSeed = match.bucketSeed;
                String seed;
                if (bucketSeed != null) {
                    seed = StringsKt.trim((CharSequence) bucketSeed).toString().toLowerCase(Locale.ROOT);
                } else {
                    seed = null;
                }
                if (seed == null) {
                    seed = "";
                }
                // The bucket key ties the rollout to a stable identity. A blank device id is
                // replaced by a fixed placeholder so hashing still works.
                Integer userId = (Integer) userIdProvider.invoke();
                CharSequence deviceIdValue = (CharSequence) deviceIdProvider.invoke();
                if (StringsKt.isBlank(deviceIdValue)) {
                    deviceIdValue = "unknown-device";
                }
                String deviceId = (String) deviceIdValue;
                String bucketKey;
                // Example keys: seed "user_id" with user 42 gives "user_id:42", or
                // "user_id:<device>" when there is no user. A blank or "device_id" seed gives
                // "device_id:<device>". A custom seed "exp" gives "exp:42", so different seeds
                // bucket the same user differently.
                if (seed.equals("user_id")) {
                    if (userId != null) {
                        bucketKey = "user_id:" + userId.intValue();
                    } else {
                        bucketKey = "user_id:".concat(deviceId);
                    }
                } else if (seed.equals("device_id") || seed.equals("")) {
                    bucketKey = "device_id:".concat(deviceId);
                } else if (userId != null) {
                    bucketKey = seed + ":" + userId.intValue();
                } else {
                    bucketKey = seed + ":" + deviceId;
                }
                // 64-bit FNV-1a hash of the bucket key.
                byte[] bytes = bucketKey.getBytes(StandardCharsets.UTF_8);
                long hash = -3750763034362895579L;
                for (byte value : bytes) {
                    // Each byte is folded in as an unsigned value 0..255 before the multiply. Long
                    // overflow wraps silently, which the hash depends on.
                    hash = 1099511628211L * (value & 0xffL ^ hash);
                }
                // Bucket is the hash as an unsigned 64-bit value modulo 100.
                long correction = 0L;
                long bucket;
                // A non-negative hash can use Java's % directly. A negative one needs the branch
                // below, because % keeps the sign of the dividend; there the quotient is estimated
                // with an unsigned shift and the remainder corrected by at most one subtraction of
                // 100.
                if (hash >= 0L) {
                    bucket = hash % 100L;
                } else {
                    long remainder = hash - ((hash >>> 1) / 100L << 1) * 100L;
                    if ((0x8000000000000000L ^ remainder) >= -9223372036854775708L) {
                        correction = 100L;
                    }
                    bucket = remainder - correction;
                }
                // A rule matches when the bucket is below the percent. With percent 25, buckets
                // 0..24 match, about a quarter of identities.
                if ((int) bucket >= rolloutPercent) {
                    continue;
                }
            }
            matchedRule = rule;
            break;
        }
        // Base URL order: matched rule route, its backups, config default, config fallbacks, the
        // preferred URL, then built-in defaults. Dedupe keeps each URL at its earliest position.
        ArrayList<String> baseUrls = new ArrayList<>();
        if (matchedRule != null) {
            RoutingRouteTarget route = matchedRule.route;
            baseUrls.add(route.baseUrl);
            List<String> backupUrls = route.backupUrls;
            baseUrls.addAll(backupUrls == null ? Collections.<String>emptyList() : backupUrls);
        }
        baseUrls.add(configBaseUrl);
        baseUrls.addAll(remoteConfig.fallbackBaseUrls);
        baseUrls.add(preferredBaseUrl);
        baseUrls.addAll(defaultBaseUrls);
        // IO order: rule IO URL if any, config default, config fallbacks, then built-in defaults.
        // The preferred base URL plays no part here or for room sockets.
        ArrayList<String> ioUrls = new ArrayList<>();
        if (matchedRule != null) {
            String ruleIoUrl = matchedRule.route.ioUrl;
            if (ruleIoUrl != null) {
                ioUrls.add(ruleIoUrl);
            }
        }
        ioUrls.add(configIoUrl);
        ioUrls.addAll(remoteConfig.fallbackIoUrls);
        ioUrls.addAll(defaultIoUrls);
        ArrayList<String> roomSocketUrls = new ArrayList<>();
        if (matchedRule != null) {
            String ruleRoomSocketUrl = matchedRule.route.roomSocketUrl;
            if (ruleRoomSocketUrl != null) {
                roomSocketUrls.add(ruleRoomSocketUrl);
            }
        }
        roomSocketUrls.add(configRoomSocketUrl);
        roomSocketUrls.addAll(remoteConfig.fallbackRoomSocketUrls);
        roomSocketUrls.addAll(defaultRoomSocketUrls);
        ArrayList<String> baseCandidates = normalizeBaseUrls(baseUrls);
        ArrayList<String> ioCandidates = normalizeSocketUrls(ioUrls);
        ArrayList<String> roomSocketCandidates = normalizeSocketUrls(roomSocketUrls);
        // The picked base URL is the first candidate not in cooldown. If every candidate is
        // cooling down, it falls back to the config default rather than the preferred URL.
        return new RoutingDecision(pickBaseUrl(configBaseUrl, baseCandidates), baseCandidates,
                pickIoUrl(configIoUrl, RoutingUrls.DEFAULT_IO_URL, ioCandidates), ioCandidates,
                pickIoUrl(configRoomSocketUrl, RoutingUrls.DEFAULT_ROOM_SOCKET_URL, roomSocketCandidates),
                roomSocketCandidates, matchedRule != null ? matchedRule.id : null);
    }

    /**
     * Returns the first candidate that is not cooling down. If the list is empty or fully in
     * cooldown, returns the normalized fallbackUrl even if it is itself in cooldown, then the
     * built-in default, normalized when possible.
     */
    public final String pickBaseUrl(String fallbackUrl, ArrayList<String> candidates) {
        Iterator<String> iterator = candidates.iterator();
        String candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (isInCooldown(this, candidate));
        if (candidate == null) {
            String normalized = UrlUtilsKt.normalizeBaseUrl(fallbackUrl);
            if (normalized == null) {
                String defaultBaseUrl = RoutingUrls.DEFAULT_BASE_URL;
                String normalizedDefault = UrlUtilsKt.normalizeBaseUrl(defaultBaseUrl);
                if (normalizedDefault == null) {
                    return defaultBaseUrl;
                }
                return normalizedDefault;
            }
            return normalized;
        }
        return candidate;
    }

    /**
     * Same scan as pickBaseUrl, but for socket-style URLs with no default path. The fallback chain
     * is the normalized preferredUrl, then the normalized defaultUrl, and finally defaultUrl as
     * given.
     */
    public final String pickIoUrl(String preferredUrl, String defaultUrl, ArrayList<String> candidates) {
        Iterator<String> iterator = candidates.iterator();
        String candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (isInCooldown(this, candidate));
        if (candidate == null) {
            String normalized = UrlUtilsKt.normalizeUrl(preferredUrl, null);
            if (normalized == null) {
                normalized = UrlUtilsKt.normalizeUrl(defaultUrl, null);
                if (normalized == null) {
                    return defaultUrl;
                }
            }
            return normalized;
        }
        return candidate;
    }

    /**
     * Under the lock so the health settings come from the same cached config that other threads
     * see. Built-in defaults apply when no config is cached.
     */
    public final RoutingHealthConfig getHealthConfig() {
        RoutingHealthConfig healthConfig;
        synchronized (lock) {
            RoutingRemoteConfig config = cachedConfig;
            if (config == null || (healthConfig = config.health) == null) {
                healthConfig = RoutingHealthConfig.DEFAULT;
            }
        }
        return healthConfig;
    }

    /**
     * Finds which managed base URL a request URL belongs to: the active URL first, then the
     * current candidates, then built-in defaults. Cooldown is ignored here. Returns null when no
     * candidate shares the request's scheme, host, port and path prefix.
     */
    public final String pickBaseUrlFor(HttpUrl url) {
        synchronized (lock) {
            List<String> activeFirst = CollectionsKt.plus(CollectionsKt.listOf(activeBaseUrl),
                    buildCandidates(cachedConfig, activeBaseUrl).candidateBaseUrls);
            ArrayList<String> defaultBaseUrls = normalizeBaseUrls(
                    CollectionsKt.plus(CollectionsKt.listOf(RoutingUrls.DEFAULT_BASE_URL), RoutingUrls.FALLBACK_BASE_URLS));
            for (String candidate : normalizeBaseUrls(CollectionsKt.plus(activeFirst, defaultBaseUrls))) {
                HttpUrl candidateUrl = HttpUrl.parse(candidate);
                if (candidateUrl == null || !UrlUtilsKt.sameEndpoint(utils, url, candidateUrl)) {
                    continue;
                }
                return candidate;
            }
            return null;
        }
    }

    /**
     * Increments the stored count for the URL. Once the count reaches the threshold, each further
     * failure moves the deadline to now plus the cooldown. With threshold 3 and cooldown 60, a
     * third failure at time 1000 sets 1060, and a fourth at 1030 pushes it to 1090, because the
     * count is not reset when a cooldown starts.
     */
    public final void recordFailure(String managedUrl) {
        synchronized (lock) {
            String normalizedUrl = UrlUtilsKt.normalizeUrl(managedUrl, null);
            if (normalizedUrl != null) {
                int failCount = storage.getDomainFailCount(normalizedUrl) + 1;
                String failKey = "network_routing.domain_fail_count.".concat(normalizedUrl);
                SharedPreferences.Editor editor = ((SharedPreferencesKeyValueStore) storage.store).preferences.edit();
                editor.putInt(failKey, failCount);
                editor.apply();
                RoutingRemoteConfig config = cachedConfig;
                RoutingHealthConfig healthConfig;
                if (config != null) {
                    healthConfig = config.health;
                } else {
                    healthConfig = RoutingHealthConfig.DEFAULT;
                }
                if (failCount >= Math.max(1, healthConfig.getFailThreshold())) {
                    long cooldownUntil = ((Number) nowEpochSecondsProvider.invoke()).longValue()
                            + Math.max(1, healthConfig.getCooldownSeconds());
                    String cooldownKey = "network_routing.domain_cooldown_until.".concat(normalizedUrl);
                    SharedPreferences.Editor editor2 = ((SharedPreferencesKeyValueStore) storage.store).preferences.edit();
                    editor2.putLong(cooldownKey, cooldownUntil);
                    editor2.apply();
                }
            }
        }
    }

    /**
     * Clears the count and deadline after a success, but only when one of them exists. An already
     * clean URL causes no write.
     */
    public final void recordSuccess(String managedUrl) {
        synchronized (lock) {
            String normalizedUrl = UrlUtilsKt.normalizeUrl(managedUrl, null);
            if (normalizedUrl != null) {
                boolean shouldReset = true;
                if (storage.getDomainFailCount(normalizedUrl) == 0) {
                    String cooldownKey = "network_routing.domain_cooldown_until.".concat(normalizedUrl);
                    SharedPreferences preferences = ((SharedPreferencesKeyValueStore) storage.store).preferences;
                    Long cooldownUntil = preferences.contains(cooldownKey)
                            ? Long.valueOf(preferences.getLong(cooldownKey, 0L)) : null;
                    shouldReset = cooldownUntil != null;
                }
                if (shouldReset) {
                    SharedPreferencesKeyValueStore prefsStore = (SharedPreferencesKeyValueStore) storage.store;
                    prefsStore.remove("network_routing.domain_fail_count.".concat(normalizedUrl));
                    prefsStore.remove("network_routing.domain_cooldown_until.".concat(normalizedUrl));
                }
            }
        }
    }

    /**
     * Returns the first current candidate other than the failed one that is not cooling down. If
     * all others are cooling down, returns the first other candidate anyway. Returns null when the
     * failed URL does not normalize or no other candidate exists.
     */
    public final String pickAlternativeBaseUrl(String failedBaseUrl) {
        String result;
        synchronized (lock) {
            String normalizedFailed = UrlUtilsKt.normalizeBaseUrl(failedBaseUrl);
            result = null;
            if (normalizedFailed != null) {
                List<String> candidates = buildCandidates(cachedConfig, activeBaseUrl).candidateBaseUrls;
                ArrayList<String> others = new ArrayList<>();
                for (String candidate : candidates) {
                    if (!normalizedFailed.equals(candidate)) {
                        others.add(candidate);
                    }
                }
                for (String candidate : others) {
                    if (!isInCooldown(this, candidate)) {
                        result = candidate;
                        break;
                    }
                }
                if (result == null) {
                    result = others.isEmpty() ? null : others.get(0);
                }
            }
        }
        return result;
    }

    /**
     * A value that does not normalize is ignored without error, leaving both the field and storage
     * unchanged.
     */
    public final void setActiveBaseUrl(String baseUrl) {
        synchronized (lock) {
            String normalizedBaseUrl = UrlUtilsKt.normalizeBaseUrl(baseUrl);
            if (normalizedBaseUrl != null) {
                activeBaseUrl = normalizedBaseUrl;
                storage.setActiveBaseUrl(normalizedBaseUrl);
            }
        }
    }

    public static final class UrlUtilsKt {
        public UrlUtilsKt(DefaultConstructorMarker marker) {}

        /**
         * Matches on scheme, host and port, then requires the base's trimmed path to be empty,
         * equal to the URL path, or a prefix ending at a "/". With base path "/api", "/api" and
         * "/api/x" match but "/apix" does not.
         */
        public static final boolean sameEndpoint(UrlUtilsKt companion, HttpUrl url, HttpUrl base) {
            if (url.host().equals(base.host()) && url.scheme().equals(base.scheme()) && url.port() == base.port()) {
                String basePath = trimPathPrefix(base.encodedPath());
                if (basePath.length() != 0) {
                    String path = url.encodedPath();
                    if (!path.equals(basePath) && !path.startsWith(basePath.concat("/"))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        /**
         * joinPath("/v2/", "users") gives "/v2/users", and joinPath("", "/users") gives "/users".
         * The path is given a leading slash but is not otherwise trimmed.
         */
        public static String joinPath(String prefix, String path) {
            String normalizedPrefix = trimPathPrefix(prefix);
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
            if (normalizedPrefix.length() == 0) {
                return path;
            }
            return normalizedPrefix + path;
        }

        /**
         * Normalizes with the built-in default URL's path as the default path. If that constant
         * cannot be parsed, the URISyntaxException propagates unchecked instead of yielding null.
         */
        public static String normalizeBaseUrl(String rawValue) {
            try {
                return normalizeUrl(rawValue, normalizePath(new URI(RoutingUrls.DEFAULT_BASE_URL).getPath()));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Returns null for blank input, unparsable text, a missing scheme or host, a scheme
         * outside ALLOWED_SCHEMES, or a host outside a non-empty ALLOWED_HOSTS. Otherwise returns
         * a lower-cased scheme and host with only port and path kept.
         */
        public static String normalizeUrl(String rawValue, String defaultPath) {
            String trimmed = StringsKt.trim((CharSequence) rawValue).toString();
            if (trimmed.length() != 0) {
                URI uri;
                try {
                    uri = new URI(trimmed);
                } catch (Throwable e) {
                    uri = null;
                }
                if (uri != null) {
                    String scheme = uri.getScheme();
                    if (scheme != null) {
                        Locale locale = Locale.ROOT;
                        String lowerScheme = scheme.toLowerCase(locale);
                        String host = uri.getHost();
                        if (host != null) {
                            String lowerHost = host.toLowerCase(locale);
                            if (RoutingUrls.ALLOWED_SCHEMES.contains(lowerScheme) && !StringsKt.isBlank(lowerHost)) {
                                ArrayList<String> allowedHosts = RoutingUrls.ALLOWED_HOSTS;
                                // An empty allow list admits every host. Otherwise the host must
                                // equal an entry or end with "." plus the entry, so a host that
                                // merely ends in the same letters is rejected.
                                if (!allowedHosts.isEmpty()) {
                                    boolean allowed = false;
                                    for (String allowedHost : allowedHosts) {
                                        if (lowerHost.equals(allowedHost) || lowerHost.endsWith("." + allowedHost)) {
                                            allowed = true;
                                            break;
                                        }
                                    }
                                    if (!allowed) {
                                        return null;
                                    }
                                }
                                String path;
                                if (defaultPath != null) {
                                    path = normalizePath(defaultPath);
                                } else {
                                    path = null;
                                }
                                // Path choice: a missing or empty path takes the default path; "/"
                                // takes the default path, or none when there is no default; any
                                // other path, such as "/v2/", is kept as "/v2".
                                String uriPath = normalizePath(uri.getPath());
                                if (uriPath != null && !uriPath.equals("")) {
                                    if (uriPath.equals("/")) {
                                        if (path == null) {
                                            path = "";
                                        }
                                    } else {
                                        path = uriPath;
                                    }
                                }
                                URI rebuilt;
                                try {
                                    // Port 443 and an unspecified port are both dropped, while any
                                    // other explicit port is kept. Query, fragment and user info
                                    // are not copied, so two URLs differing only in those
                                    // normalize alike.
                                    rebuilt = new URI(lowerScheme, null, lowerHost,
                                            uri.getPort() != 443 && uri.getPort() != -1 ? uri.getPort() : -1,
                                            path != null && path.length() != 0 ? path : null, null, null);
                                } catch (Throwable e) {
                                    rebuilt = null;
                                }
                                if (rebuilt != null) {
                                    String result = rebuilt.toString();
                                    while (result.endsWith("/") && result.length() > 9) {
                                        result = result.substring(0, result.length() - 1);
                                    }
                                    return result;
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Null stays null, and blank becomes "". Otherwise the path is trimmed, given a leading
         * slash and stripped of trailing slashes except for a lone "/": " v1/ " becomes "/v1".
         */
        public static String normalizePath(String path) {
            if (path == null) {
                return null;
            }
            if (StringsKt.isBlank(path)) {
                return "";
            }
            String normalized = StringsKt.trim((CharSequence) path).toString();
            if (!normalized.startsWith("/")) {
                normalized = "/".concat(normalized);
            }
            while (normalized.length() > 1 && normalized.endsWith("/")) {
                normalized = normalized.substring(0, normalized.length() - 1);
            }
            return normalized;
        }

        /**
         * Unlike normalizePath, this does not trim whitespace, and it maps "/" to "" so that an
         * empty result means no path prefix.
         */
        public static String trimPathPrefix(String path) {
            if (path.length() == 0 || path.equals("/")) {
                return "";
            }
            if (!path.startsWith("/")) {
                path = "/".concat(path);
            }
            while (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            return path;
        }

        /**
         * Moves a request from one base URL to another by swapping the base path prefix. With
         * from-path "/api" and to-path "/v2", "/api/users" becomes "/v2/users", "/api" becomes
         * "/v2", and "/other" becomes "/v2/other". Returns null if either base URL fails to parse.
         */
        public static HttpUrl rebaseUrl(HttpUrl url, String fromBaseUrl, String toBaseUrl) {
            HttpUrl from = HttpUrl.parse(fromBaseUrl);
            if (from != null) {
                HttpUrl to = HttpUrl.parse(toBaseUrl);
                if (to != null) {
                    String path = url.encodedPath();
                    String fromPath = from.encodedPath();
                    String toPath = to.encodedPath();
                    String fromPrefix = trimPathPrefix(fromPath);
                    String newPath = trimPathPrefix(toPath);
                    if (fromPrefix.length() == 0) {
                        newPath = joinPath(newPath, path);
                    } else if (path.equals(fromPrefix)) {
                        // An exact match on the prefix with an empty target prefix would leave an
                        // empty path, so "/" is used instead.
                        if (newPath.length() == 0) {
                            newPath = "/";
                        }
                    } else if (path.startsWith(fromPrefix.concat("/"))) {
                        newPath = joinPath(newPath, path.substring(fromPrefix.length()));
                    } else {
                        newPath = joinPath(newPath, path);
                    }
                    // Building from the original URL keeps its query, fragment and user info. Only
                    // scheme, host, port and path are replaced.
                    HttpUrl.Builder builder = url.newBuilder();
                    builder.scheme(to.scheme());
                    builder.host(to.host());
                    builder.port(to.port());
                    builder.encodedPath(newPath);
                    return builder.build();
                }
            }
            return null;
        }

        // Rethrows checked exceptions (such as URISyntaxException) without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
