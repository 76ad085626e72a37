/*
 * Abstract binding for a room list item that holds its lock icon, room image and room name views
 * and the Room bound to them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.data.model.Room;

public abstract class RoomItemBinding extends androidx.databinding.ViewDataBinding  {

  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView lock;
  @NonNull
  public final android.widget.ImageView roomImage;
  @NonNull
  public final android.widget.TextView roomName;
  // variables
  @Nullable
  public Room mviewModel;

  public RoomItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root
      , androidx.appcompat.widget.AppCompatImageView lock, android.widget.ImageView roomImage
      , android.widget.TextView roomName
  ) {
    // 0 observed local fields, so this layout registers no observables of its own.
    super(bindingComponent, root, 0);
    this.lock = lock;
    this.roomImage = roomImage;
    this.roomName = roomName;
  }

}
