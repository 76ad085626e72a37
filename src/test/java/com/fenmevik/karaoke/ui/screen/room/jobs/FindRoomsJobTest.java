package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.room.ui.RoomListFragment;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomListActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 38: the room history list shows the rooms the user visited, and clearing it empties the history on the server. */
@RunWith(HostRunner.class)
public class FindRoomsJobTest extends HostTest {
    @Test
    public void historyListShowsVisitedRoomsAndClearsThem() throws Exception {
        JSONObject owner = RoomKit.account("Owner ThirtyEight");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Visited Room").getJSONObject("results").getInt("id");
        JSONObject user = RoomKit.account("Visitor ThirtyEight");
        RoomKit.call("POST", "rooms/histories/" + roomId, user);
        Context context = RoomKit.signIn(user);

        RoomListActivity screen = Robolectric.buildActivity(RoomListActivity.class, RoomListActivity.Companion.createIntent(4, context)).setup().get();
        RoomListFragment list = (RoomListFragment) screen.getSupportFragmentManager().findFragmentByTag("RoomListFragment_4");
        assertTrue("visited room listed", RoomKit.await(10_000, () -> list.getAdapter().getItemCount() == 1));

        list.getBinding().closeButton.performClick();
        assertTrue("history cleared on the server", RoomKit.awaitCall(10_000,
                () -> RoomKit.call("GET", "rooms/histories", user).getJSONArray("results").length() == 0));
        assertTrue("list emptied", RoomKit.await(10_000, () -> list.getAdapter().getItemCount() == 0));
    }
}
