/*
 * Base binding for a room card row: name, count, owner and status labels, an icon and the item
 * layout, with the Room being shown kept in mRoom.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.data.model.Room;

public abstract class RoomCardBinding extends androidx.databinding.ViewDataBinding {

  public Room mRoom;

  public final TextView nameView;
  public final TextView countView;
  public final TextView ownerView;
  public final RelativeLayout itemLayout;
  public final TextView statusView;
  public final AppCompatImageView iconView;

  /**
   * Unlike most bindings here, the root comes first and the binding component last. The component
   * is still passed to the superclass first.
   */
  public RoomCardBinding(View _root, RelativeLayout itemLayout, TextView nameView,
      TextView countView, TextView ownerView, TextView statusView,
      AppCompatImageView iconView, androidx.databinding.DataBindingComponent _bindingComponent) {
    // No observable fields are registered (count 0).
    super(_bindingComponent, _root, 0);
    this.nameView = nameView;
    this.countView = countView;
    this.ownerView = ownerView;
    this.itemLayout = itemLayout;
    this.statusView = statusView;
    this.iconView = iconView;
  }

}
