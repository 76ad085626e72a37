package com.fenmevik.karaoke.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.network2.RemoteConfigRefresher;
import app.session.SessionManager;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.routing.BaseUrlRouter;
import com.fenmevik.karaoke.stub.backend.Store;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 2 (backend routing and failover): the routing config the stand-in serves names a backend that is down (the closed
 * fallback port of CoreTestSettings) first and the stand-in as its fallback; the app follows the config at launch and
 * then keeps talking to the backend that answers.
 */
@RunWith(HostRunner.class)
public class RoutingJobTest {
    private static String base(String url) {
        return url.replaceAll("/+$", "");
    }

    @BeforeClass
    public static void settings() {
        CoreTestSettings.apply();
        // served before the app starts, so its launch refresh reads it (a failure puts a backend in cooldown at once)
        CoreTestSettings.BACKEND.store.insert("routing", new Store.Rec().p("default_base_url", CoreTestSettings.FALLBACK_API)
                .p("fallback_base_urls", List.of(CoreTestSettings.API))
                .p("health", new Store.Rec().p("connect_timeout_ms", 3000).p("read_timeout_ms", 8000).p("fail_threshold", 1).p("cooldown_seconds", 300)));
    }

    @org.junit.Before
    public void freshDevice() {
        AccountBench.freshDevice();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void theAppFollowsTheRoutingConfigAndFailsOverToTheBackendThatAnswers() throws Exception {
        BaseUrlRouter router = SessionManager.resolve(RemoteConfigRefresher.class).routingResolver;
        assertTrue(AccountBench.await(() -> router.cachedConfig != null)); // the launch refresh applied the served config
        assertEquals(base(CoreTestSettings.FALLBACK_API), router.cachedConfig.defaultBaseUrl);

        JsonObject person = AccountBench.person("g-route-1", "Travelling Singer");
        person.addProperty("full_name", "Name Before The Trip"); // the phone's copy; the profile tab loads the backend's
        AccountBench.signIn(context(), person);
        HostRunner.startHostServices(context());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context())).setup().get();
        AccountBench.userTap(main.findViewById(R.id.profileFragment));
        // the user comes from the stand-in although the config's first backend refuses connections
        assertTrue(AccountBench.await(() -> AccountBench.shows(main.getWindow().getDecorView(), "Travelling Singer")));
        assertEquals(base(CoreTestSettings.API), router.activeBaseUrl);
        assertTrue(BaseUrlRouter.isInCooldown(router, base(CoreTestSettings.FALLBACK_API))); // the refused backend waits out its cooldown
    }
}
