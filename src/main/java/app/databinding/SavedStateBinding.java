package app.databinding;

import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

public abstract class SavedStateBinding extends androidx.databinding.o_2 {

  /**
   * The constructor does not set this, so it is null until assigned.
   */
  public Parcelable mSavedState;

  public final ImageView iconView;
  public final View dividerView;

  public SavedStateBinding(androidx.databinding.e_2 _bindingComponent, View _root,
      ImageView iconView, View dividerView) {
    super(0, _root, _bindingComponent);
    this.iconView = iconView;
    this.dividerView = dividerView;
  }

}
