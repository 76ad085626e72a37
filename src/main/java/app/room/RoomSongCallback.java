/*
 * Receives the result of preparing a chosen song together with a recording. Both outcomes first
 * release the hidden seat held in seatRef. On error, if the activity is at least CREATED, it
 * clears songSelected and shows the not-selected state. On success it passes the song and
 * recording to onSongPrepared, or only clears songSelected when the activity is below CREATED.
 */
package app.room;

import androidx.lifecycle.Lifecycle;

import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import audio.AudioCallback;
import audio.AudioError;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

public final class RoomSongCallback implements AudioCallback {

    public final IntRef seatRef;

    public final RoomActivity activity;

    public final Song song;

    public final Recording recording;

    public RoomSongCallback(RoomActivity roomActivity, IntRef intRef, Song song, Recording recording) {
        this.seatRef = intRef;
        this.activity = roomActivity;
        this.song = song;
        this.recording = recording;
    }

    @Override
    public final void onError(AudioError audioError) {
        // A null error throws here, before the seat is released.
        Intrinsics.checkNotNullParameter(audioError, "error");
        int i = this.seatRef.element;
        RoomActivity roomActivity = this.activity;
        RoomActivity.removeHiddenSeat(i, roomActivity);
        // Below CREATED, an error leaves songSelected as it was, whereas onSuccess clears it in
        // that same case.
        if (!roomActivity.isUiActive(Lifecycle.State.CREATED)) {
            return;
        }
        roomActivity.songSelected = false;
        roomActivity.updateSongState("Not select");
    }

    @Override
    public final void onSuccess() {
        int i = this.seatRef.element;
        RoomActivity roomActivity = this.activity;
        RoomActivity.removeHiddenSeat(i, roomActivity);
        if (!roomActivity.isUiActive(Lifecycle.State.CREATED)) {
            roomActivity.songSelected = false;
            return;
        }
        roomActivity.onSongPrepared(this.song, this.recording);
    }
}
