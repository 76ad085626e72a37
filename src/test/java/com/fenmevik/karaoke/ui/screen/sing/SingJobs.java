package com.fenmevik.karaoke.ui.screen.sing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.stub.backend.Store;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import org.robolectric.RuntimeEnvironment;

/** Set-up of the sing part's job tests that AccountBench has not: a person signed in by name, a posted recording in the stand-in. */
final class SingJobs {
    private SingJobs() {
    }

    /** A person known to the backend stand-in (signed up through its Google login); their id. */
    static int person(String name) throws Exception {
        return AccountBench.person("sing-" + name, name).get("id").getAsInt();
    }

    /** Signs a person up and saves them as the app's signed-in user on a fresh device; their id. */
    static int signIn(String name) throws Exception {
        AccountBench.freshDevice();
        Context context = RuntimeEnvironment.getApplication();
        JsonObject user = AccountBench.person("sing-" + name, name);
        AccountBench.signIn(context, user);
        HostRunner.startHostServices(context);
        return user.get("id").getAsInt();
    }

    /** A public recording of [userId] on [songId], stored in the backend stand-in as a posted one; with an open duet when [duet]. */
    static Store.Rec postRecording(int userId, int songId, String name, boolean duet) {
        Store store = CoreTestSettings.BACKEND.store;
        synchronized (store) {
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
    }

    /** The shown TextView under root whose text is [text]. */
    static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                TextView found = textView(((ViewGroup) root).getChildAt(k), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
