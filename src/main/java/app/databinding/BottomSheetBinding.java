/*
 * Maps the duet-requests sheet's views into the parent AbstractSuggestionListBinding and clears
 * their binding tags. Because no variables are bound, the dirty-flag methods only track whether a
 * rebind pass is still pending.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.fenmevik.karaoke.R;
/**
 * Binding for room_duet_live_v2_requests_fragment.xml (RoomDuetRequestsFragment): the layout binds no variables; its
 * views sit in tagged slots 1-7 (title, divider, subtitle, status, request list, message view, continue-solo button).
 */
public class BottomSheetBinding extends AbstractSuggestionListBinding {
    /**
     * The static block leaves this empty, so mapBindings finds views by their binding tags alone
     * and never by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    }

    private long mDirtyFlags = -1L;

    public BottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 is the root LinearLayout, and slots 1 to 7 are the views handed to
        // the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private BottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.TextView) bindings[1], (View) bindings[2], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (com.fenmevik.karaoke.ui.widgets.BackgroundMessageView) bindings[6], (android.widget.TextView) bindings[7]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the binding tags of slots 1 to 7 after the parent has taken them; the cast to
        // View works for every slot, whatever its concrete type.
        for (int k = 1; k < 8; k++) ((View) bindings[k]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because executeBindings never checks which bits are set.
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
            // Only clears the flags: with no variables there is nothing to write into the views,
            // so hasPendingBindings turns false after the first pass.
            mDirtyFlags = 0;
        }
    }
}
