package com.fenmevik.karaoke.ui.screen.sing;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.stub.backend.Store;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Shared set-up of the sing part's job tests: a signed-in user known to the backend stand-in, and waits on the main looper. */
final class SingJobs {
    private SingJobs() {
    }

    /** Stores a user and a session in the backend stand-in and saves them as the app's signed-in session. */
    static int signIn(String name) {
        Store store = CoreTestSettings.BACKEND.store;
        Store.Rec user = store.insert("users", new Store.Rec().p("uid", 200000 + store.t("users").size()).p("full_name", name)
                .p("level", 1).p("diamonds", 0).p("coins", 0).p("stars", 0).p("exps", 0).p("need_active_account", false));
        int id = user.i("id");
        String token = store.newSession(id);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("current_user", "{\"id\":" + id + ",\"full_name\":\"" + name + "\",\"need_active_account\":false}")
                .putString("access_token", token).commit();
        HostRunner.startHostServices(context);
        return id;
    }

    /** A public recording of [userId] on [songId], stored in the backend stand-in as a posted one; with an open duet when [duet]. */
    static Store.Rec postRecording(int userId, int songId, String name, boolean duet) {
        Store store = CoreTestSettings.BACKEND.store;
        int n = store.t("recordings").size() + 1;
        Store.Rec r = store.insert("recordings", new Store.Rec().p("uid", 700000 + n).p("name", name).p("user_id", userId).p("event_id", 0)
                .p("song_id", songId).p("duet_id", 0).p("own_duet_id", 0).p("slug", "rec-" + (700000 + n)).p("thumbnail", "").p("url", "")
                .p("type", 0).p("play_count", 0).p("share_count", 0).p("privacy", 0).p("pin", 0).p("duration", 4).p("effect", 0)
                .p("use_headphone", false).p("status", 1).p("format", 0).p("video_ratio", 0).p("allow_comment", true).p("allow_duet", true));
        if (duet) {
            Store.Rec d = store.insert("duets", new Store.Rec().p("song_id", songId).p("user_id", userId).p("recording_id", r.i("id")).p("segments", new ArrayList<>()));
            r.put("own_duet_id", d.i("id"));
        }
        return r;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /** The texts the user sees on the screen (shown TextViews). */
    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText() != null) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) collect(group.getChildAt(k), out);
        }
    }

    /** A user's tap: a second and more after the last one (the app's buttons ignore taps within a second). */
    static void tap(View view) {
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) if (t.contains(text)) return true;
        return false;
    }
}
