/*
 * Holds sixteen player control views for one layout, taking each as a constructor argument and
 * storing it by position, so the field a view lands in depends only on where the caller passes it.
 * The base class gets 0 as its local field count, so no observable field is tracked and nothing
 * here is bound to data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Player control views with no variables, all assigned once in the constructor.
 */
public abstract class PlayerControlsBinding extends androidx.databinding.ViewDataBinding  {

  // views
  @NonNull
  public final android.widget.TextView btnNoiseLight;
  @NonNull
  public final android.widget.TextView btnNoiseMedium;
  @NonNull
  public final android.widget.TextView btnNoiseOff;
  @NonNull
  public final android.widget.TextView btnNoiseSmart;
  @NonNull
  public final android.widget.TextView btnNoiseStrong;
  /**
   * Five of these fields (ImageButton, LinearLayout, HorizontalScrollView, RelativeLayout and
   * SwitchCompat) have a type used only once, so a misplaced argument there fails to compile.
   */
  @NonNull
  public final android.widget.ImageButton btnVolumeClose;
  @NonNull
  public final android.widget.LinearLayout layoutNoise;
  @NonNull
  public final android.widget.HorizontalScrollView layoutNoiseLevels;
  @NonNull
  public final android.widget.RelativeLayout seekBarLayout;
  @NonNull
  public final android.widget.SeekBar volumeSeekBar;
  @NonNull
  public final android.widget.SeekBar progressSeekBar;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchNoise;
  @NonNull
  public final android.widget.TextView labelOne;
  @NonNull
  public final android.widget.TextView labelTwo;
  @NonNull
  public final android.widget.TextView labelThree;
  @NonNull
  public final android.widget.TextView volumeTitle;

  /**
   * Eight TextView parameters and two SeekBar parameters sit in this list. A swapped pair of the
   * same type still compiles and silently stores the wrong view in a field, so callers must keep
   * this exact order.
   */
  public PlayerControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root
      , android.widget.TextView artistText, android.widget.TextView currentTimeText
      , android.widget.TextView durationText, android.widget.TextView loadingText
      , android.widget.TextView nameText
      , android.widget.ImageButton playPauseButton, android.widget.LinearLayout selectedMusic
      , android.widget.HorizontalScrollView selectedMusicScrollView
      , android.widget.RelativeLayout seekBarLayout, android.widget.SeekBar seekBarVolume
      , android.widget.SeekBar singingSeekBar, androidx.appcompat.widget.SwitchCompat switchRepeat
      , android.widget.TextView txtCurrentMusicVolume, android.widget.TextView txtMusicVolume
      , android.widget.TextView txtSeekVolume, android.widget.TextView txtSingingVolume
  ) {
    // Each assignment copies the reference as given.
    super(bindingComponent, root, 0);
    // The first five TextView parameters fill the five btnNoise fields in turn. For example,
    // nameText, the fifth, ends up in btnNoiseStrong.
    this.btnNoiseLight = artistText;
    this.btnNoiseMedium = currentTimeText;
    this.btnNoiseOff = durationText;
    this.btnNoiseSmart = loadingText;
    this.btnNoiseStrong = nameText;
    // The parameter names differ from the field names, so code reading these views must use the
    // field names above.
    this.btnVolumeClose = playPauseButton;
    this.layoutNoise = selectedMusic;
    this.layoutNoiseLevels = selectedMusicScrollView;
    this.seekBarLayout = seekBarLayout;
    // The first SeekBar argument becomes volumeSeekBar and the second becomes progressSeekBar.
    this.volumeSeekBar = seekBarVolume;
    this.progressSeekBar = singingSeekBar;
    this.switchNoise = switchRepeat;
    // The last four TextView arguments fill labelOne, labelTwo, labelThree and volumeTitle in that
    // order.
    this.labelOne = txtCurrentMusicVolume;
    this.labelTwo = txtMusicVolume;
    this.labelThree = txtSeekVolume;
    this.volumeTitle = txtSingingVolume;
  }

}
