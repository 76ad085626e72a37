/*
 * Abstract base for a recording row that holds title, subtitle, date and count texts, a container
 * and an icon, all fixed at construction. The Recording model in mRecording and the songView field
 * are mutable and start null.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Recording;

public abstract class RecordingItemBinding9 extends ViewDataBinding {

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView iconView;

  public Recording mRecording;

  /** The song block of the row (id song_content); set by the concrete binding. */
  public RelativeLayout songView;

  /** The sing button (id btnSing), which the row shows as its title. */
  public final TextView btnSing;

  public RecordingItemBinding9(View _root, RelativeLayout container, TextView textTitle,
      TextView textSubtitle, TextView textDate, TextView textCount,
      AppCompatImageView iconView, DataBindingComponent _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textDate = textDate;
    this.textCount = textCount;
    this.container = container;
    this.iconView = iconView;
    // The same TextView fills both textTitle and btnSing, so text or listeners set through either
    // field land on that one view.
    this.btnSing = textTitle;
  }
}
