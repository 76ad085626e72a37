/*
 * Checks core rules mostly without screens: how BaseUrlRouter picks its base URL from the default,
 * a cached remote config and failure counts under a test-driven clock; SecurePreferences' switch
 * to a plain file when the encrypted store cannot open; AccountStore's saved-account list; and the
 * profile tab after a failed profile load. Each router test uses its own SharedPreferences file,
 * so routing state from one test does not reach the other.
 */
package com.fenmevik.karaoke.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import org.robolectric.RuntimeEnvironment;
import app.network2.RoutingPreferences;
import app.network2.RoutingUrls;
import app.network2.SharedPreferencesKeyValueStore;
import com.fenmevik.karaoke.data.common.AccountStore;
import com.fenmevik.karaoke.data.model.SavedAccount;
import com.fenmevik.karaoke.data.routing.BaseUrlRouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import org.robolectric.Robolectric;
import prefs.SecurePreferences;

/** The core rules: routing decision and failover, the secure store's plain fallback, saved accounts. */
@RunWith(HostRunner.class)
public class CoreRulesTest extends HostTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A one-element array so the router's clock lambda reads a value the test advances; it starts
     * at 1000.
     */
    private final long[] now = {1000L};

    private static String normalized(String url) {
        return BaseUrlRouter.UrlUtilsKt.normalizeBaseUrl(url);
    }

    private BaseUrlRouter router(SharedPreferences file) {
        RoutingPreferences storage = new RoutingPreferences(new SharedPreferencesKeyValueStore(file), new Gson());
        return new BaseUrlRouter(storage, () -> null, () -> "device-1", () -> now[0], "android");
    }

    @Test
    public void bootstrapUsesTheConfiguredApiUrlAndACachedConfigTakesOver() {
        SharedPreferences file = context.getSharedPreferences("routing_test", Context.MODE_PRIVATE);
        // With an empty file the router starts on the normalized default URL.
        String primary = normalized(RoutingUrls.DEFAULT_BASE_URL);
        assertEquals(primary, router(file).activeBaseUrl);
        // The cached base differs from the default only in port 7, so the next assert can only
        // pass if the config took over.
        String cachedBase = HttpUrl.get(primary).newBuilder().port(7).build().toString();
        // A router built afterwards on the same file reads this cached config at construction.
        file.edit().putString("network_routing.remote_config_json", "{\"version\":1,\"ttl_seconds\":60,\"default_base_url\":\"" + cachedBase
                + "\",\"fallback_base_urls\":[],\"fallback_io_urls\":[],\"fallback_room_socket_urls\":[],\"rules\":[],"
                + "\"health\":{\"connect_timeout_ms\":3000,\"read_timeout_ms\":8000,\"fail_threshold\":2,\"cooldown_seconds\":300}}").commit();
        assertEquals(normalized(cachedBase), router(file).activeBaseUrl);
    }

    @Test
    public void aBaseUrlThatKeepsFailingIsSkippedForTheFallback() {
        BaseUrlRouter router = router(context.getSharedPreferences("routing_failover_test", Context.MODE_PRIVATE));
        String primary = normalized(RoutingUrls.DEFAULT_BASE_URL);
        String fallback = normalized(RoutingUrls.FALLBACK_BASE_URLS.get(0));
        // Before any failure the alternative to the primary is the first fallback URL.
        assertEquals(fallback, router.pickAlternativeBaseUrl(primary));
        router.recordFailure(primary);
        // One failure is not enough: the primary stays active, and only the second switches to the
        // fallback.
        assertEquals(primary, router.buildCandidates(null, primary).activeBaseUrl);
        router.recordFailure(primary);
        assertEquals(fallback, router.buildCandidates(null, primary).activeBaseUrl);
        // 301 clock units later the primary is chosen again, so the skip lasts only a cooldown.
        now[0] += 301;
        assertEquals(primary, router.buildCandidates(null, primary).activeBaseUrl);
    }

    @Test
    public void secureStoreFallsBackToPlainPreferencesWhenTheEncryptedFileCannotOpen() {
        // An unreadable keyset makes the encrypted file fail to open.
        context.getSharedPreferences("mpt.media.karaoke.SECURE_KEYS", Context.MODE_PRIVATE).edit()
                .putString("secure_prefs_keyset", "not a keyset").commit();
        // Clearing the static and stopping Koin let onCreate set both up again as on a new start.
        SecurePreferences.preferences = null;
        GlobalContext.INSTANCE.stopKoin();
        ((Application) context).onCreate();
        assertFalse(SecurePreferences.isEncrypted);
        assertTrue(SecurePreferences.putString("probe", "value"));
        // The value lands in the plain file SECURE_PLAIN.
        assertEquals("value", context.getSharedPreferences("mpt.media.karaoke.SECURE_PLAIN", Context.MODE_PRIVATE).getString("probe", null));
    }

    private static List<Integer> savedIds() {
        List<Integer> ids = new ArrayList<>();
        for (Object account : AccountStore.getAccounts()) {
            ids.add(((SavedAccount) account).getUserId());
        }
        return ids;
    }

    @Test
    public void savedAccountsAreStoredListedAndForgotten() {
        // Clearing the cache makes getAccounts read stored data rather than a list cached by an
        // earlier test.
        AccountStore.cachedAccounts = null;
        AccountStore.storeAccount(12, "First", null, 1, "first@example.test", "token-12");
        AccountStore.storeAccount(40, "Second", null, 2, null, "token-40");
        // An account saved with a null token is not listed, so only 12 and 40 count.
        AccountStore.storeAccount(55, "No token", null, 1, null, null);
        List<Integer> ids = savedIds();
        assertEquals(2, ids.size());
        assertTrue(ids.contains(12) && ids.contains(40));
        AccountStore.removeAccount(12);
        // Cleared again so the list is re-read, showing the removal was stored and not only made
        // in memory.
        AccountStore.cachedAccounts = null;
        assertEquals(List.of(40), savedIds());
    }

    /** A profile load that fails (here the backend no longer knows the stored user) leaves the profile tab on the stored user. */
    @Test
    public void aFailedProfileLoadKeepsTheStoredUser() throws Exception {
        JsonObject person = AccountBench.person("g-rules-gone", "Vanished Singer");
        // The real id is replaced by 987654, one the backend has no user for, so the profile load
        // fails.
        person.addProperty("id", 987654);
        AccountBench.signIn(context, person);
        HostRunner.startHostServices(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context)).setup().get();
        AccountBench.userTap(main.findViewById(R.id.profileFragment));
        // The await's result is ignored: it only keeps the looper running for about 1.5 s of wall
        // time so the failed reply is handled before the check.
        long answered = System.currentTimeMillis() + 1500; // the load's 404 comes back from loopback well within this
        AccountBench.await(() -> System.currentTimeMillis() > answered);
        assertTrue(AccountBench.shows(main.getWindow().getDecorView(), "Vanished Singer"));
    }
}
