/*
 * Passes a seat header layout's root and five views found by id to the superclass. The layout
 * binds no variables and observes no fields, so its bind cycle only sets and clears a dirty flag.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenmevik.karaoke.R;
/** Binding for room_menu_fragment.xml: seat header (avatar and name), title, subtitle and the tool list; no variables. */
public class SeatHeaderBinding extends CommentListBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which is why the
     * array built in the constructor has 6 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerMenuSeat, 1);
        sViewsWithIds.put(R.id.iconView, 2);
        sViewsWithIds.put(R.id.subtitleView, 3);
        sViewsWithIds.put(R.id.titleView, 4);
        sViewsWithIds.put(R.id.itemsView, 5);
    }

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public SeatHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SeatHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1], (TextView) bindings[4],
                (TextView) bindings[3], (RecyclerView) bindings[5], (AppCompatImageView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's layout tag has just been cleared. It is replaced here with the binding's own
        // tag, so the binding can be found again from the root view.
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
            // Nothing is bound, so clearing the flag is all it takes for hasPendingBindings to
            // return false again.
            mDirtyFlags = 0;
        }
    }
}
