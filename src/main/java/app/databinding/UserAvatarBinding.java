/*
 * Binds a User's avatar into the image view of a small layout. Construction maps the layout's two
 * views, hands the image view to the parent as its container, marks the binding dirty and requests
 * a rebind. executeBindings later consumes the dirty bits and loads the avatar.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;
import com.fenmevik.karaoke.data.model.User;

public class UserAvatarBinding extends ContainerDataBinding {
  // bit 0: data changed, bit 1: full rebind
  private long mDirtyFlags = -1;

  public UserAvatarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private UserAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatImageView) bindings[1]);
    ((AppCompatImageView) this.container).setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so a pending data bit is replaced by the full-rebind bit;
      // the 0x3 mask treats both the same.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 22 is accepted; any other id returns false and leaves the state untouched.
    if (22 == variableId) {
      this.mData = (User) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(22);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing under the lock means a concurrent setVariable sets fresh bits
      // for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataAvatar = null;
    User data = (User) this.mData;

    if ((dirtyFlags & 0x3L) != 0) {
        if (data != null) {
          // read data.avatar
          dataAvatar = data.getAvatar();
        }
    }
    // Either bit reloads. With a null user, loadImage is still called, with a null avatar.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindings.loadImage((AppCompatImageView) this.container, dataAvatar, null, null, true, false, true, 0, false, null);
    }
  }
}
