package com.fenmevik.karaoke.core;

import com.fenmevik.karaoke.HostRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;

/**
 * A test of the app under its host: the test settings once per class, the app's process-wide dialogs as a new process finds
 * them (an earlier test's screen may still hold one "showing"), and after each test the app's requests ended, Koin stopped
 * (each start makes its own) and the process lifecycle left as a new process starts it (an earlier test's screens, never
 * stopped, would still count).
 */
@RunWith(HostRunner.class)
public abstract class HostTest {
    @BeforeClass
    public static void settings() {
        CoreTestSettings.apply();
    }

    @Before
    public void freshProcess() throws ReflectiveOperationException {
        app.binding.view.DialogUtils.currentDialog = null;
        app.binding.view.DialogUtils.loadingDialog = null;
        if (lifecycleDetached) { // androidx.startup runs its initialisers once per JVM: this application's screens are counted as a new process's are
            lifecycleDetached = false;
            androidx.lifecycle.ProcessLifecycleOwner.init$lifecycle_process_release(org.robolectric.RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void stopKoin() throws InterruptedException {
        // the app's requests end in the test that made them: a later answer would reach the next test's app (a user loaded here,
        // written as that app's signed-in user), where a device would have ended this process
        okhttp3.OkHttpClient client = GlobalContext.INSTANCE.getOrNull() == null ? null
                : GlobalContext.INSTANCE.get().getOrNull(kotlin.jvm.JvmClassMappingKt.getKotlinClass(okhttp3.OkHttpClient.class), null, null);
        for (int quiet = 0, k = 0; client != null && quiet < 4 && k < 200; k++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            quiet = client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(50);
        }
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Set once a test has left the process lifecycle fresh; the next test's application is then attached to it. */
    private static boolean lifecycleDetached;

    @After
    public void freshProcessLifecycle() throws ReflectiveOperationException {
        Object owner = androidx.lifecycle.ProcessLifecycleOwner.get();
        Object[][] fresh = {{"startedCounter", 0}, {"resumedCounter", 0}, {"pauseSent", true}, {"stopSent", true},
                {"registry", new androidx.lifecycle.LifecycleRegistry((androidx.lifecycle.LifecycleOwner) owner)}};
        for (Object[] field : fresh) {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField((String) field[0]);
            f.setAccessible(true);
            f.set(owner, field[1]);
        }
        lifecycleDetached = true;
    }
}
