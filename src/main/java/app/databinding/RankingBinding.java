/*
 * Binds a ranking screen whose views are found by id: period labels such as daily, weekly, monthly
 * and total inside a horizontal scroll view, a top-three block with a button, image, name and
 * score row per place, a loading progress bar and a list. The constructor fills a 27-slot array
 * from VIEW_IDS and hands every view to RankingBaseBinding. No data is bound, so executeBindings
 * only clears the dirty flag that invalidateAll sets. setVariable accepts a RoomViewModel under
 * variable id 30.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.R;

import app.room3.RoomViewModel;

public class RankingBinding extends RankingBaseBinding {

  /**
   * Slot numbers follow the table's order, so the second-place views (7 to 12) come before first
   * place (13 to 18) and third place (19 to 24). Slot 0 is not listed and holds the root
   * LinearLayout.
   */
  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.scrollEffect, 1);
    VIEW_IDS.put(R.id.daily, 2);
    VIEW_IDS.put(R.id.weekly, 3);
    VIEW_IDS.put(R.id.monthly, 4);
    VIEW_IDS.put(R.id.total, 5);
    VIEW_IDS.put(R.id.topLayout, 6);
    VIEW_IDS.put(R.id.btnTop2, 7);
    VIEW_IDS.put(R.id.imageTop2, 8);
    VIEW_IDS.put(R.id.nameTop2, 9);
    VIEW_IDS.put(R.id.scoreLayout2, 10);
    VIEW_IDS.put(R.id.scoreIcon2, 11);
    VIEW_IDS.put(R.id.scoreTop2, 12);
    VIEW_IDS.put(R.id.btnTop1, 13);
    VIEW_IDS.put(R.id.imageTop1, 14);
    VIEW_IDS.put(R.id.nameTop1, 15);
    VIEW_IDS.put(R.id.scoreLayout1, 16);
    VIEW_IDS.put(R.id.scoreIcon1, 17);
    VIEW_IDS.put(R.id.scoreTop1, 18);
    VIEW_IDS.put(R.id.btnTop3, 19);
    VIEW_IDS.put(R.id.imageTop3, 20);
    VIEW_IDS.put(R.id.nameTop3, 21);
    VIEW_IDS.put(R.id.scoreLayout3, 22);
    VIEW_IDS.put(R.id.scoreIcon3, 23);
    VIEW_IDS.put(R.id.scoreTop3, 24);
    VIEW_IDS.put(R.id.progress_loading, 25);
    VIEW_IDS.put(R.id.recycler_view, 26);
  }

  public RankingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 slots: the root at 0 plus the 26 listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, VIEW_IDS));
  }
  private RankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: the first three are
    // btnTop1, btnTop2 and btnTop3, from slots 13, 7 and 19. Each cast throws ClassCastException
    // during construction if the view with that id has a different type, so changing a view's
    // class in the layout must be mirrored here.
    super(bindingComponent, root
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[21]
        , (android.widget.ProgressBar) bindings[25]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[26]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[24]
        , (android.widget.HorizontalScrollView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.layoutProgress.setTag(null);
    // Attaches this binding to the root view so it can later be fetched from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind, and hasPendingBindings returns true until executeBindings
        // clears it.
        mDirtyFlags = 0x2L;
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 30 is accepted and any other id returns false. The value is only cast here, so
    // passing something other than a RoomViewModel throws ClassCastException.
    if (30 == variableId) {
      // the value is only type-checked, this layout does not bind it
      RoomViewModel roomViewModel = (RoomViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change ever asks for a rebind.
    return false;
  }


  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is written to the views, so clearing the flag completes the pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
