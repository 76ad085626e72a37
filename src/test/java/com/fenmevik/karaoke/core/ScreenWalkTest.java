package com.fenmevik.karaoke.core;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ConfirmDialogBinding;
import app.login.LoginFragment;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.playing.PlayingJobs;
import com.fenmevik.karaoke.ui.screen.splash.SplashActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The screens within three touches of the start on a 360x740 dp phone: the app starts from its launcher signed out (the login
 * sheet) and signs in through the sheet; then each bottom tab, each control of the tab outside its lists (its tabs, header
 * buttons and filters) and each control a touch of those reveals (an inner tab's page) is touched. On every screen, sheet or
 * dialog reached, each shown control must have a size, lie on the screen (or in a list or scroll view), be reached by a touch
 * at its centre and show a word or a picture (a hint counts), and each shown text must have a size and lie on the screen. All misses are listed.
 */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends HostTest {
    private final Set<String> misses = new LinkedHashSet<>();

    @Test
    public void everyControlWithinThreeTouchesOfTheStartIsSizedOnTheScreenAndReached() throws Exception {
        AccountBench.freshDevice();
        JsonObject me = AccountBench.person("walk-me", "Walk Singer"), friend = AccountBench.person("walk-friend", "Lan Friend");
        AccountBench.call("POST", "v1/follows", me.get("access_token").getAsString(), "user_id", friend.get("id").getAsString());
        AccountBench.call("POST", "v1/follows", friend.get("access_token").getAsString(), "user_id", me.get("id").getAsString());
        for (JsonObject owner : new JsonObject[]{friend, me, AccountBench.person("walk-third", "Third Host")}) // the ranking's podium of three
            AccountBench.call("POST", "v1/rooms/create", owner.get("access_token").getAsString(), "name", owner.get("full_name").getAsString() + "'s room");
        PlayingJobs.recording(friend.get("id").getAsInt(), 2, "Walk Take"); // a take of the followed singer, for the feed's and explore's rows

        HostRunner.startHostServices(RuntimeEnvironment.getApplication());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(splash).getNextStartedActivity()).setup().get();
        settle();
        DialogFragment login = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LoginForm");
        check(login.getDialog().getWindow().getDecorView(), "login sheet");
        touch(((ConfirmDialogBinding) ((LoginFragment) login).getViewBinding()).secondaryButton, "login sheet"); // Google
        GoogleSignInAccount account = GoogleSignInAccount.zab("walk-me", "id-token", "walk@example.test", "Walk Singer", null, null, null,
                4_000_000_000L, "obfuscated", new HashSet<>());
        Shadows.shadowOf(main).receiveResult(Shadows.shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        assertTrue("signed in", AccountBench.await(() -> main.getSupportFragmentManager().findFragmentByTag("LoginForm") == null));

        View nav = main.findViewById(R.id.navigation);
        for (int tab : new int[]{R.id.feedFragment, R.id.exploreFragment, R.id.songbookFragment, R.id.notificationFragment, R.id.profileFragment}) {
            String name = main.getResources().getResourceEntryName(tab);
            touch(nav.findViewById(tab), "bottom bar");
            assertTrue(name + " shown", AccountBench.await(() -> main.findFragmentById(tab) != null && main.findFragmentById(tab).isResumed()));
            settle();
            check(main.getWindow().getDecorView(), name);
            View page = main.findFragmentById(tab).getView();
            Deque<View> todo = new ArrayDeque<>(controls(page, new ArrayList<>()));
            Set<View> seen = new HashSet<>(todo);
            while (!todo.isEmpty()) {
                View control = todo.pop();
                if (!control.isShown() || !control.getGlobalVisibleRect(new android.graphics.Rect())) continue; // another page's
                String where = name + " > " + AccountBench.describe(control);
                List<View> before = windows();
                touch(control, name);
                settle();
                Intent next = Shadows.shadowOf(main).getNextStartedActivity();
                ActivityController<? extends Activity> screen = null;
                if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(main.getPackageName())) {
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                    settle();
                    where += " > " + next.getComponent().getShortClassName();
                }
                List<View> opened = windows(); // the screen, sheet, dialog or menu the touch opened, else the tab again
                opened.removeAll(before);
                for (View window : opened) check(window, where);
                if (opened.isEmpty()) check(main.getWindow().getDecorView(), where);
                for (View window : opened) { // back closes a sheet, dialog or menu
                    if (screen != null && window == screen.get().getWindow().getDecorView()) continue;
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                for (Dialog dialog : ShadowDialog.getShownDialogs()) if (opened.contains(dialog.getWindow().getDecorView())) dialog.dismiss();
                if (screen != null) screen.pause().stop().destroy();
                Shadows.shadowOf(main).clearNextStartedActivities();
                if (!main.findFragmentById(tab).isResumed()) AccountBench.tap(nav.findViewById(tab));
                settle();
                List<View> revealed = controls(page, new ArrayList<>()); // an inner tab's page: touched next, while it shows
                revealed.removeAll(seen);
                seen.addAll(revealed);
                for (int k = revealed.size() - 1; k >= 0; k--) todo.push(revealed.get(k));
            }
        }
        assertTrue(misses.size() + " control(s) or text(s) a user can't see or reach:\n  " + String.join("\n  ", misses), misses.isEmpty());
    }

    /** A touch as a user makes it: a control out of reach is a miss. */
    private void touch(View control, String where) {
        String miss = AccountBench.unreachable(control);
        if (miss != null) misses.add(where + ": " + AccountBench.describe(control) + " in " + AccountBench.layoutOf(control) + ": " + miss);
        AccountBench.tap(control);
    }

    /** Each shown control under view must be within reach, each shown text have a size and lie on the screen. */
    private void check(View view, String where) {
        if (view.getVisibility() != View.VISIBLE) return;
        String miss = null;
        boolean text = view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
        if (view.isClickable() && view.getId() != R.id.touch_outside) { // a sheet's outside closes it
            miss = AccountBench.unreachable(view);
            if (miss != null && miss.endsWith("no word or picture") && view instanceof TextView && ((TextView) view).getHint() != null) miss = null;
        } else if (text) { // a text may lie under its control
            miss = AccountBench.unreachable(view);
            if (miss != null && miss.startsWith("it lies under")) miss = null;
        }
        if (miss != null) misses.add(where + ": " + AccountBench.describe(view) + (text ? " '" + ((TextView) view).getText() + "'" : "") + " in " + AccountBench.layoutOf(view) + ": " + miss);
        if (view instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) check(((ViewGroup) view).getChildAt(k), where);
    }

    /** The controls under view outside its lists. */
    private static List<View> controls(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE || view instanceof RecyclerView && !(view.getParent() instanceof androidx.viewpager2.widget.ViewPager2)) return out;
        if (view.isClickable() && !(view instanceof RecyclerView) && !(view.getParent() instanceof androidx.fragment.app.FragmentContainerView)) out.add(view);
        if (view instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) controls(((ViewGroup) view).getChildAt(k), out);
        return out;
    }

    /** The windows shown: the app's screens and the sheets, dialogs and menus over them. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws ReflectiveOperationException {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
    }

    /** About a second of the app's time: its requests to the backend stand-in answer and their screens fill. */
    private static void settle() throws InterruptedException {
        for (int k = 0; k < 10; k++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(100));
        }
        ShadowLooper.idleMainLooper();
    }
}
