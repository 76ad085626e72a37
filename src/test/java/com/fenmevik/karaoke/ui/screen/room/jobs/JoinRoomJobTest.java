/*
 * This test follows a guest into another account's room and its realtime channel. The activity is
 * built from newIntent with the room id. The test waits for the join flag, then checks the
 * server's online list, the static current room id and the stored history row. Last, it trades
 * comments with the owner over a second socket. The owner's socket must be listening before the
 * guest sends, and the member list must be loaded before a mention is possible.
 */
package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 40: a signed-in user opens another user's live room by id, is present in its room channel and chats there. */
@RunWith(HostRunner.class)
public class JoinRoomJobTest extends HostTest {
    @Test
    public void guestOpensRoomSeesItsNameAndIsOnlineInIt() throws Exception {
        JSONObject owner = RoomKit.account("Owner Forty");
        JSONObject room = RoomKit.call("POST", "rooms/create", owner, "name", "Evening Forty").getJSONObject("results");
        int roomId = room.getInt("id");
        JSONObject guest = RoomKit.account("Guest Forty");
        Context context = RoomKit.signIn(guest);

        RoomActivity activity = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(context, roomId, false)).setup().get();

        // isRoomJoined is set once the room is loaded and joined, which happens after setup, so it
        // is polled.
        assertTrue("room loaded and joined", RoomKit.await(10_000, () -> activity.isRoomJoined));
        assertEquals("Evening Forty", activity.roomName);
        assertTrue(!activity.isFinishing());
        int guestId = guest.getInt("id");
        // The online list is read as the owner and scanned for the guest's user_id; optInt gives 0
        // for a row without the key instead of throwing.
        assertTrue("guest present in the room channel", RoomKit.awaitCall(15_000, () -> {
            JSONArray online = RoomKit.call("GET", "rooms/user-online/" + roomId, owner).getJSONArray("results");
            for (int k = 0; k < online.length(); k++) if (online.getJSONObject(k).optInt("user_id") == guestId) return true;
            return false;
        }));
        // The static field is read directly and must hold this room's id once the guest has
        // joined.
        assertEquals(roomId, app.enums.RoomConstants.currentRoomId);
        // The history row is looked up in the test server's store, not through the API, matching
        // both user and room id.
        assertTrue("the visit is in the guest's room history", RoomKit.await(5_000, () ->
                com.fenmevik.karaoke.core.CoreTestSettings.BACKEND.store.first("room_histories", h -> h.i("user_id") == guestId && h.i("room_id") == roomId) != null));

        // The guest mentions the owner (the member sheet's "mention") and sends a comment from the comment box: the owner's
        // device gets it over the room channel, with the owner as its mention.
        int ownerId = owner.getInt("id");
        io.socket.client.Socket ownerSocket = RoomKit.inRoom(owner, roomId);
        java.util.concurrent.atomic.AtomicReference<String> heard = new java.util.concurrent.atomic.AtomicReference<>();
        // The listener keeps the last argument of each event as text. It is registered before the
        // send, so the comment cannot arrive unheard.
        ownerSocket.on("karaokevietnam-client-message-room", a -> heard.set(String.valueOf(a[a.length - 1])));
        // Members are refreshed explicitly so the owner appears in the view model's list that the
        // lookup below reads.
        activity.refreshRoomMembers();
        java.util.function.Supplier<com.fenmevik.karaoke.data.model.RoomMember> ownerMember = () -> {
            // The cast is unchecked; before the first load the list is null, the supplier returns
            // null and the await keeps polling.
            java.util.List<com.fenmevik.karaoke.data.model.RoomMember> members = (java.util.List<com.fenmevik.karaoke.data.model.RoomMember>) activity.getViewModel().members.getValue();
            return members == null ? null : members.stream().filter(m -> m.getUserId() == ownerId).findFirst().orElse(null);
        };
        assertTrue("owner among the room's members", RoomKit.await(10_000, () -> ownerMember.get() != null));
        // Mentioning puts the owner's full name into the comment box, so the text received below
        // is that name followed by the appended words.
        activity.mentionMember(ownerMember.get());
        activity.getBinding().writeComment.append("see you");
        com.fenmevik.karaoke.core.AccountBench.userTap(activity.getBinding().btnSend);
        assertTrue("comment reached the owner", RoomKit.await(10_000, () -> heard.get() != null));
        JSONObject comment = new JSONObject(heard.get()).getJSONObject("message");
        assertEquals("Owner Forty see you", comment.getString("message"));
        // The first mention entry carries the owner's id, which ties the sent comment to the
        // member chosen above.
        assertEquals(ownerId, comment.getJSONArray("mentions").getJSONObject(0).getInt("id"));
        // The room's comment list shows it (newest first), then the owner's answer from their device.
        androidx.recyclerview.widget.RecyclerView list = activity.getBinding().rvMessages;
        // Row 0 holds the newest comment, so the guest's own comment is there at once, and the
        // owner's later answer must take its place at row 0.
        assertTrue("own comment listed", com.fenmevik.karaoke.core.AccountBench.shows(RoomKit.row(list, 0), "Owner Forty see you"));
        // The owner replies by emitting a client event for this room under the same event name the
        // listener above uses.
        RoomKit.send(ownerSocket, "client event", roomId, "karaokevietnam-client-message-room", new JSONObject().put("message", new JSONObject().put("message", "welcome").put("full_name", "Owner Forty")));
        assertTrue("owner's answer listed", RoomKit.await(10_000, () -> com.fenmevik.karaoke.core.AccountBench.shows(RoomKit.row(list, 0), "welcome")));
        // The owner's extra connection is closed before the test ends.
        ownerSocket.disconnect();
    }
}
