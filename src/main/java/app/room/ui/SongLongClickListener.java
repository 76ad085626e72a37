/*
 * Forwards a long press on a song row to the adapter's onSongLongClick callback, with the song and
 * the position captured at bind time. It returns true so the long press counts as consumed.
 */
package app.room.ui;

import android.view.View;

import com.fenmevik.karaoke.data.model.Song;

public final class SongLongClickListener implements View.OnLongClickListener {
    public final SongListAdapter adapter;
    public final Song song;
    public final int position;

    public SongLongClickListener(SongListAdapter songListAdapter, Song song, int position) {
        this.adapter = songListAdapter;
        this.song = song;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        SongListAdapter songListAdapter = this.adapter;
        kotlin.jvm.functions.Function2 callback = songListAdapter.onSongLongClick;
        Song song = this.song;
        Integer position = this.position;
        callback.invoke(song, position);
        return true;
    }
}
