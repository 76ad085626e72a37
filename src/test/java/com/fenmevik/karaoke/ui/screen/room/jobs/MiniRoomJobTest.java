/*
 * This test checks that minimising a room only hides it. Tapping the room's back icon starts
 * MainActivity and puts a minimised session for the room into MiniSessionStore, while the server
 * still lists the guest online. The main screen built from that intent shows the bubble. Closing
 * the bubble removes the guest from the online list, finishes the room activity and hides the
 * bubble. MiniSessionStore's state is what links the two activities.
 */
package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import app.room.mini.MiniSessionStore;
import app.room.mini.RoomMiniSessionState;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 48: minimising a room brings the main screen forward while the user stays in the room; the bubble's close leaves it. */
@RunWith(HostRunner.class)
public class MiniRoomJobTest extends HostTest {
    @Test
    public void minimisedRoomKeepsTheUserInTheRoom() throws Exception {
        JSONObject owner = RoomKit.account("Owner FortyEight");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Bubble Room").getJSONObject("results").getInt("id");
        JSONObject guest = RoomKit.account("Guest FortyEight");
        Context context = RoomKit.signIn(guest);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(context, roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined));

        // Here the back icon minimises the room instead of leaving it, which the rest of the test
        // relies on.
        AccountBench.userTap(room.getBinding().backIcon);

        Intent next = Shadows.shadowOf(room).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The store's current value is cast to the room session type; any other type there throws
        // and fails the test.
        RoomMiniSessionState bubble = (RoomMiniSessionState) MiniSessionStore.mutableState.getValue();
        assertEquals(roomId, bubble.roomId);
        assertTrue("bubble shows the minimised room", bubble.isMinimized);
        // Presence is checked by searching the response text for "user_id":<id>, and the trailing
        // comma keeps id 12 from matching inside 123.
        String present = "\"user_id\":" + guest.getInt("id") + ",";
        assertTrue("still present in the room channel", RoomKit.awaitCall(10_000, () -> RoomKit.call("GET", "rooms/user-online/" + roomId, owner).toString().contains(present)));

        // On the main screen the bubble shows the room; its close leaves the room: the bubble goes and so does the user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The bubble view is looked up once, and the same reference is checked again after the
        // close.
        View shown = main.findViewById(R.id.miniRoomBubble);
        assertTrue("bubble shown", RoomKit.await(3_000, () -> shown.getVisibility() == View.VISIBLE));
        AccountBench.userTap(main.findViewById(R.id.miniRoomCloseContainer));
        // The same text search as above, negated, waits for the guest to drop off the online list.
        assertTrue("gone from the room channel", RoomKit.awaitCall(10_000, () -> !RoomKit.call("GET", "rooms/user-online/" + roomId, owner).toString().contains(present)));
        // Neither condition is awaited, because the server poll above has already waited for the
        // leave to go through.
        assertTrue(room.isFinishing() && shown.getVisibility() != View.VISIBLE);
    }
}
