package app.dispatch5;

import android.content.Context;

import com.facebook.FacebookSdk;

import java.util.concurrent.Executor;

/**
 * The app-wide context, executor and application id that the SDK glue in the dispatchers reads:
 * all come from the initialised Facebook SDK, which holds the application context.
 */
public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();

    /** Set once a feature check reports the feature on; nothing turns it off again. */
    public static volatile boolean featureEnabled;

    private AppContextHolder() {
    }

    public static Context getContext() {
        return FacebookSdk.getApplicationContext();
    }

    public static Executor getExecutor() {
        return FacebookSdk.getExecutor();
    }

    public static String getAppId() {
        return FacebookSdk.getApplicationId();
    }

    /** The graph path segment that app-scoped requests start with: the application id. */
    public static String getPathPrefix() {
        return FacebookSdk.getApplicationId();
    }
}
