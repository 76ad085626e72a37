/*
 * This test checks the room tab's three entry points against the test server. A room is created
 * for one account and a visit to it is recorded for another through direct API calls. The visitor
 * then signs in, and the tab's tile, history and ranking controls are tapped in turn. Each tap's
 * intent comes from the main activity's shadow, and clearing the history is checked both on the
 * server and in the list's adapter.
 */
package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.RefreshListBinding4;
import app.room.ui.RoomFragment;
import app.room.ui.RoomListFragment;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomListActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomRankingActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Job 38: on the start screen's room tab a live room's tile opens the room; the history button lists the rooms the user
 * visited (clearing it empties the history on the server) and the ranking button ranks the rooms.
 */
@RunWith(HostRunner.class)
public class FindRoomsJobTest extends HostTest {
    @Test
    public void roomTabOpensATileTheHistoryAndTheRankings() throws Exception {
        JSONObject owner = RoomKit.account("Owner ThirtyEight");
        // The id from the create call's results is later compared with the tile's intent extra.
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Visited Room").getJSONObject("results").getInt("id");
        JSONObject user = RoomKit.account("Visitor ThirtyEight");
        // This history entry, posted as the visitor, is the row the history list below is expected
        // to show.
        RoomKit.call("POST", "rooms/histories/" + roomId, user);
        Context context = RoomKit.signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context)).setup().get();
        RoomFragment tab = RoomKit.roomTab(main);
        RecyclerView tiles = tab.getRecyclerView();
        // The adapter is null until the list is first bound; the count of 1 assumes the created
        // room is the only tile listed.
        assertTrue("live room listed", RoomKit.await(10_000, () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 1));
        AccountBench.userTap(RoomKit.row(tiles, 0));
        // The tile's intent is only inspected, not built, so main stays the activity whose shadow
        // the later taps are read from.
        assertEquals(roomId, Shadows.shadowOf(main).getNextStartedActivity().getIntExtra(RoomActivity.EXTRA_ROOM_ID, 0));

        AccountBench.userTap(((RefreshListBinding4) tab.getBinding()).bodyLayout); // history
        RoomListActivity screen = Robolectric.buildActivity(RoomListActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        // The history screen names its list with a different tag suffix than the my-rooms list in
        // the create test.
        RoomListFragment list = (RoomListFragment) screen.getSupportFragmentManager().findFragmentByTag("RoomListFragment_4");
        assertTrue("visited room listed", RoomKit.await(10_000, () -> list.getAdapter().getItemCount() == 1));
        assertTrue(AccountBench.shows(RoomKit.row(list.getRecyclerView(), 0), "Visited Room"));
        AccountBench.userTap(list.getBinding().closeButton);
        // Clearing happens on the server after the tap, so it is polled first; the adapter check
        // below then confirms that the screen dropped its row too.
        assertTrue("history cleared on the server", RoomKit.awaitCall(10_000,
                () -> RoomKit.call("GET", "rooms/histories", user).getJSONArray("results").length() == 0));
        assertTrue("list emptied", RoomKit.await(10_000, () -> list.getAdapter().getItemCount() == 0));

        AccountBench.userTap(((RefreshListBinding4) tab.getBinding()).actionLayout); // ranking: its first tab ranks the rooms
        RoomRankingActivity ranking = Robolectric.buildActivity(RoomRankingActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        // The ranking screen fills in after setup, so the whole decor view is searched for the
        // room's name until it shows.
        assertTrue("room ranked", RoomKit.await(10_000, () -> AccountBench.shows(ranking.getWindow().getDecorView(), "Visited Room")));
    }
}
