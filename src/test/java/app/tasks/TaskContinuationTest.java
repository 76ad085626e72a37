/*
 * Runs two screens on HostRunner against the local backend, each after signIn has made an account
 * and seeded one frame row in the bags table. The frame screen test swaps in a layout manager that
 * records every scrollToPosition call, drives the view model to the end of its pages and then
 * reloads page one. The song picker test types into the search box and advances the main looper by
 * set delays to watch the suggestion list and the result list swap visibility.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.databinding.ToolbarRecyclerBinding2;
import app.room.ui.SongSelectFragment;
import app.viewmodel.ListViewModel;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.profile.bag.FrameActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.MelviTiaSelectActivity;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The rules of TaskContinuation's kinds that no job test reaches: 20 (a list screen's new list after its end) and 13 (the song picker's search as one types). */
@RunWith(HostRunner.class)
public class TaskContinuationTest extends HostTest {
    /**
     * Signs in a new person, starts the local Facebook and Firebase setup, then inserts one bag
     * item under that person's id so the frame list has a first page to show.
     */
    static void signIn(String key, String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person(key, name);
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);
        CoreTestSettings.BACKEND.store.insert("bags", new Store.Rec().p("user_id", me.get("id").getAsInt()).p("item_id", 1).p("name", "Golden Ring")
                .p("description", "A frame").p("type", 1).p("is_using", 0).p("is_forever", 1).p("start_at", "2026-12-15 09:00:00").p("end_at", "").p("status", 1));
    }

    @Test
    public void listScreenShowsItsTopWhenANewListFollowsItsEnd() throws Exception {
        signIn("tasks-frames", "Frame Keeper");
        FrameActivity a = Robolectric.buildActivity(FrameActivity.class, new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class)).setup().get();
        // The layout manager is swapped only after the first page is shown, so scrolls made by the
        // initial load are not recorded.
        assertTrue(AccountBench.await(() -> a.getRecyclerView().getAdapter().getItemCount() > 0));
        List<Integer> scrolls = new ArrayList<>();
        a.getRecyclerView().setLayoutManager(new LinearLayoutManager(a) {
            @Override
            public void scrollToPosition(int position) {
                scrolls.add(position);
                super.scrollToPosition(position);
            }
        });
        ListViewModel viewModel = a.getViewModel();
        // pageIncrementer.onLoadMore is the same call the list makes when the user scrolls to its
        // end.
        viewModel.pageIncrementer.onLoadMore(); // scrolled to the end: page 2 is empty, the list has ended
        // The reload starts only once hasMore reads TRUE after the empty page, so it follows the
        // ended list instead of racing the page 2 request.
        assertTrue(AccountBench.await(() -> Boolean.TRUE.equals(viewModel.hasMore.getValue())));
        viewModel.loadFirstPage();
        assertTrue(AccountBench.await(() -> !scrolls.isEmpty()));
        // Exactly one recorded scroll, to position 0: the top of the new list.
        assertEquals(List.of(0), scrolls);
    }

    @Test
    public void songPickerSuggestsWhatIsTypedOnceTypingPauses() throws Exception {
        signIn("tasks-picker", "Song Picker");
        MelviTiaSelectActivity a = Robolectric.buildActivity(MelviTiaSelectActivity.class,
                MelviTiaSelectActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        SongSelectFragment[] picker = new SongSelectFragment[1];
        // The one-element array lets the lambda keep the fragment it found; await keeps trying
        // until the tagged fragment exists and has created its view.
        assertTrue(AccountBench.await(() -> (picker[0] = (SongSelectFragment) a.getSupportFragmentManager().findFragmentByTag("MelviTiaItemFragment_")) != null
                && picker[0].getView() != null));
        ToolbarRecyclerBinding2 b = picker[0].getBinding();
        b.searchInput.setText("Morn");
        // Changing the text 100 ms after Morn restarts the wait for a pause, and the 400 ms after
        // Morning is long enough for the suggestions to show.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        b.searchInput.setText("Morning");
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, b.recyclerSuggest.getVisibility()); // the suggestions replace the results
        assertEquals(View.INVISIBLE, b.recyclerView.getVisibility());
        // Clearing the box also waits for a pause: after 100 ms the suggestions are still up, and
        // after 400 ms in all the results return, so the delay is over 100 ms and at most 400 ms.
        b.searchInput.setText("");
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, b.recyclerSuggest.getVisibility()); // still typing
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, b.recyclerView.getVisibility()); // blank: the results again
        assertEquals(View.GONE, b.recyclerSuggest.getVisibility());
    }
}
