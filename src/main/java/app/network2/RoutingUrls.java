/*
 * Resolves the endpoint settings once, at class initialization, each from a system property with a
 * built-in fallback, and normalizes them. Base URLs lose surrounding spaces and trailing slashes.
 * Each fallback becomes a list of zero or one URL. Host and scheme lists are split, trimmed and
 * lowercased.
 */
package app.network2;

import kotlin.text.StringsKt;

import java.util.ArrayList;

/**
 * Built-in endpoints. Each is a setting: the system property named in setting(...) replaces the
 * built-in value (tests and the start point them at a server on this machine).
 */
public abstract class RoutingUrls {
    public static final String apiBaseUrl = normalizeUrl(setting("karaoke.api_base_url", "https://api.service-one.example/v1/"));
    public static final ArrayList apiFallbackBaseUrls = singleUrlList(setting("karaoke.api_fallback_base_url", "https://api.service-two.example/v1/"));
    public static final String ioBaseUrl = normalizeUrl(setting("karaoke.chat_socket_url", "https://io.service-one.example/"));
    /**
     * The built-in value is blank, so this list stays empty unless the property is set.
     */
    public static final ArrayList ioFallbackUrls = singleUrlList(setting("karaoke.chat_socket_fallback_url", ""));
    public static final String liveBaseUrl = normalizeUrl(setting("karaoke.room_socket_url", "https://iolive.service-one.example/"));
    public static final ArrayList liveFallbackUrls = singleUrlList(setting("karaoke.room_socket_fallback_url", ""));
    public static final String routingBaseUrl = normalizeUrl(setting("karaoke.routing_base_url", "https://routing.service-two.example/v1/"));
    /**
     * Only trimmed, so its leading slash stays while the base URLs lose their trailing ones.
     */
    public static final String routingConfigPath = StringsKt.trim((CharSequence) setting("karaoke.routing_config_path", "/configs/routing")).toString();
    public static final ArrayList trustedHosts = splitHosts(setting("karaoke.allowed_hosts", "service-one.example,service-two.example,service-three.example"));
    /** URL schemes the router accepts (comma-separated). */
    public static final ArrayList<String> ALLOWED_SCHEMES = splitHosts(setting("karaoke.allowed_schemes", "https"));

    /**
     * The upper-case names alias the fields above and share the same list objects; they must come
     * after those fields, since static initializers run in order and an earlier one would read
     * null.
     */
    public static final String DEFAULT_BASE_URL = apiBaseUrl;
    public static final ArrayList<String> FALLBACK_BASE_URLS = apiFallbackBaseUrls;
    public static final String DEFAULT_IO_URL = ioBaseUrl;
    public static final ArrayList<String> FALLBACK_IO_URLS = ioFallbackUrls;
    public static final String DEFAULT_ROOM_SOCKET_URL = liveBaseUrl;
    public static final ArrayList<String> FALLBACK_ROOM_SOCKET_URLS = liveFallbackUrls;
    public static final ArrayList<String> ALLOWED_HOSTS = trustedHosts;

    public static String getApiBaseUrl() {
        return apiBaseUrl;
    }

    static String setting(String key, String builtIn) {
        String value = System.getProperty(key);
        // Any set value, even a blank one, wins over the built-in.
        return value != null ? value : builtIn;
    }

    /** Trimmed, without trailing slashes. */
    static String normalizeUrl(String url) {
        String trimmed = url.trim();
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }

    /** The URL as a one-element list, or an empty list when it is blank. */
    static ArrayList<String> singleUrlList(String url) {
        ArrayList<String> list = new ArrayList<>();
        String normalized = normalizeUrl(url);
        if (!normalized.isEmpty()) {
            list.add(normalized);
        }
        return list;
    }

    /** Lowercased, trimmed, non-empty entries of a comma-separated list. */
    static ArrayList<String> splitHosts(String hosts) {
        ArrayList<String> list = new ArrayList<>();
        // e.g. 'Foo, ,BAR ' gives [foo, bar]; the same splitting serves the scheme list.
        for (String host : hosts.split(",")) {
            String trimmed = host.trim().toLowerCase(java.util.Locale.ROOT);
            if (!trimmed.isEmpty()) {
                list.add(trimmed);
            }
        }
        return list;
    }
}
