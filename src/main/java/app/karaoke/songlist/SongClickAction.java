/*
 * Forwards a click on a song row to the adapter's listeners, using the song currently held by the
 * row's binding. Modes 0 and 1 go to onItemClick and any other mode goes to onSingClick.
 */
package app.karaoke.songlist;

import com.fenmevik.karaoke.data.model.Song;

import kotlin.Unit;

import app.databinding.SongItemBinding2;

import kotlin.jvm.functions.Function0;

public final class SongClickAction implements Function0 {
    public final int mode;
    public final SongItemBinding2 binding;
    public final SongListAdapter adapter;

    public SongClickAction(SongItemBinding2 songItemBinding2, SongListAdapter songListAdapter, int i) {
        this.mode = i;
        this.binding = songItemBinding2;
        this.adapter = songListAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Read at click time rather than at construction, so a recycled row reports the
                // song it is bound to now. A null song means the click does nothing.
                Song song = this.binding.mSong;
                if (song != null) {
                    this.adapter.onItemClick.invoke(song);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Song song = this.binding.mSong;
                if (song != null) {
                    this.adapter.onItemClick.invoke(song);
                }
                return Unit.INSTANCE;
            }
            default: {
                Song song = this.binding.mSong;
                if (song != null) {
                    this.adapter.onSingClick.invoke(song);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
