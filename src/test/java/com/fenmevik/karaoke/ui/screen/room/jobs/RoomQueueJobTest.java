package com.fenmevik.karaoke.ui.screen.room.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.google.gson.Gson;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;

/** Job 42: a member picks a song in the room's song picker; it is fetched, joins the room's queue, and it is the member's turn. */
@RunWith(HostRunner.class)
public class RoomQueueJobTest {
    @BeforeClass
    public static void settings() {
        CoreTestSettings.apply();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void pickedSongJoinsTheQueueAndItIsTheSingersTurn() throws Exception {
        JSONObject owner = RoomKit.account("Owner FortyTwo");
        int roomId = RoomKit.call("POST", "rooms/create", owner, "name", "Queue Room").getJSONObject("results").getInt("id");
        JSONObject singer = RoomKit.account("Singer FortyTwo");
        int singerId = singer.getInt("id");
        Context context = RoomKit.signIn(singer);
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(context, roomId, false)).setup().get();
        assertTrue(RoomKit.await(10_000, () -> room.isRoomJoined));

        // The song picker hands the room screen the song as the song list loaded it (SongSelectCallback -> playSong).
        JSONObject json = RoomKit.call("GET", "songs/1", singer).getJSONObject("results");
        Song song = new Gson().fromJson(json.toString(), Song.class);
        // The song's audio and beat are on the device from an earlier sing (the stand-in's songs have no video to split).
        for (String path : new String[]{room.getSongAudioPath(song), room.getSongBeatPath(song)}) {
            java.nio.file.Files.write(java.nio.file.Paths.get(path), new byte[]{1, 2, 3});
        }
        room.playSong(song);

        Store store = CoreTestSettings.BACKEND.store;
        assertTrue("the song is in the room's queue under the singer", RoomKit.await(20_000, () -> {
            List<Store.Rec> queue = store.roomQueue(roomId);
            return queue.size() == 1 && queue.get(0).i("song_id") == song.getId() && queue.get(0).i("user_id") == singerId;
        }));
        assertTrue("the room screen's queue has it at the head", RoomKit.await(10_000, () -> room.getPlayingSong() != null));
        assertEquals(singerId, room.getPlayingSong().getUserId());
        assertEquals(song.getId(), room.currentUserSong().getSongId());
        assertEquals("1", room.getBinding().badgeText.getText().toString());
    }
}
