/*
 * Binds the lixi reward layout to the fields of LixiBinding: a FrameLayout root holding a lixi
 * card with sender, diamond value, gifts and countdown, a second reward panel and a loading view.
 * mapBindings fills a 29-slot array from viewIdToIndex, and the private constructor casts 21 of
 * those slots into the superclass. The remaining methods share dirtyFlags; no expressions are
 * bound, so executeBindings only clears the bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmevik.karaoke.R;

@SuppressWarnings("all")
public class LixiRewardBinding extends LixiBinding {

    /**
     * Slot numbers run from 1 to 28, with slot 0 left for the root. The largest index, 28 for
     * loadingView, fits only because the array holds 29 entries, so adding a view means raising
     * that count too.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.lixiContainer, 1);
        viewIdToIndex.put(R.id.imgCardBg, 2);
        viewIdToIndex.put(R.id.imageView6, 3);
        viewIdToIndex.put(R.id.avatarContainer, 4);
        viewIdToIndex.put(R.id.imgAvatar, 5);
        viewIdToIndex.put(R.id.btnSenderFollow, 6);
        viewIdToIndex.put(R.id.tvName, 7);
        viewIdToIndex.put(R.id.tvSub, 8);
        viewIdToIndex.put(R.id.cardDiamond, 9);
        viewIdToIndex.put(R.id.tvDiamondValue, 10);
        viewIdToIndex.put(R.id.rvGifts, 11);
        viewIdToIndex.put(R.id.actionContainer, 12);
        viewIdToIndex.put(R.id.tvCountdown, 13);
        viewIdToIndex.put(R.id.tvOpen, 14);
        viewIdToIndex.put(R.id.tvTotal, 15);
        viewIdToIndex.put(R.id.btnClose, 16);
        viewIdToIndex.put(R.id.lixiRewardContainer, 17);
        viewIdToIndex.put(R.id.imgBgReward, 18);
        viewIdToIndex.put(R.id.imgReward, 19);
        viewIdToIndex.put(R.id.tvTitle, 20);
        viewIdToIndex.put(R.id.tvMessage, 21);
        viewIdToIndex.put(R.id.tvSubMessage, 22);
        viewIdToIndex.put(R.id.viewReceivers, 23);
        viewIdToIndex.put(R.id.tvViewReceivers, 24);
        viewIdToIndex.put(R.id.imgArrow, 25);
        viewIdToIndex.put(R.id.btnAction, 26);
        viewIdToIndex.put(R.id.btnCloseReward, 27);
        viewIdToIndex.put(R.id.loadingView, 28);
    }

    /**
     * Starts at -1 so every bit is dirty until the constructor's invalidateAll narrows it to 0x1;
     * any nonzero value makes hasPendingBindings report work.
     */
    public long dirtyFlags = -1L;
    public LixiRewardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 28 slots: the root (slot 0) plus 27 mapped views.
        // One more slot (28) holds loadingView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, viewIdToIndex));
    }

    /**
     * Each cast must match the view type in the layout, or inflation fails with
     * ClassCastException. Argument order must follow the LixiBinding constructor, so slot 12, the
     * action container, goes first and slot 28 is passed as a plain View.
     */
    private LixiRewardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[12], (MaterialButton) bindings[26],
                (ImageView) bindings[16], (ImageView) bindings[27], (ImageView) bindings[6],
                (MaterialCardView) bindings[9], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[19],
                (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[17], (RecyclerView) bindings[11],
                (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[21], (TextView) bindings[7],
                (TextView) bindings[14], (TextView) bindings[22], (TextView) bindings[20], (TextView) bindings[15],
                (View) bindings[28],
                (LinearLayout) bindings[23]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found again from that view;
        // invalidateAll then schedules the first, empty, rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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

    /**
     * Reports every variable id as set without keeping the value.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
