package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import app.envelope.LixiOpenDialogFragment;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.common.SessionState;
import com.fenmevik.karaoke.data.common.SubscriptionState;
import com.fenmevik.karaoke.data.model.Lixi;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.google.gson.Gson;
import io.socket.client.Socket;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The room's rules as its events come in from other devices over the room socket (members, seats, the song queue),
 * the room connection's manual retry and recovery, a private room's passcode, asking to be the room's MC, and the outcomes of
 * opening an envelope.
 */
@RunWith(HostRunner.class)
public class RoomRulesTest extends HostTest {
    private final Store store = CoreTestSettings.BACKEND.store;

    @Test
    public void askedSeatIsApprovedThenRemovedAndALeavingMemberIsGone() throws Exception {
        JSONObject owner = RoomKit.account("Owner Rules");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Seat Rules", "on_seat_mode", "1").getJSONObject("results").getInt("id");
        JSONObject guest = RoomKit.account("Guest Rules");
        int guestId = guest.getInt("id");
        RoomActivity room = open(RoomKit.account("Viewer Rules"), roomId);
        Socket ownerDevice = RoomKit.inRoom(owner, roomId);
        Socket guestDevice = RoomKit.inRoom(guest, roomId);
        assertTrue("three online", RoomKit.await(10_000, () -> "3".contentEquals(room.getBinding().titleText.getText())));

        // The guest asks for seat 1 (the room approves its seats): pending, then the owner approves, then takes him off.
        RoomKit.takeSeat(guestDevice, guest, roomId);
        assertTrue("the ask shows on seat 1", RoomKit.await(10_000, () -> seatStatus(room, guestId) == 2));
        JSONObject seat1 = new JSONObject().put("seat", new JSONObject().put("number", 1));
        RoomKit.send(ownerDevice, "seatEvent", roomId, "approve-seat", seat1);
        assertTrue("approved: he sits", RoomKit.await(10_000, () -> seatStatus(room, guestId) == 1));
        RoomKit.send(ownerDevice, "seatEvent", roomId, "remove-seat-queue", seat1);
        assertTrue("removed from the seat", RoomKit.await(10_000, () -> !room.isUserSitting(guestId)));

        room.refreshRoomMembers();
        assertTrue(RoomKit.await(10_000, () -> member(room, guestId) != null));
        guestDevice.disconnect();
        assertTrue("the member who left is gone", RoomKit.await(10_000, () -> member(room, guestId) == null));
        assertEquals("2", room.getBinding().titleText.getText().toString());
        ownerDevice.disconnect();
    }

    @Test
    public void queueTakesSongsInTurnMovesOneUpAndDropsARemovedOne() throws Exception {
        JSONObject owner = RoomKit.account("Owner Queue Rules");
        int ownerId = owner.getInt("id");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Queue Rules").getJSONObject("results").getInt("id");
        JSONObject guest = RoomKit.account("Guest Queue Rules");
        int guestId = guest.getInt("id");
        RoomActivity room = open(RoomKit.account("Viewer Queue Rules"), roomId);
        Socket ownerDevice = RoomKit.inRoom(owner, roomId);
        Socket guestDevice = RoomKit.inRoom(guest, roomId);
        List<Store.Rec> songs = store.find("songs", s -> true);

        RoomKit.send(guestDevice, "songEvent", roomId, "song-add", new JSONObject().put("song", new JSONObject().put("song_id", songs.get(0).i("id"))));
        assertTrue(RoomKit.await(10_000, () -> queue(room).size() == 1));
        RoomKit.send(ownerDevice, "songEvent", roomId, "song-add", new JSONObject().put("song", new JSONObject().put("song_id", songs.get(1).i("id"))));
        assertTrue(RoomKit.await(10_000, () -> queue(room).size() == 2));
        assertEquals("first come, first to sing", guestId, room.getPlayingSong().getUserId());
        assertEquals("2", room.getBinding().badgeText.getText().toString());

        // The owner moves his song up (the device sends the song as its queue holds it): now it is his turn.
        RoomKit.send(ownerDevice, "songEvent", roomId, "song-up", new JSONObject().put("song", new JSONObject(store.roomQueue(roomId).get(1))));
        assertTrue("the owner's song leads", RoomKit.await(10_000, () -> queue(room).size() == 2 && room.getPlayingSong().getUserId() == ownerId));
        assertEquals(guestId, queue(room).get(1).getUserId());
        // The room's answer says who moved it and where it stands now (first): the chat reads it.
        String upNotice = room.getString(R.string.txt_room_up_song_admin_at_position, room.getString(R.string.txt_room_owner),
                "\"" + RoomActivity.normalizeLabel(queue(room).get(0).getSongName()) + "\"", "1");
        assertTrue("move-up notice in the chat", RoomKit.await(10_000, () -> room.comments.stream().anyMatch(c -> upNotice.equals(c.getMessage()))));

        // The owner removes the guest's song: it leaves the queue and the room reads who removed it.
        Store.Rec guestSong = store.roomQueue(roomId).get(1);
        RoomKit.send(ownerDevice, "songEvent", roomId, "song-remove", new JSONObject().put("song", new JSONObject(guestSong)));
        assertTrue(RoomKit.await(10_000, () -> queue(room).size() == 1 && room.getPlayingSong().getUserId() == ownerId));
        assertEquals("1", room.getBinding().badgeText.getText().toString());
        String notice = room.getString(R.string.txt_room_remove_song_by_admin, "\"" + RoomActivity.normalizeLabel(guestSong.s("song_name")) + "\"",
                "Guest Queue Rules", room.getString(R.string.txt_room_owner));
        assertTrue("removal notice in the chat", room.comments.stream().anyMatch(c -> notice.equals(c.getMessage())));
        ownerDevice.disconnect();
        guestDevice.disconnect();
    }

