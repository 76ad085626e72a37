package app.network2;

/**
 * The source RemoteConfigRefresher fetches the remote routing config from (RoutingConfigDecoder
 * in the app).
 */
public interface BillingSource {
}
