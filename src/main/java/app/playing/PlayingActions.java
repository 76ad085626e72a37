/*
 * Turns an integer id into one deferred action on a PlayingActivity. invoke() switches on the id
 * fixed at construction and does one of three things: builds a helper object, computes a value, or
 * runs a UI or navigation step and returns Unit. The helpers built here are wired together by
 * handing them more PlayingActions, PlayingCommentActions and PlayingCallback instances, so one id
 * can call into another later. Many branches read the current recording from the activity's view
 * model and the signed-in user from SessionManager at the moment of the call, so results follow
 * whatever is loaded then. Several ids run identical code.
 */
package app.playing;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.binding.view.AppUtilsKt;
import app.binding.view.LinkUtils;
import app.binding.view.ViewBindings;
import app.comment.CommentListViewModel;
import app.databinding.PlaylistMenuBinding;
import app.databinding.FormBindingBase;
import app.enums.ContentKind;
import app.enums.Orientation;
import app.session.SessionManager;
import app.shared.SharedActions;
import app.viewmodel.BaseActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.data.model.Event;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.explore.ExploreRecordingActivity;
import com.fenmevik.karaoke.ui.screen.gift.fan.ObteMexActivity;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Lazy initializers and actions for PlayingActivity, chosen by id.
public final class PlayingActions implements Function0 {
    /**
     * Fixed at construction, this picks the branch invoke() runs. Any value outside 0 to 28,
     * negative ones included, falls to the back-navigation default.
     */
    public final int $id;
    /**
     * The activity every branch reads from or acts on. The object holds no other state besides the
     * id.
     */
    public final PlayingActivity activity;

    public PlayingActions(PlayingActivity playingActivity, int id) {
        this.$id = id;
        this.activity = playingActivity;
    }

