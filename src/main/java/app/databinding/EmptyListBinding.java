/*
 * Base binding for a screen with an item list, an empty icon, a loading indicator and a status
 * message view. Its static bind attaches to a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class EmptyListBinding extends androidx.databinding.ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final ImageView emptyIcon;
  public final ProgressBar loadingIndicator;
  public final ConstraintLayout rootLayout;
  public final RecyclerView itemList;
  public final BackgroundMessageView statusView;
  /** The back button (the first image view) under its layout id. */
  public final ImageView btnBack;

  /** Binds an inflated fragment_lixi_history view (the mapper gives FragmentLixiHistoryBinding). */
  public static EmptyListBinding bind(View view) {
    // DataBindingUtil.bind returns the binding registered for the view's layout, and this cast
    // requires that binding to be an EmptyListBinding.
    return (EmptyListBinding) androidx.databinding.DataBindingUtil.bind(view);
  }

  static {
    DEFAULT_VALUE = 0;
  }

  public EmptyListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ImageView emptyIcon, ProgressBar loadingIndicator,
      ConstraintLayout rootLayout, RecyclerView itemList,
      BackgroundMessageView statusView) {
    // No observable fields are registered (count 0).
    super(_bindingComponent, _root, 0);
    this.emptyIcon = emptyIcon;
    this.loadingIndicator = loadingIndicator;
    this.rootLayout = rootLayout;
    this.itemList = itemList;
    this.statusView = statusView;
    // btnBack is the same ImageView object as emptyIcon, so a listener or change made through
    // either name affects one view.
    this.btnBack = emptyIcon;
  }

}
