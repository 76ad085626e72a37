/*
 * Abstract base for a room row. Six views are fixed at construction, and a Room model plus seat
 * mode, seat count, auto-next and approved state sit in mutable fields. The four setters are
 * abstract, so a concrete binding decides how each value is stored and when the row is rebound.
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

import com.fenmevik.karaoke.data.model.Room;

public abstract class RoomItemBinding3 extends ViewDataBinding {

  @NonNull
  public final TextView textName;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final AppCompatImageView iconSetting;

  public Room mRoom;

  /**
   * The seat and approval state keeps the int and boolean defaults (0 and false) until a setter
   * runs; the constructor does not touch it.
   */
  public int mSeatMode;

  public int mSeatCount;

  public boolean mAutoNext;

  public boolean mApproved;

  public RoomItemBinding3(View _root, ImageView iconView, RelativeLayout container,
      TextView textName, TextView textStatus, TextView textCount,
      AppCompatImageView iconSetting, DataBindingComponent _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.textName = textName;
    this.iconView = iconView;
    this.container = container;
    this.textStatus = textStatus;
    this.textCount = textCount;
    this.iconSetting = iconSetting;
  }

  public abstract void setAutoNext(boolean autoNext);

  public abstract void setSeatMode(int seatMode);

  public abstract void setSeatCount(int seatCount);

  public abstract void setApproved(boolean approved);
}
