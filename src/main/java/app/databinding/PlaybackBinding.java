/*
 * Holds the views of a playback control panel: three side panels, a close button, an actions
 * panel, a Lottie animation, a circular progress ring and a time label. The constructor stores
 * each view once under its own field and then again under alias fields, so several fields point at
 * one object. The binding observes no fields, and because it is abstract it leaves the binding
 * logic to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.ui.widgets.CircleProgressBar;

public abstract class PlaybackBinding
  extends ViewDataBinding
{
  public final LinearLayout actionsPanel;
  public final LottieAnimationView animationView;
  public final ImageButton closeButton;
  public final LinearLayout centerPanel;
  public final ConstraintLayout controlsRoot;
  public final LinearLayout leftPanel;
  public final CircleProgressBar progressRing;
  public final LinearLayout rightPanel;
  public final TextView timeLabel;
  /** The same views under the names the sing screen's helpers use. */
  public final LottieAnimationView preloading;
  public final LottieAnimationView progressAnimation;
  public final CircleProgressBar progressBar;
  public final CircleProgressBar circularProgress;
  public final CircleProgressBar seekBar;
  public final CircleProgressBar timeSlider;
  public final TextView progressText;
  public final TextView startText;
  
  public PlaybackBinding(DataBindingComponent bindingComponent, View root, LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel, ImageButton closeButton, ConstraintLayout controlsRoot, LinearLayout actionsPanel, LottieAnimationView animationView, CircleProgressBar progressRing, TextView timeLabel)
  {
    // Zero local fields means the base class sets up no property listeners for this binding.
    super(bindingComponent, root, 0);
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.closeButton = closeButton;
    this.controlsRoot = controlsRoot;
    this.actionsPanel = actionsPanel;
    this.animationView = animationView;
    this.progressRing = progressRing;
    this.timeLabel = timeLabel;
    // Aliases are the same instances, not copies: the eight alias fields resolve to just three
    // views, so a change made through seekBar or timeSlider shows on progressRing, and one made
    // through startText shows on timeLabel.
    this.preloading = animationView;
    this.progressAnimation = animationView;
    this.progressBar = progressRing;
    this.circularProgress = progressRing;
    this.seekBar = progressRing;
    this.timeSlider = progressRing;
    this.progressText = timeLabel;
    this.startText = timeLabel;
  }
}
