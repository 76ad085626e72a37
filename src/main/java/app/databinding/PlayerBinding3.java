/*
 * Declares every view of a playback screen: header buttons, the cover and a Ken Burns background,
 * three lyric lines, the like, comment and gift icons, two side progress bars, a volume SeekBar,
 * an expandable description and an ExoMedia VideoView, plus a MentionUsersViewModel item. The
 * constructor stores the thirty-five views once. setItem is abstract, so each subclass decides how
 * the item field is stored and bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.fenmevik.karaoke.utils.ReadMoreTextView;
import app.playing.MentionUsersViewModel;

public abstract class PlayerBinding3 extends ViewDataBinding {

  public PlayerBinding3(DataBindingComponent _bindingComponent, View _root, ImageView backImage, ImageView shareImage, ImageView moreImage, LinearLayout headerLayout, TextView titleText, ImageView coverImage, LinearLayout controlsLayout, LinearLayout progressLayout, LinearLayout bottomLayout, LinearLayout sideLayout, TextView timeText, View overlayView, RelativeLayout infoLayout, TextView artistText, View dividerView, ImageView playImage, TextView nextText, ConstraintLayout rootLayout, KenBurnsView burnsView, RelativeLayout lyricsLayout, TextView lyricText, TextView lyricTwoText, TextView lyricThreeText, ProgressBar leftProgress, ImageView likeImage, ImageView commentImage, ImageView giftImage, ProgressBar rightProgress, AppCompatImageView closeImage, SeekBar volumeBar, TextView volumeText, AppCompatImageView menuImage, ReadMoreTextView descriptionView, TextView countText, VideoView videoView) {
    // The runtime tracks one observable local field for this binding.
    super(_bindingComponent, _root, 1);
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.moreImage = moreImage;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.controlsLayout = controlsLayout;
    this.progressLayout = progressLayout;
    this.bottomLayout = bottomLayout;
    this.sideLayout = sideLayout;
    this.timeText = timeText;
    this.overlayView = overlayView;
    this.infoLayout = infoLayout;
    this.artistText = artistText;
    this.dividerView = dividerView;
    this.playImage = playImage;
    this.nextText = nextText;
    // rootLayout is its own argument and is stored apart from _root, which goes only to the
    // superclass.
    this.rootLayout = rootLayout;
    this.burnsView = burnsView;
    this.lyricsLayout = lyricsLayout;
    // The three lyric lines keep the order passed: lyricText, then lyricTwoText, then
    // lyricThreeText.
    this.lyricText = lyricText;
    this.lyricTwoText = lyricTwoText;
    this.lyricThreeText = lyricThreeText;
    // leftProgress and rightProgress are both ProgressBar; only argument position tells them
    // apart.
    this.leftProgress = leftProgress;
    this.likeImage = likeImage;
    this.commentImage = commentImage;
    this.giftImage = giftImage;
    this.rightProgress = rightProgress;
    this.closeImage = closeImage;
    // volumeBar and volumeText are independent views, and the constructor links nothing between
    // them.
    this.volumeBar = volumeBar;
    this.volumeText = volumeText;
    this.menuImage = menuImage;
    this.descriptionView = descriptionView;
    this.countText = countText;
    // This is the ExoMedia VideoView imported above, not android.widget.VideoView.
    this.videoView = videoView;
  }

  /**
   * Abstract: the concrete subclass implements it, and nothing in this class assigns item.
   */
  public abstract void setItem(MentionUsersViewModel mItem);

  public final ImageView shareImage;
  public final KenBurnsView burnsView;
  public final ProgressBar rightProgress;
  public final ImageView backImage;
  public final ImageView likeImage;
  public final ImageView moreImage;
  /**
   * Not final, so it can be replaced after construction; it is null until set.
   */
  public MentionUsersViewModel item;
  public final LinearLayout headerLayout;
  public final LinearLayout bottomLayout;
  public final ConstraintLayout rootLayout;
  public final LinearLayout progressLayout;
  public final TextView titleText;
  public final RelativeLayout infoLayout;
  public final ReadMoreTextView descriptionView;
  public final TextView countText;
  public final LinearLayout controlsLayout;
  public final ProgressBar leftProgress;
  public final TextView lyricThreeText;
  public final TextView nextText;
  public final TextView lyricTwoText;
  public final ImageView giftImage;
  public final TextView artistText;
  public final ImageView playImage;
  public final AppCompatImageView menuImage;
  public final SeekBar volumeBar;
  public final AppCompatImageView closeImage;
  public final ImageView coverImage;
  public final View dividerView;
  public final ImageView commentImage;
  public final RelativeLayout lyricsLayout;
  public final TextView timeText;
  public final LinearLayout sideLayout;
  public final VideoView videoView;
  public final TextView lyricText;
  public final TextView volumeText;
  public final View overlayView;
}
