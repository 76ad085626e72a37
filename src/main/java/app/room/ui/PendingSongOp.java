package app.room.ui;

import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaManager;

/**
 * Pairs a song with the object that acts on it. Cast target by kind: 0 means MelviTiaManager and
 * 1 means SongSelectFragment.
 */
public final class PendingSongOp {
    public final Object target;
    /** The same object under the name the downloader reads. */
    public final Object owner;
    public final Song song;
    // 0: target is a MelviTiaManager, 1: target is a SongSelectFragment
    public final int kind;

    public PendingSongOp(Song song, MelviTiaManager melviTiaManager) {
        this.kind = 0;
        this.song = song;
        this.target = melviTiaManager;
        this.owner = melviTiaManager;
    }

    public PendingSongOp(SongSelectFragment songSelectFragment, Song song) {
        this.kind = 1;
        this.target = songSelectFragment;
        this.owner = songSelectFragment;
        this.song = song;
    }
}
