/*
 * Dispatches a click on the sing-video screen to one action, picked by the integer given at
 * construction. The actions are: spinning and switching the camera, a restart dialog, the effect
 * or volume sheet, hiding or toggling the loop-back panel, stepping the seek bar by one, showing
 * or hiding the toolbar after the end, and opening or closing the camera preview. Every branch
 * reaches views through the activity's LiveRoomBinding and writes activity fields such as
 * audioRecorder, cameraOn and isSeeking directly. Cases 5, 6 and the default first ask
 * playbackStateHolder.isBlocked with their own key and do nothing when it answers true.
 */
package app.sing;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import app.databinding.LiveRoomBinding;
import camera.CameraFragment;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.process.EffectFragment;
import com.fenmevik.karaoke.ui.screen.process.VolumeFragment;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.ranges.RangesKt;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 through 8 each have a case, and any other value, negatives
     * included, falls to the camera-preview toggle.
     */
    public final int mode;
    /**
     * All view lookups and state changes go through this activity; the listener keeps a strong
     * reference to it for as long as the listener lives.
     */
    public final SingVideoActivity activity;

    public ControlClickListener(SingVideoActivity activity, int type) {
        this.mode = type;
        this.activity = activity;
    }

    /**
     * Each case returns straight after its work, so exactly one action runs per click; the binding
     * is cast to LiveRoomBinding on every access, so it must be that type.
     */
    @Override
    public final void onClick(View view) {
        SingVideoActivity this$0 = this.activity;
        int i = this.mode;
        switch (i) {
            // Centres the pivot, then spins the switch icon a full turn over 400 ms; the icon is
            // disabled and SingVideoUiTask mode 2 is posted after the same 400 ms, so that task
            // runs as the spin ends.
            case 0:
                SingVideoActivity.Companion2 companion = SingVideoActivity.Companion;
                ((LiveRoomBinding) this$0.getViewBinding()).icCameraSwitch.setPivotX(((LiveRoomBinding) this$0.getViewBinding()).icCameraSwitch.getWidth() / 2.0f);
                ((LiveRoomBinding) this$0.getViewBinding()).icCameraSwitch.setPivotY(((LiveRoomBinding) this$0.getViewBinding()).icCameraSwitch.getHeight() / 2.0f);
                // The pivot arguments are absolute pixels taken from the icon's own size; for
                // example, a 48 px wide icon spins about x = 24.
                Animation rotateAnim = new RotateAnimation(0.0f, 360.0f, ((LiveRoomBinding) this$0.getViewBinding()).icCameraSwitch.getWidth() / 2.0f, ((LiveRoomBinding) this$0.getViewBinding()).icCameraSwitch.getHeight() / 2.0f);
                // Without fill-after the view snaps back to 0°, which looks the same as the 360°
                // end frame.
                rotateAnim.setFillAfter(false);
                rotateAnim.setDuration(400L);
                ((LiveRoomBinding) this$0.getViewBinding()).icCameraSwitch.startAnimation(rotateAnim);
                ((LiveRoomBinding) this$0.getViewBinding()).icCameraSwitch.setEnabled(false);
                ((LiveRoomBinding) this$0.getViewBinding()).icCameraSwitch.postDelayed(new SingVideoUiTask(this$0, 2), 400L);
                // audioRecorder is null while the preview is closed (the default case clears it),
                // so the spin still plays but no camera switch happens.
                CameraFragment hostFragment = this$0.audioRecorder;
                if (hostFragment != null) {
                    hostFragment.switchCamera();
                    return;
                }
                return;
            case 1:
                // The confirmation dialog appears only once isEngineReady is true; before that the
                // click is ignored. The positive button gets SingVideoActionHandler mode 12, and
                // the skip button gets no handler.
                if (this$0.isEngineReady) {
                    DialogUtils.showDialogWithViewCommon(this$0, R.string.text_confirm_restart, R.string.text_message_restart,
                            R.string.text_restart_ok, new SingVideoActionHandler(this$0, 12),
                            R.string.text_skip, null, true, 480);
                    return;
                }
                return;
            case 2:
                SingVideoActivity.Companion2 companion2 = SingVideoActivity.Companion;
                // Each click builds a new EffectFragment seeded with the activity's current tone
                // and shows it under the tag "EffectForm".
                EffectFragment sheet = EffectFragment.Companion.newInstance(
                        false, 0, this$0.tone, false);
                sheet.show(this$0.getSupportFragmentManager(), "EffectForm");
                return;
            case 3:
                SingVideoActivity.Companion2 companion3 = SingVideoActivity.Companion;
                // The volume sheet's arguments are all constants; none comes from activity state.
                VolumeFragment sheet2 = VolumeFragment.Companion.newInstance(
                        false, false, 0, true, true, 0, 0);
                sheet2.show(this$0.getSupportFragmentManager(), "VolumeForm");
                return;
            case 4:
                SingVideoActivity.Companion2 companion4 = SingVideoActivity.Companion;
                // This case only hides the loop-back panel, whereas case 8 toggles it.
                LinearLayout loopLayout = ((LiveRoomBinding) this$0.getViewBinding()).layoutLoopBack;
                Intrinsics.checkNotNullExpressionValue(loopLayout, "layoutLoopBack");
                AppUtilsKt.makeInvisible(loopLayout);
                return;
            case 5:
                // Steps forward one seek-bar unit, clamped to [0, max]. For example, 99 of 100
                // becomes 100; at 100 it stays 100, and the seek is issued again at the end.
                if (this$0.playbackStateHolder.isBlocked("seek_next_click")) return;
                int forwardProgress = RangesKt.coerceIn(
                        ((LiveRoomBinding) this$0.getViewBinding()).seekBar.getProgress() + 1,
                        0,
                        ((LiveRoomBinding) this$0.getViewBinding()).seekBar.getMax()
                );
                // One offset feeds both seekPlaybackTo and formatTimestamp, so the time label
                // always matches the position sought.
                int forwardFrameOffset = SingVideoActivity.frameOffsetPx(forwardProgress);
                ((LiveRoomBinding) this$0.getViewBinding()).seekBar.setProgress(forwardProgress);
                this$0.seekPlaybackTo(forwardFrameOffset);
                ((LiveRoomBinding) this$0.getViewBinding()).tvCurrentTime.setText(
                        SingVideoActivity.formatTimestamp(forwardFrameOffset));
                return;
            case 6:
                // Mirror of case 5: progress 0 minus 1 is clamped back to 0, so a tap at the start
                // seeks to offset frameOffsetPx(0).
                if (this$0.playbackStateHolder.isBlocked("seek_prev_click")) return;
                int backProgress = RangesKt.coerceIn(
                        ((LiveRoomBinding) this$0.getViewBinding()).seekBar.getProgress() - 1,
                        0,
                        ((LiveRoomBinding) this$0.getViewBinding()).seekBar.getMax()
                );
                int backFrameOffset = SingVideoActivity.frameOffsetPx(backProgress);
                ((LiveRoomBinding) this$0.getViewBinding()).seekBar.setProgress(backProgress);
                this$0.seekPlaybackTo(backFrameOffset);
                ((LiveRoomBinding) this$0.getViewBinding()).tvCurrentTime.setText(
                        SingVideoActivity.formatTimestamp(backFrameOffset));
                return;
            case 7:
                // Only acts after playback has ended. Visibility 4 is View.INVISIBLE: a hidden
                // toolbar is shown together with the exit button and the gradient overlay. Any
                // other state, GONE included, hides both and sets a transparent overlay.
                if (this$0.isEnded) {
                    Toolbar toolbar = ((LiveRoomBinding) this$0.getViewBinding()).toolbar;
                    Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
                    if (toolbar.getVisibility() == 4) {
                        Toolbar toolbar2 = ((LiveRoomBinding) this$0.getViewBinding()).toolbar;
                        Intrinsics.checkNotNullExpressionValue(toolbar2, "toolbar");
                        AppUtilsKt.makeVisible(toolbar2);
                        ImageView exitBtn = ((LiveRoomBinding) this$0.getViewBinding()).btnExitFullScreen;
                        Intrinsics.checkNotNullExpressionValue(exitBtn, "btnExitFullScreen");
                        AppUtilsKt.makeVisible(exitBtn);
                        ((LiveRoomBinding) this$0.getViewBinding()).layoutOverlay.setBackgroundResource(
                                R.drawable.background_gradient_shadow_playing);
                        return;
                    }
                    Toolbar toolbar3 = ((LiveRoomBinding) this$0.getViewBinding()).toolbar;
                    Intrinsics.checkNotNullExpressionValue(toolbar3, "toolbar");
                    AppUtilsKt.makeInvisible(toolbar3);
                    ImageView exitBtn2 = ((LiveRoomBinding) this$0.getViewBinding()).btnExitFullScreen;
                    Intrinsics.checkNotNullExpressionValue(exitBtn2, "btnExitFullScreen");
                    AppUtilsKt.makeInvisible(exitBtn2);
                    ((LiveRoomBinding) this$0.getViewBinding()).layoutOverlay.setBackgroundResource(R.color.transparent_white);
                    return;
                }
                return;
            case 8:
                SingVideoActivity.Companion2 companion5 = SingVideoActivity.Companion;
                int visibility = ((LiveRoomBinding) this$0.getViewBinding()).layoutLoopBack.getVisibility();
                // 0 is View.VISIBLE, which becomes INVISIBLE (4); INVISIBLE or GONE both become
                // VISIBLE.
                if (visibility == 0) {
                    ((LiveRoomBinding) this$0.getViewBinding()).layoutLoopBack.setVisibility(4);
                    return;
                } else {
                    ((LiveRoomBinding) this$0.getViewBinding()).layoutLoopBack.setVisibility(0);
                    return;
                }
            default:
                // Toggles the camera preview, asking for the camera permission first.
                if (!this$0.playbackStateHolder.isBlocked("camera_toggle")) {
                    // When cameraOn is false this branch opens the camera. When it is true the code
                    // below closes it.
                    boolean isAdded = this$0.cameraOn;
                    if (!isAdded) {
                        // The same array is used for the check and for the request, so both name
                        // the same permission.
                        String[] cameraPermissions = {"android.permission.CAMERA"};
                        // 0 is PackageManager.PERMISSION_GRANTED.
                        boolean permissionGranted = ContextCompat.checkSelfPermission(this$0, cameraPermissions[0]) == 0;
                        if (permissionGranted) {
                            FrameLayout cameraContainer = ((LiveRoomBinding) this$0.getViewBinding()).fragmentCameraContainer;
                            Intrinsics.checkNotNullExpressionValue(cameraContainer, "fragmentCameraContainer");
                            // The camera container's top margin sits below the video frame,
                            // toolbar and status bar, and its bottom margin equals the bottom bar.
                            // For example, frame 600 + toolbar 56 + status bar 24 gives a top
                            // margin of 680.
                            int videoBottom = ((LiveRoomBinding) this$0.getViewBinding()).layoutVideoFrame.getHeight()
                                    + ((LiveRoomBinding) this$0.getViewBinding()).toolbar.getHeight();
                            int navHeight = ((LiveRoomBinding) this$0.getViewBinding()).layoutBottomBar.getHeight();
                            AppUtilsKt.setTopBottomMargin(cameraContainer, videoBottom + AppUtilsKt.statusBarHeight(this$0), navHeight);
                            // The margins are set before the fragment starts, so it appears in the
                            // positioned container. This branch does not itself set cameraOn or
                            // audioRecorder.
                            this$0.startCameraFragment();
                            ImageView camSwitch = ((LiveRoomBinding) this$0.getViewBinding()).icCameraSwitch;
                            Intrinsics.checkNotNullExpressionValue(camSwitch, "icCameraSwitch");
                            AppUtilsKt.makeVisible(camSwitch);
                            ((LiveRoomBinding) this$0.getViewBinding()).btnCameraToggle.setImageResource(R.drawable.ic_camera_mv_none);
                        } else {
                            // The result comes back to the activity's permission callback with
                            // request code 1. isSeeking is set only on this denied path, not when
                            // permission was already granted.
                            ActivityCompat.requestPermissions(this$0, cameraPermissions, 1);
                            this$0.isSeeking = true;
                        }
                        return;
                    }
                    // Finds the preview by the tag "fragment_camera", so it must have been added
                    // under that exact tag.
                    Fragment cameraFrag = this$0.getSupportFragmentManager().findFragmentByTag("fragment_camera");
                    // If no fragment is tagged "fragment_camera", cameraOn, audioRecorder and both
                    // icons are left unchanged.
                    if (cameraFrag != null) {
                        FragmentManager fm = this$0.getSupportFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        transaction.remove(cameraFrag);
                        // commit() only schedules the removal, but the fields and icons below
                        // change at once, without waiting for it to run.
                        transaction.commit();
                        // Clearing audioRecorder makes case 0 skip switchCamera until a new
                        // preview sets it again.
                        this$0.audioRecorder = null;
                        this$0.cameraOn = false;
                        ImageView iconbutcameraSwitch = ((LiveRoomBinding) this$0.getViewBinding()).icCameraSwitch;
                        Intrinsics.checkNotNullExpressionValue(iconbutcameraSwitch, "icCameraSwitch");
                        AppUtilsKt.makeInvisible(iconbutcameraSwitch);
                        ((LiveRoomBinding) this$0.getViewBinding()).btnCameraToggle.setImageResource(R.drawable.ic_camera_mv);
                        return;
                    }
                    return;
                }
        }
    }
}
