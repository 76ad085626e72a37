/*
 * Binds a thirteen-view name-editing layout without any data expressions. The constructor collects
 * views with mapBindings and passes nine of them to AbstractSearchBarBinding. It casts three more
 * only to check their types, then clears the root tag and requests a first rebind. The single
 * dirty flag shows only whether that rebind is still pending, and executeBindings clears it
 * without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;

public class EditNameBinding extends AbstractSearchBarBinding  {

    /**
     * Slots follow the numbers given here, with the root in slot 0. For example, edtName sits in
     * slot 8 and becomes the second argument to the base constructor, while layoutCounter in slot
     * 9 is not kept.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvSave, 3);
        sViewsWithIds.put(R.id.rootView, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvDescription, 6);
        sViewsWithIds.put(R.id.layoutNameContainer, 7);
        sViewsWithIds.put(R.id.edtName, 8);
        sViewsWithIds.put(R.id.layoutCounter, 9);
        sViewsWithIds.put(R.id.tvCounter, 10);
        sViewsWithIds.put(R.id.layoutError, 11);
        sViewsWithIds.put(R.id.tvError, 12);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public EditNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers the root plus the twelve id slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private EditNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (AppBarLayout) bindings[1]
        , (EditText) bindings[8]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[7]
        , (Toolbar) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[6]
        , (TextView) bindings[12]
        , (TextView) bindings[3]
        );
        // views the base class does not keep are only type-checked
        LinearLayout layoutCounter = (LinearLayout) bindings[9];
        ConstraintLayout rootView = (ConstraintLayout) bindings[4];
        TextView tvTitle = (TextView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This binding uses 1 here, where the other bindings use 2, but hasPendingBindings
                // only tests zero against nonzero.
                mDirtyFlags = 1L;
        }
        super.requestRebind();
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
        // Every variable id is reported as set and nothing is stored, so callers never get false
        // from this layout.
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
