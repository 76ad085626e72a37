/*
 * Drives the profile area's user flows end to end. Each test seeds the backend Store with users,
 * follows, recordings, task logs or images, signs one user in through the app's shared
 * preferences, then walks from MainActivity's profile tab through the screens its buttons open.
 * Robolectric only records the intents a tap starts, so each hop is a tap, a check of the recorded
 * intent and a fresh build of the target activity from it. Loads finish asynchronously, so every
 * check polls through AccountBench.await, and ProfileBench reads rows by binding each adapter item
 * rather than only the laid-out children.
 */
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
    /**
     * Every helper below reads and writes this one Store, the one CoreTestSettings.BACKEND holds.
     */
    static Store store() {
        return CoreTestSettings.BACKEND.store;
    }

    /** A user stored in the backend stand-in; with a session and saved as the app's user when signIn. */
    static Store.Rec user(String name, boolean signIn) {
        // Same as the three-argument form with zero diamonds.
        return user(name, signIn, 0);
    }

    static Store.Rec user(String name, boolean signIn, int diamonds) {
        Store st = store();
        // The uid comes from the table size before the insert: with two users stored, the new one
        // gets 700002. The separate id, read later through i("id"), is the one the insert assigns.
        Store.Rec u = st.insert("users", new Store.Rec().p("uid", 700000 + st.t("users").size()).p("full_name", name)
                .p("level", 1).p("diamonds", diamonds).p("coins", 0).p("stars", 0).p("exps", 0).p("need_active_account", false));
        // The saved user holds only id, uid, name and diamonds, so coins or stars a test sets
        // later on the record are not in this copy.
        if (signIn) {
            Context context = RuntimeEnvironment.getApplication();
            // commit writes synchronously, so the user and the access token from newSession are
            // stored before host services start.
            context.getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit()
                    .putString("current_user", "{\"id\":" + u.i("id") + ",\"uid\":" + u.i("uid") + ",\"full_name\":\"" + name
                            + "\",\"diamonds\":" + diamonds + ",\"need_active_account\":false}")
                    .putString("access_token", st.newSession(u.i("id"))).commit();
            HostRunner.startHostServices(context);
        }
        return u;
    }

    /**
     * Returns the inserted record, whose id and name the tests can then match against what the
     * screens show.
     */
    static Store.Rec recording(int userId, String name, int privacy) {
        Store st = store();
        // n is the count plus one, so the first recording gets uid 800001, slug prof-1 and a share
        // URL ending in /r/prof-1. Its url copies the link of song 1, which must already exist in
        // the store.
        int n = st.t("recordings").size() + 1;
        return st.insert("recordings", new Store.Rec().p("uid", 800000 + n).p("name", name).p("user_id", userId).p("event_id", 0)
                .p("song_id", 1).p("duet_id", 0).p("own_duet_id", 0).p("slug", "prof-" + n).p("thumbnail", "")
                .p("url", st.get("songs", 1).s("link")).p("type", 0).p("share_url", "http://127.0.0.1/r/prof-" + n)
                .p("play_count", 0).p("share_count", 0).p("privacy", privacy).p("pin", 0).p("duration", 4).p("effect", 0)
                .p("use_headphone", false).p("status", 1).p("format", 0).p("video_ratio", 0).p("allow_comment", true)
                .p("comment_limited", false).p("allow_duet", true).p("postDate", "2026-12-15 09:00:00"));
    }

    /**
     * The whole window, dialogs excluded, for text checks on an activity.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through its lifecycle until it is resumed and visible, so its
        // views and fragments exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity a) {
        // Takes the oldest intent the activity started and not yet read, so two calls read two
        // different starts; null when none is left.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    /** My profile tab, reached as a user does: MainActivity's bottom navigation. */
    public static ProfileFragment profileTab() throws Exception {
        MainActivity main = start(MainActivity.class, MainActivity.Companion.newIntent(RuntimeEnvironment.getApplication()));
        // A tap on the bottom navigation item, as a user would do, rather than switching fragments
        // directly.
        AccountBench.userTap(main.findViewById(R.id.profileFragment));
        // Looked up again on each poll, since right after the tap the fragment may not exist yet.
        java.util.function.Supplier<ProfileFragment> tab = () -> AccountBench.fragment(main.getSupportFragmentManager(), ProfileFragment.class);
        // Needs a view as well, because callers go straight to profile.getView().
        assertTrue(AccountBench.await(() -> tab.get() != null && tab.get().getView() != null));
        return tab.get();
    }

    /** The screen that the profile's button opens. */
    public static <T extends Activity> T open(ProfileFragment profile, int button, Class<T> type) {
        AccountBench.userTap(profile.getView().findViewById(button));
        Intent intent = next(profile.requireActivity());
        // Checks that the button started the expected screen before building it, so a wrong target
        // fails here and not in a later cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The names of the recordings that the moments lists under fragments hold. */
    static java.util.List<String> moments(androidx.fragment.app.FragmentManager fragments) {
        // Reads each shown ProfileRecordingFragment's submitted list rather than its laid-out
        // rows, keeps only Recording items and returns their names in list order.
        return fragments.getFragments().stream().filter(f -> f instanceof app.profile.actions.ProfileRecordingFragment && f.getView() != null)
                .flatMap(f -> ((androidx.recyclerview.widget.ListAdapter<?, ?>) ((app.profile.actions.ProfileRecordingFragment) f).getRecyclerView().getAdapter()).getCurrentList().stream())
                .filter(r -> r instanceof com.fenmevik.karaoke.data.model.Recording).map(r -> ((com.fenmevik.karaoke.data.model.Recording) r).getName())
                .collect(java.util.stream.Collectors.toList());
    }

    /** The dialog or sheet last shown (an empty view while none is). */
    static View sheet() {
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Falls back to a blank view, so callers can look for texts without a null check.
        return shown == null ? new View(RuntimeEnvironment.getApplication()) : shown.getWindow().getDecorView();
    }

    // Job 16: another user's profile, opened from my followers, shows them; my follow reaches the backend and puts me in their
    // followers; its more button offers report and block by name.
    @Test
    public void otherUsersProfileShowsThemAndFollowReachesBackend() throws Exception {
        Store.Rec me = user("Viewer One", true);
        Store.Rec other = user("Singer Two", false);
        // The other user follows me, so they are listed under my followers.
        store().insert("follows", new Store.Rec().p("follower_id", other.i("id")).p("user_id", me.i("id")));
        com.fenmevik.karaoke.ui.screen.user.UserActivity mine = open(profileTab(), R.id.btnViewFollower, com.fenmevik.karaoke.ui.screen.user.UserActivity.class);
        assertTrue(AccountBench.await(() -> ProfileBench.row(mine.getRecyclerView(), "Singer Two") != null));
        // Opening their profile from the row's tap exercises the same path a user takes.
        AccountBench.userTap(ProfileBench.row(mine.getRecyclerView(), "Singer Two"));
        ProfileActivity a = start(ProfileActivity.class, next(mine));
        assertTrue(String.valueOf(AccountBench.texts(root(a))), AccountBench.await(() -> AccountBench.shows(root(a), "Singer Two")));
        // On another user's profile this button follows them.
        AccountBench.userTap(a.findViewById(R.id.btnEditOrFollow));
        // Exactly one row, so a single tap also must not store the follow twice.
        assertTrue(AccountBench.await(() -> store().count("follows", f -> f.i("follower_id") == me.i("id") && f.i("user_id") == other.i("id")) == 1));
        AccountBench.userTap(a.findViewById(R.id.btnViewFollower));
        // Their followers list, opened from their profile, should now include me.
        com.fenmevik.karaoke.ui.screen.user.UserActivity theirs = start(com.fenmevik.karaoke.ui.screen.user.UserActivity.class, next(a));
        assertTrue(AccountBench.await(() -> ProfileBench.rowTexts(theirs.getRecyclerView()).contains("Viewer One")));
        AccountBench.userTap(a.findViewById(R.id.moreIcon));
        // The sheet from the more button is checked by its item names only.
        assertTrue(AccountBench.texts(sheet()).containsAll(java.util.List.of("Report violation", "Block user")));
    }

    // Job 15: the profile tab shows my name and lists my recordings only; the avatar's sheet names its items.
    @Test
    public void myProfileTabShowsMe() throws Exception {
        Store.Rec me = user("Me Myself", true);
        // One recording is mine and one belongs to another user, so the list must filter by owner.
        recording(me.i("id"), "My Own Take", 0);
        recording(user("Someone Else", false).i("id"), "Not My Take", 0);
        ProfileFragment profile = profileTab();
        assertTrue(String.valueOf(AccountBench.texts(profile.getView())), AccountBench.await(() -> AccountBench.shows(profile.getView(), "Me Myself")));
        // Waits for mine to load first; the exact check alone could pass or fail before the list
        // arrives.
        assertTrue(AccountBench.await(() -> moments(profile.requireActivity().getSupportFragmentManager()).contains("My Own Take")));
        // Equality proves the other user's recording is left out.
        assertEquals(java.util.List.of("My Own Take"), moments(profile.requireActivity().getSupportFragmentManager()));
        AccountBench.userTap(profile.getView().findViewById(R.id.avatar));
        assertTrue(AccountBench.texts(sheet()).containsAll(java.util.List.of("View avatar", "Edit avatar", "Frames")));
    }

    // Job 17: my followers list shows who follows me; my following list only whom I follow.
    @Test
    public void followersListShowsFollowers() throws Exception {
        Store.Rec me = user("List Owner", true);
        Store.Rec fan = user("Fan Three", false);
        Store.Rec star = user("Star Four", false);
        store().insert("follows", new Store.Rec().p("follower_id", fan.i("id")).p("user_id", me.i("id")));
        store().insert("follows", new Store.Rec().p("follower_id", me.i("id")).p("user_id", star.i("id")));
        ProfileFragment profile = profileTab();
        com.fenmevik.karaoke.ui.screen.user.UserActivity a = open(profile, R.id.btnViewFollower, com.fenmevik.karaoke.ui.screen.user.UserActivity.class);
        boolean shown = AccountBench.await(() -> ProfileBench.rowTexts(a.getRecyclerView()).contains("Fan Three"));
        assertTrue(String.valueOf(ProfileBench.rowTexts(a.getRecyclerView())), shown);
        // Opened again from the same profile tab; the next check also needs Fan Three absent,
        // which separates following from followers.
        com.fenmevik.karaoke.ui.screen.user.UserActivity b = open(profile, R.id.btnViewFollowing, com.fenmevik.karaoke.ui.screen.user.UserActivity.class);
        assertTrue(String.valueOf(ProfileBench.rowTexts(b.getRecyclerView())), AccountBench.await(() ->
                ProfileBench.rowTexts(b.getRecyclerView()).contains("Star Four") && !ProfileBench.rowTexts(b.getRecyclerView()).contains("Fan Three")));
    }

    // Job 22: the task screen lists the day's tasks, the check-in's day on its own row only; a finished task's reward, collected,
    // reloads me with its coins.
    @Test
    public void taskScreenListsDailyTasks() throws Exception {
        Store.Rec me = user("Task Doer", true);
        // A task named "Sing a song" must already be in the store.
        Store.Rec sing = store().first("tasks", t -> "Sing a song".equals(t.s("name")));
        // Today's log for that task with status 0 and day 1, dated in the device's default time
        // zone so it matches the app's day.
        store().insert("task_logs", new Store.Rec().p("user_id", me.i("id")).p("daily_task_id", sing.i("id")).p("status", 0).p("day", 1)
                .p("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        com.fenmevik.karaoke.ui.screen.profile.task.TaskActivity a = open(profileTab(), R.id.btnTask, com.fenmevik.karaoke.ui.screen.profile.task.TaskActivity.class);
        androidx.recyclerview.widget.RecyclerView list = ((app.databinding.ToolbarListBinding4) a.getViewBinding()).recyclerView;
        boolean shown = AccountBench.await(() -> ProfileBench.rowTexts(list).contains("Sing a song"));
        assertTrue(String.valueOf(ProfileBench.rowTexts(list)), shown);
        // Only one row starts with "Day ", so the check-in day appears once and not on every task
        // row.
        assertEquals(java.util.List.of("Day 1 check-in"), ProfileBench.rowTexts(list).stream().filter(t -> t.startsWith("Day ")).collect(java.util.stream.Collectors.toList()));
        // Calls the adapter's click listener with the Task item directly instead of tapping its
        // row.
        a.adapter.itemClickListener.invoke(a.adapter.getCurrentList().stream()
                .filter(t -> t instanceof com.fenmevik.karaoke.data.model.Task && "Sing a song".equals(((com.fenmevik.karaoke.data.model.Task) t).getName())).findFirst().get());
        // The user started with 0 coins, so a total of 10 is the collected reward alone.
        assertTrue(AccountBench.await(() -> ((com.fenmevik.karaoke.data.model.User) a.getViewModel().listState.getValue()).getCoins() == 10));
    }

    // Job 19: the images panel of my profile's info tab opens my photos (ProfileMediaActivity with ImageFragment), which lists
    // my photo in a grid I can see; a tap on it shows it full screen.
    @Test
    public void imagesPanelListsMyPhotos() throws Exception {
        Store.Rec me = user("Photo Owner", true);
        // The API address from CoreTestSettings.apply with its /v1/ part removed, plus the image
        // path.
        String picture = CoreTestSettings.apply().replace("/v1/", "") + "/media/img/song-2.png";
        store().insert("images", new Store.Rec().p("user_id", me.i("id")).p("path", "/media/img/song-2.png").p("url", picture).p("width", 64).p("height", 64));
        ProfileFragment profile = profileTab();
        // Tab 3 is the info tab.
        AccountBench.userTap(((app.databinding.AbstractProfileBinding) profile.getBinding()).tabLayout.getTabAt(3).view);
        // A one-element array, so the lambda below can hand the panel out.
        View[] panel = new View[1];
        // Polls until the info fragment's list has a first row bound to UserProfileBinding with
        // its user set, since only then is the panel filled in.
        assertTrue("the info tab shows my images panel", AccountBench.await(() -> {
            app.profile.actions.ProfileInfoFragment info = AccountBench.fragment(profile.requireActivity().getSupportFragmentManager(), app.profile.actions.ProfileInfoFragment.class);
            if (info == null || info.getView() == null) return false;
            androidx.recyclerview.widget.RecyclerView list = AccountBench.find(info.getView(), androidx.recyclerview.widget.RecyclerView.class);
            if (list == null || list.getChildCount() == 0) return false;
            app.databinding.UserProfileBinding row = androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(0));
            panel[0] = row == null || row.user == null ? null : row.firstPanel;
            return panel[0] != null;
        }));
        AccountBench.userTap(panel[0]);
        Intent intent = next(profile.requireActivity());
        assertEquals(ProfileMediaActivity.class.getName(), intent.getComponent().getClassName());
        ProfileMediaActivity media = start(ProfileMediaActivity.class, intent);
        app.image.ImageFragment photos = AccountBench.fragment(media.getSupportFragmentManager(), app.image.ImageFragment.class);
        assertNotNull(photos);
        androidx.recyclerview.widget.RecyclerView grid = photos.getRecyclerView();
        // Both the item count and the child count must be 1, so the photo is laid out and not only
        // in the data.
        assertTrue(AccountBench.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1));
        // playIcon is the item's image view, the one holding the photo.
        View photo = ((app.databinding.ImageItemBinding) androidx.databinding.DataBindingUtil.getBinding(grid.getChildAt(0))).playIcon;
        // Waits for the image load to set a drawable before tapping.
        assertTrue(AccountBench.await(() -> ((android.widget.ImageView) photo).getDrawable() != null));
        AccountBench.userTap(photo); // fails when a user can't see or reach the photo
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Full-screen display is checked as a dialog that is showing.
        assertTrue(shown != null && shown.isShowing());
    }

    // Job 52: the wallet shows my diamonds, the coin tab my coins, the diamond tab what Play offers; stars beyond my own are
    // not exchanged, and the refusal is shown.
    @Test
    public void walletShowsMyBalance() throws Exception {
        Store.Rec me = user("Rich Singer", true, 321);
        // Coins and stars are set only on the stored record, after the signed-in copy was saved
        // with diamonds alone.
        me.p("coins", 35).p("stars", 150);
        // Installed before the wallet opens, so the app's BillingClient binds to the billing
        // service this test hosts.
        PlayBillingHost.install(RuntimeEnvironment.getApplication());
        com.fenmevik.karaoke.ui.screen.wallet.WalletActivity a = open(profileTab(), R.id.btnWallet, com.fenmevik.karaoke.ui.screen.wallet.WalletActivity.class);
        assertTrue(String.valueOf(AccountBench.texts(root(a))), AccountBench.await(() -> AccountBench.shows(root(a), "321")));
        app.billing2.DiamondFragment diamonds = AccountBench.fragment(a.getSupportFragmentManager(), app.billing2.DiamondFragment.class);
        // The diamond tab lists products only after Play answers the app's product query.
        assertTrue(AccountBench.await(() -> ((app.databinding.ListBinding2) diamonds.getBinding()).listView.getAdapter().getItemCount() > 0));
        com.google.android.material.tabs.TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Tab 1 is coins and tab 2 stars.
        AccountBench.userTap(tabs.getTabAt(1).view);
        assertTrue(String.valueOf(AccountBench.texts(root(a))), AccountBench.await(() -> AccountBench.shows(root(a), "35")));
        AccountBench.userTap(tabs.getTabAt(2).view);
        assertTrue(AccountBench.await(() -> AccountBench.fragment(a.getSupportFragmentManager(), app.billing2.StarFragment.class) != null));
        app.billing2.StarFragment star = AccountBench.fragment(a.getSupportFragmentManager(), app.billing2.StarFragment.class);
        androidx.recyclerview.widget.RecyclerView packages = ((app.databinding.ListBaseBinding) star.getBinding()).recyclerView;
        assertTrue(AccountBench.await(() -> ProfileBench.row(packages, "1000") != null));
        // Taps the row's container, the view a user would press to exchange the 1000 package.
        AccountBench.userTap(((app.databinding.StarPackageItemBinding) androidx.databinding.DataBindingUtil.getBinding(ProfileBench.row(packages, "1000"))).container);
        // The refusal shows the title_opt_failed text in a dialog or sheet.
        assertTrue(AccountBench.await(() -> AccountBench.shows(sheet(), a.getString(R.string.title_opt_failed))));
        // The balance of 150 stars stays unchanged after the refusal.
        assertEquals(150, store().get("users", me.i("id")).i("stars"));
    }
}
