package app.network2;

import config.CoroutineLauncher;
import text.StringsKt;

import java.util.ArrayList;

public abstract class RoutingUrls {
    public static final String apiBaseUrl = CoroutineLauncher.normalizeUrl("https://api.service-one.example/v1/");
    public static final ArrayList apiFallbackBaseUrls = CoroutineLauncher.singleUrlList("https://api.service-two.example/v1/");
    public static final String ioBaseUrl = CoroutineLauncher.normalizeUrl("https://io.service-one.example/");
    public static final ArrayList ioFallbackUrls = CoroutineLauncher.singleUrlList("");
    public static final String liveBaseUrl = CoroutineLauncher.normalizeUrl("https://iolive.service-one.example/");
    public static final ArrayList liveFallbackUrls = CoroutineLauncher.singleUrlList("");
    public static final String routingBaseUrl = CoroutineLauncher.normalizeUrl("https://routing.service-two.example/v1/");
    /**
     * trim strips only whitespace, so the leading slash of the path remains.
     */
    public static final String routingConfigPath = StringsKt.trim("/configs/routing").toString();
    /**
     * A single comma-separated string of three hosts, which splitHosts turns into a list.
     */
    public static final ArrayList trustedHosts = CoroutineLauncher.splitHosts("service-one.example,service-two.example,service-three.example");
}
