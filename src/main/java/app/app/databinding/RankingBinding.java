package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.e_2;

import com.fenmevik.karaoke.R;

import app.room3.RoomViewModel;

/**
 * Binding that writes no view from data, so the dirty flags only record whether a pass is pending.
 */
public class RankingBinding extends RankingBaseBinding {

  /**
   * Maps each view id to its slot in the array built below. Slots run 1 to 26, and slot 0 is not
   * mapped here.
   */
  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.ViewIds.scrollEffect, 1);
    VIEW_IDS.put(R.ViewIds.daily, 2);
    VIEW_IDS.put(R.ViewIds.weekly, 3);
    VIEW_IDS.put(R.ViewIds.monthly, 4);
    VIEW_IDS.put(R.ViewIds.total, 5);
    VIEW_IDS.put(R.ViewIds.topLayout, 6);
    VIEW_IDS.put(R.ViewIds.btnTop2, 7);
    VIEW_IDS.put(R.ViewIds.imageTop2, 8);
    VIEW_IDS.put(R.ViewIds.nameTop2, 9);
    VIEW_IDS.put(R.ViewIds.scoreLayout2, 10);
    VIEW_IDS.put(R.ViewIds.scoreIcon2, 11);
    VIEW_IDS.put(R.ViewIds.scoreTop2, 12);
    VIEW_IDS.put(R.ViewIds.btnTop1, 13);
    VIEW_IDS.put(R.ViewIds.imageTop1, 14);
    VIEW_IDS.put(R.ViewIds.nameTop1, 15);
    VIEW_IDS.put(R.ViewIds.scoreLayout1, 16);
    VIEW_IDS.put(R.ViewIds.scoreIcon1, 17);
    VIEW_IDS.put(R.ViewIds.scoreTop1, 18);
    VIEW_IDS.put(R.ViewIds.btnTop3, 19);
    VIEW_IDS.put(R.ViewIds.imageTop3, 20);
    VIEW_IDS.put(R.ViewIds.nameTop3, 21);
    VIEW_IDS.put(R.ViewIds.scoreLayout3, 22);
    VIEW_IDS.put(R.ViewIds.scoreIcon3, 23);
    VIEW_IDS.put(R.ViewIds.scoreTop3, 24);
    VIEW_IDS.put(R.ViewIds.progress_loading, 25);
    VIEW_IDS.put(R.ViewIds.recycler_view, 26);
  }

  public RankingBinding(@Nullable e_2 bindingComponent, @NonNull View root) {
    // The size 27 is one more than the highest slot in VIEW_IDS. Adding a view needs a new slot, a
    // larger size and a matching cast.
    this(bindingComponent, root, androidx.databinding.o_2.k(root, 27, null, VIEW_IDS));
  }
  private RankingBinding(e_2 bindingComponent, View root, Object[] bindings) {
    // Casts follow RankingBaseBinding's parameter order, not slot order. A slot whose view has
    // another type throws ClassCastException here.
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
    // i() runs last, so the flags are set only after every view field has been assigned.
    r(root);
    i();
  }

  @Override
  public final void i() {
    synchronized(this) {
        // Replaces the all-ones initial value with one bit, so g() reports a pending pass right
        // after construction.
        mDirtyFlags = 0x2L;
    }
    n();
  }

  @Override
  public final boolean g() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean s(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 30 is claimed, and null passes the cast. A value of another type throws
    // ClassCastException, and any other id returns false.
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
  public final boolean l(int localFieldId, Object object, int fieldId) {
    // Nothing in this layout is observed, so no change is ever reported.
    return false;
  }


  @Override
  public final void b() {
    // Clears the pending bits without writing to any view.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
