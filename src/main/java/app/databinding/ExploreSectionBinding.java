/*
 * Binds an Explore object to a section layout whose only data-driven view is a text view showing
 * the explore's name. Setting variable 22 stores the object and marks bit 1 in mDirtyFlags, and
 * invalidateAll marks bit 2. executeBindings later takes and clears those bits under the lock and
 * writes the name when either bit is present. The button, recycler, progress bar and dim view are
 * only located here, never bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.text.TextBindingAdapters;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Explore;

public class ExploreSectionBinding extends ExploreListBinding {
   /**
    * Maps each layout id to its slot in the views array from mapBindings; slots 0 and 1, the root
    * layout and the name view, are not in this map.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      ExploreSectionBinding.sViewsWithIds.put(R.id.btnViewAll, 2);
      ExploreSectionBinding.sViewsWithIds.put(R.id.recyclerRecording, 3);
      ExploreSectionBinding.sViewsWithIds.put(R.id.progressBar, 4);
      ExploreSectionBinding.sViewsWithIds.put(R.id.dim, 5);
   }

   public long mDirtyFlags;
   public final TextView mNameView;
   public ExploreSectionBinding(DataBindingComponent component, View root) {
      this(component, root, mapBindings(component, root, 6, null, ExploreSectionBinding.sViewsWithIds));
   }

   private ExploreSectionBinding(DataBindingComponent component, View root, Object[] views) {
      super(component, root, (LinearLayout)views[2], (View)views[5], (ProgressBar)views[4], (RecyclerView)views[3]);
      // Overwritten by invalidateAll below, which leaves only bit 2, so the first executeBindings
      // writes the name even when no explore has been set.
      this.mDirtyFlags = -1L;
      ((LinearLayout)views[0]).setTag((Object)null);
      this.mNameView = (TextView)views[1];
      this.mNameView.setTag((Object)null);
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

      Explore explore = this.explore;
      String name = null;
      // Mask 3 covers both bits. After setVariable(22, e) the flags are 1 and the name is read;
      // after invalidateAll they are 2, and if explore is still null the text is set to null.
      long exploreFlags = dirtyFlags & 3L;
      if (exploreFlags != 0L && explore != null) {
         name = explore.getName();
      }

      if (exploreFlags != 0L) {
         TextBindingAdapters.setText(this.mNameView, name);
      }

   }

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
         this.explore = (Explore)variable;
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
