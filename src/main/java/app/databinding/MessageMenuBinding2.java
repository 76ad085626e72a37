/*
 * Binds a message context menu of nineteen id-mapped views. mapBindings fills a twenty-slot array;
 * ten slots, including slot 0, go to BaseMenuBinding's constructor, and eight more are assigned to
 * fields directly. No variable or observed field affects the views, so a binding pass only clears
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;

public class MessageMenuBinding2 extends BaseMenuBinding {
    /**
     * Slots 1 to 19 are found by id; slot 0 has no entry here.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        VIEW_ID_INDEX.put(R.id.menuReprocess, 1);
        VIEW_ID_INDEX.put(R.id.txtReprocess, 2);
        VIEW_ID_INDEX.put(R.id.menuPin, 3);
        VIEW_ID_INDEX.put(R.id.txtPin, 4);
        VIEW_ID_INDEX.put(R.id.menuDownload, 5);
        VIEW_ID_INDEX.put(R.id.menuEditCaption, 6);
        VIEW_ID_INDEX.put(R.id.menuEditImage, 7);
        VIEW_ID_INDEX.put(R.id.menuPrivacy, 8);
        VIEW_ID_INDEX.put(R.id.txtPrivacy, 9);
        VIEW_ID_INDEX.put(R.id.menuAddPlaylist, 10);
        VIEW_ID_INDEX.put(R.id.menuDelete, 11);
        VIEW_ID_INDEX.put(R.id.tvPlay, 12);
        VIEW_ID_INDEX.put(R.id.tvCollect, 13);
        VIEW_ID_INDEX.put(R.id.tvAddToQueue, 14);
        VIEW_ID_INDEX.put(R.id.layoutRepost, 15);
        VIEW_ID_INDEX.put(R.id.layoutShare, 16);
        VIEW_ID_INDEX.put(R.id.layoutFollowing, 17);
        VIEW_ID_INDEX.put(R.id.layoutReport, 18);
        VIEW_ID_INDEX.put(R.id.menuExtra, 19);
    }
    public MessageMenuBinding2(final DataBindingComponent component, final View v) {
        // Twenty slots: slot 0 plus the nineteen ids listed above.
        this(component, v, mapBindings(component, v, 20, null, MessageMenuBinding2.VIEW_ID_INDEX));
    }
    private MessageMenuBinding2(final DataBindingComponent component, final View v, final Object[] bindings) {
        // Arguments are positional and not in slot order: the first is slot 10 (menuAddPlaylist)
        // and slot 0 is ninth, so a change to the id table must be matched here. Each cast throws
        // ClassCastException if the view at that id has another type.
        super(component, v, (LinearLayout)bindings[10], (LinearLayout)bindings[11], (LinearLayout)bindings[5], (LinearLayout)bindings[6], (LinearLayout)bindings[7], (LinearLayout)bindings[3], (LinearLayout)bindings[8], (LinearLayout)bindings[1], (LinearLayout)bindings[0], (TextView)bindings[4]);
        this.rootLayout.setTag(null);
        // Slots 12 to 18 are stored as plain View, so any view type fits; only menuExtra is cast
        // to LinearLayout.
        this.tvPlay = (View) bindings[12];
        this.tvCollect = (View) bindings[13];
        this.tvAddToQueue = (View) bindings[14];
        this.layoutRepost = (View) bindings[15];
        this.layoutShare = (View) bindings[16];
        this.layoutFollowing = (View) bindings[17];
        this.layoutReport = (View) bindings[18];
        this.menuExtra = (LinearLayout) bindings[19];
        this.setRootTag(v);
        this.invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit; executeBindings clears it without reading it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Every id returns true and the value is not kept; nothing in executeBindings depends on a
        // variable.
        return true;
    }
}
