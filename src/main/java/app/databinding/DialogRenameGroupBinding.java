/*
 * Connects dialog_rename_group's root and input field to SearchInputBinding. The constructor
 * clears the root's tag and requests the first rebind. No variables are bound, so the flags only
 * track that pending pass.
 */
package app.databinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.fenmevik.karaoke.R;
/** Binding for dialog_rename_group.xml: maps the views of SearchInputBinding by id; the layout shows no variable, so setters only store. */
public class DialogRenameGroupBinding extends SearchInputBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the searchInput id to slot 1, so mapBindings finds the field by its id rather than
        // by a binding tag; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.searchInput, 1);
    }

    private long mDirtyFlags = -1L;

    public DialogRenameGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DialogRenameGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root's tag is cleared below, because the input field was found by its id and
        // not by a binding tag.
        super(bindingComponent, root
            , (EditText) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Returns false for every id, so any layout variable set on this binding is reported as
        // not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
