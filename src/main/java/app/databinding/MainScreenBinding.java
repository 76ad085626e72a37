/*
 * Binds the main screen layout to typed fields without data expressions: a tab bar, history and
 * help buttons, a ViewPager2 and an overlay container inside a ConstraintLayout. The constructor
 * maps the views through viewIds, passes them to the parent and calls invalidateAll. Each later
 * executeBindings pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;

public class MainScreenBinding extends AbstractTabPagerBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Begins with every bit set, so hasPendingBindings is true until a pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.tabLayout, 1);
        viewIds.put(R.id.btnHistory, 2);
        viewIds.put(R.id.btnHelp, 3);
        viewIds.put(R.id.viewPager, 4);
        viewIds.put(R.id.overlayContainer, 5);
    }

    public MainScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private MainScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ConstraintLayout in slot 0 is the root, passed on as pagerContainer; slots 1 to 5
        // come from the ids in viewIds.
        super(bindingComponent, root
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[2]
            , (FrameLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TabLayout) bindings[1]
            , (ViewPager2) bindings[4]
            );
        this.pagerContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing, because this binding has no
        // variable fields.
        return true;
    }
}
