/*
 * Binds a gift message row, mapping seven views out of the layout but writing no data to them.
 * Slot 0 is the root RelativeLayout, located by its tag, and slots 1 to 6 come from the view ids
 * in sViewsWithIds. The constructor passes five of the views to the base class and queues a first
 * bind. setVariable accepts only variable id 30, as a MentionUsersViewModel, and executeBindings
 * just clears the pending bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.playing.MentionUsersViewModel;

import com.fenmevik.karaoke.R;

public
class GiftMessageBinding2 extends LayoutBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info, 1);
        sViewsWithIds.put(R.id.senderAvatar, 2);
        sViewsWithIds.put(R.id.senderFullName, 3);
        sViewsWithIds.put(R.id.senderGiftImage, 4);
        sViewsWithIds.put(R.id.senderGiftX, 5);
        sViewsWithIds.put(R.id.senderGiftQuantity, 6);
    }

    public GiftMessageBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven slots: the root plus the six ids above, indexed as the casts in the private
        // constructor expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private GiftMessageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RelativeLayout) bindings[0]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (TextView) bindings[6]
            );
        LinearLayout info = (LinearLayout) bindings[1];
        TextView senderGiftX = (TextView) bindings[5];

        // Clears the root's binding tag once mapBindings has used it to find the view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this binding sets; any non-zero value makes hasPendingBindings
            // report true.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // A value of another type throws ClassCastException at the cast; null passes it and the
        // call still returns true.
        if (30 == variableId) {
            // the view model is accepted but not bound to any view
            MentionUsersViewModel viewModel = (MentionUsersViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no expressions to evaluate, binding only resets the bits that hasPendingBindings
        // reads.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
