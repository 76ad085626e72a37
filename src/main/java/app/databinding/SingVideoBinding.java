/*
 * Declares the views of a duet sing screen: video and preview players, a countdown, Lottie
 * animations, microphone and gift areas, a ViewPager, a seek bar, a mute switch and the toolbar
 * texts, plus an included playback layout and a DuetViewModel slot. The constructor stores each of
 * the forty-two views and the included binding once. It then exposes the included binding a second
 * time, cast to RecordingControlsBinding, as state.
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
import app.sing.DuetViewModel;

public abstract class SingVideoBinding extends ViewDataBinding {

  /**
   * Not final and not set by the constructor, so it stays null until assigned.
   */
  public DuetViewModel viewModel;

  public final TextView countText;
  public final ImageView avatarImage;
  public final LinearLayout bottomLayout;
  public final TextView durationText;
  public final TextView nameText;
  public final ImageView micImage;
  public final TextView positionText;
  public final ConstraintLayout rootLayout;
  public final RelativeLayout chatLayout;
  /**
   * countDownView is the RecordCountDownView itself; countdownLayout is a separate RelativeLayout,
   * and the two names are easy to confuse.
   */
  public final RecordCountDownView countDownView;
  public final TextView statusText;
  public final View divider;
  public final View overlayView;
  /**
   * heartAnimation, loadingAnimation and animationView are three distinct Lottie views told apart
   * only by constructor position.
   */
  public final LottieAnimationView heartAnimation;
  public final LottieAnimationView loadingAnimation;
  public final RelativeLayout countdownLayout;
  public final FrameLayout frameContainer;
  public final ImageView iconImage;
  /**
   * A plain android.widget.Switch.
   */
  public final Switch muteSwitch;
  public final LinearLayout giftLayout;
  public final RelativeLayout micLayout;
  public final LinearLayout infoLayout;
  public final RelativeLayout emptyLayout;
  public final LottieAnimationView animationView;
  public final RelativeLayout songLayout;
  public final ImageButton closeButton;
  public final LinearLayout menuLayout;
  public final LinearLayout rightLayout;
  public final AppCompatImageView backImage;
  public final ViewPager pager;
  public final CustomSeekBar seekBar;
  public final TextView subtitleText;
  public final TextView timeText;
  public final AppCompatImageView shareImage;
  /**
   * titleLabel and titleText are two different TextViews, just as separator, divider and lineView
   * are three different Views.
   */
  public final TextView titleLabel;
  public final View separator;
  public final View lineView;
  public final Toolbar toolbar;
  public final TextView titleText;
  /**
   * Both players are android.widget.VideoView, as imported above, unlike the ExoMedia VideoView in
   * PlayerBinding3.
   */
  public final VideoView previewVideo;
  public final VideoView videoView;
  public final AppCompatImageView coverImage;
  /**
   * The included layout's own binding, so its views are reached through it and not through fields
   * of this class.
   */
  public final PlaybackBinding includedLayout;
  /** The same include as the sing screens name it: layout_control's recording controls. */
  public final RecordingControlsBinding state;

  public SingVideoBinding(DataBindingComponent _bindingComponent, View _root, TextView countText, ImageView avatarImage, LinearLayout bottomLayout, TextView durationText, TextView nameText, ImageView micImage, TextView positionText, ConstraintLayout rootLayout, RelativeLayout chatLayout, RecordCountDownView countDownView, TextView statusText, View divider, View overlayView, LottieAnimationView heartAnimation, LottieAnimationView loadingAnimation, RelativeLayout countdownLayout, FrameLayout frameContainer, ImageView iconImage, Switch muteSwitch, LinearLayout giftLayout, RelativeLayout micLayout, LinearLayout infoLayout, RelativeLayout emptyLayout, LottieAnimationView animationView, RelativeLayout songLayout, ImageButton closeButton, LinearLayout menuLayout, LinearLayout rightLayout, AppCompatImageView backImage, ViewPager pager, CustomSeekBar seekBar, TextView subtitleText, TextView timeText, AppCompatImageView shareImage, TextView titleLabel, View separator, View lineView, Toolbar toolbar, TextView titleText, VideoView previewVideo, VideoView videoView, AppCompatImageView coverImage, PlaybackBinding includedLayout) {
    // Six observable local fields are tracked by the runtime.
    super(_bindingComponent, _root, 6);
    this.countText = countText;
    this.avatarImage = avatarImage;
    this.bottomLayout = bottomLayout;
    this.durationText = durationText;
    this.nameText = nameText;
    this.micImage = micImage;
    this.positionText = positionText;
    this.rootLayout = rootLayout;
    this.chatLayout = chatLayout;
    this.countDownView = countDownView;
    this.statusText = statusText;
    this.divider = divider;
    this.overlayView = overlayView;
    this.heartAnimation = heartAnimation;
    this.loadingAnimation = loadingAnimation;
    this.countdownLayout = countdownLayout;
    this.frameContainer = frameContainer;
    this.iconImage = iconImage;
    this.muteSwitch = muteSwitch;
    this.giftLayout = giftLayout;
    this.micLayout = micLayout;
    this.infoLayout = infoLayout;
    this.emptyLayout = emptyLayout;
    this.animationView = animationView;
    this.songLayout = songLayout;
    this.closeButton = closeButton;
    this.menuLayout = menuLayout;
    this.rightLayout = rightLayout;
    this.backImage = backImage;
    this.pager = pager;
    this.seekBar = seekBar;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.shareImage = shareImage;
    this.titleLabel = titleLabel;
    this.separator = separator;
    this.lineView = lineView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.previewVideo = previewVideo;
    this.videoView = videoView;
    this.coverImage = coverImage;
    this.includedLayout = includedLayout;
    // The cast is checked at run time. A null includedLayout gives a null state, and an
    // includedLayout of any other PlaybackBinding type throws ClassCastException here. Afterwards
    // state and includedLayout are one object.
    this.state = (RecordingControlsBinding) includedLayout;
  }
}
