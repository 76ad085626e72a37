/*
 * Robolectric tests of the songbook: after a user signs in, MainActivity's songbook tab must list
 * the catalogue, and a song's detail screen must show the song, a ranking of its posted recordings
 * by play count, a report sheet from its more menu, and a sing tap that goes through the mode
 * sheet to SingActivity. Recordings for the ranking are added to the backend store with
 * SingJobs.postRecording before the detail screen opens, so the screen loads them on its first
 * fetch.
 */
package com.fenmevik.karaoke.ui.screen.sing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.MainTabsBinding2;
import app.karaoke.songlist.SingModeSheet;
import com.fenmevik.karaoke.core.HostTest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity;
import io.RecordingRankingFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 11 and 12: browse the songbook, open a song's detail with its ranking and sing it from there. */
@RunWith(HostRunner.class)
public class SongbookJobTest extends HostTest {
    @Test
    public void songbookTabListsTheCatalogue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SingJobs.signIn("Browser");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context)).setup().get();
        // Index 2 is the songbook tab.
        main.navigateToTab(2);
        View screen = main.getWindow().getDecorView();
        // On failure the message lists every text on screen; the artist is checked only once the
        // title has appeared.
        assertTrue(AccountBench.texts(screen).toString(), AccountBench.await(() -> AccountBench.shows(screen, "Morning Light")));
        assertTrue(AccountBench.shows(screen, "An Example Band"));
    }

    @Test
    public void songDetailShowsTheSongAndItsRanking() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SingJobs.signIn("Reader");
        // Two posted recordings of song 3 by different people, with 300 and 700 plays set on the
        // returned records; the order of insertion is the reverse of the expected rank.
        SingJobs.postRecording(SingJobs.person("Second Ranked"), 3, "Night Drive quiet take", false).put("play_count", 300);
        SingJobs.postRecording(SingJobs.person("First Ranked"), 3, "Night Drive loud take", false).put("play_count", 700);
        // The screen reads the song from its song_id extra; event 0 is passed with it.
        Intent intent = new Intent(context, SongDetailActivity.class).putExtra("song_id", 3).putExtra("event_id", 0);
        SongDetailActivity detail = Robolectric.buildActivity(SongDetailActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertTrue(AccountBench.texts(screen).toString(), AccountBench.await(() -> AccountBench.shows(screen, "Night Drive")));
        // The ranking fragment is looked up only after the song itself has loaded.
        assertTrue(AccountBench.await(() -> detail.song != null));
        RecyclerView ranking = AccountBench.fragment(detail.getSupportFragmentManager(), RecordingRankingFragment.class).getRecyclerView();
        // The rows load asynchronously, so the test waits for one before checking ranks.
        assertTrue(AccountBench.await(() -> AccountBench.rowWith(ranking, "Second Ranked") != null));
        // The 700-play recording must rank #1 although it was posted second.
        assertTrue(AccountBench.shows(AccountBench.rowWith(ranking, "First Ranked"), "#1")); // the most played first
        assertTrue(AccountBench.shows(AccountBench.rowWith(ranking, "Second Ranked"), "#2"));
        ranking.scrollToPosition(0);
        // Scrolling to the top must leave both rows on screen together.
        assertTrue(AccountBench.await(() -> AccountBench.shows(ranking, "First Ranked") && AccountBench.shows(ranking, "Second Ranked"))); // the rows share the screen
        MainTabsBinding2 binding = (MainTabsBinding2) detail.getViewBinding();
        AccountBench.userTap(binding.rightIcon); // the more menu: report the song
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        // The sheet is dismissed so the next tap reaches the detail screen.
        ShadowDialog.getLatestDialog().dismiss();
        AccountBench.userTap(binding.titleView); // sing: a song not sung by two asks solo or duet
        // layoutStart picks solo, so the sing screen opens directly.
        AccountBench.userTap(AccountBench.fragment(detail.getSupportFragmentManager(), SingModeSheet.class).viewBinding.layoutStart);
        Intent sing = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(SingActivity.class.getName(), sing.getComponent().getClassName());
        assertEquals(3, sing.getIntExtra(SingActivity.SONG, 0));
    }
}
