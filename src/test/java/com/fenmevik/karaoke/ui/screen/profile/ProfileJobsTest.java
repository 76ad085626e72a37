package com.fenmevik.karaoke.ui.screen.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.stub.backend.Store;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The profile part's jobs, run through the app's screens against the backend stand-in. */
@RunWith(HostRunner.class)
public class ProfileJobsTest extends HostTest {
    static Store store() {
        return CoreTestSettings.BACKEND.store;
    }

    /** A user stored in the backend stand-in; with a session and saved as the app's user when signIn. */
    static Store.Rec user(String name, boolean signIn) {
        return user(name, signIn, 0);
    }

    static Store.Rec user(String name, boolean signIn, int diamonds) {
        Store st = store();
        Store.Rec u = st.insert("users", new Store.Rec().p("uid", 700000 + st.t("users").size()).p("full_name", name)
                .p("level", 1).p("diamonds", diamonds).p("coins", 0).p("stars", 0).p("exps", 0).p("need_active_account", false));
        if (signIn) {
            Context context = RuntimeEnvironment.getApplication();
            context.getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit()
                    .putString("current_user", "{\"id\":" + u.i("id") + ",\"uid\":" + u.i("uid") + ",\"full_name\":\"" + name
                            + "\",\"diamonds\":" + diamonds + ",\"need_active_account\":false}")
                    .putString("access_token", st.newSession(u.i("id"))).commit();
            HostRunner.startHostServices(context);
        }
        return u;
    }

    static Store.Rec recording(int userId, String name, int privacy) {
        Store st = store();
        int n = st.t("recordings").size() + 1;
        return st.insert("recordings", new Store.Rec().p("uid", 800000 + n).p("name", name).p("user_id", userId).p("event_id", 0)
                .p("song_id", 1).p("duet_id", 0).p("own_duet_id", 0).p("slug", "prof-" + n).p("thumbnail", "")
                .p("url", st.get("songs", 1).s("link")).p("type", 0).p("share_url", "http://127.0.0.1/r/prof-" + n)
                .p("play_count", 0).p("share_count", 0).p("privacy", privacy).p("pin", 0).p("duration", 4).p("effect", 0)
                .p("use_headphone", false).p("status", 1).p("format", 0).p("video_ratio", 0).p("allow_comment", true)
                .p("comment_limited", false).p("allow_duet", true).p("postDate", "2026-12-15 09:00:00"));
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    // Job 16: another user's profile shows them; follow reaches the backend.
    @Test
    public void otherUsersProfileShowsThemAndFollowReachesBackend() throws Exception {
        Store.Rec me = user("Viewer One", true);
        Store.Rec other = user("Singer Two", false);
        Context ctx = RuntimeEnvironment.getApplication();
        ProfileActivity a = start(ProfileActivity.class, ProfileActivity.Companion.createIntent(other.i("id"), ctx));
        assertTrue(String.valueOf(AccountBench.texts(root(a))), AccountBench.await(() -> AccountBench.shows(root(a), "Singer Two")));
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofSeconds(2)); // a device has been up for more than the click debounce
        a.findViewById(R.id.btnEditOrFollow).performClick();
        assertTrue(AccountBench.await(() -> store().count("follows", f -> f.i("follower_id") == me.i("id") && f.i("user_id") == other.i("id")) == 1));
    }

    // Job 15: the profile tab shows my name from the backend.
    @Test
    public void myProfileTabShowsMe() throws Exception {
        user("Me Myself", true);
        Context ctx = RuntimeEnvironment.getApplication();
        MainActivity main = start(MainActivity.class, MainActivity.Companion.newIntent(ctx));
        main.navigateToTab(4);
        assertTrue(String.valueOf(AccountBench.texts(root(main))), AccountBench.await(() -> AccountBench.shows(root(main), "Me Myself")));
    }

    // Job 17: the followers list of a user shows who follows them.
    @Test
    public void followersListShowsFollowers() throws Exception {
        Store.Rec me = user("List Owner", true);
        Store.Rec fan = user("Fan Three", false);
        store().insert("follows", new Store.Rec().p("follower_id", fan.i("id")).p("user_id", me.i("id")));
        Context ctx = RuntimeEnvironment.getApplication();
        com.fenmevik.karaoke.ui.screen.user.UserActivity a = start(com.fenmevik.karaoke.ui.screen.user.UserActivity.class,
                com.fenmevik.karaoke.ui.screen.user.UserActivity.Companion.createIntent(ctx,
                        app.enums.ContactSource.FOLLOWER.getType(), me.i("id"), "Followers"));
        boolean shown = AccountBench.await(() -> ProfileBench.rowTexts(a.getRecyclerView()).contains("Fan Three"));
        assertTrue(String.valueOf(ProfileBench.rowTexts(a.getRecyclerView())), shown);
    }

    // Job 22: the task screen lists the day's tasks from the backend; a finished task's reward, collected, reloads me with its coins.
    @Test
    public void taskScreenListsDailyTasks() throws Exception {
        Store.Rec me = user("Task Doer", true);
        store().insert("task_logs", new Store.Rec().p("user_id", me.i("id")).p("daily_task_id", 1).p("status", 0).p("day", 1)
                .p("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        com.fenmevik.karaoke.ui.screen.profile.task.TaskActivity a = start(com.fenmevik.karaoke.ui.screen.profile.task.TaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.fenmevik.karaoke.ui.screen.profile.task.TaskActivity.class));
        androidx.recyclerview.widget.RecyclerView list = ((app.databinding.ToolbarListBinding4) a.getViewBinding()).recyclerView;
        boolean shown = AccountBench.await(() -> ProfileBench.rowTexts(list).contains("Sing a song"));
        assertTrue(String.valueOf(ProfileBench.rowTexts(list)), shown);
        a.adapter.itemClickListener.invoke(a.adapter.getCurrentList().stream()
                .filter(t -> t instanceof com.fenmevik.karaoke.data.model.Task && "Sing a song".equals(((com.fenmevik.karaoke.data.model.Task) t).getName())).findFirst().get());
        assertTrue(AccountBench.await(() -> ((com.fenmevik.karaoke.data.model.User) a.getViewModel().listState.getValue()).getCoins() == 10));
    }

    // Job 52: the wallet shows my diamond balance.
    @Test
    public void walletShowsMyBalance() throws Exception {
        user("Rich Singer", true, 321);
        com.fenmevik.karaoke.ui.screen.wallet.WalletActivity a = start(com.fenmevik.karaoke.ui.screen.wallet.WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.fenmevik.karaoke.ui.screen.wallet.WalletActivity.class));
        assertTrue(String.valueOf(AccountBench.texts(root(a))), AccountBench.await(() -> AccountBench.shows(root(a), "321")));
    }
}
