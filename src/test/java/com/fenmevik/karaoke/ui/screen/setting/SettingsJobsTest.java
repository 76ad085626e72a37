/*
 * Drives the app's settings screens under Robolectric with a signed-in user and checks each choice
 * in two places: on the screen, and in the backend store that CoreTestSettings.BACKEND holds. Each
 * test signs people in through the same steps the login screen takes, builds screens with start,
 * and taps views the way a user would. Results that arrive through the app's background work are
 * polled with AccountBench.await, and its boolean is asserted. Helpers confirm dialogs, tap rows
 * bound by an adapter, and wait either for a screen's loads or for the next activity it starts.
 */
package com.fenmevik.karaoke.ui.screen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.RoomBindingBase;
import app.databinding.SettingsBinding2;
import app.session.SessionManager;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.data.common.AccountStore;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.ui.screen.profile.block.BlockActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 6, 7, 53, 54 and 55: the settings screens, reached as the app reaches them, against the backend stand-in. */
@RunWith(HostRunner.class)
public class SettingsJobsTest extends HostTest {
    /**
     * Runs before every test, so each one starts from the state AccountBench.freshDevice sets up
     * rather than from sessions or settings left by an earlier test.
     */
    @org.junit.Before
    public void freshDevice() {
        AccountBench.freshDevice();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static Store store() {
        return CoreTestSettings.BACKEND.store;
    }

    /** A person signed in on the stand-in, made the app's user as the login screen leaves it (session and saved account). */
    private static JsonObject signedIn(String googleId, String name) throws Exception {
        JsonObject person = AccountBench.person(googleId, name);
        AccountBench.signIn(context(), person);
        // Saving the account as well as signing in is what lets the account switcher list it. The
        // switch test calls this twice, signing in last the person it switches away from.
        AccountStore.storeAccount(person.get("id").getAsInt(), name, null, 2, null, person.get("access_token").getAsString());
        return person;
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // Host services are started before the activity is built, and idling the main looper
        // afterwards runs the work its setup posted, so tests read the screen after that work.
        HostRunner.startHostServices(context());
        T activity = Robolectric.buildActivity(screen, new Intent(context(), screen)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void confirmLatestDialog() {
        // Taps the positive button of whichever dialog was shown last; this relies on that
        // dialog's layout having R.id.btnPositive.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AccountBench.userTap(dialog.findViewById(R.id.btnPositive));
    }

    /** The screen the activity went on to (waiting for it while the app's work runs). */
    private static String startedScreen(Activity activity) throws InterruptedException {
        // A one-element array lets the polled lambda keep the intent it found, because a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        AccountBench.await(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        // Yields null if nothing was started while await waited, or if the intent names no
        // component.
        return next[0] == null || next[0].getComponent() == null ? null : next[0].getComponent().getClassName();
    }

    @Test
    public void settingsHubShowsVersionClearsCacheAndOpensTheTerms() throws Exception {
        // 1,048,576 zero bytes is exactly 1 MB, so the capacity label must read "1 MB" before
        // clearing and "0 MB" after. The file must also be gone, which ties the measured directory
        // to the cleared one.
        java.io.File song = new java.io.File(app.binding.view.DirectoryUtils.getAudioDirectory(context()), "song.m4a"); // a downloaded song
        java.nio.file.Files.write(song.toPath(), new byte[1_048_576]);
        SettingActivity hub = start(SettingActivity.class);
        assertEquals("1 MB", ((TextView) hub.findViewById(R.id.lblCapacity)).getText().toString());
        assertEquals(context().getString(R.string.text_lang_english), ((TextView) hub.findViewById(R.id.lblLanguage)).getText().toString());
        assertTrue(((TextView) hub.findViewById(R.id.checkVersion)).getText().length() > 0);
        AccountBench.userTap(hub.findViewById(R.id.clearCache));
        confirmLatestDialog();
        assertEquals("0 MB", ((TextView) hub.findViewById(R.id.lblCapacity)).getText().toString());
        assertEquals(context().getString(R.string.text_clear_cache_success), ShadowToast.getTextOfLatestToast());
        assertFalse("the measured files are the ones cleared", song.exists());
        AccountBench.userTap(hub.findViewById(R.id.btnTerms));
        // The terms button starts another activity, and the check matches the terms path inside
        // the string form of that intent's extras.
        Intent web = Shadows.shadowOf(hub).getNextStartedActivity();
        assertNotNull(web);
        assertTrue(String.valueOf(web.getExtras()).contains("app.example/terms"));
    }

    @Test
    public void switchingToASavedAccountMakesItTheSessionAndRestarts() throws Exception {
        JsonObject other = signedIn("g-switch-2", "Second Singer");
        JsonObject first = signedIn("g-switch-1", "First Singer");
        SettingActivity hub = start(SettingActivity.class);
        AccountBench.userTap(hub.findViewById(R.id.btnSwitchAccount));
        AccountSwitcherBottomSheet sheet = (AccountSwitcherBottomSheet) hub.getSupportFragmentManager().findFragmentByTag("AccountSwitcher");
        RecyclerView list = ((RoomBindingBase) sheet.getBinding()).recyclerList;
        int otherId = other.get("id").getAsInt();
        // Both saved accounts must be listed before rows are looked for; their order is not
        // assumed.
        assertTrue(AccountBench.await(() -> list.getAdapter().getItemCount() == 2));
        for (int position = 0; position < 2; position++) { // each row as the user scrolls to it
            // With no window to lay out the list, each position is scrolled to, measured at a
            // fixed 1080x1920 and laid out by hand. findViewHolderForAdapterPosition is null for a
            // row that was not laid out, hence the null check; only the row showing "Second
            // Singer" is tapped.
            list.scrollToPosition(position);
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row != null && AccountBench.shows(row.itemView, "Second Singer")) {
                AccountBench.userTap(row.itemView);
                break;
            }
        }
        // The switch has worked once SessionManager's current user is the other account; after
        // that the hub restarts the app at MainActivity.
        assertTrue(AccountBench.await(() -> SessionManager.currentUser() != null && SessionManager.currentUser().getId() == otherId));
        assertTrue(first.get("id").getAsInt() != otherId);
        assertEquals(MainActivity.class.getName(), startedScreen(hub));
    }

    @Test
    public void logoutEndsTheSessionOnTheBackendAndReturnsToTheLoginGate() throws Exception {
        JsonObject person = signedIn("g-logout-1", "Leaving Singer");
        String token = person.get("access_token").getAsString();
        SettingActivity hub = start(SettingActivity.class);
        AccountBench.userTap(hub.findViewById(R.id.btnLogout));
        confirmLatestDialog();
        // Logging out must remove the access token on the backend (userByToken finds no one) as
        // well as clearing the local session.
        assertTrue(AccountBench.await(() -> store().userByToken(token) == null));
        assertTrue(AccountBench.await(() -> SessionManager.currentUser() == null));
        assertEquals(MainActivity.class.getName(), startedScreen(hub));
    }

    @Test
    public void deleteRequestReachesTheBackend() throws Exception {
        JsonObject person = signedIn("g-delete-1", "Deleting Singer");
        // SettingAccountActivity is only built to show that it opens; the delete request itself is
        // sent from SettingDeleteAccountActivity.
        SettingAccountActivity account = start(SettingAccountActivity.class);
        assertNotNull(account);
        SettingDeleteAccountActivity delete = start(SettingDeleteAccountActivity.class);
        // On the delete screen, the action is the title text of its app bar binding, and the
        // confirmation dialog follows.
        AccountBench.userTap(((app.databinding.AbstractAppBarBinding) delete.getViewBinding()).titleText);
        confirmLatestDialog();
        Store.Rec user = store().get("users", person.get("id").getAsInt());
        assertTrue(AccountBench.await(() -> user.b("deleted")));
    }

    @Test
    public void messageSoundSwitchReachesThisDevicesSettings() throws Exception {
        JsonObject person = signedIn("g-notify-1", "Quiet Singer");
        // The like notice is turned on at the backend before the screen opens, so its switch can
        // only show on if the screen loads the user's stored settings.
        AccountBench.call("POST", "v1/configs/update", person.get("access_token").getAsString(), "notification_like", "1");
        prefs.AppPrefs.getPreferences().edit().putString("message_sound", "1").commit(); // as a phone whose sound is on
        SettingNotificationActivity screen = start(SettingNotificationActivity.class);
        SettingsBinding2 binding = (SettingsBinding2) screen.getViewBinding();
        assertTrue("the stored sound setting shows on", binding.switchHaptic.isChecked());
        assertTrue("the user's stored like notices show on", AccountBench.await(binding.switchPrivate::isChecked));
        assertEquals(context().getString(R.string.txt_notification_like), binding.switchPrivate.getText().toString());
        AccountBench.userTap(binding.switchHaptic); // turns the sound off
        // The tap must reach the device's row in the store, found by its unique_id, with
        // message_sound set to 0.
        assertTrue(AccountBench.await(() -> store().first("devices", r -> "0123456789abcdef".equals(r.s("unique_id")) && r.i("message_sound") == 0) != null));
    }

    @Test
    public void blockListShowsTheBlockedAccount() throws Exception {
        JsonObject blocked = AccountBench.person("g-blocked-1", "Blocked Singer");
        JsonObject person = signedIn("g-blocker-1", "Blocking Singer");
        // The blocker is the signed-in user, and the block is made through the API with status 1.
        // The blocked person is created but never signed in.
        AccountBench.call("POST", "v1/blocks", person.get("access_token").getAsString(), "blocked_id", blocked.get("id").getAsString(), "status", "1");
        SettingPrivacyActivity privacy = start(SettingPrivacyActivity.class);
        // Job 55: "Friend" chosen in the comment privacy sheet is stored on the user, shown on the screen and checked in the next sheet.
        app.databinding.SettingsBinding3 screen = (app.databinding.SettingsBinding3) privacy.getViewBinding();
        assertTrue(AccountBench.shows(screen.itemSecond, context().getString(R.string.title_comment))); // the row says what it sets
        AccountBench.userTap(screen.itemSecond);
        // Position 1 of the comment privacy sheet is the friend option, which this test expects
        // stored as comment_privacy 2.
        tapRow(((PrivacyOptionsBottomSheet) privacy.getSupportFragmentManager().findFragmentByTag("SETTING_BOTTOM_SHEET_FRAGMENT")).getBinding().itemsList, 1, R.id.rootView);
        String friend = context().getString(R.string.txt_friend);
        java.util.function.Supplier<Store.Rec> meta = () -> store().first("user_metas", r -> r.i("user_id") == person.get("id").getAsInt());
        java.util.function.Supplier<Object> shownUser = () -> ((app.profile.actions.RecordingViewModel) privacy.getViewModel()).listState.getValue();
        // Waits until three views of the same choice agree: the stored meta row, the label on the
        // row, and the user held by the view model, which is what the next sheet reads to check
        // its option.
        boolean saved = AccountBench.await(() -> meta.get() != null && meta.get().i("comment_privacy") == 2 && friend.equals(screen.titleText.getText().toString())
                && ((com.fenmevik.karaoke.data.model.User) shownUser.get()).getMeta().getCommentPrivacy() == 2); // the user the next sheet reads
        // The failure message shows the stored meta and the shown label, so a mismatch can be
        // seen.
        assertTrue(meta.get() + " shows " + screen.titleText.getText(), saved);
        ((DialogFragment) privacy.getSupportFragmentManager().findFragmentByTag("SETTING_BOTTOM_SHEET_FRAGMENT")).dismiss();
        AccountBench.userTap(screen.itemSecond);
        PrivacyOptionsBottomSheet next = (PrivacyOptionsBottomSheet) privacy.getSupportFragmentManager().findFragmentByTag("SETTING_BOTTOM_SHEET_FRAGMENT");
        assertTrue(((com.fenmevik.karaoke.data.model.Privacy) ((account.PrivacyOptionAdapter) next.getBinding().itemsList.getAdapter()).getCurrentList().get(1)).isChecked());
        AccountBench.userTap(((app.databinding.SettingsBinding3) privacy.getViewBinding()).itemFirst);
        // startedScreen only checks the intent. BlockActivity is then built separately, because
        // the started activity is recorded, not launched.
        assertEquals(BlockActivity.class.getName(), startedScreen(privacy));
        BlockActivity blocks = start(BlockActivity.class);
        assertTrue(AccountBench.await(() -> AccountBench.shows(blocks.getWindow().getDecorView(), "Blocked Singer")));
        // Job 55: the row's unblock button lifts the block on the backend and takes the row off the list.
        tapRow(blocks.getRecyclerView(), 0, R.id.btnUnblock);
        // Unblocking must delete the block from the store and remove the row, both checked in one
        // poll.
        assertTrue(AccountBench.await(() -> store().first("blocks", r -> r.i("blocked_id") == blocked.get("id").getAsInt()) == null
                && !AccountBench.shows(blocks.getWindow().getDecorView(), "Blocked Singer")));
    }

    // Job 55's other channels (comment: above): each sheet's choice is stored under its own key and shown on its screen.
    @Test
    public void duetAndMessagePrivacyLevelsReachTheBackendAndShow() throws Exception {
        JsonObject person = signedIn("g-levels-1", "Careful Singer");
        int id = person.get("id").getAsInt();
        // both screens' switches stored as their layouts open them: a switch the binding turns on sends its setting back, whose answer could come after the choice's
        AccountBench.call("POST", "v1/configs/update", person.get("access_token").getAsString(), "show_top_fans", "0", "message_read_status", "0");
        // Returns null while the user has no meta row. Integer.valueOf(n).equals(null) is then
        // false, so the polls keep waiting instead of failing on unboxing.
        java.util.function.Function<String, Integer> saved = key -> {
            Store.Rec meta = store().first("user_metas", r -> r.i("user_id") == id);
            return meta == null ? null : meta.i(key);
        };
        String friend = context().getString(R.string.txt_friend), nobody = context().getString(R.string.txt_nobody);
        SettingPrivacyActivity privacy = start(SettingPrivacyActivity.class);
        TextView duet = ((app.databinding.SettingsBinding3) privacy.getViewBinding()).summaryText;
        // The loads must finish before choosing, or their answers could overwrite the choice; see
        // loaded.
        loaded((app.profile.actions.RecordingViewModel) privacy.getViewModel());
        choose(privacy, ((app.databinding.SettingsBinding3) privacy.getViewBinding()).itemThird, 1); // duet: friends
        // Duet at position 1 is stored as duet_privacy 2 and shown as the friend label in
        // summaryText.
        assertTrue(duet.getText() + "", AccountBench.await(() -> Integer.valueOf(2).equals(saved.apply("duet_privacy")) && friend.contentEquals(duet.getText())));
        SettingPrivacyMessageActivity messages = start(SettingPrivacyMessageActivity.class);
        app.databinding.SwitchSettingsBinding rows = (app.databinding.SwitchSettingsBinding) messages.getViewBinding();
        loaded(messages.getViewModel());
        // On the message screen, rightPanel sets private messages (stored 3 at position 2 and
        // shown in subtitleView), while leftPanel sets group messages (stored 3 at position 1 and
        // shown in titleView).
        choose(messages, rows.rightPanel, 2); // private messages: nobody
        assertTrue(rows.subtitleView.getText() + "", AccountBench.await(() -> Integer.valueOf(3).equals(saved.apply("message_private")) && nobody.contentEquals(rows.subtitleView.getText())));
        choose(messages, rows.leftPanel, 1); // group messages: nobody
        assertTrue(rows.titleView.getText() + "", AccountBench.await(() -> Integer.valueOf(3).equals(saved.apply("message_group")) && nobody.contentEquals(rows.titleView.getText())));
    }

    /** Waits for the screen's loads of the user and of its settings, whose answers would overwrite a choice made before them. */
    private static void loaded(app.profile.actions.RecordingViewModel model) throws InterruptedException {
        // Both listState (the user) and resultState (its settings) must be non-null before any
        // choice is made.
        assertTrue(AccountBench.await(() -> model.listState.getValue() != null && model.resultState.getValue() != null));
    }

    /** Opens the privacy sheet of the row and picks its option at position, then closes the sheet. */
    private static void choose(androidx.fragment.app.FragmentActivity screen, android.view.View row, int position) {
        AccountBench.userTap(row);
        PrivacyOptionsBottomSheet sheet = (PrivacyOptionsBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("SETTING_BOTTOM_SHEET_FRAGMENT");
        tapRow(sheet.getBinding().itemsList, position, R.id.rootView);
        // Dismissing and then idling the main looper completes the fragment transaction, so the
        // next choose finds its own sheet by the shared tag and not this one.
        sheet.dismiss();
        ShadowLooper.idleMainLooper();
    }

    /** A tap on the view with id in the row at position of the list, the row built and bound by the list's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tapRow(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The row is built and bound directly through the adapter, so no layout pass is needed.
        // The holder is never attached to the list; it only carries the bound views and their
        // click listeners. Raw types are used because the adapter's view holder type is not known
        // here.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        AccountBench.userTap(row.itemView.findViewById(id));
    }
}