    /**
     * Returns a newly built helper for ids 0 to 2, a Boolean for id 3, an ArrayList for id 27, and
     * Unit for every other id.
     */
    @Override
    public final Object invoke() {
        int id = this.$id;
        PlayingActivity activity = this.activity;
        // Only id 3 changes this flag. The other placeholders, num, bool, user and event, stay
        // null unless their own branch sets them.
        boolean isVertical = false;
        Unit unit = Unit.INSTANCE;
        Integer num = null;
        Boolean bool = null;
        User user = null;
        Event event = null;
        switch (id) {
            // Id 0 creates a new RecordingActions. The other branches use whatever instance the
            // activity returns from getRecordingActions().
            case 0:
                PlayingActivity.Companion companion = PlayingActivity.Companion;
                return new RecordingActions(activity);
            case 1:
                PlayingActivity.Companion companion2 = PlayingActivity.Companion;
                PlayingActivity playingActivity = this.activity;
                // The composer gets back-references to this activity, plus a login prompt (id 4)
                // and a footer release (id 5) from this class. Those actions therefore run against
                // the same activity whenever the composer triggers them.
                return new CommentComposer(playingActivity, playingActivity.getViewBinding(), playingActivity, (kotlin.jvm.functions.Function1) new PlayingCallback(playingActivity, 0), new PlayingActions(playingActivity, 4), new PlayingActions(playingActivity, 5), new SharedActions(7));
            case 2:
                PlayingActivity.Companion companion3 = PlayingActivity.Companion;
                PlayingActivity playingActivity2 = this.activity;
                // Draws on the activity's comment composer. PlayingCommentActions ids 4 to 7
                // supply the current recording, the recording id, a footer release and an
                // empty-comment toast.
                return new CommentTabsController(playingActivity2, playingActivity2, playingActivity2.getViewBinding(), playingActivity2.getCommentViewModel(), playingActivity2.getCommentComposer(), new PlayingCommentActions(playingActivity2, 4), new PlayingCommentActions(playingActivity2, 5), new PlayingCommentActions(playingActivity2, 6), new PlayingCallback(playingActivity2, 2), new PlayingCallback(playingActivity2, 3), new PlayingCommentActions(playingActivity2, 7));
            case 3:
                // True only for a video whose ratio equals the vertical orientation value. Audio
                // recordings and videos with any other ratio give false.
                if (activity.isVideo() && activity.getVideoRatio() == Orientation.VERTICAL.getValue()) {
                    isVertical = true;
                }
                return Boolean.valueOf(isVertical);
            case 4:
                PlayingActivity.Companion companion4 = PlayingActivity.Companion;
                activity.showLoginForm();
                return unit;
            case 5:
                PlayingActivity.Companion companion5 = PlayingActivity.Companion;
                PlayerOffsetController footerViewModel = activity.getCommentPanelController();
                // The footer is unlocked before the keyboard is hidden and visibility is
                // recomputed, so updateFooterVisibility runs against the unlocked state.
                footerViewModel.setFooterLocked(false);
                FormBindingBase buttonBar = footerViewModel.getViewBinding().buttonBar;
                LinearLayout linearLayout = buttonBar.footerLayout;
                AppUtilsKt.hideKeyboard(linearLayout);
                buttonBar.inputField.clearFocus();
                footerViewModel.updateFooterVisibility();
                return unit;
            case 6:
                PlayingActivity.Companion companion6 = PlayingActivity.Companion;
                RecordingActions headerSetup = activity.getRecordingActions();
                // getValue() can be null before a recording loads. In that case each nested check
                // below fails and the branch just returns Unit.
                Recording recording = activity.getViewModel().getRecording().getValue();
                // A signed-out viewer gives a null id here, which the check below treats as
                // different from every duet partner.
                User currentUser = SessionManager.getCurrentUser();
                Integer currentUserId;
                if (currentUser != null) {
                    currentUserId = currentUser.getId();
                } else {
                    currentUserId = null;
                }
                if (recording != null) {
                    Duet duet = recording.getDuet();
                    if (duet != null) {
                        User duetUser = duet.getUser();
                        if (duetUser != null) {
                            int duetUserId = duetUser.getId();
                            // The duet partner's profile opens only when it is not the signed-in user.
                            if (currentUserId == null || duetUserId != currentUserId.intValue()) {
                                user = duetUser;
                            }
                            // Example: with signed-in id 7 and partner id 9, partner 9's profile
                            // opens. If the partner id is also 7, user stays null and nothing
                            // opens. If signed out, the partner's profile always opens.
                            if (user != null) {
                                BaseActivity baseActivity = headerSetup.activity;
                                ProfileActivity.Companion profileCompanion = ProfileActivity.Companion;
                                int userId = user.getId();
                                baseActivity.startActivityWithTransition(ProfileActivity.Companion.createIntent(userId, baseActivity));
                            }
                        }
                    }
                }
                return unit;
            case 7:
                PlayingActivity.Companion companion7 = PlayingActivity.Companion;
                // Same as id 15. The current recording, possibly null, goes straight to
                // openDuetOwner.
                activity.getRecordingActions().openDuetOwner(activity.getViewModel().getRecording().getValue());
                return unit;
            case 8:
                PlayingActivity.Companion companion8 = PlayingActivity.Companion;
                // Same as id 17.
                activity.toggleLike();
                return unit;
            case 9:
                PlayingActivity.Companion companion9 = PlayingActivity.Companion;
                // Same as id 26.
                activity.shareRecording();
                return unit;
            case 10:
                PlayingActivity.Companion companion10 = PlayingActivity.Companion;
                // Same as id 25.
                activity.showGiftPopup();
                return unit;
            case 11:
                PlayingActivity.Companion companion11 = PlayingActivity.Companion;
                RecordingActions headerSetup2 = activity.getRecordingActions();
                Recording recording2 = activity.getViewModel().getRecording().getValue();
                User currentUser2 = SessionManager.getCurrentUser();
                if (currentUser2 != null) {
                    num = Integer.valueOf(currentUser2.getId());
                }
                // Same as id 12 and PlayingCommentActions id 3. The viewer's id, or null when
                // signed out, is passed with the recording to openProfile.
                headerSetup2.openProfile(recording2, num);
                return unit;
            case 12:
                PlayingActivity.Companion companion12 = PlayingActivity.Companion;
                RecordingActions headerSetup3 = activity.getRecordingActions();
                Recording recording3 = activity.getViewModel().getRecording().getValue();
                User currentUser3 = SessionManager.getCurrentUser();
                if (currentUser3 != null) {
                    num = Integer.valueOf(currentUser3.getId());
                }
                headerSetup3.openProfile(recording3, num);
                return unit;
            case 13:
                PlayingActivity.Companion companion13 = PlayingActivity.Companion;
                PlayerOffsetController footerViewModel2 = activity.getCommentPanelController();
                // Locks the footer and forces it visible before focusing the input, which is the
                // reverse of id 5. Id 14 runs the same steps.
                footerViewModel2.setFooterLocked(true);
                LinearLayout linearLayout2 = footerViewModel2.getViewBinding().buttonBar.footerLayout;
                AppUtilsKt.makeVisible(linearLayout2);
                CommentComposer commentReplySetup = activity.getCommentComposer();
                Recording recording4 = activity.getViewModel().getRecording().getValue();
                // Each flag falls back to null when no recording is loaded, so focusInputIfAllowed
                // then receives two nulls. The recording is read from the view model once per
                // flag.
                Boolean allowComment = recording4 != null ? recording4.getAllowComment() : null;
                Recording recording5 = activity.getViewModel().getRecording().getValue();
                commentReplySetup.focusInputIfAllowed(allowComment, recording5 != null ? recording5.getCommentLimited() : bool);
                return unit;
            case 14:
                PlayingActivity.Companion companion14 = PlayingActivity.Companion;
                PlayerOffsetController footerViewModel3 = activity.getCommentPanelController();
                footerViewModel3.setFooterLocked(true);
                LinearLayout linearLayout3 = footerViewModel3.getViewBinding().buttonBar.footerLayout;
                AppUtilsKt.makeVisible(linearLayout3);
                CommentComposer commentReplySetup2 = activity.getCommentComposer();
                Recording recording6 = activity.getViewModel().getRecording().getValue();
                Boolean allowComment2 = recording6 != null ? recording6.getAllowComment() : null;
                Recording recording7 = activity.getViewModel().getRecording().getValue();
                commentReplySetup2.focusInputIfAllowed(allowComment2, recording7 != null ? recording7.getCommentLimited() : bool);
                return unit;
            case 15:
                PlayingActivity.Companion companion15 = PlayingActivity.Companion;
                activity.getRecordingActions().openDuetOwner(activity.getViewModel().getRecording().getValue());
                return unit;
            case 16:
                // Dismisses the gift sheet only if the activity currently holds one; otherwise
                // nothing happens.
                BottomSheetDialogFragment giftPopup = activity.getGiftPopup();
                if (giftPopup != null) {
                    giftPopup.dismiss();
                }
                return unit;
            case 17:
                PlayingActivity.Companion companion16 = PlayingActivity.Companion;
                activity.toggleLike();
                return unit;
            case 18:
                PlayingActivity.Companion companion17 = PlayingActivity.Companion;
                activity.followRecordingOwner();
                return unit;
            case 19:
                PlayingActivity.Companion companion18 = PlayingActivity.Companion;
                activity.getCommentComposer().resetReplyTarget();
                return unit;
            case 20:
                PlayingActivity.Companion companion19 = PlayingActivity.Companion;
                RecordingActions headerSetup4 = activity.getRecordingActions();
                ExploreRecordingActivity.Companion exploreCompanion = ExploreRecordingActivity.Companion;
                PlayingActivity playingActivity3 = headerSetup4.activity;
                // Opens the explore screen with the trending title string and sub_mode 1. Id 21
                // builds the identical intent.
                String string = playingActivity3.getString(R.string.title_trending);
                Intent intent = new Intent(playingActivity3, ExploreRecordingActivity.class);
                intent.putExtra("title", string);
                intent.putExtra("sub_mode", 1);
                playingActivity3.startActivityWithTransition(intent);
                return unit;
            case 21:
                PlayingActivity.Companion companion20 = PlayingActivity.Companion;
                RecordingActions headerSetup5 = activity.getRecordingActions();
                ExploreRecordingActivity.Companion exploreCompanion2 = ExploreRecordingActivity.Companion;
                PlayingActivity playingActivity4 = headerSetup5.activity;
                String string2 = playingActivity4.getString(R.string.title_trending);
                Intent intent2 = new Intent(playingActivity4, ExploreRecordingActivity.class);
                intent2.putExtra("title", string2);
                intent2.putExtra("sub_mode", 1);
                playingActivity4.startActivityWithTransition(intent2);
                return unit;
            case 22:
                PlayingActivity.Companion companion21 = PlayingActivity.Companion;
                RecordingActions headerSetup6 = activity.getRecordingActions();
                Recording recording8 = activity.getViewModel().getRecording().getValue();
                if (recording8 != null) {
                    // Nothing opens without a loaded recording or an event on it. Otherwise the
                    // event's URL, name, fullscreen flag and dark flag go to LinkUtils.openUrl. Id
                    // 23 is identical.
                    event = recording8.getEvent();
                }
                if (event != null) {
                    String url = String.valueOf(event.getUrl());
                    LinkUtils.openUrl(headerSetup6.activity, url, event.getName(), event.isFullscreen(), event.isDark());
                }
                return unit;
            case 23:
                PlayingActivity.Companion companion22 = PlayingActivity.Companion;
                RecordingActions headerSetup7 = activity.getRecordingActions();
                Recording recording9 = activity.getViewModel().getRecording().getValue();
                if (recording9 != null) {
                    event = recording9.getEvent();
                }
                if (event != null) {
                    String url2 = String.valueOf(event.getUrl());
                    LinkUtils.openUrl(headerSetup7.activity, url2, event.getName(), event.isFullscreen(), event.isDark());
                }
                return unit;
            case 24:
                PlayingActivity.Companion companion23 = PlayingActivity.Companion;
                Recording recording10 = activity.getViewModel().getRecording().getValue();
                // The more-menu sheet is built only when a recording is loaded, because both menu
                // actions receive that recording.
                if (recording10 != null) {
                    RecordingActions headerSetup8 = activity.getRecordingActions();
                    PlayingActivity playingActivity5 = headerSetup8.activity;
                    // Inflated with no parent and not attached, since the dialog then takes the
                    // root view as its content.
                    PlaylistMenuBinding moreMenuBinding = (PlaylistMenuBinding) DataBindingUtil.inflate(LayoutInflater.from(playingActivity5), R.layout.bottom_sheet_recording_more_menu, null, false);
                    BottomSheetDialog dialog = new BottomSheetDialog(playingActivity5);
                    dialog.setContentView(moreMenuBinding.getRoot());
                    dialog.show();
                    LinearLayout menuAddPlaylist = moreMenuBinding.firstButtonRow;
                    // The two rows get RecordingMenuAction instances built from the same dialog,
                    // RecordingActions and recording, in opposite argument order.
                    ViewBindings.setOnClickAction(menuAddPlaylist, new RecordingMenuAction(dialog, headerSetup8, recording10));
                    LinearLayout menuReport = moreMenuBinding.secondButtonRow;
                    ViewBindings.setOnClickAction(menuReport, new RecordingMenuAction(recording10, headerSetup8, dialog));
                }
                return unit;
            case 25:
                PlayingActivity.Companion companion24 = PlayingActivity.Companion;
                activity.showGiftPopup();
                return unit;
            case 26:
                PlayingActivity.Companion companion25 = PlayingActivity.Companion;
                activity.shareRecording();
                return unit;
            case 27:
                PlayingActivity.Companion companion26 = PlayingActivity.Companion;
                ArrayList list;
                // From API 33 the typed overload of getSerializableExtra is used; older releases
                // use the untyped call and a cast.
                if (Build.VERSION.SDK_INT >= 33) {
                    list = activity.getIntent().getSerializableExtra("recordings", ArrayList.class);
                } else {
                    list = (ArrayList) activity.getIntent().getSerializableExtra("recordings");
                }
                // A missing extra yields a new empty list, so this id never returns null.
                return list == null ? new ArrayList() : list;
            case 28:
                PlayingActivity.Companion companion27 = PlayingActivity.Companion;
                RecordingActions headerSetup9 = activity.getRecordingActions();
                int recordingId = activity.getRecordingId();
                ObteMexActivity.Companion obteMexCompanion = ObteMexActivity.Companion;
                BaseActivity baseActivity2 = headerSetup9.activity;
                // The target screen receives the recording content kind as "mode" and the
                // activity's recording id as "id".
                int type = ContentKind.RECORDING.getType();
                Intent intent3 = new Intent(baseActivity2, ObteMexActivity.class);
                intent3.putExtra("mode", type);
                intent3.putExtra("id", recordingId);
                baseActivity2.startActivityWithTransition(intent3);
                return unit;
            default:
                PlayingActivity.Companion companion28 = PlayingActivity.Companion;
                RecordingActions headerSetup10 = activity.getRecordingActions();
                // Marks the activity as exiting before triggering the back press.
                // PlayingCommentActions id 0 clears the same flag before it calls finish().
                activity.isExiting = true;
                headerSetup10.activity.onBackPressed();
                return unit;
        }
    }
}
