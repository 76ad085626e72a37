/*
 * Binds the account settings layout: a static table gives each view found by id a slot in a
 * seven-entry array that mapBindings fills, and the private constructor passes those slots to
 * ToolbarBaseBinding as typed views. No data is bound here. The dirty-flag methods only mark and
 * clear a pending pass, so executeBindings just resets mDirtyFlags to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;

import app.profile.actions.RecordingViewModel;

public class AccountSettingsBinding extends ToolbarBaseBinding {

    // region ====================================== FIELDS ======================================

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 6 come from view ids and slot 0 is the root LinearLayout, so the array passed
        // to mapBindings needs at least seven entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbarLine, 3);
        sViewsWithIds.put(R.id.btnSettingAccountInfo, 4);
        sViewsWithIds.put(R.id.iconArrowAccountInfo, 5);
        sViewsWithIds.put(R.id.btnSettingDeleteAccount, 6);
    }

    /**
     * Starting with every bit set makes hasPendingBindings report true until the first
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    // endregion

    // region ================================ CONSTRUCTORS ==============================

    public AccountSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AccountSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        super(bindingComponent,
                root,
                (AppBarLayout)bindings[1],// appBar
                (RelativeLayout)bindings[4],// btnSettingAccountInfo
                (RelativeLayout)bindings[6],// btnSettingDeleteAccount
                (Toolbar)bindings[2],// toolbar
                (View)bindings[3]// toolbarLine
        );
        // view without own field; the cast still checks its type
        ImageView iconArrowAccountInfo = (ImageView) bindings[5];
        ((LinearLayout)bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass once setRootTag has attached this
        // binding to the root view.
        invalidateAll();
    }

    // endregion

    // region =================================== METHODS ================================

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            // variable id 30 is accepted but not kept
            case 30: {
                RecordingViewModel vm = (RecordingViewModel) value;
                // Returning true tells the caller the id is known even though the value is
                // dropped; any other id returns false.
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears under the same lock that invalidateAll and hasPendingBindings use, so a flag
            // set on another thread is seen either before this reset or after it.
            mDirtyFlags = 0;
        }
    }

    // endregion
}
