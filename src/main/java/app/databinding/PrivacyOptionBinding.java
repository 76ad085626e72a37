/*
 * Renders one privacy option card: a title, an icon whose background marks the checked state, and
 * a description text shown only while the option is checked. setVariable with id 22 stores the
 * Privacy and sets dirty bit 0, while invalidateAll sets bit 1. Either bit makes executeBindings
 * read the Privacy once, pick the drawable and visibility from isChecked and write all four view
 * properties.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.binding.view.ViewBindings;
import app.util.AppUtils;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Privacy;

public class PrivacyOptionBinding extends PrivacyBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    // bit 0: privacy changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    /**
     * The description text from slot 2; its resource and its visibility both follow the checked
     * state.
     */
    public final TextView mboundView2;

    static {
        viewIds.put(R.id.rootView, 4);
    }

    public PrivacyOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private PrivacyOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This parent constructor takes the root first and the DataBindingComponent last, unlike
        // the sibling bindings. Slot 4 (rootView) is the RelativeLayout and slot 0 is the CardView
        // root.
        super(root, (RelativeLayout) bindings[4]
            , (TextView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , bindingComponent
            );
        this.labelView.setTag(null);
        this.iconView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Privacy privacy = this.privacy;
        long privacyDirty = dirtyFlags & 3L;
        Drawable background = null;
        int titleRes = 0;
        int descriptionRes;
        int descriptionVisibility;
        if (privacyDirty != 0L) {
            boolean checked;
            Integer title;
            Integer description;
            if (privacy != null) {
                // read privacy fields
                checked = privacy.isChecked();
                title = privacy.getTitle();
                description = privacy.getDescription();
            } else {
                description = null;
                title = null;
                checked = false;
            }
            if (privacyDirty != 0L) {
                dirtyFlags |= checked ? 40L : 20L;
            }
            // The drawable is loaded with the icon's context, and the result is set as the icon's
            // background, not its image source.
            background = AppUtils.loadDrawable(iconView.getContext(),
                    checked ? R.drawable.ic_privacy_option_checked : R.drawable.ic_privacy_option);
            // 0 is View.VISIBLE and 8 is View.GONE: a checked option shows its description, and an
            // unchecked one collapses it so it takes no space.
            int visibility = 0;
            if (!checked) {
                visibility = 8;
            }
            // safeUnbox turns a null Integer into 0, so a null Privacy or a missing title or
            // description yields resource id 0 instead of a NullPointerException.
            titleRes = safeUnbox(title);
            descriptionRes = safeUnbox(description);
            descriptionVisibility = visibility;
        } else {
            descriptionRes = 0;
            descriptionVisibility = 0;
        }
        // This is the same test as privacyDirty: all four views are written together whenever the
        // privacy changed or a full rebind was requested.
        if ((dirtyFlags & 3L) != 0L) {
            ViewBindings.setStringResourceText(this.labelView, titleRes);
            this.iconView.setBackground(background);
            ViewBindings.setStringResourceText(this.mboundView2, descriptionRes);
            this.mboundView2.setVisibility(descriptionVisibility);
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
            this.privacy = (Privacy) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        return false;
    }
}
