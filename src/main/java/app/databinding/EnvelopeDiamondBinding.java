/*
 * Fills the title and bonus texts of a diamond envelope card from a LixiDiamondPackage.Package.
 * setDiamondPackage, also reached through setVariable with id 22, stores the package, sets dirty
 * bit 0 and requests a rebind, while invalidateAll sets bit 1. executeBindings snapshots and
 * clears the flags under the lock, then rebuilds both strings when either bit is set. Both strings
 * depend only on the receiver count.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.text.TextBindingAdapters;
import com.google.android.material.card.MaterialCardView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.LixiDiamondPackage;

public class EnvelopeDiamondBinding extends DiamondPackageBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    // bit 0: package changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.containRoot, 3);
        viewIds.put(R.id.imgEnvelope, 4);
        viewIds.put(R.id.layoutTexts, 5);
        viewIds.put(R.id.cardPrice, 6);
        viewIds.put(R.id.imgCurrency, 7);
        viewIds.put(R.id.tvPrice, 8);
    }

    public EnvelopeDiamondBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 9 slots: the ids in viewIds fill slots 3 to 8, while slots 0 to 2
        // hold the root card and the two text views the parent exposes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private EnvelopeDiamondBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialCardView) bindings[6]
            , (MaterialCardView) bindings[0]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.firstCard.setTag(null);
        this.bonusView.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the same lock that setDiamondPackage uses, so a
        // package set during this pass leaves bit 0 for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LixiDiamondPackage.Package diamondPackage = this.diamondPackage;
        // Mask 3 covers bit 0 (package set) and bit 1 (full rebind); either one rebuilds both
        // texts.
        long packageDirty = dirtyFlags & 3L;
        String title;
        String content;
        if (packageDirty != 0L) {
            int receiverCount;
            if (diamondPackage != null) {
                // read diamondPackage.receiverCount
                receiverCount = diamondPackage.getReceiverCount();
            } else {
                receiverCount = 0;
            }
            // A null package counts as 0 receivers. With 3 receivers the title becomes the
            // receiver string, a space and "3", and the bonus text becomes "3 " followed by the
            // description string.
            String countPrefix = receiverCount + " ";
            title = titleView.getResources().getString(R.string.txt_envelope_diamond_receiver) + " " + receiverCount;
            content = new StringBuilder(countPrefix).append(bonusView.getResources().getString(R.string.txt_envelope_diamond_receiver_des)).toString();
        } else {
            title = null;
            content = null;
        }
        if (packageDirty != 0L) {
            TextBindingAdapters.setText(this.bonusView, content);
            TextBindingAdapters.setText(this.titleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 1 alone; executeBindings treats that like a package
            // change and rebuilds from whatever package is currently stored.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            setDiamondPackage((LixiDiamondPackage.Package) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setDiamondPackage(LixiDiamondPackage.Package diamondPackage) {
        this.diamondPackage = diamondPackage;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }
}
