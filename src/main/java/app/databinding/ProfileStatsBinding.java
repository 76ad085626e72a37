/*
 * Looks up a message text, three icons and three count texts in a row layout and hands them to the
 * parent, but binds no data. It accepts any variable without storing it, ignores field changes,
 * and each bind pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.fenmevik.karaoke.R;

public class ProfileStatsBinding extends MessageItemBinding2  {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // The ids map to positions 1 to 7 of an eight-slot array, and position 0 holds the root
        // LinearLayout.
        sViewIds.put(R.id.message, 1);
        sViewIds.put(R.id.iconCoin, 2);
        sViewIds.put(R.id.coins, 3);
        sViewIds.put(R.id.iconExp, 4);
        sViewIds.put(R.id.exp, 5);
        sViewIds.put(R.id.iconDiamond, 6);
        sViewIds.put(R.id.diamonds, 7);
    }
    public long mDirtyFlags = -1L;

    public ProfileStatsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }
    private ProfileStatsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used. executeBindings clears it without touching any view.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id but stores nothing, so setting a variable has no visible
        // effect.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
