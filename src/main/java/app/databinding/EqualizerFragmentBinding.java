/*
 * Connects a screen made of an app bar, an animation view, a divider line and a pull-to-refresh
 * list to the view fields of its superclass. The constructor maps the six views once and queues a
 * first pass. No expression reads the view model, so executeBindings only clears the pending flag,
 * and setVariable only checks the variable's id and type.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.explore.ExploreRecordingViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;

public class EqualizerFragmentBinding extends AppBarListBinding  {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.appBar, 1);
        VIEW_INDEXES.put(R.id.eq, 2);
        VIEW_INDEXES.put(R.id.toolbarLine, 3);
        VIEW_INDEXES.put(R.id.refresh_layout, 4);
        VIEW_INDEXES.put(R.id.recycler_view, 5);
    }
    
    
    public long dirtyFlags = -1;
    
    public EqualizerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 6-slot array holds the root LinearLayout at slot 0 and the five id-located views at
        // the slots VIEW_INDEXES gives them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_INDEXES));
    }
    private EqualizerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (LottieAnimationView) bindings[2]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[4]
            , (View) bindings[3]
            );
        this.contentLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
          return (0 != this.dirtyFlags);
        }
    }
    /**
     * Overwrites rather than ORs, so any earlier flags are discarded; hasPendingBindings then
     * reports true until the next executeBindings.
     */
    @Override
    public final void invalidateAll() {
      synchronized(this) {
          this.dirtyFlags = 0x00000002L;
      }
      this.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    /**
     * Any id other than 30 returns false, which tells the caller the variable is not part of this
     * layout. For id 30, the cast throws ClassCastException when the object is not an
     * ExploreRecordingViewModel.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (30 == variableId) {
            // the view model is accepted but not bound by this layout
            ExploreRecordingViewModel viewmodel = (ExploreRecordingViewModel) variable;
        }
        else {
            return false;
        }
        return true;
    }
}
