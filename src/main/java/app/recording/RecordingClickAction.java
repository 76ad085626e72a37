/*
 * Packs the click handlers of a recording list into one Function1 that takes a Recording, chosen
 * by kind and bound to the fragment showing the list. Kinds 0, 2, 3 and 4 open the recording, and
 * kind 1 sends a like change through the fragment's view model. Kind 5 opens the author's profile,
 * kind 6 follows or unfollows the author, and the default starts a join-duet or invite flow. Every
 * branch null-checks its argument first and returns Unit.
 */
package app.recording;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.FollowResultCallback;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.user.UserInviteActivity;

import app.binding.view.AppUtilsKt;

import app.profile.actions.RecordingViewModel;

import app.enums.FollowAction;
import app.enums.ShareContentType;
import app.enums.DuetMode;
import app.enums.FeedSource;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.session.SessionManager;

public final class RecordingClickAction implements kotlin.jvm.functions.Function1
{
    // Selects which recording action this instance performs.
    public final int kind;
    /**
     * The fragment every branch acts on; it supplies the view models, the context, getActivity and
     * startActivity.
     */
    public final RecordingFragment fragment;

    /**
     * Initialize RecordingClickAction.
     *
     * @param  recordingFragment  the recordingFragment.
     */
    public RecordingClickAction(RecordingFragment recordingFragment, int i) {
        this.kind = i;
        this.fragment = recordingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Stays true unless the default branch finds a privacy value other than 0.
        boolean isPublic = true;
        RecordingFragment recordingFragment = this.fragment;
        // Kinds above 6 all fall to the default duet branch.
        switch (this.kind) {
            case 0: {
                Recording recording = (Recording) obj;
                RecordingFragment.Companion companion = RecordingFragment.Companion;
                Intrinsics.checkNotNullParameter(recording, "it");
                recordingFragment.openRecording(recording);
                return unit;
            }
            case 1: {
                Recording recording = (Recording) obj;
                RecordingFragment.Companion companion = RecordingFragment.Companion;
                Intrinsics.checkNotNullParameter(recording, "it");
                // Sends 2 when the recording is liked now and 1 when it is not; for example, a
                // liked recording sends 2. This branch leaves the local like flag and count
                // unchanged.
                int i = recording.getLikeStatus() ? 2 : 1;
                recordingFragment.getViewModel().updateLikeStatus(recording.getId(), i, ShareContentType.RECORDING.getType());
                return unit;
            }
            case 2: {
                Recording recording = (Recording) obj;
                RecordingFragment.Companion companion = RecordingFragment.Companion;
                Intrinsics.checkNotNullParameter(recording, "it");
                recordingFragment.openRecording(recording);
                return unit;
            }
            case 3: {
                Recording recording = (Recording) obj;
                RecordingFragment.Companion companion = RecordingFragment.Companion;
                Intrinsics.checkNotNullParameter(recording, "it");
                recordingFragment.openRecording(recording);
                return unit;
            }
            case 4: {
                Recording recording = (Recording) obj;
                RecordingFragment.Companion companion = RecordingFragment.Companion;
                Intrinsics.checkNotNullParameter(recording, "it");
                recordingFragment.openRecording(recording);
                return unit;
            }
            case 5: {
                Recording recording = (Recording) obj;
                RecordingFragment.Companion companion = RecordingFragment.Companion;
                Intrinsics.checkNotNullParameter(recording, "it");
                Integer num = recordingFragment.recordingKind;
                int type = FeedSource.MOMENT.getType();
                // The profile opens unless recordingKind equals the MOMENT type. A null
                // recordingKind also opens it, and in a moment feed the tap does nothing.
                if (num == null || num.intValue() != type) {
                    ProfileActivity.Companion profileCompanion = ProfileActivity.Companion;
                    Context context = recordingFragment.requireContext();
                    int userId = recording.getUserId();
                    profileCompanion.getClass();
                    recordingFragment.startActivity(ProfileActivity.Companion.createIntent(userId, context));
                }
                return unit;
            }
            case 6: {
                // Holds a kotlin.Lazy whose value is cast to RecordingViewModel; getValue()
                // creates it on first access.
                Object userRepositoryLazy = recordingFragment.userRepositoryLazy;
                Recording recording = (Recording) obj;
                RecordingFragment.Companion companion = RecordingFragment.Companion;
                Intrinsics.checkNotNullParameter(recording, "it");
                User user = recording.getUser();
                // A recording with no user is ignored.
                if (user != null) {
                    // If the author's id is already selected in that view model, only the local
                    // follow flag flips and no request is sent.
                    if (((RecordingViewModel) ((kotlin.Lazy) userRepositoryLazy).getValue()).isSelected(user.getId())) {
                        user.setFollowStatus(!user.getFollowStatus());
                    } else {
                        // Otherwise the request status is FOLLOWING's when the author is followed
                        // now and UNFOLLOW's when not. For example, a followed author sends
                        // FOLLOWING's status with newFollowStatus false. The callback receives the
                        // user, that wanted flag, the fragment and the recording.
                        boolean newFollowStatus = !user.getFollowStatus();
                        int status = FollowAction.UNFOLLOW.getStatus();
                        if (user.getFollowStatus()) {
                            FollowAction followAction = FollowAction.FOLLOWING;
                            status = followAction.getStatus();
                        }
                        ((RecordingViewModel) ((kotlin.Lazy) userRepositoryLazy).getValue()).selectRecording(user.getId(), status, null, new FollowResultCallback(user, newFollowStatus, recordingFragment, recording));
                    }
                }
                return unit;
            }
            default: {
                Recording recording = (Recording) obj;
                RecordingFragment.Companion companion = RecordingFragment.Companion;
                Intrinsics.checkNotNullParameter(recording, "it");
                // When the signed-in user owns the recording, the tap is an invite. Anyone else,
                // or a missing session, takes the join-duet path.
                User currentUser = SessionManager.getCurrentUser();
                if (currentUser != null && currentUser.getId() == recording.getUserId()) {
                    // Only privacy 0 lets the owner open the invite screen; any other value shows
                    // the private-duet toast.
                    if (recording.getPrivacy() != 0) {
                        isPublic = false;
                    }
                    if (isPublic) {
                        UserInviteActivity.Companion inviteCompanion = UserInviteActivity.Companion;
                        Context context = recordingFragment.requireContext();
                        int id = recording.getId();
                        inviteCompanion.getClass();
                        // Builds the invite intent directly and passes the recording id under the
                        // recording_id extra.
                        Intent intent = new Intent(context, (Class<?>) UserInviteActivity.class);
                        intent.putExtra("recording_id", id);
                        recordingFragment.startActivity(intent);
                    } else {
                        FragmentActivity activity = recordingFragment.getActivity();
                        // getActivity() is null once the fragment is detached, and then no toast
                        // is shown.
                        if (activity != null) {
                            AppUtilsKt.showToastRes(activity, R.string.msg_invite_duet_private, 1);
                        }
                    }
                } else {
                    // Comparing against Boolean.TRUE treats a null allowDuet as not allowed.
                    if (Intrinsics.areEqual(recording.getAllowDuet(), Boolean.TRUE)) {
                        SingActivity.Companion singCompanion = SingActivity.Companion;
                        Context context = recordingFragment.requireContext();
                        int type = DuetMode.DUET_JOIN.getType();
                        int id = recording.getId();
                        Song song = recording.getSong();
                        // isLocal stays null when the recording has no song.
                        Boolean isLocal = song != null ? song.is_local() : null;
                        Song videoSong = recording.getSong();
                        if (videoSong != null) {
                            videoSong.getLink_video();
                        }
                        // Opens the sing screen in DUET_JOIN mode for this recording id, passing
                        // the two zero arguments as they are.
                        recordingFragment.startActivity(singCompanion.createIntent(context, 0, isLocal, type, id, 0));
                    } else {
                        FragmentActivity activity = recordingFragment.getActivity();
                        if (activity != null) {
                            AppUtilsKt.showToastRes(activity, R.string.mgs_not_allowed_duet, 1);
                        }
                    }
                }
                return unit;
            }
        }
    }
}
