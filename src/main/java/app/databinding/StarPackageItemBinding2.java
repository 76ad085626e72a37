/*
 * Binds a star package card. setVariable stores a StarPackage under id 22 and marks bit 0x1, and
 * invalidateAll marks 0x4. executeBindings snapshots and clears the bits. When either bit is set,
 * it writes the package's star count to the title text and its diamond count to the price text as
 * decimal strings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.StarPackage;

public class StarPackageItemBinding2 extends StarPackageItemBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Three views are found by id at slots 3 to 5. Slots 0 to 2, the card and two texts, are
        // filled without map entries, and the array size of 6 covers index 5.
        viewIdMap.put(R.id.rootView, 3);
        viewIdMap.put(R.id.iconDiamond, 4);
        viewIdMap.put(R.id.layoutPrice, 5);
    }

    /**
     * Constructor
     **/
    public StarPackageItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private StarPackageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent arguments are slot 2, then the RelativeLayout at slot 3, then slot 1. The order
        // follows the parent constructor, not the slots.
        super(bindingComponent, root,
                (TextView) bindings[2],
                (RelativeLayout) bindings[3],
                (TextView) bindings[1]);
        // Cast only to check their types; neither is stored.
        ImageView iconDiamond = (ImageView) bindings[4];
        LinearLayout layoutPrice = (LinearLayout) bindings[5];

        this.textTitle.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.textPrice.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the invalidate bit. The bind mask 0x5 includes it, so an invalidate
            // refreshes both texts even without a package.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 22:
                // A null package is accepted; the next bind then shows "0" for both counts.
                this.mStarPackage = (StarPackage) variable;
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(22);
                requestRebind();
                return true;
            // Id 8 is accepted but sets no dirty bit, so it never causes a rebind. A null value
            // throws NullPointerException.
            case 8:
                // the value is not bound; only its presence is checked
                ((Integer) variable).getClass();
                return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags together under the lock, so bits set during this pass
            // trigger another bind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int starPackageStars2JavaLangS = 0;
        String starPackageDiamonds = null;
        int starPackageDiamondsJavaLangS = 0;
        String starPackageStarsJavaLangS = null;
        StarPackage mStarPackage = this.mStarPackage;

        if ((dirtyFlags & 0x5L) != 0) {

            // With a null package both counts stay 0, so the texts become "0" rather than empty.
            // For example, stars 50 and diamonds 10 give "50" and "10".
            if (mStarPackage != null) {
                // read starPackage.stars
                starPackageStars2JavaLangS = mStarPackage.getStars();
                // read starPackage.diamonds
                starPackageDiamondsJavaLangS = mStarPackage.getDiamonds();
            }

            // read Integer.toString(starPackage.stars)
            starPackageStarsJavaLangS = Integer.toString(starPackageStars2JavaLangS);
            // read Integer.toString(starPackage.diamonds)
            starPackageDiamonds = Integer.toString(starPackageDiamondsJavaLangS);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Stars go to textTitle and diamonds to textPrice.
            TextBindingAdapters.setText(this.textTitle, starPackageStarsJavaLangS);
            TextBindingAdapters.setText(this.textPrice, starPackageDiamonds);
        }
    }
}
