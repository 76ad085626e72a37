/*
 * Runs actions for PlayingActivity, chosen by an integer id. invoke() builds one of the screen's
 * helper objects, returns a value another component asks for, or runs a comment, follow, duet or
 * playlist step and returns Unit. Ids 4 to 7 are the suppliers and callbacks that PlayingActions
 * id 2 hands to CommentTabsController. Id 10 builds PlayerOffsetController with PlayingActions id
 * 3 as its vertical-video check. All state lives in the activity, which every branch reads at the
 * time of the call.
 */
package app.playing;

import android.content.Intent;
import android.widget.LinearLayout;

import app.binding.view.AppUtilsKt;
import app.databinding.FormBindingBase;
import app.enums.DuetMode;
import app.tabs.MediaServiceController;
import app.session.SessionManager;
import app.viewmodel.BaseActivity;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.playing.PlayingControlsHelper;
import com.fenmevik.karaoke.ui.screen.playing.PlayingLayoutManager;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lazy initializers and comment, duet and playlist actions for PlayingActivity, chosen by id.
public final class PlayingCommentActions implements Function0 {
    /**
     * Chooses the branch. Any value other than 0 to 15 builds a PlayingLayoutManager.
     */
    public final int $id;
    public final PlayingActivity activity;

    public PlayingCommentActions(PlayingActivity playingActivity, int id) {
        this.$id = id;
        this.activity = playingActivity;
    }

