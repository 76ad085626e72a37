/*
 * A zero-argument callback for the duet owner screen, where kind picks one of two jobs. Kind 0
 * handles the join action: if a duet is loaded and the owner allows duets, it opens the singing
 * screen in duet-join mode with the song and recording ids. If duets are not allowed, it shows a
 * toast. Kind 0 returns Unit. Any other kind builds a DuetJoinedAdapter whose click function is a
 * CallbackDispatcher bound to the same activity.
 */
package app.duet3;

import android.content.Intent;

import app.binding.view.AppUtilsKt;
import app.dispatch4.CallbackDispatcher;
import app.enums.DuetMode;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.ui.screen.duet.owner.DuetOwnerActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DuetOwnerAction implements Function0<Object> {
    public final DuetOwnerActivity owner;
    public final int kind;

    public DuetOwnerAction(DuetOwnerActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            // Join duet button callback
            Unit result;
            Duet duet = this.owner.duet;
            // Nothing happens while the activity's duet is still null, and the callback still
            // returns Unit.
            if (duet != null) {
                if (this.owner.allowDuet) {
                    DuetOwnerActivity activity = this.owner;
                    int songId = duet.getSongId();
                    int singType = DuetMode.DUET_JOIN.getType();
                    int recordingId = duet.getRecordingId();
                    // The recording id goes with the song id, so the singing screen gets the
                    // recording being joined as well as its song.
                    Intent intent = new Intent(activity, SingVideoActivity.class);
                    intent.putExtra("song_id", songId);
                    intent.putExtra("sing_type", singType);
                    intent.putExtra("recording_id", recordingId);
                    intent.putExtra("event_id", 0);
                    activity.startActivityWithTransition(intent);
                } else {
                    AppUtilsKt.showToastRes(this.owner, R.string.mgs_not_allowed_duet, 1);
                }
            }

            result = Unit.INSTANCE;
            return result;
        } else {
            // RecyclerView adapter creation
            return new DuetJoinedAdapter(new CallbackDispatcher(this.owner, 5));
        }
    }
}
