package com.fenmevik.karaoke.ui.screen.profile;

import static com.fenmevik.karaoke.ui.screen.profile.ProfileJobsTest.recording;
import static com.fenmevik.karaoke.ui.screen.profile.ProfileJobsTest.root;
import static com.fenmevik.karaoke.ui.screen.profile.ProfileJobsTest.start;
import static com.fenmevik.karaoke.ui.screen.profile.ProfileJobsTest.store;
import static com.fenmevik.karaoke.ui.screen.profile.ProfileJobsTest.user;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.gift.present.PresentActivity;
import com.fenmevik.karaoke.ui.screen.profile.bag.FrameActivity;
import com.fenmevik.karaoke.ui.screen.profile.edit.ProfileEditActivity;
import com.fenmevik.karaoke.ui.screen.profile.search.RecordingSearchActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The profile part's tool jobs (edit, bag, gift wall, search), through the screens the profile opens. */
@RunWith(HostRunner.class)
public class ProfileToolsJobsTest extends HostTest {
    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** A device has been up for longer than the click debounce. */
    static void settle() {
        // Idling the main looper for two seconds of simulated time runs the pending tasks and also
        // moves the clock past the debounce window, so the next userTap counts as a new click.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2));
    }

    // Job 18: editing my profile (from the profile tab) saves the bio, the gender and the avatar I pick from my album.
    @Test
    public void editProfileSavesBioAndGender() throws Exception {
        Store.Rec me = user("Edit Me", true);
        // The avatar URL is the base address from CoreTestSettings.apply() with "/v1/" removed,
        // plus the image path, so the final check can compare the saved avatar with exactly this
        // string.
        String picture = com.fenmevik.karaoke.core.CoreTestSettings.apply().replace("/v1/", "") + "/media/img/song-2.png";
        // A single image row gives the album exactly one item, which the grid wait below counts
        // on.
        store().insert("images", new Store.Rec().p("user_id", me.i("id")).p("path", "/media/img/song-2.png").p("url", picture).p("width", 64).p("height", 64));
        ProfileEditActivity a = ProfileJobsTest.open(ProfileJobsTest.profileTab(), com.fenmevik.karaoke.R.id.btnEditOrFollow, ProfileEditActivity.class);
        app.databinding.FormScreenBinding b = (app.databinding.FormScreenBinding) a.getViewBinding();
        assertTrue(AccountBench.await(() -> a.getViewModel().listState.getValue() != null)); // the form is filled from the loaded user first
        settle();
        // The send button opens the album screen, which is then started from the intent that
        // ProfileJobsTest.next reads off the edit screen.
        AccountBench.userTap(b.sendButton);
        com.fenmevik.karaoke.ui.screen.image.ImageActivity album = start(com.fenmevik.karaoke.ui.screen.image.ImageActivity.class, ProfileJobsTest.next(a));
        androidx.recyclerview.widget.RecyclerView grid = album.getRecyclerView();
        assertTrue(AccountBench.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1));
        // The grid is measured and laid out by hand at 1080 by 1920 so that position 0 has a child
        // view; without layout getChildAt(0) would find no row to tap.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        AccountBench.userTap(((app.databinding.ImageItemBinding) androidx.databinding.DataBindingUtil.getBinding(grid.getChildAt(0))).playIcon);
        b.messageInput.setText("I sing ballads");
        // The gender is set on the screen's field directly, not through a control, and the value 2
        // is what the store check below expects.
        a.gender = 2;
        // The footer submits the form, and the await holds until the bio, the gender and the
        // avatar URL have all reached the user row.
        AccountBench.userTap(b.footerView);
        assertTrue(AccountBench.await(() -> "I sing ballads".equals(store().get("users", me.i("id")).s("bio"))
                && store().get("users", me.i("id")).i("gender") == 2 && picture.equals(store().get("users", me.i("id")).s("avatar"))));
    }

    // Job 18: a new name, once confirmed, goes to the backend (update-name).
    @Test
    public void editNameSavesNewNameAfterConfirm() throws Exception {
        Store.Rec me = user("Old Name", true);
        // Here the edit screen starts from a bare intent rather than from the profile tab.
        ProfileEditActivity a = start(ProfileEditActivity.class, new Intent(ctx(), ProfileEditActivity.class));
        settle();
        AccountBench.userTap(((app.databinding.FormScreenBinding) a.getViewBinding()).inputBar);
        // A supplier looks the fragment up again on each call, because it does not exist until the
        // tap has shown it and await polls repeatedly.
        java.util.function.Supplier<app.profile.actions.EditNameFragment> f = () ->
                (app.profile.actions.EditNameFragment) a.getSupportFragmentManager().findFragmentByTag("fragment_edit_name");
        assertTrue(AccountBench.await(() -> f.get() != null && f.get().binding != null && f.get().binding.searchInput.isEnabled()));
        f.get().binding.searchInput.setText("New Name");
        // The count text only becomes enabled once a name is typed; it acts as the save control,
        // and the name is stored only after the confirm dialog's positive button.
        assertTrue(AccountBench.await(() -> f.get().binding.countText.isEnabled()));
        settle();
        AccountBench.userTap(f.get().binding.countText);
        settle();
        AccountBench.userTap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.fenmevik.karaoke.R.id.btnPositive));
        assertTrue(AccountBench.await(() -> "New Name".equals(store().get("users", me.i("id")).s("full_name"))));
    }

    // Job 20: the bag lists my avatar frames.
    @Test
    public void bagListsMyFrames() throws Exception {
        Store.Rec me = user("Frame Owner", true);
        // The frame starts out not in use (is_using 0), so the select step below has a change to
        // make.
        store().insert("bags", new Store.Rec().p("user_id", me.i("id")).p("item_id", 1).p("name", "Golden Ring").p("description", "A frame")
                .p("type", 1).p("is_using", 0).p("is_forever", 1).p("start_at", "2026-12-15 09:00:00").p("end_at", "").p("status", 1));
        FrameActivity a = start(FrameActivity.class, new Intent(ctx(), FrameActivity.class));
        // The failure message carries the row texts that were actually seen.
        boolean shown = AccountBench.await(() -> ProfileBench.rowTexts(a.getRecyclerView()).contains("Golden Ring"));
        assertTrue(String.valueOf(ProfileBench.rowTexts(a.getRecyclerView())), shown);
        // Choosing it (the row's select button) puts it in use on the backend; the reloaded row then offers to take it off.
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = a.getRecyclerView().getAdapter();
        // A view holder is created and bound by hand for position 0, so the row's select button
        // exists without laying the list out.
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(a.getRecyclerView(), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        settle();
        AccountBench.userTap(row.itemView.findViewById(com.fenmevik.karaoke.R.id.btnSelect));
        String unselect = ctx().getString(com.fenmevik.karaoke.R.string.txt_unselect);
        Store.Rec golden = store().first("bags", r -> "Golden Ring".equals(r.s("name")) && r.i("user_id") == me.i("id"));
        // On failure this reports the list texts and the stored is_using flag, which tells a
        // missed backend update apart from a row that was not reloaded.
        assertTrue(AccountBench.texts(a.getRecyclerView()) + " is_using=" + golden.i("is_using"),
                AccountBench.await(() -> golden.i("is_using") == 1 && AccountBench.shows(a.getRecyclerView(), unselect)));
    }

    // Job 20: a user's medals screen (profile info) lists the medals in their bag.
    @Test
    public void medalsScreenListsMyMedals() throws Exception {
        Store.Rec me = user("Medal Owner", true);
        // This bag row has type 2 and is in use, unlike the frame row in the bag test.
        store().insert("bags", new Store.Rec().p("user_id", me.i("id")).p("item_id", 1).p("name", "Top Singer").p("description", "A medal")
                .p("type", 2).p("is_using", 1).p("is_forever", 1).p("start_at", "2026-12-15 09:00:00").p("end_at", "").p("status", 1));
        // The medals screen gets its owner through the "user_id" extra.
        com.fenmevik.karaoke.ui.screen.profile.medal.MedalActivity a = start(com.fenmevik.karaoke.ui.screen.profile.medal.MedalActivity.class,
                new Intent(ctx(), com.fenmevik.karaoke.ui.screen.profile.medal.MedalActivity.class).putExtra("user_id", me.i("id")));
        boolean shown = AccountBench.await(() -> ProfileBench.rowTexts(a.getRecyclerView()).contains("Top Singer"));
        assertTrue(String.valueOf(ProfileBench.rowTexts(a.getRecyclerView())), shown);
    }

    // Job 21: a user's gift wall lists the gifts they received.
    @Test
    public void giftWallListsReceivedGifts() throws Exception {
        Store.Rec me = user("Gift Giver", true, 500);
        Store.Rec star = user("Gift Taker", false);
        Store.Rec gift = store().get("gifts", 1);
        store().insert("presents", new Store.Rec().p("user_id", me.i("id")).p("receiver_id", star.i("id")).p("gift_id", gift.i("id"))
                .p("recording_id", 0).p("quantity", 7).p("diamonds", 7).p("stars", 7));
        // The wall is opened for the receiver, so it lists what star received.
        Intent intent = new Intent(ctx(), PresentActivity.class).putExtra("receiver_id", star.i("id"));
        PresentActivity a = start(PresentActivity.class, intent);
        boolean shown = AccountBench.await(() -> ProfileBench.rowTexts(a.getRecyclerView()).contains("x7"));
        assertTrue(String.valueOf(ProfileBench.rowTexts(a.getRecyclerView())), shown);
    }

    // Job 21: a user's fan ranking (opened from their profile info in receiver mode) lists who gave them gifts.
    @Test
    public void fanRankingListsTopGifters() throws Exception {
        Store.Rec fan = user("Big Fan", true, 500);
        Store.Rec star = user("Ranked Star", false);
        // One present of quantity 3 from fan to star is enough to give the ranking one entry.
        store().insert("presents", new Store.Rec().p("user_id", fan.i("id")).p("receiver_id", star.i("id")).p("gift_id", 1)
                .p("recording_id", 0).p("quantity", 3).p("diamonds", 3).p("stars", 3));
        // RECEIVER mode with the star's id asks for the people who gave to star, so "Big Fan"
        // should appear.
        Intent intent = new Intent(ctx(), com.fenmevik.karaoke.ui.screen.gift.fan.ObteMexActivity.class)
                .putExtra("mode", app.enums.RecordingRecipient.RECEIVER.getType()).putExtra("id", star.i("id"));
        com.fenmevik.karaoke.ui.screen.gift.fan.ObteMexActivity a = start(com.fenmevik.karaoke.ui.screen.gift.fan.ObteMexActivity.class, intent);
        boolean shown = AccountBench.await(() -> ProfileBench.rowTexts(a.getRecyclerView()).contains("Big Fan"));
        assertTrue(String.valueOf(ProfileBench.rowTexts(a.getRecyclerView())), shown);
    }

    // Job 24: searching inside my profile (from the profile tab) lists my matching recording only.
    @Test
    public void searchInsideProfileFindsRecording() throws Exception {
        Store.Rec me = user("Search Owner", true);
        // Two recordings are mine and only one matches the query.
        recording(me.i("id"), "Moonlight Ballad", 0);
        recording(me.i("id"), "Sunny Rock", 0);
        // This recording matches the query but belongs to someone else, so expecting exactly
        // "Moonlight Ballad" checks both the title filter and the owner filter.
        recording(user("Other Singer", false).i("id"), "Moonlight Sonata", 0);
        RecordingSearchActivity a = ProfileJobsTest.open(ProfileJobsTest.profileTab(), com.fenmevik.karaoke.R.id.btnSearch, RecordingSearchActivity.class);
        settle();
        // Passing true submits the query, which runs the search instead of only filling the field.
        a.searchView.setQuery("Moonlight", true);
        // The rows of item_recording show no name yet, so the moments tab's list is read from its adapter.
        assertTrue(AccountBench.await(() -> ProfileJobsTest.moments(a.getSupportFragmentManager()).equals(java.util.List.of("Moonlight Ballad"))));
    }
}
