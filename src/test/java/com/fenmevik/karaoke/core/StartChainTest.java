/*
 * Checks how the app starts. A launcher intent given to SplashActivity must start MainActivity and
 * finish the splash. With no stored user, MainActivity then shows the login sheet and not the
 * reactivation sheet. With a stored user flagged as needing activation, it shows the reactivation
 * sheet instead of the login sheet. Both tests run through startMain, and HostTest supplies the
 * backend settings and resets shared state between tests.
 */
package com.fenmevik.karaoke.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import org.robolectric.RuntimeEnvironment;
import app.login.LoginFragment;
import app.login.ReactivateFragment;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.ui.screen.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.fenmevik.karaoke.HostRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The start chain: the launcher opens SplashActivity, which hands over to MainActivity; MainActivity's login gate. */
@RunWith(HostRunner.class)
public class StartChainTest extends HostTest {
    /**
     * Host services are started before the activity is built, as the other host tests do. Idling
     * the main looper afterwards runs any work the activity posted while starting, so its
     * fragments exist by the time the caller looks them up.
     */
    private static MainActivity startMain(Intent intent) {
        HostRunner.startHostServices(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void launcherIntentGoesThroughSplashToMainAndShowsLoginWithoutUser() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Runs the splash's queued main-thread work so that its start of MainActivity is recorded
        // before the next started intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        FragmentManager fragments = startMain(next).getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("LoginForm") instanceof LoginFragment);
        assertNull(fragments.findFragmentByTag("ReactivateFragment"));
    }

    @Test
    public void accountThatNeedsActivationGetsTheReactivateSheet() {
        Context context = RuntimeEnvironment.getApplication();
        // The stored user JSON carries need_active_account set to true, which is the case that
        // should lead to the reactivation sheet. commit() writes synchronously, so the value is
        // stored before MainActivity is built.
        context.getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("current_user", "{\"id\":7,\"full_name\":\"Singer\",\"need_active_account\":true}").commit();
        FragmentManager fragments = startMain(MainActivity.Companion.newIntent(context)).getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("ReactivateFragment") instanceof ReactivateFragment);
        assertNull(fragments.findFragmentByTag("LoginForm"));
    }
}
