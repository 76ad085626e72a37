/*
 * Holds the cover and play images and the title, date and duration texts of a recording row, plus
 * a Recording slot; the constructor stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Recording;

public abstract class RecordingItemBinding11 extends ViewDataBinding {

  public RecordingItemBinding11(DataBindingComponent _bindingComponent, View _root, AppCompatImageView coverImage, AppCompatImageView playImage, TextView titleText, TextView dateText, TextView durationText) {
    // Zero observable local fields.
    super(_bindingComponent, _root, 0);
    this.coverImage = coverImage;
    this.playImage = playImage;
    this.titleText = titleText;
    this.dateText = dateText;
    this.durationText = durationText;
  }

  public final AppCompatImageView coverImage;
  public final TextView dateText;
  public final AppCompatImageView playImage;
  public final TextView durationText;
  public final TextView titleText;
  /**
   * Mutable, and null after construction until assigned.
   */
  public Recording recording;
}
