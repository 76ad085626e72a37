package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;

/**
 * This layout binds no variables. Its dirty flag only records whether the initial pass has run.
 */
public class MainScreenBinding extends AbstractTabPagerBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.ViewIds.tabLayout, 1);
        viewIds.put(R.ViewIds.btnHistory, 2);
        viewIds.put(R.ViewIds.btnHelp, 3);
        viewIds.put(R.ViewIds.viewPager, 4);
        viewIds.put(R.ViewIds.overlayContainer, 5);
    }

    public MainScreenBinding(androidx.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.o_2.k(root, 6, null, viewIds));
    }

    private MainScreenBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[2]
            , (FrameLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TabLayout) bindings[1]
            , (ViewPager2) bindings[4]
            );
        this.cleaner.setTag(null);

        r(root);
        i();
    }

    /**
     * There are no expressions to evaluate, so a pass just clears the flag.
     */
    @Override
    public final void b() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Bit 0 is the only flag used here, set so that g() reports one pending pass.
     */
    @Override
    public final void i() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every id. Nothing is stored, because the layout has no variables.
     */
    @Override
    public final boolean s(int variableId, Object variable) {
        return true;
    }
}
