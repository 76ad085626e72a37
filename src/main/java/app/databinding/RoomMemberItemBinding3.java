/*
 * Base binding for a room member row with name, role, score, time, level, status and tag labels,
 * an avatar and a mic icon. It keeps the RoomMember plus two flags, mOnline and mAdmin, which
 * subclasses set through setOnline and setAdmin.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenmevik.karaoke.data.model.RoomMember;

public abstract class RoomMemberItemBinding3 extends androidx.databinding.ViewDataBinding {

  public RoomMember mRoomMember;

  public final TextView nameView;
  public final TextView roleView;
  public final ImageView avatarView;
  public final TextView scoreView;
  public final TextView timeView;
  public final TextView levelView;
  public final TextView statusView;
  public final TextView tagView;
  public final ConstraintLayout rootLayout;
  public final androidx.appcompat.widget.AppCompatImageView micIcon;
  public boolean mOnline;
  public boolean mAdmin;

  public RoomMemberItemBinding3(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      TextView nameView, TextView roleView,
      ImageView avatarView, TextView scoreView, TextView timeView,
      TextView levelView, TextView statusView, TextView tagView,
      ConstraintLayout rootLayout,
      androidx.appcompat.widget.AppCompatImageView micIcon) {
    // No observable fields are registered (count 0).
    super(_bindingComponent, _root, 0);
    this.nameView = nameView;
    this.roleView = roleView;
    this.avatarView = avatarView;
    this.scoreView = scoreView;
    this.timeView = timeView;
    this.levelView = levelView;
    this.statusView = statusView;
    this.tagView = tagView;
    this.rootLayout = rootLayout;
    this.micIcon = micIcon;
  }

  /**
   * Abstract: each subclass defines how the online state reaches the row's views.
   */
  public abstract void setOnline(boolean online);

  /**
   * Abstract: each subclass defines how the admin state reaches the row's views.
   */
  public abstract void setAdmin(boolean admin);

}
