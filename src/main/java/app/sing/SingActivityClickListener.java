/*
 * One click-listener class serves several SingActivity controls. The action code fixed at
 * construction picks the branch in onClick. The branches open the effect or volume dialog, show or
 * hide the loop-back panel, toggle the toolbar in full screen, attach or remove the camera
 * fragment, spin the switch icon and flip the camera, or ask for confirmation before a restart.
 * Every branch works through the activity's MediaScreenBinding and its shared flags, such as
 * fullScreen, hasVideo, cameraFragment and recordingStarted, so the camera branches stay
 * consistent only while those flags match the attached fragment.
 */
package app.sing;

import android.view.View;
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
import app.databinding.MediaScreenBinding;
import camera.CameraFragment;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.process.EffectFragment;
import com.fenmevik.karaoke.ui.screen.process.VolumeFragment;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

public final class SingActivityClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 6 select the numbered cases. Any other value falls through to the restart
     * confirmation.
     */
    public final int action;
    public final SingActivity activity;

    public SingActivityClickListener(SingActivity singActivity, int i) {
        this.action = i;
        this.activity = singActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SingActivity.Companion companion = SingActivity.Companion;
                SingActivity activity = this.activity;
                // Opens the effect dialog seeded with the activity's current tone. The EffectForm
                // tag lets the fragment manager find the dialog later.
                EffectFragment.Companion.newInstance(false, 0, activity.getTone(), false).show(activity.getSupportFragmentManager(), "EffectForm");
                return;
            case 1:
                SingActivity.Companion companion3 = SingActivity.Companion;
                SingActivity activity2 = this.activity;
                // Opens the volume dialog with fixed arguments under the VolumeForm tag.
                VolumeFragment.Companion.newInstance(false, false, 0, true, true, 0, 0).show(activity2.getSupportFragmentManager(), "VolumeForm");
                return;
            case 2:
                SingActivity.Companion companion5 = SingActivity.Companion;
                LinearLayout linearLayout = ((MediaScreenBinding) this.activity.getViewBinding()).layoutLoopBack;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "layoutLoopBack");
                AppUtilsKt.makeInvisible(linearLayout);
                return;
            case 3:
                SingActivity singActivity = this.activity;
                // Toolbar toggling only happens in full-screen mode. Outside full screen this
                // click does nothing.
                if (singActivity.fullScreen) {
                    // Visibility 4 is View.INVISIBLE. A hidden toolbar comes back together with
                    // the exit button and the shadow divider. Otherwise the toolbar is hidden, the
                    // exit button goes GONE so it takes no space, and the divider turns
                    // transparent.
                    if (((MediaScreenBinding) singActivity.getViewBinding()).toolbar.getVisibility() == 4) {
                        Toolbar toolbar = ((MediaScreenBinding) singActivity.getViewBinding()).toolbar;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
                        AppUtilsKt.makeVisible(toolbar);
                        ImageView imageView = ((MediaScreenBinding) singActivity.getViewBinding()).btnExitFullScreen;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "btnExitFullScreen");
                        AppUtilsKt.makeVisible(imageView);
                        ((MediaScreenBinding) singActivity.getViewBinding()).topDivider.setBackgroundResource(R.drawable.background_gradient_shadow_playing);
                        return;
                    }
                    Toolbar toolbar2 = ((MediaScreenBinding) singActivity.getViewBinding()).toolbar;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toolbar2, "toolbar");
                    AppUtilsKt.makeInvisible(toolbar2);
                    ImageView imageView2 = ((MediaScreenBinding) singActivity.getViewBinding()).btnExitFullScreen;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView2, "btnExitFullScreen");
                    AppUtilsKt.makeGone(imageView2);
                    ((MediaScreenBinding) singActivity.getViewBinding()).topDivider.setBackgroundResource(R.color.transparent_white);
                    return;
                }
                return;
            case 4:
                SingActivity.Companion companion6 = SingActivity.Companion;
                SingActivity activity3 = this.activity;
                // Visibility 0 is View.VISIBLE. The panel flips between VISIBLE and INVISIBLE, so
                // its space in the layout stays reserved in both states.
                if (((MediaScreenBinding) activity3.getViewBinding()).layoutLoopBack.getVisibility() == 0) {
                    ((MediaScreenBinding) activity3.getViewBinding()).layoutLoopBack.setVisibility(4);
                    return;
                } else {
                    ((MediaScreenBinding) activity3.getViewBinding()).layoutLoopBack.setVisibility(0);
                    return;
                }
            case 5:
                SingActivity singActivity2 = this.activity;
                // The recording state machine can veto camera toggling under the camera_toggle
                // key, and a vetoed click is ignored.
                if (singActivity2.recordingStateMachine.isBlocked("camera_toggle")) {
                    return;
                }
                // With no video yet, the click turns the camera on. With video, it removes the
                // camera fragment.
                if (!singActivity2.hasVideo) {
                    String[] strArr = {"android.permission.CAMERA"};
                    // A result of 0 is PERMISSION_GRANTED. Without the camera permission, a
                    // request with code 1 is made and cameraPermissionPending is set, so nothing
                    // is attached on this click.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(singActivity2, strArr[0]) != 0) {
                        androidx.core.app.ActivityCompat.requestPermissions(singActivity2, strArr, 1);
                        singActivity2.cameraPermissionPending = true;
                        return;
                    }
                    FrameLayout frameLayout = ((MediaScreenBinding) singActivity2.getViewBinding()).fragmentCameraContainer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, "fragmentCameraContainer");
                    // The camera container is placed below the player, toolbar and status bar and
                    // above the overlay, using their current heights. For example, a 600 px player
                    // plus a 150 px toolbar plus a 60 px status bar gives a top margin of 810. A
                    // view not yet laid out counts as 0.
                    AppUtilsKt.setTopBottomMargin(frameLayout, ((MediaScreenBinding) singActivity2.getViewBinding()).youTubePlayer.getHeight() + ((MediaScreenBinding) singActivity2.getViewBinding()).toolbar.getHeight() + AppUtilsKt.statusBarHeight(singActivity2), ((MediaScreenBinding) singActivity2.getViewBinding()).overlayLayout.getHeight());
                    singActivity2.attachCameraFragment();
                    ImageView imageView3 = ((MediaScreenBinding) singActivity2.getViewBinding()).icCameraSwitch;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView3, "icCameraSwitch");
                    AppUtilsKt.makeVisible(imageView3);
                    ((MediaScreenBinding) singActivity2.getViewBinding()).thumbImage.setImageResource(R.drawable.ic_camera_mv_none);
                    return;
                }
                // The camera fragment is looked up by the tag fragment_camera. If none is
                // attached, nothing changes, and hasVideo stays true.
                Fragment findFragmentByTag = singActivity2.getSupportFragmentManager().findFragmentByTag("fragment_camera");
                if (findFragmentByTag != null) {
                    FragmentManager supportFragmentManager = singActivity2.getSupportFragmentManager();
                    FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                    backStackRecord.remove(findFragmentByTag);
                    // commit schedules the removal to run later, while the activity's reference
                    // and its hasVideo flag are cleared at once.
                    backStackRecord.commit();
                    singActivity2.cameraFragment = null;
                    singActivity2.hasVideo = false;
                    ImageView imageView4 = ((MediaScreenBinding) singActivity2.getViewBinding()).icCameraSwitch;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView4, "icCameraSwitch");
                    AppUtilsKt.makeInvisible(imageView4);
                    ((MediaScreenBinding) singActivity2.getViewBinding()).thumbImage.setImageResource(R.drawable.ic_camera_mv);
                    return;
                }
                return;
            case 6:
                SingActivity.Companion companion7 = SingActivity.Companion;
                SingActivity activity4 = this.activity;
                ((MediaScreenBinding) activity4.getViewBinding()).icCameraSwitch.setPivotX(((MediaScreenBinding) activity4.getViewBinding()).icCameraSwitch.getWidth() / 2.0f);
                ((MediaScreenBinding) activity4.getViewBinding()).icCameraSwitch.setPivotY(((MediaScreenBinding) activity4.getViewBinding()).icCameraSwitch.getHeight() / 2.0f);
                // A full 360-degree turn about the icon's centre. For a 96 px wide icon, the pivot
                // x is 48. Because fill-after is false, the icon ends at its original angle.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, ((MediaScreenBinding) activity4.getViewBinding()).icCameraSwitch.getWidth() / 2.0f, ((MediaScreenBinding) activity4.getViewBinding()).icCameraSwitch.getHeight() / 2.0f);
                rotateAnimation.setFillAfter(false);
                // The 400 ms duration matches the delay of the re-enabling runnable posted below.
                rotateAnimation.setDuration(400L);
                ((MediaScreenBinding) activity4.getViewBinding()).icCameraSwitch.startAnimation(rotateAnimation);
                // The switch button is re-enabled once the rotation has finished
                ((MediaScreenBinding) activity4.getViewBinding()).icCameraSwitch.setEnabled(false);
                ((MediaScreenBinding) activity4.getViewBinding()).icCameraSwitch.postDelayed(new UiUpdateRunnable(activity4, 1), 400L);
                // The camera only switches when a camera fragment is held. The spin and the button
                // lock run either way.
                CameraFragment hostFragment = activity4.cameraFragment;
                if (hostFragment != null) {
                    hostFragment.switchCamera();
                    return;
                }
                return;
            default:
                SingActivity activity5 = this.activity;
                // A restart is offered only after recording has started. Confirming runs
                // SingUiActionHandler action 9, and the skip button has no action.
                if (activity5.recordingStarted) {
                    DialogUtils.showDialogWithViewCommon(activity5, R.string.text_confirm_restart, R.string.text_message_restart, R.string.text_restart_ok, new SingUiActionHandler(activity5, 9), R.string.text_skip, null, true, 480);
                    return;
                }
                return;
        }
    }
}
