/*
 * Turns taps on the player screen into navigation and actions: profiles, the duet owner screen,
 * the trending explore list, the event page, following a duet partner and a bottom-sheet menu.
 * Most entry points read the current recording from the activity's view model at tap time. They do
 * nothing when that recording, or the part they need, is missing. Screens start through the
 * activity's startActivityWithTransition. The menu rows are RecordingMenuAction objects that reach
 * back through this class's activity.
 */
package app.playing;

import android.content.Intent;

import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.duet.owner.DuetOwnerActivity;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Event;
import com.fenmevik.karaoke.ui.screen.explore.ExploreRecordingActivity;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.binding.view.LinkUtils;
import app.binding.view.ViewBindings;
import app.databinding.PlaylistMenuBinding;
import app.session.SessionManager;

import kotlin.jvm.internal.Intrinsics;

/** Action router for recording player interactions. */
public final class RecordingActions {

    public final PlayingActivity activity;

    public RecordingActions(PlayingActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final void openProfile(Recording recording, Integer userId) {
        User user = recording != null ? recording.getUser() : null;
        // Clears the user when it matches userId. For example, a recording by user 7 with userId 7
        // opens nothing, while userId null opens user 7's profile. userId is null-checked before
        // it is unboxed for the comparison.
        if (user == null || (userId != null && user.getId() == userId)) {
            user = null;
        }
        if (user == null) {
            return;
        }
        ProfileActivity.Companion.getClass();
        activity.startActivityWithTransition(ProfileActivity.Companion.createIntent(user.getId(), activity));
    }

    public final void openDuetOwner(Recording recording) {
        Duet duet;
        // Assigns duet inside the test, so no recording, or a recording without a duet, starts
        // nothing.
        if (recording == null || (duet = recording.getDuet()) == null) {
            return;
        }

        // The duet's own user wins and the recording's user is the fallback; the title and message
        // likewise prefer the duet's recording and fall back to this recording.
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

        // A missing allow-duet flag counts as not allowed.
        boolean duetAllowed = allowDuetValue == null ? false : allowDuetValue;

        DuetOwnerActivity.DuetOwnerActivityCompanion.getClass();
        Intent intent = new Intent(activity, DuetOwnerActivity.class);
        intent.putExtra("duet", duet);
        intent.putExtra("user", owner);
        intent.putExtra("recording_name", duetTitle);
        intent.putExtra("message", duetMessage);
        intent.putExtra("allow_duet", duetAllowed);
        activity.startActivityWithTransition(intent);
    }

    /** Sings the recording's song (joining the duet for an invite); see PlayingCommentActions case 0. */
    public final void sing(Recording recording) {
        if (recording != null) {
            // The recording is only null-checked; PlayingCommentActions receives the activity and
            // action 0, not the recording.
            new PlayingCommentActions(activity, 0).invoke();
        }
    }

    /**
     * Null when nobody is signed in.
     */
    private Integer currentUserId() {
        User user = SessionManager.getCurrentUser();
        return user != null ? user.getId() : null;
    }

    /** The owner's profile; the viewer's own recording opens nothing. */
    public final void openOwnerProfile() {
        // getValue() is null before the recording loads, and openProfile then returns without
        // opening anything.
        openProfile(activity.getViewModel().getRecording().getValue(), currentUserId());
    }

    private User duetUser() {
        Recording recording = activity.getViewModel().getRecording().getValue();
        Duet duet = recording != null ? recording.getDuet() : null;
        return duet != null ? duet.getUser() : null;
    }

    public final void openDuetProfile() {
        User user = duetUser();
        if (user != null) {
            activity.startActivityWithTransition(ProfileActivity.Companion.createIntent(user.getId(), activity));
        }
    }

    /** Follows or unfollows the duet partner; a signed-out viewer gets the login form. */
    public final void followDuetPartner() {
        // Checked before the duet is read, so a signed-out viewer gets the login form even when
        // there is no duet partner.
        if (SessionManager.getCurrentUser() == null) {
            activity.showLoginForm();
            return;
        }
        User user = duetUser();
        if (user != null) {
            activity.toggleFollow(user);
        }
    }

    /** The joined count opens the duet with its joined recordings. */
    public final void openDuetList() {
        // Reads the recording at tap time; without a recording or a duet nothing opens.
        openDuetOwner(activity.getViewModel().getRecording().getValue());
    }

    /** The trending explore screen, with "sub_mode" 1. */
    public final void openTrending() {
        Intent intent = new Intent(activity, ExploreRecordingActivity.class);
        intent.putExtra("title", activity.getString(R.string.title_trending));
        intent.putExtra("sub_mode", 1);
        activity.startActivityWithTransition(intent);
    }

    /** The recording's event page; nothing without an event. */
    public final void openEvent() {
        Recording recording = activity.getViewModel().getRecording().getValue();
        Event event = recording != null ? recording.getEvent() : null;
        if (event != null) {
            LinkUtils.openUrl(activity, String.valueOf(event.getUrl()), event.getName(), event.isFullscreen(), event.isDark());
        }
    }

    /** The more menu: add to a playlist or report; opens only with a loaded recording. */
    public final void showMore(Recording recording) {
        if (recording == null) {
            return;
        }
        // Inflated with no parent and not attached; the dialog's setContentView places the root.
        PlaylistMenuBinding menu = (PlaylistMenuBinding) DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.bottom_sheet_recording_more_menu, null, false);
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(menu.getRoot());
        dialog.show();
        // The argument order picks the action: (dialog, this, recording) builds the playlist
        // action (type 0), and (recording, this, dialog) builds the report action (type 1).
        ViewBindings.setOnClickAction(menu.firstButtonRow, new RecordingMenuAction(dialog, this, recording));
        ViewBindings.setOnClickAction(menu.secondButtonRow, new RecordingMenuAction(recording, this, dialog));
    }
}
