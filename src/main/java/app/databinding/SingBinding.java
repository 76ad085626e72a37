/*
 * Passes the sing player's views straight to MediaScreenBinding and keeps no fields of its own, so
 * code holding a SingBinding reads every view through the parent's fields. It adds no binding
 * logic and stays abstract, leaving a concrete subclass to find the views and supply them.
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
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.cgfay.camera.widget.RecordCountDownView;
import com.fenmevik.karaoke.addon.seekbar.CustomSeekBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * The sing player's binding as its helpers cast it: the media screen's views, handed on in the same
 * order.
 */
public abstract class SingBinding extends MediaScreenBinding {

    /**
     * Every argument goes up unchanged and in the same position. Java checks only the types, so
     * swapping two neighbours of the same type, such as the runs of TextViews or LinearLayout
     * rows, would compile and quietly store a view in the wrong parent field.
     */
    public SingBinding(DataBindingComponent bindingComponent, View root, TextView titleText, ImageView coverImage, LinearLayout infoRow, TextView durationText, TextView artistText, ImageView thumbImage, TextView statusText, ConstraintLayout controlsLayout, RelativeLayout overlayLayout, RecordCountDownView countDownView, TextView timeText, View topDivider, View bottomDivider, LottieAnimationView animationStart, LottieAnimationView animationEnd, RelativeLayout leftPanel, FrameLayout frameContainer, ImageView logoImage, Switch enableSwitch, LinearLayout rowSecond, RelativeLayout rowThird, LinearLayout rowFourth, RelativeLayout rowFifth, LottieAnimationView loadingAnimation, RelativeLayout emptyLayout, ImageButton moreButton, LinearLayout bottomBar, LinearLayout statusRow, AppCompatImageView backImage, ViewPager pager, CustomSeekBar seekBar, TextView elapsedText, AppCompatImageView nextImage, TextView remainingText, View leftDivider, View rightDivider, Toolbar toolbar, TextView headerText, VideoView videoView, AppCompatImageView closeImage, PlaybackBinding includedControls, YouTubePlayerView youTubePlayer) {
        // The included PlaybackBinding and the YouTube player view come last, matching the parent
        // constructor's order.
        super(bindingComponent, root, titleText, coverImage, infoRow, durationText, artistText, thumbImage, statusText, controlsLayout, overlayLayout, countDownView, timeText, topDivider, bottomDivider, animationStart, animationEnd, leftPanel, frameContainer, logoImage, enableSwitch, rowSecond, rowThird, rowFourth, rowFifth, loadingAnimation, emptyLayout, moreButton, bottomBar, statusRow, backImage, pager, seekBar, elapsedText, nextImage, remainingText, leftDivider, rightDivider, toolbar, headerText, videoView, closeImage, includedControls, youTubePlayer);
    }
}
