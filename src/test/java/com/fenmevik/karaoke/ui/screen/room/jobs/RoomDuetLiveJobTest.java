package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.gartalin.*;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.fenmevik.karaoke.core.AccountBench;

/**
 * Job 43: in a room whose config enables live duets, the member's room builds its duet stage; the room's duet channel (the
 * backend stand-in) sends the snapshot of the song at the head of the queue, which the app reads and hands to its
 * QueueSnapshotHandler: the song's owner gets it as the active duet song (the stage pings the channel and its clock gets
 * an offset measured against the room's), picks a song as a duet in the mode sheet (the song is queued as a duet and the
 * session goes live), and a second member's request reaches the stage; another member asks to join through the room socket.
 */
@RunWith(HostRunner.class)
public class RoomDuetLiveJobTest extends HostTest {
    @Test
    public void memberPicksASongAsADuetAndASecondMembersRequestReachesTheStage() throws Exception {
        JSONObject owner = RoomKit.account("Owner FortyThree");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Duet Room").getJSONObject("results").getInt("id");
        Store store = CoreTestSettings.BACKEND.store;
        store.get("rooms", roomId).put("duet_enabled", true);
        JSONObject singer = RoomKit.account("Singer FortyThree"), partner = RoomKit.account("Partner FortyThree");
        int singerId = singer.getInt("id");
        String queueSongId = queue(store, roomId, singerId);
        // The partner asked on the room's duet channel to sing the singer's song with them.
        String requestId = "r-" + store.insert("duet_commands", new Store.Rec().p("room_id", roomId).p("user_id", partner.getInt("id"))
                .p("type", CommandType.JOIN_REQUEST.getWireValue()).p("queue_song_id", queueSongId).p("created_at_ms", System.currentTimeMillis())).i("id");
        Context context = RoomKit.signIn(singer);
        long opened = System.currentTimeMillis();
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(context, roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined));

        // The room's config enables duets: the stage presenter sits on the layout's stage view and joined the room's duet channel.
        GartaLinStagePresenter stage = room.duetSession;
        assertNotNull("the room built its duet stage", stage);
        assertSame(room.getBinding().gartaLinStage, stage.stageView);
        GartaLinTransport transport = (GartaLinTransport) stage.queueService.transport;
        assertEquals(Integer.valueOf(roomId), ((PresenceRoom) transport.room).roomId);

        // The channel's snapshot of the singer's queued song (collecting, playback idle) makes it the room's active duet song.
        assertTrue("the snapshot makes the song the active duet song", RoomKit.await(10_000, () -> queueSongId.equals(room.activeDuetQueueId)));
        assertEquals(Singer.SINGER_A, stage.localRole(queueSongId));
        // The snapshot has the stage ping the duet channel: the answer gives the duet clock an offset measured against
        // the room's clock (the stand-in's, this JVM's wall clock). The host's SystemClock moves only as the test idles, behind
        // the wall clock under load, so the estimate is read back to the answer's moment: between the room's opening and now.
        ClockSynchronizer clock = stage.queueService.clock;
        assertTrue("the duet clock is measured", RoomKit.await(10_000, () -> clock.currentSample() instanceof ClockSample.Measured));
        long answered = clock.estimatedServerTime() - (android.os.SystemClock.elapsedRealtime() - clock.selectBestSample().measuredAtMonotonicMilliseconds);
        assertTrue("the duet clock is measured against the room's", answered > opened - 1_000 && answered < System.currentTimeMillis() + 1_000);

