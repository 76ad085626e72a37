/*
 * Dispatches one-argument callbacks for a SingVideoActivity by the kind fixed at construction,
 * working on the live-room binding. Kind 0 mirrors a Boolean into the mute switch, 1 applies a
 * duet Recording to fields, layout and view model and then starts the permission check, 2 starts
 * that check for a Song, 3 stores the segment list, 4 turns a save timestamp into the next screen
 * or an error, and any other kind answers a path lookup on seekToolsStore. No duet files are
 * downloaded here.
 */
package app.sing;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.LiveData;

import app.binding.view.AppUtilsKt;
import app.databinding.LiveRoomBinding;
import app.enums.StreamKind;
import app.session.SessionManager;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SingVideoCallback implements Function1 {

    public final SingVideoActivity activity;
    /**
     * Chooses the branch in invoke; 0 to 4 are handled explicitly and every other value performs
     * the path lookup.
     */
    public final int kind;

    public SingVideoCallback(SingVideoActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // segments stays null, so a recording without a duet publishes null segments.
        ArrayList segments = null;
        Unit unit = Unit.INSTANCE;
        SingVideoActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Unboxing fails with NullPointerException on a null Boolean.
                boolean isMuted = ((Boolean) obj).booleanValue();
                SingVideoActivity.Companion companion = SingVideoActivity.Companion;
                ((LiveRoomBinding) activity.getViewBinding()).muteSwitch.setChecked(isMuted);
                return unit;
            case 1:
                Recording recording = (Recording) obj;
                companion = SingVideoActivity.Companion;
                // Published before the null check, so observers also receive a null recording when
                // the duet is refused.
                activity.getViewModel().recordingData.setValue(recording);
                if (recording != null) {
                    activity.duetPartnerId = recording.getDuetId();
                    // The song file name comes from the song hash, while the base name comes from
                    // the recording uid.
                    activity.songFileName = AppUtilsKt.songHash(recording.getSong());
                    activity.fileBaseName = String.valueOf(recording.getUid());

                    // Video duets swap the camera button for the camera-switch icon and offset
                    // both containers by the preview, toolbar and status-bar heights, which are 0
                    // for views not yet laid out.
                    if (recording.getFormat() == StreamKind.VIDEO.getValue()) {
                        ImageView btnShowCamera = ((LiveRoomBinding) activity.getViewBinding()).btnShowCamera;
                        Intrinsics.checkNotNullExpressionValue(btnShowCamera, "btnShowCamera");
                        AppUtilsKt.makeGone(btnShowCamera);
                        ImageView icCameraSwitch = ((LiveRoomBinding) activity.getViewBinding()).icCameraSwitch;
                        Intrinsics.checkNotNullExpressionValue(icCameraSwitch, "icCameraSwitch");
                        AppUtilsKt.makeVisible(icCameraSwitch);
                        FrameLayout fragmentCameraContainer = ((LiveRoomBinding) activity.getViewBinding()).fragmentCameraContainer;
                        Intrinsics.checkNotNullExpressionValue(fragmentCameraContainer, "fragmentCameraContainer");
                        AppUtilsKt.setTopBottomMargin(fragmentCameraContainer, ((LiveRoomBinding) activity.getViewBinding()).previewVideo.getHeight() + ((LiveRoomBinding) activity.getViewBinding()).toolbar.getHeight() + AppUtilsKt.statusBarHeight(activity), 0);
                        RelativeLayout layoutVideoView = ((LiveRoomBinding) activity.getViewBinding()).layoutVideoView;
                        Intrinsics.checkNotNullExpressionValue(layoutVideoView, "layoutVideoView");
                        AppUtilsKt.setTopBottomMargin(layoutVideoView, ((LiveRoomBinding) activity.getViewBinding()).previewVideo.getHeight() + ((LiveRoomBinding) activity.getViewBinding()).toolbar.getHeight() + AppUtilsKt.statusBarHeight(activity), 0);

                        // Half the screen width, at a 540x960 aspect ratio.
                        int width = (AppUtilsKt.screenWidth(activity)) / 2;
                        // Example: a 720 px screen gives width 360 and height 360*960/540 = 640.
                        int height = (width * 960) / 540;
                        ((LiveRoomBinding) activity.getViewBinding()).fragmentCameraContainer.getLayoutParams().width = width;
                        ((LiveRoomBinding) activity.getViewBinding()).fragmentCameraContainer.getLayoutParams().height = height;
                        ((LiveRoomBinding) activity.getViewBinding()).layoutVideoView.getLayoutParams().width = width;
                        ((LiveRoomBinding) activity.getViewBinding()).layoutVideoView.getLayoutParams().height = height;

                        RelativeLayout layoutVideoView1 = ((LiveRoomBinding) activity.getViewBinding()).layoutVideoView;
                        Intrinsics.checkNotNullExpressionValue(layoutVideoView1, "layoutVideoView");
                        AppUtilsKt.makeVisible(layoutVideoView1);
                    } else {
                        ImageView btnShowCamera = ((LiveRoomBinding) activity.getViewBinding()).btnShowCamera;
                        Intrinsics.checkNotNullExpressionValue(btnShowCamera, "btnShowCamera");
                        AppUtilsKt.makeInvisible(btnShowCamera);
                    }

                    activity.getViewModel().songData.setValue(recording.getSong());
                    activity.getViewModel().userData.setValue(recording.getUser());
                    activity.getViewModel().owner.setValue(SessionManager.getSession());
                    LiveData segmentsData = activity.getViewModel().segments;

                    Duet duet = recording.getDuet();
                    ((androidx.lifecycle.MutableLiveData) segmentsData).setValue(duet != null ? duet.getSegments() : segments);

                    // The permission check runs only after the view model holds the recording,
                    // song, user and segments, and is skipped for a null recording.
                    activity.checkPermissionsAndStartRecording();
                } else {
                    AppUtilsKt.showToastRes(activity, R.string.mgs_not_allowed_duet, 1);
                }
                return unit;
            case 2:
                Song song = (Song) obj;
                companion = SingVideoActivity.Companion;
                // The Song itself is not used; this kind only triggers the permission check.
                activity.checkPermissionsAndStartRecording();
                return unit;
            case 3:
                ArrayList segmentList = (ArrayList) obj;
                companion = SingVideoActivity.Companion;
                Intrinsics.checkNotNull(segmentList);
                activity.segmentList = segmentList;
                // The list's text form is built and checked non-null but neither stored nor
                // logged.
                Intrinsics.checkNotNullExpressionValue(segmentList.toString(), "toString(...)");
                return unit;
            case 4:
                long timestamp = ((Long) obj).longValue();
                // A zero or negative timestamp marks a failed save: isAutoSyncStarted is cleared
                // and an error toast shown.
                if (timestamp <= 0) {
                    activity.isAutoSyncStarted = false;
                    AppUtilsKt.showToastRes(activity, R.string.message_error, 1);
                } else {
                    ProcessLaunchHelper processNavigationController = activity.processNavigationController;
                    if (processNavigationController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("processNavigationController");
                        throw null;
                    }
                    // A null Intent from takePendingIntent is treated the same as a failed save.
                    Intent intent = processNavigationController.takePendingIntent(activity, timestamp);
                    if (intent == null) {
                        activity.isAutoSyncStarted = false;
                        AppUtilsKt.showToastRes(activity, R.string.message_error, 1);
                    } else {
                        // On success the next screen starts with its transition and this activity
                        // finishes with animateExit already false.
                        activity.startActivityWithTransition(intent);
                        activity.animateExit = false;
                        activity.finish();
                    }
                }
                return unit;
            default:
                String path = (String) obj;
                companion = SingVideoActivity.Companion;
                Intrinsics.checkNotNullParameter(path, "path");
                // A null path throws first; the containsPath result is returned instead of Unit.
                return activity.seekToolsStore.containsPath(path);
        }
    }
}
