/*
 * Abstract binding for a list screen with a toolbar, back button, title, separator, progress bar
 * and RecyclerView, bound to a RecordingViewModel, with one observed field slot reserved.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.profile.actions.RecordingViewModel;

public abstract class ToolbarListBinding4 extends androidx.databinding.ViewDataBinding  {

  // views
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView backButton;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;
  @NonNull
  public final android.view.View separator;
  @NonNull
  public final android.widget.TextView title;
  /** The progress bar under its layout id (progress_loading). */
  @NonNull
  public final android.widget.ProgressBar progressLoading;
  // variables
  @Nullable
  public RecordingViewModel mviewModel;

  public ToolbarListBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root
      , com.google.android.material.appbar.AppBarLayout appBar, androidx.appcompat.widget.AppCompatImageView backButton, android.widget.ProgressBar progressBar, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar, android.view.View separator, android.widget.TextView title
  ) {
    // Reserves one observed field slot, so changes to the one registered observable reach
    // onFieldChange under local id 0.
    super(bindingComponent, root, 1);
    this.appBar = appBar;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.separator = separator;
    this.title = title;
    // Aliases progressBar, so both fields name one view and any change made through either is seen
    // through the other. There is no separate constructor argument for it.
    this.progressLoading = progressBar;
  }

}