    @Test
    public void aFinishedSongLeavesTheQueueAndTheChatSaysWhoseItWas() throws Exception {
        int roomId = RoomKit.call("POST", "rooms/create", RoomKit.account("Owner Finish Rules"), "name", "Finish Rules").getJSONObject("results").getInt("id");
        JSONObject guest = RoomKit.account("Guest Finish Rules");
        RoomActivity room = open(RoomKit.account("Viewer Finish Rules"), roomId);
        Socket guestDevice = RoomKit.inRoom(guest, roomId);
        RoomKit.send(guestDevice, "songEvent", roomId, "song-add", new JSONObject().put("song", new JSONObject().put("song_id", store.find("songs", s -> true).get(0).i("id"))));
        assertTrue(RoomKit.await(10_000, () -> queue(room).size() == 1));

        // The guest's song ends (the room's "stop-sing"): the chat says whose song finished and the queue is empty.
        RoomKit.send(guestDevice, "songEvent", roomId, "stop-sing", new JSONObject());
        String finished = room.getString(R.string.txt_room_finished_singing, "Guest Finish Rules");
        assertTrue("finished notice in the chat", RoomKit.await(10_000, () -> room.comments.stream().anyMatch(c -> finished.equals(c.getMessage()))));
        assertTrue(RoomKit.await(10_000, () -> queue(room).isEmpty() && "0".contentEquals(room.getBinding().badgeText.getText())));
        guestDevice.disconnect();
    }

