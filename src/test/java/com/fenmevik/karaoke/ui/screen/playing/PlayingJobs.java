package com.fenmevik.karaoke.ui.screen.playing;

import android.content.Context;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.stub.backend.Store;
import com.google.gson.JsonObject;
import org.robolectric.RuntimeEnvironment;

/** Set-up of the playing part's job tests (waits, taps and screen texts are AccountBench's): people, recordings, views. */
public final class PlayingJobs {
    private PlayingJobs() {
    }

    /** Signs a new person up through the stand-in and saves them as the app's signed-in user; their user id. */
    static int signIn(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AccountBench.freshDevice();
        JsonObject user = AccountBench.person("g-" + name.replace(' ', '-') + "-" + System.nanoTime(), name);
        AccountBench.signIn(context, user);
        HostRunner.startHostServices(context);
        return user.get("id").getAsInt();
    }

    /** Stores another user in the backend stand-in (no session). */
    static Store.Rec user(String name) {
        Store store = CoreTestSettings.BACKEND.store;
        return store.insert("users", new Store.Rec().p("uid", 300000 + store.t("users").size()).p("full_name", name)
                .p("level", 1).p("diamonds", 0).p("coins", 0).p("stars", 0).p("exps", 0).p("need_active_account", false));
    }

    /** Stores a public audio recording of a catalogue song by the given user. */
    public static Store.Rec recording(int userId, int songId, String name) {
        Store store = CoreTestSettings.BACKEND.store;
        int n = store.t("recordings").size() + 1;
        return store.insert("recordings", new Store.Rec().p("uid", 600000 + n).p("name", name).p("user_id", userId).p("event_id", 0)
                .p("song_id", songId).p("duet_id", 0).p("own_duet_id", 0).p("slug", "rec-" + n).p("thumbnail", "")
                .p("url", store.get("songs", songId).s("link")).p("type", 0).p("share_url", "http://127.0.0.1/r/rec-" + n)
                .p("play_count", 0).p("share_count", 0).p("privacy", 0).p("pin", 0).p("duration", 4).p("effect", 0)
                .p("use_headphone", false).p("status", 1).p("format", 0).p("video_ratio", 0).p("allow_comment", true)
                .p("comment_limited", false).p("allow_duet", true).p("postDate", "2026-12-15 09:00:00"));
    }
}
