/*
 * Binds the karaoke menu layout. A static id-to-index table locates its views, and the chat, KTV
 * and karaoke rows are handed to OptionsBindingBase. It binds no data: executeBindings clears the
 * dirty flag without touching any view, so a rebind only resets the pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.R;

public class KaraokeMenuBinding extends OptionsBindingBase {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root and is
     * not listed, so the slots run from 0 to 13, which matches the 14 passed below.
     */
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.tvTitle, 1);
        viewIndexMap.put(R.id.rowKaraoke, 2);
        viewIndexMap.put(R.id.imgKaraoke, 3);
        viewIndexMap.put(R.id.tvKaraokeTitle, 4);
        viewIndexMap.put(R.id.tvKaraokeDesc, 5);
        viewIndexMap.put(R.id.rowKTV, 6);
        viewIndexMap.put(R.id.imgKTV, 7);
        viewIndexMap.put(R.id.tvKTVTitle, 8);
        viewIndexMap.put(R.id.tvKTVDesc, 9);
        viewIndexMap.put(R.id.rowChat, 10);
        viewIndexMap.put(R.id.imgChat, 11);
        viewIndexMap.put(R.id.tvChatTitle, 12);
        viewIndexMap.put(R.id.tvChatDesc, 13);
    }

    /**
     * Starts at -1 (all bits set), and invalidateAll resets it to 1 in the constructor. Any
     * non-zero value means a rebind is pending.
     */
    public long dirtyFlags = -1;

    public KaraokeMenuBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // mapBindings walks the inflated tree and fills a 14-slot array using viewIndexMap. The
        // private constructor then casts those entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIndexMap));
    }

    private KaraokeMenuBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] components
    ) {
        // Slots 10, 6 and 2 are rowChat, rowKTV and rowKaraoke, passed in that order.
        super(
                bindingComponent, root, (LinearLayout) components[10],
                (LinearLayout) components[6], (LinearLayout) components[2]
        );
        ((LinearLayout) components[0]).setTag(null);
        setRootTag(root);

        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of OR-ing, since 0x1 is the only bit this binding sets.
            dirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the work done here. After this, hasPendingBindings returns
            // false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

}
