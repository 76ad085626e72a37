/*
 * Holds the views of a panel with a button, two seek bars and two number labels inside a
 * RelativeLayout. The constructor keeps each view under a primary field and again under one or two
 * alias fields, and the binding observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SeekBarBinding
  extends ViewDataBinding
{
  public final TextView durationText;
  public final TextView elapsedText;
  public final ImageButton playButton;
  public final SeekBar progressBar;
  public final RelativeLayout rootLayout;
  public final SeekBar volumeBar;
  // The same views under their layout ids (layout_room_music_setting.xml), as the room music
  // screen reads them; tvMusicValue and tvVoiceValue are the two number labels.
  public final ImageButton btnEffectCustomClose;
  public final RelativeLayout layoutMelviTiaSetting;
  public final SeekBar seekBarMusic;
  public final SeekBar seekBarVoice;
  public final TextView txtNumberMusic;
  public final TextView txtNumberVoice;
  public final TextView tvMusicValue;
  public final TextView tvVoiceValue;
  
  public SeekBarBinding(DataBindingComponent bindingComponent, View root, ImageButton playButton, RelativeLayout rootLayout, SeekBar progressBar, SeekBar volumeBar, TextView elapsedText, TextView durationText)
  {
    super(bindingComponent, root, 0);
    this.playButton = playButton;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.volumeBar = volumeBar;
    this.elapsedText = elapsedText;
    this.durationText = durationText;
    // Each alias shares its view with a primary field, so listeners or text set through one name
    // replace those set through the other; tvMusicValue and txtNumberMusic both hold elapsedText,
    // and the voice pair both hold durationText.
    this.btnEffectCustomClose = playButton;
    this.layoutMelviTiaSetting = rootLayout;
    this.seekBarMusic = progressBar;
    this.seekBarVoice = volumeBar;
    this.txtNumberMusic = elapsedText;
    this.txtNumberVoice = durationText;
    this.tvMusicValue = elapsedText;
    this.tvVoiceValue = durationText;
  }
}
