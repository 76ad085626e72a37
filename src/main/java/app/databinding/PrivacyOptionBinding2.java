/*
 * Fills a privacy option card from a Privacy value. setVariable stores the value and marks bit
 * 0x1, and invalidateAll marks bit 0x2. executeBindings snapshots and clears those bits under the
 * lock. When either bit is set, it reads the value's checked flag, its title and description
 * resource ids, and its image id. It then sets both texts from those ids, picks one of two lock
 * drawables from the checked flag, and loads the image into the icon.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;
import app.util.AppUtils;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Privacy;

public class PrivacyOptionBinding2 extends PrivacyItemBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final TextView labelView;

    public long dirtyFlags = -1L;

    static {
        // Only the inner RelativeLayout is found by id, at slot 5; mapBindings fills the other
        // five slots without map entries.
        viewIdMap.put(R.id.rootView, 5);
    }

    /**
     * Constructor
     **/
    public PrivacyOptionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private PrivacyOptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the views in this argument order, not in slot order, so reordering
        // slots means reordering these casts too.
        super(root,
                (ImageView) bindings[2],
                (RelativeLayout) bindings[5],
                (TextView) bindings[3],
                (AppCompatImageView) bindings[1],
                bindingComponent);

        this.textView.setTag(null);
        this.lockIcon.setTag(null);
        this.iconView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        // Slot 4 is the description label. It is kept as a field here because it is not among the
        // parent's arguments.
        this.labelView = (TextView) bindings[4];
        this.labelView.setTag(null);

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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            // A null Privacy is accepted. The next bind then treats checked as false and both text
            // ids as 0.
            this.mPrivacy = (Privacy) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies the flags and zeroes the field in one locked step. A setVariable made during this
        // bind therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer _textviewTitle = null;
        Integer _labelViewDescription = null;
        boolean _privacyChecked = false;
        Privacy _privacy = this.mPrivacy;
        Integer privacyLocalImage = null;
        int _textviewTitleString = 0;
        Integer lockIconChecked = null;
        int _labelViewDescriptionString = 0;
        Drawable lockIconOnInt = null;

        // Mask 0x3 covers both a new Privacy (0x1) and invalidateAll (0x2); with neither set, no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            if (_privacy != null) {
                // read privacy.checked
                _privacyChecked = _privacy.isChecked();
                // read privacy.title
                _textviewTitle = _privacy.getTitle();
                // read privacy.description
                _labelViewDescription = _privacy.getDescription();
                // read privacy.localImage
                privacyLocalImage = _privacy.getLocalImage();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (_privacyChecked) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read privacy.checked ? @drawable/ic_privacy_option_checked : @drawable/ic_privacy_option
            lockIconChecked = (_privacyChecked) ? R.drawable.ic_privacy_option_checked : R.drawable.ic_privacy_option;
            // An unchecked or null Privacy gives ic_privacy_option. The drawable is loaded with
            // the lock icon's context and set as its background, not its image.
            lockIconOnInt = AppUtils.loadDrawable(lockIcon.getContext(), lockIconChecked);

            // safeUnbox turns a null id into 0, so a Privacy with no title passes resource id 0 to
            // setStringResourceText.
            _textviewTitleString = safeUnbox(_textviewTitle);
            _labelViewDescriptionString = safeUnbox(_labelViewDescription);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views are written together, so a change to any Privacy field refreshes the
            // whole card.
            ViewBindings.setStringResourceText(this.textView, _textviewTitleString);
            this.lockIcon.setBackground(lockIconOnInt);
            // The image id is passed still boxed, so a null id reaches loadDrawableId as null.
            ViewBindings.loadDrawableId(this.iconView, privacyLocalImage);
            ViewBindings.setStringResourceText(this.labelView, _labelViewDescriptionString);
        }
    }
}