    @Test
    public void manualRetryCoolsDownAndARejectedSubscriptionReconnects() throws Exception {
        JSONObject owner = RoomKit.account("Owner Retry Rules");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Retry Rules").getJSONObject("results").getInt("id");
        JSONObject member = RoomKit.account("Member Retry Rules");
        RoomActivity room = open(member, roomId);
        RoomRealtimeManager manager = room.getRealtimeManager();
        assertTrue("the room's session is ready", RoomKit.await(10_000, () -> manager.roomStatusOf(roomId).ready));

        // The server says the subscription exists elsewhere (its notice, sent here through the stand-in's all-clients relay):
        // a room that was ready recovers, after its delay, by reconnecting the socket, and is ready and online again.
        Socket other = RoomKit.inRoom(owner, roomId);
        other.emit("all-event-client", new JSONObject().put("data", new JSONObject().put("event", "subscription_exsiting")));
        assertTrue("recovering", RoomKit.await(5_000, () -> manager.roomStatusOf(roomId).session.state == SubscriptionState.RECOVERING));
        assertTrue("ready again after the reconnect", RoomKit.await(20_000, () -> manager.roomStatusOf(roomId).ready));
        assertTrue(manager.socket.socket.connected());
        RoomKit.awaitOnline(member, roomId);

        // The server rejects the subscription: the room's failure dialog; its Retry starts a retry that rejoins the room.
        AccountBench.userTap(rejected(room, other).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("started", manager.roomStatusOf(roomId).manualRetry.lastResult);
        assertTrue("the retry rejoins", RoomKit.await(10_000, () -> room.isRoomJoined && manager.roomStatusOf(roomId).ready && !manager.roomStatusOf(roomId).manualRetry.inFlight));

        // Rejected again at once: Retry waits out the cooldown, and the user is told the whole seconds left (rounded up
        // when the retry was refused, a moment before this reading).
        AccountBench.userTap(rejected(room, other).getButton(DialogInterface.BUTTON_POSITIVE));
        SessionState cooling = manager.roomStatusOf(roomId);
        assertEquals("cooldown", cooling.manualRetry.lastResult);
        assertTrue(cooling.manualRetry.cooldownRemainingMs > 0);
        long left = (cooling.manualRetry.cooldownRemainingMs + 999) / 1000;
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.equals(room.getString(R.string.msg_room_retry_cooldown, left)) || toast.equals(room.getString(R.string.msg_room_retry_cooldown, left + 1)));
        other.disconnect();
    }

