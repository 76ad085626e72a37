package com.fenmevik.karaoke.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import app.network2.RemoteConfigRefresher;
import app.session.SessionManager;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.data.common.AccountStore;
import com.fenmevik.karaoke.data.routing.BaseUrlRouter;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.profile.block.BlockActivity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

        JsonObject blocked = AccountBench.person("g-route-blocked", "Routed Singer");
        JsonObject person = AccountBench.person("g-route-1", "Travelling Singer");
        AccountBench.signIn(context(), person);
        AccountStore.storeAccount(person.get("id").getAsInt(), "Travelling Singer", null, 2, null, person.get("access_token").getAsString());
        AccountBench.call("POST", "v1/blocks", person.get("access_token").getAsString(), "blocked_id", blocked.get("id").getAsString(), "status", "1");
        HostRunner.startHostServices(context());
        BlockActivity blocks = Robolectric.buildActivity(BlockActivity.class, new Intent(context(), BlockActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // the list comes from the stand-in although the config's first backend refuses connections
        assertTrue(AccountBench.await(() -> AccountBench.shows(blocks.getWindow().getDecorView(), "Routed Singer")));
        assertEquals(base(CoreTestSettings.API), router.activeBaseUrl);
        assertTrue(BaseUrlRouter.isInCooldown(router, base(CoreTestSettings.FALLBACK_API))); // the refused backend waits out its cooldown
    }
}
