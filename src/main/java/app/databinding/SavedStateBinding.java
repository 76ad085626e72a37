/*
 * Base binding with an icon and a divider view that carries a Parcelable in mSavedState. The
 * constructor only stores the two views.
 */
package app.databinding;

import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

public abstract class SavedStateBinding extends androidx.databinding.ViewDataBinding {

  public Parcelable mSavedState;

  public final ImageView iconView;
  public final View dividerView;

  public SavedStateBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ImageView iconView, View dividerView) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.dividerView = dividerView;
  }

}
