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
  
  /**
   * progressBar and volumeBar share a type, as do elapsedText and durationText, so passing either
   * pair swapped compiles without error.
   */
  public SeekBarBinding(DataBindingComponent bindingComponent, View root, ImageButton playButton, RelativeLayout rootLayout, SeekBar progressBar, SeekBar volumeBar, TextView elapsedText, TextView durationText)
  {
    super(bindingComponent, root, 0);
    this.playButton = playButton;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.volumeBar = volumeBar;
    this.elapsedText = elapsedText;
    this.durationText = durationText;
  }
}
