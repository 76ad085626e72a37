package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.room.ui.SongFragment;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 42: a member picks a song in the room's song picker; it is fetched, joins the room's queue, and the member sings it. */
@RunWith(HostRunner.class)
public class RoomQueueJobTest extends HostTest {
    @Test
    public void pickedSongJoinsTheQueueAndItIsTheSingersTurn() throws Exception {
        JSONObject owner = RoomKit.account("Owner FortyTwo");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Queue Room").getJSONObject("results").getInt("id");
        JSONObject singer = RoomKit.account("Singer FortyTwo");
        int singerId = singer.getInt("id");
        Context context = RoomKit.signIn(singer);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(context, roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined));

        RoomKit.awaitOnline(singer, roomId);
        // The singer opens the room's song picker ("select song"); its first tab lists songs.
        AccountBench.userTap(room.getBinding().btnSelectSong);
        RoomKit.shown(room, "fragment_room_song_select");
        assertTrue("the picker lists songs", RoomKit.await(20_000, () -> picker(room) != null && !picker(room).getAdapter().getCurrentList().isEmpty()));
        Song song = (Song) picker(room).getAdapter().getCurrentList().get(0);
        AccountBench.userTap(RoomKit.row(picker(room).getRecyclerView(), 0).findViewById(R.id.btnSelect));

        Store store = CoreTestSettings.BACKEND.store;
        assertTrue("the song is in the room's queue under the singer", RoomKit.await(20_000, () -> {
            List<Store.Rec> queue = store.roomQueue(roomId);
            return queue.size() == 1 && queue.get(0).i("song_id") == song.getId() && queue.get(0).i("user_id") == singerId;
        }));
        assertTrue("the room screen's queue has it at the head", RoomKit.await(10_000, () -> room.getPlayingSong() != null));
        assertEquals(singerId, room.getPlayingSong().getUserId());
        assertEquals(song.getId(), room.currentUserSong().getSongId());
        assertEquals("1", room.getBinding().badgeText.getText().toString());
        // Its video and audio came down (the video split off silent) and it is the singer's turn: the song plays.
        assertTrue(new java.io.File(room.getSongBeatPath(song)).length() > 0 && new java.io.File(room.getSongAudioPath(song)).length() > 0);
        assertTrue("the singer sings", RoomKit.await(10_000, () -> room.isSinging && store.roomQueue(roomId).get(0).i("status") == 1));
        // The live stream drops and comes back: the song plays again from its backing track, no "no backing track" notice.
        room.playSong(room.getPlayingSong());
        assertNotEquals(room.getString(R.string.msg_room_music_no_backing_track), ShadowToast.getTextOfLatestToast());
        // The song's video surface comes up: it shows the song's silent video.
        room.prepareSongVideo();
        assertFalse("the song is ready", room.isPreparingSong);
        assertEquals(room.getSongBeatPath(song), room.videoUri.getPath());

        // The queue button shows the room's song queue; a plain member cannot reorder it.
        AccountBench.userTap(room.getBinding().btnShowSongQueue);
        assertEquals(false, ((app.room.ui.RoomSongQueueFragment) RoomKit.shown(room, RoomActivity.SONG_QUEUE_TAG)).canControl);
    }

    /** The song list page of the room's song picker, once it is shown. */
    private static SongFragment picker(RoomActivity room) {
        for (androidx.fragment.app.Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof SongFragment && f.getView() != null) return (SongFragment) f;
        }
        return null;
    }
}
