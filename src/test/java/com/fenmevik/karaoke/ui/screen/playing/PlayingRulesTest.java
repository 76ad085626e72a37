/*
 * Checks rules of the player queue, the search screen, the explore people cards and download
 * cancelling by driving real activities under Robolectric. Each test signs a user in through
 * PlayingJobs and seeds rows in the stub backend's store. It then builds activities, presses views
 * through AccountBench or calls listener methods, and waits with AccountBench.await on the store
 * or on objects held by MainApplication. That application-held state includes the routing
 * service's queue and the data repository's downloader.
 */
package com.fenmevik.karaoke.ui.screen.playing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.AppBarListBinding;
import app.databinding.DownloadNavigationBinding;
import app.databinding.ExploreListBinding;
import app.databinding.UserAvatarBinding2;
import com.fenmevik.karaoke.R;
import app.profile.actions.DownloadAction;
import app.profile.actions.ProfileRecordingFragment;
import app.tabs.MediaServiceController;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.MainApplication;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.explore.ExploreFragment;
import com.fenmevik.karaoke.ui.screen.search.SearchActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Rules of the playing part: the player queue's order and ends, search tabs and recent keywords, a follow undone from a people card, a download's cancel. */
@RunWith(HostRunner.class)
public class PlayingRulesTest extends HostTest {
    /**
     * Opens three takes on the second one. The queue must hold all three in list order, then move
     * with next and previous and stop at either end.
     */
    @Test
    public void queueKeepsTheListOrderAndStopsAtItsEnds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PlayingJobs.signIn("Queue Listener");
        ArrayList<Recording> list = new ArrayList<>();
        // Each stored row is written to JSON and read back as the app's Recording model, so the
        // list handed to the intent matches what the backend holds.
        for (String name : new String[] {"Queue one", "Queue two", "Queue three"})
            list.add(new Gson().fromJson(new Gson().toJson(CoreTestSettings.BACKEND.store.get("recordings",
                    PlayingJobs.recording(PlayingJobs.user("Singer of " + name).i("id"), 2, name).i("id"))), Recording.class));
        PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class, PlayingActivity.Companion.newIntent(context,
                list.get(1).getId(), null, 0, 0, list, false, false, null)).setup().get();
        // The queue is read from MainApplication, not from the activity.
        MediaServiceController queue = ((MainApplication) context).getRoutingService();
        assertTrue(AccountBench.await(() -> queue.getItemCount() == 3));
        for (int k = 0; k < 3; k++) assertEquals(list.get(k).getId(), queue.getItem(k).data.id);
        assertEquals(1, queue.getCurrentPosition()); // opened on the second recording
        Intent play = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); // the system starts the player
        // The service the activity requested is created and given a start command here, since
        // Robolectric only records the request.
        Robolectric.buildService(com.fenmevik.karaoke.service.MediaService.class, play).create().startCommand(0, 1);
        // The inner-class form queue.new binds these callbacks to this queue.
        MediaServiceController.PlayerCallbacks buttons = queue.new PlayerCallbacks(); // the player controls' next and previous
        // Starting at 1: next gives 2, next at the last stays 2, previous gives 1, previous gives
        // 0, and previous at the first stays 0.
        int[] expected = {2, 2, 1, 0, 0}; // next, next after the last, previous, previous, previous at the first
        for (int k = 0; k < expected.length; k++) {
            if (k < 2) buttons.onNextClicked(); else buttons.onPreviousClicked();
            int at = expected[k];
            // The position is copied into the final local at for the lambda. Both the queue
            // position and the screen's recording id must match that index.
            assertTrue("step " + k, AccountBench.await(() -> queue.getCurrentPosition() == at && playing.getRecordingId() == list.get(at).getId()));
            // the header's next (moreImage) and previous (backImage) are enabled only where there is one to go to
            assertEquals("step " + k, (at < 2) + " " + (at > 0), playing.binding.header.moreImage.isEnabled() + " " + playing.binding.header.backImage.isEnabled());
        }
        // The last step ends at index 0, whose title is "Queue one".
        assertTrue(AccountBench.await(() -> AccountBench.shows(playing.getWindow().getDecorView(), "Queue one"))); // the screen follows
    }

    /**
     * The search screen must have three tabs titled Songs, Recordings and Singers, in that order.
     * After a submit, the Recordings tab must list the take and the Singers tab its singer.
     */
    @Test
    public void searchTabsAreSongsRecordingsThenSingersAndEachListsMatches() throws Exception {
        PlayingJobs.signIn("Tab Seeker");
        PlayingJobs.recording(PlayingJobs.user("Lantern Singer").i("id"), 3, "Lantern waltz by a fan").p("type", 1); // an invitation to duet
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        com.google.android.material.tabs.TabLayout tabs = search.getViewBinding().tabLayout;
        // One joined string checks the tab count and the three titles together, and shows them all
        // on failure.
        assertEquals("3 Songs Recordings Singers", tabs.getTabCount() + " " + tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        // A partial word and then a blank value go through the text-change path before the real
        // submit.
        search.onQueryTextChange("Lan");
        search.onQueryTextChange(" "); // a cleared field shows the search page again
        search.onQueryTextSubmit("Lantern");
        tabs.getTabAt(1).select();
        assertTrue(AccountBench.texts(search.getWindow().getDecorView()).toString(),
                AccountBench.await(() -> AccountBench.shows(search.getWindow().getDecorView(), "Lantern waltz by a fan")));
        tabs.getTabAt(2).select();
        assertTrue(AccountBench.await(() -> AccountBench.shows(search.getWindow().getDecorView(), "Lantern Singer")));
    }

    /**
     * A follow made from an explore people card must be stored. A second press, made once the app
     * has the answer, must remove it.
     */
    @Test
    public void aPeopleCardTappedAgainUnfollowsOnceTheFollowHasAnswered() throws Exception {
        int me = PlayingJobs.signIn("Card Follower");
        PlayingJobs.user("Suggested Singer"); // someone to suggest, not left over from another test
        Store store = CoreTestSettings.BACKEND.store;
        // A people section named "Singers for you" is added to explores. It reuses the image of
        // explores row 1, so that row must already exist.
        store.insert("explores", new Store.Rec().p("code", "people").p("name", "Singers for you").p("type", 0).p("layout_type", 2).p("image", store.get("explores", 1).s("image")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        main.navigateToTab(1);
        ExploreFragment explore = (ExploreFragment) main.findFragmentById(R.id.exploreFragment);
        RecyclerView sections = ((AppBarListBinding) DataBindingUtil.getBinding(explore.getView())).listView;
        assertTrue(AccountBench.await(() -> AccountBench.rowWith(sections, "Singers for you") != null));
        RecyclerView cards = ((ExploreListBinding) DataBindingUtil.getBinding(AccountBench.rowWith(sections, "Singers for you"))).list;
        // A child count above zero means at least one card is laid out and can be read.
        assertTrue(AccountBench.await(() -> cards.getChildCount() > 0));
        UserAvatarBinding2 card = DataBindingUtil.getBinding(cards.getChildAt(0));
        // The followed person is whoever the first card shows, read from its binding rather than
        // the seeded user.
        int them = card.user.getId();
        AccountBench.userTap(card.nameText);
        // The second press waits until the follows row exists and the card's user is no longer
        // marked selected. Only then does it count as an unfollow, checked by the row
        // disappearing.
        assertTrue(AccountBench.await(() -> store.first("follows", f -> f.i("follower_id") == me && f.i("user_id") == them) != null
                && !explore.otherViewModel.getValue().isSelected(them))); // the app has the answer: taps meanwhile are dropped
        AccountBench.userTap(card.nameText);
        assertTrue(AccountBench.await(() -> store.first("follows", f -> f.i("follower_id") == me && f.i("user_id") == them) == null));
    }

    /**
     * Searching "night", "river", "night" must leave two recent keywords, newest first.
     */
    @Test
    public void aKeywordSearchedTwiceIsListedOnceMostRecentFirst() throws Exception {
        PlayingJobs.signIn("Word Seeker");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        androidx.lifecycle.MutableLiveData<java.util.List<app.entity.KeywordEntity>> recent = search.getViewModel().headerTags; // the local table, newest first
        for (String word : new String[] {"night", "river", "night"}) {
            // Moving the main looper's clock on by two seconds before each search gives each saved
            // keyword a later time, so newest-first order is well defined.
            org.robolectric.shadows.ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofSeconds(2)); // searched a little later
            search.onQueryTextSubmit(word);
            // After each submit, the first entry of the recent list must be the word just
            // searched.
            assertTrue(AccountBench.await(() -> recent.getValue() != null && !recent.getValue().isEmpty() && recent.getValue().get(0).name.equals(word)));
        }
        // "night" twice and "river" once leave 2 entries.
        assertTrue(AccountBench.await(() -> recent.getValue().size() == 2));
        // The tag group must show both words capitalised, with the repeated "Night" ahead of
        // "River".
        assertArrayEquals(new String[] {"Night", "River"}, search.getViewBinding().selectedTagGroup.getTags());
    }

    /**
     * Cancels a download while it is partway through a file. No partial file may stay, the
     * downloader must go idle, the progress view must hide and no toast may appear.
     */
    @Test
    public void aCancelledDownloadLeavesNoFileAndEnds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int me = PlayingJobs.signIn("Download Canceller");
        // Port 0 lets the system pick a free local port.
        try (ServerSocket stall = new ServerSocket(0)) { // a slow host: sends the first bytes of a large file, then nothing
            new Thread(() -> { try (java.net.Socket peer = stall.accept()) {
                // The response promises 9,000,000 bytes but sends only 70,000, then keeps the
                // connection open for 30 seconds. The download is therefore still running when it
                // is cancelled.
                peer.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 9000000\r\n\r\n" + "x".repeat(70000)).getBytes());
                Thread.sleep(30000); } catch (Exception closed) { } }).start();
            // The take's url points at the local server, so the download reads from it.
            Store.Rec stored = PlayingJobs.recording(me, 2, "Song never saved").p("url", "http://127.0.0.1:" + stall.getLocalPort() + "/slow");
            MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context)).setup().get();
            main.navigateToTab(4); // my profile's recordings list, whose menu's audio download this is
            ProfileRecordingFragment[] list = new ProfileRecordingFragment[1];
            assertTrue(AccountBench.await(() -> (list[0] = AccountBench.fragment(main.getSupportFragmentManager(), ProfileRecordingFragment.class)) != null && list[0].getView() != null));
            // The menu's download action is built and invoked directly, with the stored row
            // converted to the app's Recording model through Gson.
            new DownloadAction(new BottomSheetDialog(main), list[0], new Gson().fromJson(new Gson().toJson(stored), Recording.class), 0).invoke();
            com.fenmevik.karaoke.data.common.RecordingDownloader downloader = ((MainApplication) context).getDataRepository();
            DownloadNavigationBinding screen = (DownloadNavigationBinding) main.getViewBinding();
            File tmp = downloader.getTempDir();
            // The cancel comes only after the temp directory holds a file with some bytes, so the
            // download has started writing.
            assertTrue("no partial file", AccountBench.await(() -> tmp.list() != null && tmp.list().length > 0 && new File(tmp, tmp.list()[0]).length() > 0));
            AccountBench.userTap(screen.cancelDownload);
            // After the cancel, the temp directory must be gone or empty and PRDownloader's
            // running collection must be empty.
            assertTrue("the partial file stayed", AccountBench.await(() -> (!tmp.exists() || tmp.list().length == 0) && com.downloader.PRDownloader.running.isEmpty()));
            // The downloader must report not busy and the downloading layout must be GONE.
            assertTrue(AccountBench.await(() -> !downloader.busy && screen.downloadingLayout.getVisibility() == View.GONE));
            // A null latest toast text means no toast was shown.
            assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); // no error report follows
        }
    }
}
