/*
 * Binds a settings screen layout that has no bound expressions. The constructor maps 22 slots from
 * mapBindings into the BaseSettingsBinding view fields, and the flag methods only track whether a
 * pass is pending. executeBindings clears the flags and touches no view. Nothing is observed, so
 * onFieldChange never schedules work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;

import app.profile.actions.RecordingViewModel;

public class SettingsBinding extends BaseSettingsBinding {

    /**
     * Gives slots 1 to 21 to layout ids. Slot 0 is the root LinearLayout, which is why mapBindings
     * is asked for 22 slots.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.appBar, 1);
        sViewIds.put(R.id.toolbar, 2);
        sViewIds.put(R.id.toolbarLine, 3);
        sViewIds.put(R.id.btnSettingAccount, 4);
        sViewIds.put(R.id.btnSettingPrivacy, 5);
        sViewIds.put(R.id.btnSettingNotification, 6);
        sViewIds.put(R.id.changeLanguage, 7);
        sViewIds.put(R.id.lblLanguage, 8);
        sViewIds.put(R.id.clearCache, 9);
        sViewIds.put(R.id.clear1, 10);
        sViewIds.put(R.id.lblCapacity, 11);
        sViewIds.put(R.id.btnPrivacy, 12);
        sViewIds.put(R.id.btnTerms, 13);
        sViewIds.put(R.id.btnSupport, 14);
        sViewIds.put(R.id.btnJoinGroup, 15);
        sViewIds.put(R.id.checkVersion, 16);
        sViewIds.put(R.id.btnRoutingDebug, 17);
        sViewIds.put(R.id.btnSwitchAccount, 18);
        sViewIds.put(R.id.currentAccountAvatar, 19);
        sViewIds.put(R.id.switchAccountLine, 20);
        sViewIds.put(R.id.btnLogout, 21);
    }

    public long mDirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 22, null, sViewIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts must follow the parameter order of the BaseSettingsBinding constructor; a
        // shifted index binds the wrong view or throws ClassCastException.
        super(bindingComponent, view,
                (AppBarLayout) bindings[1],
                (TextView) bindings[15],
                (TextView) bindings[21],
                (TextView) bindings[12],
                (TextView) bindings[17],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[14],
                (RelativeLayout) bindings[18],
                (TextView) bindings[13],
                (RelativeLayout) bindings[7],
                (TextView) bindings[16],
                (TextView) bindings[10],
                (RelativeLayout) bindings[9],
                (AppCompatImageView) bindings[19],
                (TextView) bindings[11],
                (TextView) bindings[8],
                (View) bindings[20],
                (Toolbar) bindings[2],
                (View) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Links the root view to this binding, then sets the flags to 2 and schedules a rebind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only bit 2 is ever set here. Any nonzero value makes hasPendingBindings true until
            // executeBindings runs.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int position, Object observable, int bindingCallback) {
        // No observable fields are registered, so no change ever requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, clearing the flags is all that is needed for hasPendingBindings to
        // report false.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Variable id 30 is accepted and cast to RecordingViewModel, which throws
        // ClassCastException for any other type. Every other id returns false.
        if (30 == variableId) {
            RecordingViewModel data = (RecordingViewModel) object;
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
