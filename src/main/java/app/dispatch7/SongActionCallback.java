/*
 * Routes one row button of the song queue to the matching SongQueueAdapter callback, chosen by
 * index: 0 sing, 1 remove, 2 up, 3 upPosition and any other value duet. The song is read from the
 * binding held in viewModel when invoke runs, so the row's song at click time is passed rather
 * than one fixed at construction.
 */
package app.dispatch7;

import com.fenmevik.karaoke.data.model.RoomSong;

import app.databinding.RoomSongItemBinding;

public final class SongActionCallback implements kotlin.jvm.functions.Function0 {

    public final int index;

    public final RoomSongItemBinding viewModel;

    public final SongQueueAdapter callbacks;

    public SongActionCallback(RoomSongItemBinding roomSongItemBinding, SongQueueAdapter songQueueAdapter, int index) {
        this.index = index;
        this.viewModel = roomSongItemBinding;
        this.callbacks = songQueueAdapter;
    }

    @Override
    public final Object invoke() {
        RoomSong roomSong;
        int index = this.index;
        SongQueueAdapter songQueueAdapter = this.callbacks;
        RoomSongItemBinding roomSongItemBinding = this.viewModel;
        // A null roomSong skips the callback but still returns Unit, so a click on a row without a
        // song does nothing.
        switch (index) {
            case 0:
                roomSong = roomSongItemBinding.roomSong;
                if (roomSong != null) {
                    songQueueAdapter.singClick.invoke(roomSong);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                roomSong = roomSongItemBinding.roomSong;
                if (roomSong != null) {
                    songQueueAdapter.removeClick.invoke(roomSong);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                roomSong = roomSongItemBinding.roomSong;
                if (roomSong != null) {
                    songQueueAdapter.upClick.invoke(roomSong);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                roomSong = roomSongItemBinding.roomSong;
                if (roomSong != null) {
                    songQueueAdapter.upPositionClick.invoke(roomSong);
                }
                return kotlin.Unit.INSTANCE;
            default:
                roomSong = roomSongItemBinding.roomSong;
                if (roomSong != null) {
                    songQueueAdapter.duetClick.invoke(roomSong);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
