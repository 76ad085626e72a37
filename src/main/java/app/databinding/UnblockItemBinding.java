/*
 * Binds one blocked-user row. mapBindings finds the views, UserItemBinding5 receives three of
 * them, and executeBindings writes the user's full name, an "ID: " line and the avatar.
 * setVariable stores the User and sets bit 0x1, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock, then binds when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;
import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;

public class UnblockItemBinding extends UserItemBinding5 {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only btnUnblock is found through this table, into slot 4; mapBindings fills the other slots
    // of the five-entry array.
    sViewsWithIds.put(R.id.btnUnblock, 4);
  }
  public final TextView statusText;

  public UnblockItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  // Views are mapped once and then handed to the superclass
  private UnblockItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[2], (AppCompatImageView) bindings[1]);
    statusView.setTag(null);
    ((CardView) bindings[0]).setTag(null);
    // statusText is this class's own field, taken from slot 3 after super returns.
    this.statusText = (TextView) bindings[3];
    statusText.setTag(null);
    avatarView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public long mDirtyFlags = -1;
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x2 and drops any pending 0x1, but executeBindings treats both bits alike,
        // so the whole row is still rebound.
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
  public final boolean setVariable(int variableId, Object variable)  {
    // Id 22 is the only one stored, as a User; any other id returns false, so the caller learns
    // this binding has no such variable.
    if (22 == variableId) {
        mUser = (User) variable;
        synchronized(this) {
            // For example, right after construction the flags are 2; this makes them 3, and the
            // next executeBindings reads 3 and rebinds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
        return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Reading and clearing in one locked step means a setVariable that arrives during the pass
        // sets fresh bits for the next pass instead of being wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    User androidxdatabindingViewDataBindingSafeUnboxUser = mUser;
    // variable user != null
    boolean userJavaLangObjectNull = false;
    // variable user.getFullName()
    String userGetFullName = null;
    // text built from user.getUid()
    String userIdText = null;
    // variable user.getAvatar()
    String userGetAvatar = null;
    // Stays 0 for a null user, so a null user shows "ID: 0" with a null name and a null avatar.
    long userUid = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        userJavaLangObjectNull = (androidxdatabindingViewDataBindingSafeUnboxUser) != (null);
        if (userJavaLangObjectNull) {
            userGetAvatar = androidxdatabindingViewDataBindingSafeUnboxUser.getAvatar();
            userGetFullName = androidxdatabindingViewDataBindingSafeUnboxUser.getFullName();
            userUid = androidxdatabindingViewDataBindingSafeUnboxUser.getUid();
        }

        userIdText = "ID: " + userUid;
    }

    // The same mask as above: views are written only when the user changed or everything was
    // invalidated.
    if ((dirtyFlags & 0x3L) != 0) {
        TextBindingAdapters.setText(this.statusView, userGetFullName);
        TextBindingAdapters.setText(this.statusText, userIdText);
        ViewBindings.loadImage(this.avatarView, userGetAvatar, null, null, true, false, true, 0, false, null);
    }
  }

}
