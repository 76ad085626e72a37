/*
 * Abstract base for a privacy option row. Its text, lock icon, option icon and container views are
 * fixed at construction, while the Privacy model sits in the mutable mPrivacy field and starts
 * null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Privacy;

public abstract class PrivacyItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatImageView lockIcon;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout container;

  public Privacy mPrivacy;

  /**
   * Parameters run with the root first and the binding component last, unlike most bindings here,
   * so callers must follow this order.
   */
  public PrivacyItemBinding(View _root, ImageView iconView, RelativeLayout container,
      TextView textView, AppCompatImageView lockIcon, DataBindingComponent _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
    this.lockIcon = lockIcon;
    this.iconView = iconView;
    this.container = container;
  }
}
