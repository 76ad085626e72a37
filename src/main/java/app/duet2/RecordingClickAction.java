/*
 * Carries out the three row events from the duet invite list on a clicked Recording, selected by
 * actionId. Id 0 opens PlayingActivity, 1 opens the owner's ProfileActivity, and any other id
 * tries to open SingActivity to join a duet. The profile and join branches check the signed-in
 * user from SessionManager, and every branch starts its screen from the fragment's context.
 */
package app.duet2;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import app.binding.view.AppUtilsKt;
import app.enums.DuetMode;
import app.login.LoginFragment;

import java.util.ArrayList;

import app.session.SessionManager;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordingClickAction implements Function1 {
    public final int actionId;
    public final DuetInviteFragment fragment;

    public RecordingClickAction(DuetInviteFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int index = this.actionId;
        DuetInviteFragment fragment = this.fragment;
        // The argument is cast without a check, so a value that is not a Recording throws
        // ClassCastException before the switch runs.
        Recording recording = (Recording)value;
        Unit u = Unit.INSTANCE;

        switch (index) {
            case 0: {
                // Opens the player for the clicked recording together with the loaded list
                DuetInviteFragment.Companion companion = DuetInviteFragment.Companion;

                // The view model's current item list is cast to ArrayList and passed with the
                // clicked recording through filterRecordingsAround; the result is the list the
                // player receives. If the LiveData holds another List type, the cast fails.
                fragment.startActivity(PlayingActivity.Companion.newIntent(PlayingActivity.companion,
                        fragment.requireContext(),
                        recording.getId(),
                        recording.getThumbnail(),
                        recording.getFormat(),
                        recording.getVideoRatio(),
                        AppUtilsKt.filterRecordingsAround(recording, (ArrayList) fragment.getViewModel().items.getValue()),
                        null, 448));
                break;
            }
            case 1: {
                // Opens the owner's profile unless the recording belongs to the signed-in user
                DuetInviteFragment.Companion companion = DuetInviteFragment.Companion;
                User userAvatar = SessionManager.currentUser();
                // A signed-out user still opens the profile. When the recording's userId equals
                // the signed-in user's id, nothing happens, so a tap on one's own recording is a
                // no-op.
                if (userAvatar == null || recording.getUserId() != userAvatar.getId()) {
                    Context userIdFromProfile = fragment.requireContext();
                    int userId = recording.getUserId();
                    Intent intent = ProfileActivity.Companion.createIntent(userId, userIdFromProfile);
                    fragment.startActivity(intent);
                }
                break;
            }
            default: {
                // Joins the duet if allowed; asks a signed-out user to log in first
                DuetInviteFragment.Companion companion = DuetInviteFragment.Companion;
                User currentUser = SessionManager.currentUser();
                // A signed-out user gets the LoginFragment dialog, shown with the tag "LoginForm",
                // in place of any duet check.
                if (currentUser != null) {
                    Boolean allowDuet = recording.getAllowDuet();
                    // Boolean.TRUE.equals treats a null allowDuet as not allowed, so a missing
                    // flag leads to the not-allowed toast rather than a NullPointerException from
                    // unboxing.
                    if (Boolean.TRUE.equals(allowDuet)) {
                        // duetMode stays 0 unless the recording's type equals the DUET_INVITE
                        // type, in which case it becomes the DUET_JOIN type. For example, a
                        // recording of any other type opens the sing screen with mode 0.
                        int duetMode = 0;
                        if (recording.getType() == DuetMode.DUET_INVITE.getType()) {
                            duetMode = DuetMode.DUET_JOIN.getType();
                        }

                        SingActivity.Companion userIdFromProfile = SingActivity.Companion;
                        Context ctx = fragment.requireContext();
                        int songId = recording.getSongId();
                        int recordingId = recording.getId();
                        Boolean isLocal;
                        Song song = recording.getSong();
                        // A recording without a song passes isLocal as null to createIntent rather
                        // than false.
                        if (song != null) {
                            isLocal = song.is_local();
                        } else {
                            isLocal = null;
                        }

                        Song songLink = recording.getSong();
                        if (songLink != null) {
                            songLink.getLink_video();
                        }

                        Intent intent =
                            SingActivity.Companion.createIntent(
                                ctx,
                                songId,
                                isLocal,
                                duetMode,
                                recordingId,
                                0);
                        fragment.startActivity(intent);
                    } else {
                        // getActivity returns null once the fragment is detached; in that case the
                        // not-allowed toast is silently skipped.
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            int resId = R.string.mgs_not_allowed_duet;
                            AppUtilsKt.showToastRes(activity, resId, 1);
                        }
                    }
                } else {
                    LoginFragment loginFragment = LoginFragment.Companion.newInstance(-1);
                    loginFragment.show(fragment.requireActivity().getSupportFragmentManager(), "LoginForm");
                }
                break;
            }
        }
        return u;
    }
}
