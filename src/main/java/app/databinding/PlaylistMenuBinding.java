/*
 * Concrete binding for a two-row menu: it maps the inflated layout once, passes the two id-mapped
 * rows plus the root to ThreeButtonBindingBase, and binds no data, so a rebind pass only clears
 * its dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.R;

public class PlaylistMenuBinding extends ThreeButtonBindingBase {

    /**
     * Only slots 1 and 2 come from ids; slot 0, the root, needs no entry.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menuAddPlaylist, 1);
        sViewsWithIds.put(R.id.menuReport, 2);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces the value with 0x1.
     */
    public long dirtyFlags = -1;

    /** The layout's menuAddPlaylist row (the same view as firstButtonRow). */
    public final LinearLayout menuAddPlaylist;

    /** The layout's menuReport row (the same view as secondButtonRow). */
    public final LinearLayout menuReport;

    public PlaylistMenuBinding(DataBindingComponent component, View view) {
        // Three slots hold the root plus the two mapped rows.
        this(component, view, mapBindings(component, view, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private PlaylistMenuBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The arguments go in this order: the first row (slot 1), the second row (slot 2), then
        // the root (slot 0), which becomes thirdButtonRow.
        super(component, view, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[0]);
        this.thirdButtonRow.setTag(null);
        this.menuAddPlaylist = this.firstButtonRow;
        this.menuReport = this.secondButtonRow;
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object object) {
        return true;
    }
}
