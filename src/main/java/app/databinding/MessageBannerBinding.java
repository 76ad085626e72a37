package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenmevik.karaoke.R;
import app.search.SearchViewModel;

/**
 * Single message banner that binds no values, so b() only clears the dirty flags.
 */
public class MessageBannerBinding extends SingleConstraintBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // Only the message view gets an id slot. Slot 0 is the root container.
        sViewsWithIds.put(R.ViewIds.message, 1);
    }

    public MessageBannerBinding(androidx.databinding.e_2 component, View view) {
        // Two slots: the root at 0 and the message at 1.
        Object[] bindings = androidx.databinding.o_2.k(view, 2, null, sViewsWithIds);
        ConstraintLayout container = (ConstraintLayout) bindings[0];
        TextView message = (TextView) bindings[1];
        super(component, view, container);
        this.container.setTag(null);
        r(view);
        i();
    }

    @Override
    public final void b() {
        synchronized (this) {
            // Once cleared, g() reports false until i() runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean l(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * Marks every binding as dirty and schedules a rebind.
     */
    @Override
    public final void i() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        n();
    }

    @Override
    public final boolean s(int variableId, Object obj) {
        // Id 30 counts as handled. A value that is not a SearchViewModel throws
        // ClassCastException.
        if (30 == variableId) {
            SearchViewModel viewModel = (SearchViewModel) obj;
            return true;
        }
        return false;
    }
}
