/*
 * Holds the image, container and name text of a gift item plus a Gift slot; the constructor stores
 * each view once and tracks no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Gift;

public abstract class GiftItemBinding3 extends ViewDataBinding {

  public GiftItemBinding3(DataBindingComponent _bindingComponent, View _root, AppCompatImageView giftImage, LinearLayout giftLayout, TextView giftNameText) {
    super(_bindingComponent, _root, 0);
    this.giftImage = giftImage;
    this.giftLayout = giftLayout;
    this.giftNameText = giftNameText;
  }

  public final TextView giftNameText;
  public final LinearLayout giftLayout;
  public final AppCompatImageView giftImage;
  /**
   * Left null by the constructor; it is the only field that can change later.
   */
  public Gift gift;
}
