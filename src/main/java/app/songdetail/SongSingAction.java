/*
 * Handlers for the two buttons of the sing-mode sheet, each bound to the song captured when the
 * sheet was built. Kind 0 starts solo singing with the screen's eventId, the same intent
 * SongDetailAction builds for songs with a non-zero duet_singer. Any other kind opens duet
 * creation for the song. Both branches return Unit.
 */
package app.songdetail;

import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.duet.DuetCreateActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SongSingAction implements Function0<Object> {
    public final SongDetailActivity activity;
    public final Song song;
    public final int kind;

    public SongSingAction(SongDetailActivity activity, Song song, int kind) {
        this.activity = activity;
        this.song = song;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        SongDetailActivity detail = activity;
        Unit result = Unit.INSTANCE;

        Song song1 = song;
        switch (kind) {
            case 0: {
                SingActivity.Companion companion = SingActivity.Companion;
                int songId = song1.getId();
                Boolean isLocal = song1.is_local();
                song1.getLink_video();
                detail.startActivityWithTransition(companion.createIntent(detail,
                        songId, isLocal, app.enums.DuetMode.SOLO.getType(), 0, detail.eventId));
                return result;
            }
            default: {
                // The whole Song object is handed to the duet creation intent, not just its id.
                detail.startActivityWithTransition(DuetCreateActivity.Companion.newIntent(detail, song1));
                return result;
            }
        }
    }
}
