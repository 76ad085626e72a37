/*
 * Lazily builds a single ArchiveStore on the first getCache call and returns that same instance
 * afterwards. The method is synchronized, so concurrent first calls through it build only one
 * store.
 */
package app.dispatch3;

import android.content.Context;

import com.facebook.FacebookSdk;

// Provider object for the shared ArchiveStore instance.
public final class CacheProvider {

    public static ArchiveStore sharedCache;

    public static final CacheProvider INSTANCE = new CacheProvider();

    public final synchronized ArchiveStore getCache(Context context) {
        Context appContext;

        // A null context falls back to the FacebookSdk application context. The chosen context is
        // used only on the call that creates the store; later calls ignore it.
        if (context == null) {
            appContext = FacebookSdk.getApplicationContext();
        } else {
            appContext = context;
        }

        if (sharedCache == null) {
            sharedCache = new ArchiveStore(appContext, FacebookSdk.getApplicationId());
        }

        return sharedCache;
    }
}
