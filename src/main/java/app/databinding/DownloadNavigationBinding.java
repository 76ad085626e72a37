/*
 * Gives callers main_activity's download bar and bottom navigation as public final fields found by
 * id. The root FrameLayout is found by its binding tag, and that tag is cleared. No expression is
 * bound, so the flags only record whether a pass has run since construction or the last
 * invalidateAll.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.fenmevik.karaoke.R;
/** Binding for main_activity.xml: the layout binds no variables; the download bar and the bottom navigation are mapped. */
public class DownloadNavigationBinding extends androidx.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids map to slots 1 to 4, in the same order the constructor reads them; slot 0 stays
        // the root.
        sViewsWithIds.put(R.id.downloadingLayout, 1);
        sViewsWithIds.put(R.id.downloadingText, 2);
        sViewsWithIds.put(R.id.cancelDownload, 3);
        sViewsWithIds.put(R.id.navigation, 4);
    }
    public final RelativeLayout downloadingLayout;
    public final TextView downloadingText;
    public final TextView cancelDownload;
    public final BottomNavigationView navigation;

    private long mDirtyFlags = -1L;

    public DownloadNavigationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views found by id. If an id is missing from the
        // inflated layout, its slot stays null, and so does the matching field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DownloadNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields: nothing here is observed, so onFieldChange has no registration to
        // report.
        super(bindingComponent, root, 0);
        this.downloadingLayout = (RelativeLayout) bindings[1];
        this.downloadingText = (TextView) bindings[2];
        this.cancelDownload = (TextView) bindings[3];
        this.navigation = (BottomNavigationView) bindings[4];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write into the views. Clearing the flags makes
            // hasPendingBindings false until invalidateAll sets 0x1 again.
            mDirtyFlags = 0;
        }
    }
}
