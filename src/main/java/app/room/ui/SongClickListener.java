/*
 * Forwards a click on a song row to the adapter's onSongClick callback. It passes the song and the
 * position captured when the listener was created, not values re-read at click time.
 */
package app.room.ui;

import android.view.View;

import com.fenmevik.karaoke.data.model.Song;

public final class SongClickListener implements View.OnClickListener {
    public final SongListAdapter owner;
    public final Song song;
    public final int position;

    public SongClickListener(SongListAdapter adapter, Song song, int position) {
        this.owner = adapter;
        this.song = song;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        owner.onSongClick.invoke(song, position);
    }
}