    @Override
    public final Object invoke() {
        int id = this.$id;
        Integer num = null;
        Boolean bool = null;
        Unit unit = Unit.INSTANCE;
        PlayingActivity activity = this.activity;
        switch (id) {
            case 0:
                PlayingActivity.Companion companion = PlayingActivity.Companion;
                Recording recording = activity.getViewModel().getRecording().getValue();
                if (recording != null) {
                    RecordingActions headerSetup = activity.getRecordingActions();
                    int recordingId = activity.getRecordingId();
                    BaseActivity baseActivity = headerSetup.activity;
                    // A null allowDuet counts as not allowed, because only Boolean.TRUE passes
                    // this check.
                    if (!Boolean.TRUE.equals(recording.getAllowDuet())) {
                        AppUtilsKt.showToastRes(activity, R.string.mgs_not_allowed_duet, 1);
                    } else {
                        // An invite is answered by joining; a joined duet is sung again against its original recording.
                        int type = recording.getType() == DuetMode.DUET_INVITE.getType() ? DuetMode.DUET_JOIN.getType() : 0;
                        int recordingType = recording.getType();
                        DuetMode duetJoin = DuetMode.DUET_JOIN;
                        if (recordingType == duetJoin.getType()) {
                            Duet duet = recording.getDuet();
                            if (duet != null) {
                                recordingId = duet.getRecordingId();
                                type = duetJoin.getType();
                            }
                        }
                        SingActivity.Companion singCompanion = SingActivity.Companion;
                        int songId = recording.getSongId();
                        Song song = recording.getSong();
                        // isLocal stays null when the recording carries no song.
                        Boolean isLocal = song != null ? song.is_local() : bool;
                        Song song2 = recording.getSong();
                        if (song2 != null) {
                            song2.getLink_video();
                        }
                        Intent intent = singCompanion.createIntent(baseActivity, songId, isLocal, type, recordingId, 0);
                        intent.setFlags(67108864);
                        baseActivity.startActivityWithTransition(intent);
                        // isExiting is cleared before finish(), whereas the default branch of
                        // PlayingActions sets it before a back press.
                        activity.isExiting = false;
                        activity.finish();
                    }
                }
                return unit;
            case 1:
                PlayingActivity.Companion companion2 = PlayingActivity.Companion;
                activity.followRecordingOwner();
                return unit;
            case 2:
                PlayingActivity.Companion companion3 = PlayingActivity.Companion;
                // Signed-out viewers get the login form. Signed-in viewers toggle following on the
                // duet partner, and nothing happens if any link from the recording to the partner
                // is null.
                if (SessionManager.getCurrentUser() != null) {
                    Recording recording2 = activity.getViewModel().getRecording().getValue();
                    if (recording2 != null) {
                        Duet duet2 = recording2.getDuet();
                        if (duet2 != null) {
                            User user = duet2.getUser();
                            if (user != null) {
                                activity.toggleFollow(user);
                            }
                        }
                    }
                } else {
                    activity.showLoginForm();
                }
                return unit;
            case 3:
                PlayingActivity.Companion companion4 = PlayingActivity.Companion;
                RecordingActions headerSetup2 = activity.getRecordingActions();
                Recording recording3 = activity.getViewModel().getRecording().getValue();
                User currentUser = SessionManager.getCurrentUser();
                if (currentUser != null) {
                    num = Integer.valueOf(currentUser.getId());
                }
                // Passes the viewer id, or null when signed out, along with the current recording.
                headerSetup2.openProfile(recording3, num);
                return unit;
            case 4:
                PlayingActivity.Companion companion5 = PlayingActivity.Companion;
                // Can return null when no recording is loaded yet.
                return activity.getViewModel().getRecording().getValue();
            case 5:
                // Boxed so that it fits Function0's Object return type.
                return Integer.valueOf(activity.getRecordingId());
            case 6:
                PlayingActivity.Companion companion6 = PlayingActivity.Companion;
                PlayerOffsetController footerViewModel = activity.getCommentPanelController();
                // Same steps as PlayingActions id 5: unlock the footer, hide the keyboard, clear
                // focus, then recompute visibility.
                footerViewModel.setFooterLocked(false);
                FormBindingBase buttonBar = footerViewModel.getViewBinding().buttonBar;
                LinearLayout linearLayout = buttonBar.footerLayout;
                AppUtilsKt.hideKeyboard(linearLayout);
                buttonBar.inputField.clearFocus();
                footerViewModel.updateFooterVisibility();
                return unit;
            case 7:
                PlayingActivity.Companion companion7 = PlayingActivity.Companion;
                AppUtilsKt.showToastRes(activity, R.string.msg_enter_comment_require, 1);
                return unit;
            case 8:
                MediaServiceController playlistManager = activity.playlistManager;
                playlistManager.invokeSeekStarted();
                return unit;
            case 9:
                PlayingActivity.Companion companion8 = PlayingActivity.Companion;
                activity.startControlsTimer();
                return unit;
            case 10:
                PlayingActivity.Companion companion9 = PlayingActivity.Companion;
                return new PlayerOffsetController(activity, activity.getViewBinding(), new PlayingActions(activity, 3));
            case 11:
                activity.setSIsActive(false);
                // Comments are resubscribed with the id read before invokeNext moves the playlist.
                // Id 12 does the same before invokePrevious.
                activity.subscribeComments(activity.getRecordingId());
                MediaServiceController playlistManager2 = activity.playlistManager;
                playlistManager2.invokeNext();
                return unit;
            case 12:
                activity.setSIsActive(false);
                activity.subscribeComments(activity.getRecordingId());
                MediaServiceController playlistManager3 = activity.playlistManager;
                playlistManager3.invokePrevious();
                return unit;
            case 13:
                PlayingActivity.Companion companion10 = PlayingActivity.Companion;
                // Ids 13 to 15 and the default each build a new helper on the activity's view
                // binding on every call; nothing here caches them.
                return new PlayingControlsHelper(activity.getViewBinding());
            case 14:
                PlayingActivity.Companion companion11 = PlayingActivity.Companion;
                return new GiftAnimationController(activity.getViewBinding());
            case 15:
                PlayingActivity.Companion companion12 = PlayingActivity.Companion;
                return new PlayerControlsView(activity, activity.getViewBinding());
            default:
                PlayingActivity.Companion companion13 = PlayingActivity.Companion;
                return new PlayingLayoutManager(activity, activity.getViewBinding());
        }
    }
}