    @Test
    public void aWrongPasscodeIsToldAndLeavesTheRoomAndTheRightOneEnters() throws Exception {
        JSONObject owner = RoomKit.account("Owner Passcode Rules");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Passcode Rules").getJSONObject("results").getInt("id");
        RoomKit.call("POST", "rooms/update/" + roomId, owner, "privacy", "1", "password", "4711");
        JSONObject member = RoomKit.account("Member Passcode Rules");
        for (String code : new String[]{"1234", " 4711 "}) {
            RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(RoomKit.signIn(member), roomId, false)).setup().get();
            assertTrue("asked the passcode", RoomKit.await(10_000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            AccountBench.find(ask.getWindow().getDecorView(), android.widget.EditText.class).setText(code);
            AccountBench.userTap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
            if (code.equals("1234")) assertTrue(room.isFinishing() && room.getString(R.string.txt_room_wrong_passcode).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            else assertTrue("the right passcode enters", RoomKit.await(10_000, () -> room.isRoomJoined));
        }
    }

    @Test
    public void aMemberAsksToBeMcAndIsToldTheAskWaits() throws Exception {
        JSONObject owner = RoomKit.account("Owner Mc Rules");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Mc Rules").getJSONObject("results").getInt("id");
        JSONObject member = RoomKit.account("Member Mc Rules");
        int memberId = member.getInt("id");
        RoomActivity room = open(member, roomId);

        // A member who is not the room's MC taps the MC button: the room gets the ask and the member is told it waits.
        AccountBench.userTap(room.getBinding().btnMC);
        assertTrue("the room has the ask", RoomKit.await(10_000, () -> store.first("room_members", m -> m.i("room_id") == roomId && m.i("user_id") == memberId && m.b("role_mc_pending")) != null));
        assertEquals(room.getString(R.string.mgs_room_MC_pending_message), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyEnvelopeShowsEmptyAndAnAlreadyClaimedOneClosesWithoutASecondShare() throws Exception {
        JSONObject owner = RoomKit.account("Owner Envelope Rules");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Envelope Rules").getJSONObject("results").getInt("id");
        String purchase = "tok-rules-" + System.nanoTime();
        store.registerPurchase(purchase);
        RoomKit.call("POST", "diamonds/google/exchange-v2", owner, "purchase_token", purchase, "product_id", "diamond_100");
        JSONObject member = RoomKit.account("Member Envelope Rules");
        int memberId = member.getInt("id");
        JSONObject other = RoomKit.account("Other Envelope Rules");
        RoomActivity room = open(member, roomId);

        // One share, taken by someone else first: the member opens an empty envelope.
        Lixi single = drop(owner, roomId, 1);
        RoomKit.call("POST", "lixis/" + single.getId() + "/claim-v2", other);
        LixiOpenDialogFragment open = openEnvelope(room, single);
        AccountBench.userTap(open.binding.lixiContainer);
        assertTrue("shown empty", RoomKit.await(10_000, () -> open.binding != null && room.getString(R.string.txt_lixi_empty_title).contentEquals(open.binding.tvTitle.getText())));
        AccountBench.userTap(open.binding.btnAction);
        assertTrue(RoomKit.await(5_000, () -> room.getSupportFragmentManager().findFragmentByTag("LixiOpenDialogFragment") == null));

        // The member already took a share of this one (on another device): opening it here closes with the server's
        // reason and no second share.
        Lixi twice = drop(owner, roomId, 2);
        RoomKit.call("POST", "lixis/" + twice.getId() + "/claim-v2", member);
        int diamonds = store.get("users", memberId).i("diamonds");
        LixiOpenDialogFragment again = openEnvelope(room, twice);
        // (The device's estimate of server time runs on the paused test clock: the envelope opens once that reaches it.)
        assertTrue(RoomKit.await(10_000, () -> app.firebase.ml.SharedUtilsKt.isExpired(again.buildCountdownState(twice))));
        AccountBench.userTap(again.binding.lixiContainer);
        assertTrue("the dialog closes", RoomKit.await(10_000, () -> room.getSupportFragmentManager().findFragmentByTag("LixiOpenDialogFragment") == null));
        assertEquals("Already claimed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.count("lixi_rewards", r -> r.i("lixi_id") == twice.getId() && r.i("user_id") == memberId));
        assertEquals(diamonds, store.get("users", memberId).i("diamonds"));
        assertNull(store.first("lixi_rewards", r -> r.i("lixi_id") == single.getId() && r.i("user_id") == memberId));
    }

    private static RoomActivity open(JSONObject user, int roomId) throws Exception {
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(RoomKit.signIn(user), roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined));
        RoomKit.awaitOnline(user, roomId);
        return room;
    }

    /**
     * The server rejects the room's subscription (its error, sent through the stand-in's relay): the room shows its join-failed
     * dialog, and the room socket, which carried only this room, drops.
     */
    private static AlertDialog rejected(RoomActivity room, Socket other) throws Exception {
        other.emit("all-event-client", new JSONObject().put("data", new JSONObject().put("event", "subscription_error")));
        String title = room.getString(R.string.txt_room_join_failed_title);
        assertTrue("the join-failed dialog", RoomKit.await(10_000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && AccountBench.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title)));
        assertTrue("the socket drops", RoomKit.await(5_000, () -> !room.getRealtimeManager().socket.socket.connected()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The status of the seat [userId] is on in the room screen (-1 when on none). */
    private static int seatStatus(RoomActivity room, int userId) {
        Integer index = room.findSeatIndex(userId);
        return index == null ? -1 : room.getRoomViewModel().seats.getValue().get(index).getStatus();
    }

    private static RoomMember member(RoomActivity room, int userId) {
        List<RoomMember> members = room.getRoomViewModel().members.getValue();
        return members == null ? null : members.stream().filter(m -> m.getUserId() == userId).findFirst().orElse(null);
    }

    private static List<RoomSong> queue(RoomActivity room) {
        List<RoomSong> songs = room.getRoomViewModel().songs.getValue();
        return songs == null ? List.of() : songs;
    }

    /** A diamond envelope of 10 in [shares] shares, open at once, dropped in the room. */
    private static Lixi drop(JSONObject sender, int roomId, int shares) throws Exception {
        JSONObject dropped = RoomKit.call("POST", "lixis/diamond", sender, "room_id", String.valueOf(roomId), "total_value", "10", "max_receivers", String.valueOf(shares), "countdown_seconds", "0");
        return new Gson().fromJson(dropped.getJSONObject("results").toString(), Lixi.class);
    }

    private static LixiOpenDialogFragment openEnvelope(RoomActivity room, Lixi lixi) {
        room.showLixiOpenDialog(lixi);
        assertTrue("envelope shown", RoomKit.await(10_000, () -> room.getSupportFragmentManager().findFragmentByTag("LixiOpenDialogFragment") instanceof LixiOpenDialogFragment
                && ((LixiOpenDialogFragment) room.getSupportFragmentManager().findFragmentByTag("LixiOpenDialogFragment")).binding != null));
        return (LixiOpenDialogFragment) room.getSupportFragmentManager().findFragmentByTag("LixiOpenDialogFragment");
    }
}
