/*
 * Drives the app's account flows under Robolectric against the test backend that AccountBench
 * calls over HTTP and whose rows the tests read through Store. Each test starts from an emptied
 * secure store and saved-account list. It creates people through the backend API, may sign one in
 * through the app's preferences, then starts SplashActivity or MainActivity. It then checks the
 * next started intent, the stored rows, the session user, toasts and dialogs. Results that depend
 * on network replies are polled with AccountBench.await, which keeps the main looper running until
 * they appear.
 */
package com.fenmevik.karaoke.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.fragment.app.FragmentManager;
import app.login.LoginFragment;
import app.login.ReactivateFragment;
import app.session.SessionManager;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity;
import com.fenmevik.karaoke.ui.screen.splash.SplashActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 3, 4 and 8 (launch and route, log in, reactivate, device registration, update notice and app_id pushes) run through the app against the backend stand-in. */
@RunWith(HostRunner.class)
public class AccountJobsTest extends HostTest {
    /**
     * Without this, a user signed in by an earlier test would still be present at startup, since
     * those stores are static and outlive each test's application.
     */
    @org.junit.Before
    public void freshDevice() {
        AccountBench.freshDevice();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Read directly, so assertions see what the app's own requests wrote without another HTTP
     * round trip.
     */
    private static Store store() {
        return CoreTestSettings.BACKEND.store;
    }

    /**
     * The single looper pass lets work posted during setup, such as the fragment transactions that
     * add the login form or the reactivate sheet, finish before the caller looks those fragments
     * up by tag.
     */
    private static MainActivity startMain() {
        HostRunner.startHostServices(context());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context())).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Returns only what splash started within setup and one looper pass; a route that waits on the
     * network yields null here, which is why the room link below polls instead.
     */
    private static Intent routeThroughSplash(Intent intent) {
        HostRunner.startHostServices(context());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void sharedSongLinkResolvesToSplashAndOpensTheSong() {
        // BROWSABLE makes resolveActivity match the filter a browser link would hit; the explicit
        // intent is then routed and must carry the id 3 as the int extra song_id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("karaoke://song?id=3")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = context().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);
        Intent next = routeThroughSplash(link.setClassName(context(), target.activityInfo.name));
        assertEquals(SongDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("song_id", 0));
    }

    @Test
    public void recordingAndRoomLinksOpenTheirScreensAndRawPushExtrasGoToMain() throws Exception {
        // A numeric id opens PlayingActivity, while the non-numeric id=abc on the next line falls
        // back to MainActivity.
        Intent next = routeThroughSplash(new Intent(Intent.ACTION_VIEW, Uri.parse("karaoke://recording?id=9")));
        assertEquals(PlayingActivity.class.getName(), next.getComponent().getClassName());
        next = routeThroughSplash(new Intent(Intent.ACTION_VIEW, Uri.parse("karaoke://recording?id=abc"))); // a mistyped link starts the app as usual
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String owner = AccountBench.person("link-owner", "Lan").get("access_token").getAsString();
        // A real room is created by another person so the link names an id the backend knows.
        int roomId = AccountBench.call("POST", "v1/rooms/create", owner, "name", "Linked Room").getAsJsonObject("results").get("id").getAsInt();
        // Unlike the other links, the room route is read by polling rather than right after setup,
        // because its next intent is not there yet at that point.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("karaoke://room?id=" + roomId))).setup().get();
        // A one-element array lets the polling lambda hand back the intent it found.
        Intent[] room = new Intent[1];
        assertTrue("the room link opens the room", AccountBench.await(() -> (room[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null));
        assertEquals(RoomActivity.class.getName(), room[0].getComponent().getClassName());
        assertEquals(roomId, room[0].getIntExtra(RoomActivity.EXTRA_ROOM_ID, 0));
        assertEquals(false, room[0].getBooleanExtra(RoomActivity.EXTRA_START_FROM_MINI_RESUME, true)); // entered, not a bubble resumed
        // A launcher intent with push extras: MainActivity receives them as a Notification parcel,
        // and the string content_id "9" comes back as the int 9.
        Intent push = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("type", "recording_generic").putExtra("content_id", "9");
        next = routeThroughSplash(push);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        com.fenmevik.karaoke.data.model.Notification carried = next.getParcelableExtra("notification");
        assertEquals("recording_generic", carried.getType());
        assertEquals(9, carried.getContentId());
    }

    @Test
    public void googleSignInReachesTheBackendLoginAndSignsTheUserIn() throws Exception {
        MainActivity main = startMain();
        FragmentManager fragments = main.getSupportFragmentManager();
        LoginFragment login = (LoginFragment) fragments.findFragmentByTag("LoginForm");
        // The login form's secondary button starts Google sign-in for a result, which the test
        // reads back instead of running it.
        AccountBench.userTap(((app.databinding.ConfirmDialogBinding) login.getViewBinding()).secondaryButton);
        Intent signIn = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        // A signed-in account with Google id g-login-1 is built and delivered as a success result,
        // so the app continues as after a completed sign-in.
        GoogleSignInAccount account = GoogleSignInAccount.zab("g-login-1", "id-token-1", "singer@example.test", "Login Singer",
                null, null, null, 4_000_000_000L, "obfuscated", new HashSet<>());
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        Shadows.shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, result);
        assertTrue(AccountBench.await(() -> SessionManager.currentUser() != null));
        // The backend keys Google users by login_key "google:" plus the Google id, so this row is
        // the one the app's login created.
        Store.Rec user = store().first("users", u -> "google:g-login-1".equals(u.s("login_key")));
        assertNotNull(user);
        assertEquals("Login Singer", user.s("full_name"));
        // The session holds the backend's user id, not the Google id.
        assertEquals(user.i("id"), SessionManager.currentUser().getId());
        assertEquals(context().getString(R.string.msg_login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reactivatingAPendingDeletionReachesTheBackend() throws Exception {
        // Requesting deletion and then logging in again makes the backend reply with
        // need_active_account true; signing that reply in makes MainActivity show the reactivate
        // sheet at start.
        JsonObject person = AccountBench.person("g-reactivate-1", "Returning Singer");
        AccountBench.call("POST", "v1/auth/request-delete-account", person.get("access_token").getAsString());
        JsonObject again = AccountBench.person("g-reactivate-1", "Returning Singer");
        assertTrue(again.get("need_active_account").getAsBoolean());
        AccountBench.signIn(context(), again);
        MainActivity main = startMain();
        ReactivateFragment sheet = (ReactivateFragment) main.getSupportFragmentManager().findFragmentByTag("ReactivateFragment");
        // Confirming must both clear the flag on the backend row and dismiss the sheet; the two
        // awaits check them in that order.
        AccountBench.userTap(((app.databinding.DualButtonBinding) sheet.getBinding()).positiveButton);
        Store.Rec user = store().get("users", again.get("id").getAsInt());
        assertTrue(AccountBench.await(() -> !user.b("need_active_account")));
        assertTrue(AccountBench.await(() -> main.getSupportFragmentManager().findFragmentByTag("ReactivateFragment") == null));
        // Opening the profile tab afterwards must show the user's name with no sheet coming back.
        AccountBench.userTap(main.findViewById(R.id.profileFragment)); // the reactivated user goes on: no sheet again
        assertTrue(AccountBench.await(() -> AccountBench.shows(main.getWindow().getDecorView(), "Returning Singer")));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ReactivateFragment"));
    }

    @Test
    public void aSignedInStartRegistersThisDeviceForTheUser() throws Exception {
        JsonObject person = AccountBench.person("g-device-1", "Device Singer");
        AccountBench.signIn(context(), person);
        // The final await expects a dialog mentioning 9.9, the version this row records.
        store().insert("devices", new Store.Rec().p("unique_id", "newer-phone").p("app_version", "9.9")); // a phone on a newer version
        // An app_id extra makes MainActivity open the store details page for that package as its
        // next started activity.
        Intent push = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("app_id", "com.fenmevik.karaoke.pro");
        // The intent splash hands on becomes MainActivity's launch intent, carrying the app_id
        // extra through.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, routeThroughSplash(push)).setup().get();
        assertEquals("http://play.google.com/store/apps/details?id=com.fenmevik.karaoke.pro", String.valueOf(Shadows.shadowOf(main).getNextStartedActivity().getData()));
        int uid = person.get("id").getAsInt();
        // Registration shows up as a devices row whose user_id is the signed-in person's id.
        assertTrue(AccountBench.await(() -> store().first("devices", d -> d.i("user_id") == uid) != null));
        assertTrue(AccountBench.await(() -> ShadowDialog.getLatestDialog() != null && AccountBench.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "9.9")));
    }
}
