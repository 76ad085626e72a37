package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import app.room.ui.RoomListFragment;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomCreateActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomListActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Job 39: from "my rooms" the user opens the create screen, creates a room and is taken into it. */
@RunWith(HostRunner.class)
public class CreateRoomJobTest extends HostTest {
    @Test
    public void createFromMyRoomsMakesTheRoomAndEntersIt() throws Exception {
        JSONObject user = RoomKit.account("Creator ThirtyNine");
        Context context = RoomKit.signIn(user);
        RoomListActivity myRooms = Robolectric.buildActivity(RoomListActivity.class, RoomListActivity.Companion.createIntent(2, context)).setup().get();
        RoomListFragment list = (RoomListFragment) myRooms.getSupportFragmentManager().findFragmentByTag("RoomListFragment_2");
        RoomKit.await(500, () -> false);
        list.getBinding().titleText.performClick();
        Intent create = Shadows.shadowOf(myRooms).getNextStartedActivity();
        assertEquals(RoomCreateActivity.class.getName(), create.getComponent().getClassName());

        RoomCreateActivity screen = Robolectric.buildActivity(RoomCreateActivity.class, create).setup().get();
        RoomKit.await(1_000, () -> false);
        screen.getViewBinding().borderText.performClick();

        assertTrue("room created on the server", RoomKit.awaitCall(10_000,
                () -> RoomKit.call("GET", "rooms/detail-by-owner", user).optJSONObject("results") != null));
        int roomId = RoomKit.call("GET", "rooms/detail-by-owner", user).getJSONObject("results").getInt("id");
        Intent[] entered = new Intent[1];
        assertTrue("taken into the new room", RoomKit.await(10_000, () -> (entered[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(RoomActivity.class.getName(), entered[0].getComponent().getClassName());
        assertEquals(roomId, entered[0].getIntExtra(RoomActivity.EXTRA_ROOM_ID, 0));
    }
}
