package app.playing;

import android.content.Intent;

import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.duet.owner.DuetOwnerActivity;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

/** Action router for recording player interactions. */
public final class RecordingActions {

    public final PlayingActivity activity;

    public RecordingActions(PlayingActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Does nothing when the recording or its user is null, or when the user's id equals userId. A
     * null userId never blocks opening the profile.
     */
    public final void openProfile(Recording recording, Integer userId) {
        User user = recording != null ? recording.getUser() : null;
        if (user == null || (userId != null && user.getId() == userId)) {
            user = null;
        }
        if (user == null) {
            return;
        }
        ProfileActivity.Companion.getClass();
        activity.startActivityWithTransition(ProfileActivity.Companion.createIntent(user.getId(), activity));
    }

    /**
     * Does nothing without a recording or when the recording has no duet. Each extra prefers the
     * value on the duet's own recording and falls back to this recording.
     */
    public final void openDuetOwner(Recording recording) {
        Duet duet;
        if (recording == null || (duet = recording.getDuet()) == null) {
            return;
        }

        // Falls back to this recording's user when the duet has none. It can still end up null and
        // is passed as is.
        User owner = duet.getUser() != null ? duet.getUser() : recording.getUser();
        Recording recordingFromDuet = duet.getRecording();
        String duetTitle = recordingFromDuet != null && recordingFromDuet.getName() != null
                ? recordingFromDuet.getName()
                : recording.getName();

        Recording duetRecording = duet.getRecording();
        String duetMessage = duetRecording != null && duetRecording.getMessage() != null
                ? duetRecording.getMessage()
                : recording.getMessage();

        Recording duetRecording2 = duet.getRecording();
        Boolean allowDuetValue = duetRecording2 != null ? duetRecording2.getAllowDuet() : null;

        // A missing duet recording or an unset flag counts as not allowed.
        boolean duetAllowed = allowDuetValue == null ? false : allowDuetValue;

        DuetOwnerActivity.Companion.getClass();
        Intent intent = new Intent(activity, DuetOwnerActivity.class);
        intent.putExtra("duet", duet);
        intent.putExtra("user", owner);
        intent.putExtra("recording_name", duetTitle);
        intent.putExtra("message", duetMessage);
        intent.putExtra("allow_duet", duetAllowed);
        activity.startActivityWithTransition(intent);
    }
}
