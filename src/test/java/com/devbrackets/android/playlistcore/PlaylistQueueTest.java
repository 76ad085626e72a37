package com.devbrackets.android.playlistcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;

import org.robolectric.RuntimeEnvironment;

import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.api.PlaylistItem;
import com.devbrackets.android.playlistcore.components.playlisthandler.DefaultPlaylistHandler;
import com.devbrackets.android.playlistcore.data.PlaybackState;
import com.devbrackets.android.playlistcore.listener.MediaStatusListener;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;
import com.devbrackets.android.playlistcore.manager.ListPlaylistManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The playlist stand-in: queue order, next and previous at both ends, and moving on when an item ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaylistQueueTest {

    static final class Item implements PlaylistItem {
        final String name;
        Item(String name) { this.name = name; }
    }

    /** Plays instantly: playItem reports prepared; the test ends an item with finish(). */
    static final class Player implements MediaPlayerApi<Item> {
        final List<String> played = new ArrayList<>();
        MediaStatusListener<Item> listener;
        boolean playing;

        @Override public boolean isPlaying() { return playing; }
        @Override public long getCurrentPosition() { return 0; }
        @Override public long getDuration() { return 1000; }
        @Override public int getBufferedPercent() { return 100; }
        @Override public void play() { playing = true; }
        @Override public void pause() { playing = false; }
        @Override public void stop() { playing = false; }
        @Override public void reset() { playing = false; }
        @Override public void release() { playing = false; }
        @Override public void setVolume(float left, float right) { }
        @Override public void seekTo(long milliseconds) { }
        @Override public void setMediaStatusListener(MediaStatusListener<Item> listener) { this.listener = listener; }
        @Override public boolean handlesItem(Item item) { return true; }
        @Override public void playItem(Item item) { played.add(item.name); listener.onPrepared(this); }
        void finish() { listener.onCompletion(this); }
    }

    @Test
    public void stepsThroughTheQueueInOrderAndStopsAtTheEnds() {
        ListPlaylistManager<Item> manager = new ListPlaylistManager<>(RuntimeEnvironment.getApplication(), Service.class);
        manager.setParameters(Arrays.asList(new Item("a"), new Item("b"), new Item("c")), 0);
        assertEquals("a", manager.getCurrentItem().name);
        assertFalse(manager.isPreviousAvailable());
        assertTrue(manager.isNextAvailable());
        assertEquals("b", manager.next().name);
        assertEquals("c", manager.next().name);
        // At the last item next stays put; previous walks back.
        assertEquals("c", manager.next().name);
        assertFalse(manager.isNextAvailable());
        assertEquals("b", manager.previous().name);
        assertEquals("a", manager.previous().name);
        assertEquals("a", manager.previous().name);
        manager.setCurrentPosition(7);
        assertEquals(2, manager.getCurrentPosition());
        manager.setParameters(new ArrayList<>(), 0);
        assertNull(manager.getCurrentItem());
    }

    @Test
    public void playsTheNextItemWhenOneEndsAndStopsAfterTheLast() {
        ListPlaylistManager<Item> manager = new ListPlaylistManager<>(RuntimeEnvironment.getApplication(), Service.class);
        Player player = new Player();
        manager.getMediaPlayers().add(player);
        List<String> changes = new ArrayList<>();
        List<PlaybackState> states = new ArrayList<>();
        PlaylistListener<Item> listener = new PlaylistListener<Item>() {
            @Override public boolean onPlaylistItemChanged(Item currentItem, boolean hasNext, boolean hasPrevious) {
                changes.add(currentItem.name + (hasNext ? "+" : "") + (hasPrevious ? "-" : ""));
                return false;
            }
            @Override public boolean onPlaybackStateChanged(PlaybackState playbackState) { states.add(playbackState); return false; }
        };
        manager.registerPlaylistListener(listener);
        DefaultPlaylistHandler<Item, ListPlaylistManager<Item>> handler = new DefaultPlaylistHandler<>(manager);
        manager.setPlaylistHandler(handler);
        manager.setParameters(Arrays.asList(new Item("a"), new Item("b"), new Item("c")), 1);

        manager.play(0, false);
        assertEquals(Arrays.asList("b"), player.played);
        assertEquals(PlaybackState.PLAYING, manager.getCurrentPlaybackState());
        player.finish();
        assertEquals(Arrays.asList("b", "c"), player.played);
        player.finish();
        assertEquals(PlaybackState.STOPPED, manager.getCurrentPlaybackState());
        assertEquals(Arrays.asList("b+-", "c-"), changes);

        manager.invokePrevious();
        assertEquals(Arrays.asList("b", "c", "b"), player.played);
        manager.invokePausePlay();
        assertEquals(PlaybackState.PAUSED, manager.getCurrentPlaybackState());
        assertTrue(states.contains(PlaybackState.PREPARING));
    }
}