        // The singer picks a song in the room's song picker: the duet mode sheet opens; the singer goes live as a duet.
        room.showRoomSongSelect(0, "", "test");
        Fragment[] list = new Fragment[1];
        assertTrue("the picker lists songs", RoomKit.await(20_000, () -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments())
                if (f instanceof app.room.ui.SongFragment && f.getView() != null && ((app.room.ui.SongFragment) f).getRecyclerView().getChildCount() > 0) list[0] = f;
            return list[0] != null;
        }));
        RecyclerView songs = ((app.room.ui.SongFragment) list[0]).getRecyclerView();
        // The song's files are on the device from an earlier sing (as in the queue job), so picking it queues it at once.
        com.fenmevik.karaoke.data.model.Song picked = (com.fenmevik.karaoke.data.model.Song) ((app.room.ui.SongFragment) list[0]).getAdapter().getCurrentList().get(0);
        for (String path : new String[]{room.getSongAudioPath(picked), room.getSongBeatPath(picked)}) java.nio.file.Files.write(java.nio.file.Paths.get(path), new byte[]{1, 2, 3});
        AccountBench.userTap(songs.getChildAt(0).findViewById(R.id.btnSelect));
        Fragment picker = room.getSupportFragmentManager().findFragmentByTag("fragment_room_song_select");
        Fragment[] mode = new Fragment[1];
        assertTrue("the duet mode sheet opens", RoomKit.await(5_000, () -> (mode[0] = picker.getChildFragmentManager().findFragmentByTag("room_duet_live_v2_mode")) != null && mode[0].getView() != null));
        AccountBench.userTap(mode[0].getView().findViewById(R.id.rowDuet));
        assertTrue("the singer's duet session waits for a partner", RoomKit.await(10_000, () ->
                store.first("duet_live_sessions", x -> x.i("room_id") == roomId && x.i("host_user_id") == singerId && "duet".equals(x.s("mode")) && "before_start".equals(x.s("state"))) != null));
        assertTrue("the picked song is queued as a duet", RoomKit.await(20_000, () -> store.roomQueue(roomId).stream().anyMatch(x -> x.i("user_id") == singerId
                && x.b("is_duet_live") && String.valueOf(x.s("duet_live_v2_asset_hash")).startsWith("duet-v2-"))));
        // The channel's next snapshot (matching, preparing) shows the partner's request on the singer's stage.
        assertTrue("the request reaches the stage", RoomKit.await(10_000, () -> stage.stageView.stageState != null
                && stage.stageView.stageState.screen == RoomStage.S03_OWNER_REQUESTS && stage.stageView.stageState.pendingRequestCount == 1));

        // The stage's action opens the requests sheet; the singer accepts the partner's request: the session goes live with it.
        AccountBench.userTap(stage.stageView.findViewById(R.id.duetPrimaryButton));
        Fragment[] sheet = new Fragment[1];
        assertTrue("the requests sheet lists the request", RoomKit.await(5_000, () -> (sheet[0] = room.getSupportFragmentManager().findFragmentByTag("room_duet_live_v2_requests")) != null
                && sheet[0].getView() != null && rows(sheet[0]).getChildCount() == 1));
        AccountBench.userTap(rows(sheet[0]).getChildAt(0).findViewById(R.id.btnAccept));
        assertTrue("the partner's request is accepted", RoomKit.await(10_000, () ->
                store.first("duet_live_sessions", x -> x.i("room_id") == roomId && "live".equals(x.s("state")) && requestId.equals(x.s("reservation_id"))) != null));
        assertTrue("the stage shows the pair", RoomKit.await(10_000, () -> stage.stageView.stageState != null && stage.stageView.stageState.screen == RoomStage.S07_PAIRED));

        // Paired on the song's asset: the singer's media starts with a monitor room for the partner (token from the
        // stand-in, LiveKit stand-in room), which connects; the singer then reports its media ready on the socket.
        assertTrue("the monitor connects", RoomKit.await(10_000, () -> stage.playbackController.state instanceof PlaybackState.MediaActive));
        app.duet.monitor.DuetMonitorSession monitor = ((app.duet.monitor.MonitorEngineHandler) stage.playbackController.activeSession).monitorRoom;
        assertEquals(app.duet.monitor.DuetMonitorSession.State.RUNNING, monitor.state);
        assertTrue("the media-ready report reached the channel", RoomKit.await(10_000, () -> store.first("duet_commands", x -> x.i("room_id") == roomId
                && x.i("user_id") == singerId && CommandType.REPORT_MEDIA_READY.getWireValue().equals(x.s("type"))) != null));
    }

    @Test
    public void memberAsksToJoinADuetThroughTheRoomSocket() throws Exception {
        JSONObject owner = RoomKit.account("Host FortyThree");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Duet Room Two").getJSONObject("results").getInt("id");
        Store store = CoreTestSettings.BACKEND.store;
        store.get("rooms", roomId).put("duet_enabled", true);
        JSONObject member = RoomKit.account("Member FortyThree");
        int memberId = member.getInt("id"), ownerId = owner.getInt("id");
        // The owner's song heads the queue and the owner went live as a duet: it looks for a partner.
        String queueSongId = queue(store, roomId, ownerId);
        RoomKit.call("POST", "rooms/duet-live-v2/session/" + roomId, owner, "mode", "duet", "song_name", "Duet Song");
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(RoomKit.signIn(member), roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined && room.duetSession != null));
        GartaLinStagePresenter stage = room.duetSession;

        // The channel's snapshot offers this member to join; the request goes out on the room socket.
        assertTrue(RoomKit.await(10_000, () -> stage.stageView.stageState != null && stage.stageView.stageState.screen == RoomStage.S05_JOIN_AVAILABLE));
        AccountBench.userTap(stage.stageView.findViewById(R.id.duetPrimaryButton));
        assertTrue("the join request reached the room's duet channel", RoomKit.await(10_000, () -> store.first("duet_commands", x -> x.i("room_id") == roomId
                && x.i("user_id") == memberId && CommandType.JOIN_REQUEST.getWireValue().equals(x.s("type")) && queueSongId.equals(x.s("queue_song_id"))) != null));
        assertTrue("the channel's snapshot shows the request awaiting the owner", RoomKit.await(10_000, () -> stage.stageView.stageState.screen == RoomStage.S06_AWAITING_APPROVAL));

        // Leaving the room releases the stage: it leaves the duet channel.
        room.leaveRoom();
        assertEquals(null, room.duetSession);
        assertEquals(null, ((PresenceRoom) ((GartaLinTransport) stage.queueService.transport).room).roomId);
    }

    /** Puts a song of userId at the head of the room's queue; returns its queue song id on the duet channel. */
    private static String queue(Store store, int roomId, int userId) {
        Store.Rec song = store.first("songs", x -> x.i("status") == 1);
        store.enqueue(roomId, new Store.Rec().p("room_id", roomId).p("user_id", userId).p("song_id", song.i("id")).p("song_name", song.s("name")));
        return roomId + "_" + userId + "_" + song.i("id");
    }

    private static RecyclerView rows(Fragment sheet) {
        return ((app.databinding.AbstractSuggestionListBinding) ((app.gartalin.RoomDuetRequestsFragment) sheet).getBinding()).suggestionList;
    }
}
