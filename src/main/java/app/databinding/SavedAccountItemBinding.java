/*
 * Binds a SavedAccount to a saved-account row. The account's avatar string is loaded into
 * avatarView, with the ic_avatar_default drawable supplied for both drawable arguments of
 * ViewBindings.loadImage, and its full name is shown in nameView. Setting variable 22 stores the
 * account and marks bit 1, and invalidateAll marks bit 2. executeBindings snapshots and clears the
 * bits under the lock and rebinds both views when either bit was set. The forget button, active
 * icon and linked-with text are only located here, never bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.SavedAccount;

public class SavedAccountItemBinding extends AccountBinding {
   /**
    * Id-to-slot map for slots 3 to 5; slots 0 to 2 are absent from it.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      SavedAccountItemBinding.sViewsWithIds.put(R.id.linkedWith, 3);
      SavedAccountItemBinding.sViewsWithIds.put(R.id.iconActive, 4);
      SavedAccountItemBinding.sViewsWithIds.put(R.id.btnForget, 5);
   }

   public long mDirtyFlags;
   public SavedAccountItemBinding(DataBindingComponent component, View root) {
      this(component, root, mapBindings(component, root, 6, null, SavedAccountItemBinding.sViewsWithIds));
   }

   private SavedAccountItemBinding(DataBindingComponent component, View root, Object[] views) {
      super(component, root, (AppCompatImageView)views[1], (AppCompatImageView)views[5], (TextView)views[2], (AppCompatImageView)views[4], (TextView)views[3], (LinearLayout)views[0]);
      // Replaced by invalidateAll at the end of the constructor, so the first pass runs with bit 2
      // alone.
      this.mDirtyFlags = -1L;
      this.avatarView.setTag((Object)null);
      this.nameView.setTag((Object)null);
      this.rootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      SavedAccount account = this.account;
      String avatar = null;
      String fullName = null;
      long accountFlags = dirtyFlags & 3L;
      // With a null account both values stay null, yet the block below still runs, so loadImage
      // gets a null avatar and the name text is set to null.
      if (accountFlags != 0L && account != null) {
         avatar = account.getAvatar();
         fullName = account.getFullName();
      }

      if (accountFlags != 0L) {
         AppCompatImageView avatarView = this.avatarView;
         // Each loadDrawable call resolves the default avatar separately from the view's context.
         ViewBindings.loadImage(avatarView, avatar, AppUtils.loadDrawable(avatarView.getContext(), R.drawable.ic_avatar_default), AppUtils.loadDrawable(this.avatarView.getContext(), R.drawable.ic_avatar_default), false, false, true, 0, false, null);
         TextBindingAdapters.setText(this.nameView, fullName);
      }

   }

   /**
    * Reports true while any dirty bit is still waiting for executeBindings.
    */
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      if (22 == variableId) {
         this.account = (SavedAccount)variable;
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(22);
         this.requestRebind();
         return true;
      } else {
         return false;
      }
   }
}
