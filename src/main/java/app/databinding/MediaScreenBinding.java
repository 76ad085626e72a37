/*
 * Holds the views of the media screen layout: video and YouTube surfaces, a seek bar with time
 * texts, Lottie animations, panels and rows. It also holds the included playback controls binding
 * and a DuetViewModel presenter. The constructor stores each view under a general name and, for
 * many views, again under a second name, so both fields point to the same object. Six
 * observed-field slots are reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.cgfay.camera.widget.RecordCountDownView;
import com.fenmevik.karaoke.addon.seekbar.CustomSeekBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.sing.DuetViewModel;

/**
 * Binding for the media screen layout.
 */
public abstract class MediaScreenBinding extends ViewDataBinding {

    /**
     * Fields follow the constructor's parameter order, and callers must pass the views in exactly
     * that order.
     */
    public final TextView titleText;
    public final ImageView coverImage;
    public final LinearLayout infoRow;
    public final TextView durationText;
    public final TextView artistText;
    public final ImageView thumbImage;
    public final TextView statusText;
    public final ConstraintLayout controlsLayout;
    public final RelativeLayout overlayLayout;
    public final RecordCountDownView countDownView;
    public final TextView timeText;
    public final View topDivider;
    public final View bottomDivider;
    public final LottieAnimationView animationStart;
    public final LottieAnimationView animationEnd;
    public final RelativeLayout leftPanel;
    public final FrameLayout frameContainer;
    public final ImageView logoImage;
    public final Switch enableSwitch;
    public final LinearLayout rowSecond;
    public final RelativeLayout rowThird;
    public final LinearLayout rowFourth;
    public final RelativeLayout rowFifth;
    public final LottieAnimationView loadingAnimation;
    public final RelativeLayout emptyLayout;
    public final ImageButton moreButton;
    public final LinearLayout bottomBar;
    public final LinearLayout statusRow;
    public final AppCompatImageView backImage;
    public final ViewPager pager;
    public final CustomSeekBar seekBar;
    public final TextView elapsedText;
    public final AppCompatImageView nextImage;
    public final TextView remainingText;
    public final View leftDivider;
    public final View rightDivider;
    public final Toolbar toolbar;
    public final TextView headerText;
    public final VideoView videoView;
    public final AppCompatImageView closeImage;
    /**
     * A child binding for the included controls layout, not a View; its own views are reached
     * through it.
     */
    public final PlaybackBinding includedControls;
    public final YouTubePlayerView youTubePlayer;
    /** The same views under the layout's ids, as the sing screen's helpers name them. */
    public final ImageView btnShowCamera;
    public final ImageView icCameraSwitch;
    public final FrameLayout fragmentCameraContainer;
    public final YouTubePlayerView youTubePlayerView;
    public final RelativeLayout layoutVideoView;
    public final LinearLayout layoutLoopBack;
    public final ImageView btnExitFullScreen;
    public final TextView btnSingContinue;
    public final LinearLayout seekTime;
    public final RelativeLayout layoutNextPrevSecond;
    public final TextView currentTimeText;
    public final TextView remainingTimeText;
    public final CustomSeekBar songProgress;
    public final ImageButton recordIndicator;
    public final LottieAnimationView duetAnimationFirst;
    public final LottieAnimationView duetAnimationSecond;
    public final ViewPager bannerPager;
    /**
     * The constructor does not set this, so it is null until assigned.
     */
    public DuetViewModel presenter;
    
    /**
     * Forty-two arguments follow root: forty-one views, then includedControls sits just before
     * youTubePlayer at the end. Many neighbours share a type, such as the TextView runs. Two
     * swapped TextViews still compile and silently misassign both the general name and the second
     * name.
     */
    public MediaScreenBinding(DataBindingComponent bindingComponent, View root, TextView titleText, ImageView coverImage, LinearLayout infoRow, TextView durationText, TextView artistText, ImageView thumbImage, TextView statusText, ConstraintLayout controlsLayout, RelativeLayout overlayLayout, RecordCountDownView countDownView, TextView timeText, View topDivider, View bottomDivider, LottieAnimationView animationStart, LottieAnimationView animationEnd, RelativeLayout leftPanel, FrameLayout frameContainer, ImageView logoImage, Switch enableSwitch, LinearLayout rowSecond, RelativeLayout rowThird, LinearLayout rowFourth, RelativeLayout rowFifth, LottieAnimationView loadingAnimation, RelativeLayout emptyLayout, ImageButton moreButton, LinearLayout bottomBar, LinearLayout statusRow, AppCompatImageView backImage, ViewPager pager, CustomSeekBar seekBar, TextView elapsedText, AppCompatImageView nextImage, TextView remainingText, View leftDivider, View rightDivider, Toolbar toolbar, TextView headerText, VideoView videoView, AppCompatImageView closeImage, PlaybackBinding includedControls, YouTubePlayerView youTubePlayer) {
        super(bindingComponent, root, 6);
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.infoRow = infoRow;
        this.durationText = durationText;
        this.artistText = artistText;
        this.thumbImage = thumbImage;
        this.statusText = statusText;
        this.controlsLayout = controlsLayout;
        this.overlayLayout = overlayLayout;
        this.countDownView = countDownView;
        this.timeText = timeText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.animationStart = animationStart;
        this.animationEnd = animationEnd;
        this.leftPanel = leftPanel;
        this.frameContainer = frameContainer;
        this.logoImage = logoImage;
        this.enableSwitch = enableSwitch;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.rowFifth = rowFifth;
        this.loadingAnimation = loadingAnimation;
        this.emptyLayout = emptyLayout;
        this.moreButton = moreButton;
        this.bottomBar = bottomBar;
        this.statusRow = statusRow;
        this.backImage = backImage;
        this.pager = pager;
        this.seekBar = seekBar;
        this.elapsedText = elapsedText;
        this.nextImage = nextImage;
        this.remainingText = remainingText;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.toolbar = toolbar;
        this.headerText = headerText;
        this.videoView = videoView;
        this.closeImage = closeImage;
        this.includedControls = includedControls;
        this.youTubePlayer = youTubePlayer;
        // Second names: thumbImage is btnShowCamera and logoImage is icCameraSwitch, so a listener
        // set through either name lands on the same ImageView. All these fields are final, so a
        // pair cannot drift apart after construction.
        this.btnShowCamera = thumbImage;
        this.icCameraSwitch = logoImage;
        // frameContainer also serves as fragmentCameraContainer, and youTubePlayer as
        // youTubePlayerView.
        this.fragmentCameraContainer = frameContainer;
        this.youTubePlayerView = youTubePlayer;
        // Rows map as follows: rowFifth to layoutVideoView, rowSecond to layoutLoopBack, rowThird
        // to layoutNextPrevSecond and statusRow to seekTime.
        this.layoutVideoView = rowFifth;
        this.layoutLoopBack = rowSecond;
        // coverImage is btnExitFullScreen, and statusText is btnSingContinue.
        this.btnExitFullScreen = coverImage;
        this.btnSingContinue = statusText;
        this.seekTime = statusRow;
        this.layoutNextPrevSecond = rowThird;
        // timeText is currentTimeText, remainingText is remainingTimeText and seekBar is
        // songProgress.
        this.currentTimeText = timeText;
        this.remainingTimeText = remainingText;
        this.songProgress = seekBar;
        // moreButton is recordIndicator, the start and end animations are duetAnimationFirst and
        // duetAnimationSecond, and pager is bannerPager.
        this.recordIndicator = moreButton;
        this.duetAnimationFirst = animationStart;
        this.duetAnimationSecond = animationEnd;
        this.bannerPager = pager;
    }
}
