/*
 * Maps a dialog layout of sixteen views and holds no data variables, so binding changes nothing on
 * screen. Slot 0 is the root FrameLayout, located by its tag, and slots 1 to 15 come from the view
 * ids in sViewsWithIds. The avatar image, the lixiMiniLargeContainer layout and the diamond value
 * text go to the base class; the other views are cast to their types in the constructor.
 * invalidateAll and executeBindings just set and clear a single pending bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmevik.karaoke.R;

public
class LixiDialogBinding extends ItemCardBinding {

    /**
     * Each id maps to its slot in the bindings array, and the slot number decides which cast in
     * the constructor receives that view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lixiMiniLargeContainer, 1);
        sViewsWithIds.put(R.id.imgCardBg, 2);
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.imgAvatar, 4);
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.cardDiamond, 6);
        sViewsWithIds.put(R.id.tvDiamondValue, 7);
        sViewsWithIds.put(R.id.lixiRewardContainer, 8);
        sViewsWithIds.put(R.id.imgBgReward, 9);
        sViewsWithIds.put(R.id.imgReward, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.tvMessage, 12);
        sViewsWithIds.put(R.id.tvSubMessage, 13);
        sViewsWithIds.put(R.id.btnAction, 14);
        sViewsWithIds.put(R.id.btnCloseReward, 15);
    }

    public LixiDialogBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Sixteen slots: slot 0 for the root plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private LixiDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[7]
            );
        // These casts run at construction, so a layout whose view has a different type fails here
        // with ClassCastException.
        MaterialButton btnAction = (MaterialButton) bindings[14];
        ImageView btnCloseReward = (ImageView) bindings[15];
        MaterialCardView cardDiamond = (MaterialCardView) bindings[6];
        ImageView imageView4 = (ImageView) bindings[3];
        ImageView imgBgReward = (ImageView) bindings[9];
        ImageView imgCardBg = (ImageView) bindings[2];
        AppCompatImageView imgReward = (AppCompatImageView) bindings[10];
        ConstraintLayout lixiRewardContainer = (ConstraintLayout) bindings[8];
        TextView tvMessage = (TextView) bindings[12];
        TextView tvName = (TextView) bindings[5];
        TextView tvSubMessage = (TextView) bindings[13];
        TextView tvTitle = (TextView) bindings[11];

        ((FrameLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used; it stays set until executeBindings runs.
            dirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never leads to a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the bit is all binding does, and it turns hasPendingBindings false.
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
