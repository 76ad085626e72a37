package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;

/** Job 40: a signed-in user opens another user's live room by id and is present in its room channel. */
@RunWith(HostRunner.class)
public class JoinRoomJobTest {
    @BeforeClass
    public static void settings() {
        CoreTestSettings.apply();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void guestOpensRoomSeesItsNameAndIsOnlineInIt() throws Exception {
        JSONObject owner = RoomKit.account("Owner Forty");
        JSONObject room = RoomKit.call("POST", "rooms/create", owner, "name", "Evening Forty").getJSONObject("results");
        int roomId = room.getInt("id");
        JSONObject guest = RoomKit.account("Guest Forty");
        Context context = RoomKit.signIn(guest);

        RoomActivity activity = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(context, roomId, false)).setup().get();

        // (The room's name has no view of its own in the placeholder layout: titleText shares its view with the counters.)
        assertTrue("room loaded and joined", RoomKit.await(10_000, () -> activity.isRoomJoined));
        assertEquals("Evening Forty", activity.roomName);
        assertTrue(!activity.isFinishing());
        int guestId = guest.getInt("id");
        assertTrue("guest present in the room channel", RoomKit.awaitCall(15_000, () -> {
            JSONArray online = RoomKit.call("GET", "rooms/user-online/" + roomId, owner).getJSONArray("results");
            for (int k = 0; k < online.length(); k++) if (online.getJSONObject(k).optInt("user_id") == guestId) return true;
            return false;
        }));
        assertEquals(roomId, app.enums.RoomConstants.currentRoomId);
    }
}
