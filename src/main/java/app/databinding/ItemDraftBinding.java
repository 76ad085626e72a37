/*
 * Binds one draft row: the constructor passes the row's views to ItemBinding, and setVariable
 * stores a RecordingEntity in mviewModel, whose name the row shows. Setting the variable marks bit
 * 0x1 and invalidateAll marks bit 0x2. executeBindings copies the draft's name into the name view
 * when any bit is set.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import app.entity.RecordingEntity;
import com.fenmevik.karaoke.R;
/** Binding for item_draft.xml: one draft row (its name, the option icon and the "more" button); the item variable is the draft. */
public class ItemDraftBinding extends ItemBinding {
    /**
     * Slots 1 to 3 are the views with ids. Slot 0 is the root RelativeLayout, which the superclass
     * holds as mainLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.option, 2);
        sViewsWithIds.put(R.id.image, 3);
    }

    private long mDirtyFlags = -1L;

    public ItemDraftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemDraftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ItemBinding takes the root view first and the binding component last, the reverse of
        // ViewDataBinding's order.
        super(root, (ImageView) bindings[3], (RelativeLayout) bindings[0], (TextView) bindings[1],
                (AppCompatImageView) bindings[2], bindingComponent);
        mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /** BR.item (22) is the bound draft. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != com.fenmevik.karaoke.BR.item) return false;
        // A variable of another type fails this cast with ClassCastException. Null is accepted and
        // clears the name on the next rebind.
        mviewModel = (RecordingEntity) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The name is written only when a bit is set. For example, after setVariable with a draft
        // named "Intro" the flags are 0x1, so the name view shows "Intro"; with a null draft it is
        // cleared.
        if (dirtyFlags != 0) {
            RecordingEntity draft = mviewModel;
            name.setText(draft != null ? draft.name : null);
        }
    }
}
