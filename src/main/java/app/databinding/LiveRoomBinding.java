package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for sing_video_activity.xml as the video sing screen and its helpers read it: the duet
 * sing binding, with the views that those helpers name by their layout ids held under those names
 * too (the slots are the ones ActivityDuetSingBinding fills).
 */
public class LiveRoomBinding extends ActivityDuetSingBinding {
    /** The row that holds the seek bar (id seekBarContainer). */
    public final LinearLayout seekBarContainer;
    /** The layout_control include, under the name the preload steps use. */
    public final RecordingControlsBinding preloadLayout;
    public final RelativeLayout layoutVideoView;
    public final FrameLayout fragmentCameraContainer;
    public final ImageView btnShowCamera;
    public final ImageView icCameraSwitch;
    public final LinearLayout layoutLoopBack;
    /** The second duet singer's animation (id duetAnimationB); heartAnimation is the first. */
    public final LottieAnimationView giftAnimation;
    /** The song's video (id videoSongView); previewVideo is the camera preview player. */
    public final VideoView songVideoView;
    /** Current song time (id currTime). */
    public final TextView tvCurrentTime;
    public final ImageView btnExitFullScreen;
    /** The shade over the player (id dimPlayer) whose background marks full screen. */
    public final View layoutOverlay;
    /** The song player's frame (id playerLayout). */
    public final RelativeLayout layoutVideoFrame;
    /** The frame that holds the control bar include. */
    public final RelativeLayout layoutBottomBar;
    /** The button that shows or hides the camera (id btnShowCamera). */
    public final ImageView btnCameraToggle;

    public LiveRoomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.seekBarContainer = menuLayout;
        this.preloadLayout = state;
        this.layoutVideoView = emptyLayout;
        this.fragmentCameraContainer = frameContainer;
        this.btnShowCamera = micImage;
        this.icCameraSwitch = iconImage;
        this.layoutLoopBack = giftLayout;
        this.giftAnimation = loadingAnimation;
        this.songVideoView = videoView;
        this.tvCurrentTime = statusText;
        this.btnExitFullScreen = avatarImage;
        this.layoutOverlay = divider;
        this.layoutVideoFrame = songLayout;
        this.layoutBottomBar = chatLayout;
        this.btnCameraToggle = micImage;
    }
}
