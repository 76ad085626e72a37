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
  public final android.widget.TextView artistText;
  @NonNull
  public final android.widget.TextView currentTimeText;
  @NonNull
  public final android.widget.TextView durationText;
  @NonNull
  public final android.widget.TextView loadingText;
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final android.widget.ImageButton playPauseButton;
  @NonNull
  public final android.widget.LinearLayout selectedMusic;
  @NonNull
  public final android.widget.HorizontalScrollView selectedMusicScrollView;
  @NonNull
  public final android.widget.RelativeLayout seekBarLayout;
  @NonNull
  public final android.widget.SeekBar seekBarVolume;
  @NonNull
  public final android.widget.SeekBar singingSeekBar;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchRepeat;
  @NonNull
  public final android.widget.TextView txtCurrentMusicVolume;
  @NonNull
  public final android.widget.TextView txtMusicVolume;
  @NonNull
  public final android.widget.TextView txtSeekVolume;
  @NonNull
  public final android.widget.TextView txtSingingVolume;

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
    this.artistText = artistText;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.loadingText = loadingText;
    this.nameText = nameText;
    this.playPauseButton = playPauseButton;
    this.selectedMusic = selectedMusic;
    this.selectedMusicScrollView = selectedMusicScrollView;
    this.seekBarLayout = seekBarLayout;
    this.seekBarVolume = seekBarVolume;
    this.singingSeekBar = singingSeekBar;
    this.switchRepeat = switchRepeat;
    this.txtCurrentMusicVolume = txtCurrentMusicVolume;
    this.txtMusicVolume = txtMusicVolume;
    this.txtSeekVolume = txtSeekVolume;
    this.txtSingingVolume = txtSingingVolume;
  }

}
