/*
 * Binds a layout with a blurred toolbar to a Bag held in a LiveData, which it reaches through the
 * blurConfig view model's errorMessage field. setVariable stores the view model, and onFieldChange
 * reacts when the observed LiveData emits. Both paths set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads the current Bag and writes its item image, its name and a
 * formatted owner line into the views. In mDirtyFlags, bit 1 is the LiveData, bit 2 the view model
 * and bit 4 a full invalidation, and all reads and writes after construction are synchronized.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.binding.text.TextBindingAdapters;
import app.avatar.AvatarFrameViewModel;
import app.binding.view.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Item;
import com.fenmevik.karaoke.data.model.User;
import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public class BagDetailBinding extends BlurToolbarBinding {
    /**
     * Maps the ids of views that carry no binding expressions to their slots in the bindings
     * array: target, blurView, appBar and toolbar fill slots 5 to 8, after the tagged views in
     * slots 0 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor then replaces it with 4 through invalidateAll,
     * which still passes the mask of 7 on the first pass.
     */
    public long mDirtyFlags = -1L;
    public final AppCompatImageView avatarImage;
    public final TextView titleText;
    public final TextView subtitleText;

    static {
        sViewsWithIds.put(R.id.target, 5);
        sViewsWithIds.put(R.id.blurView, 6);
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }

    public BagDetailBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree once and returns nine slots, which the private
        // constructor casts into typed views.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, null, sViewsWithIds));
    }

    private BagDetailBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view,
                (AppBarLayout) bindings[7],
                (BlurView) bindings[6],
                (AppCompatImageView) bindings[2],
                (FrameLayout) bindings[0],
                (BlurTarget) bindings[5],
                (Toolbar) bindings[8]);
        // Each bound view's tag is cleared once its slot has been read, so the tag is free for
        // other use.
        this.iconView.setTag(null);
        this.avatarImage = (AppCompatImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.frame.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The view model is read once into a local, so the whole pass uses one instance even if
        // setVariable replaces it meanwhile.
        AvatarFrameViewModel avatarFrameViewModel = this.blurConfig;
        // Mask 7 covers all three dirty bits, so any change recomputes the title, the subtitle and
        // the image together.
        long bagChanged = dirtyFlags & 7L;
        String title = null;
        String subtitle;
        String image;
        if (bagChanged != 0L) {
            LiveData bagData;
            if (avatarFrameViewModel != null) {
                bagData = avatarFrameViewModel.errorMessage;
            } else {
                bagData = null;
            }
            // Registering slot 0 on every pass moves the observer to the new LiveData when the
            // view model changes, and drops it when the view model is null. Later emissions come
            // back through onFieldChange with localFieldId 0.
            this.updateLiveDataRegistration(0, bagData);
            Bag bag;
            if (bagData != null) {
                bag = (Bag) bagData.getValue();
            } else {
                bag = null;
            }
            Item item;
            String name;
            User user;
            String description;
            if (bag != null) {
                item = bag.getItem();
                name = bag.getName();
                user = bag.getUser();
                description = bag.getDescription();
            } else {
                description = null;
                item = null;
                name = null;
                user = null;
            }
            // The same item image feeds both the toolbar icon and the avatar, each with different
            // loader flags.
            image = item != null ? item.getImage() : null;
            String fullName = null;
            if (user != null) {
                fullName = user.getFullName();
            }
            // The localized template gets an "@" prefix and receives the owner's full name and the
            // bag description as its two arguments. Either argument is null when the bag or the
            // user is missing.
            subtitle = String.format("@" + this.subtitleText.getResources().getString(R.string.msg_medal_description), fullName, description);
            title = name;
        } else {
            subtitle = null;
            image = null;
        }

        if (bagChanged != 0L) {
            ViewBindings.loadImage(this.iconView, image, null, null, false, true, false, 0, false, null);
            ViewBindings.loadImage(this.avatarImage, image, null, null, true, false, false, 0, false, null);
            TextBindingAdapters.setText(this.titleText, title);
            TextBindingAdapters.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // invalidateAll replaces the flags with bit 4 rather than adding to them. That bit
            // alone passes the mask of 7 in executeBindings.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            LiveData bagData = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    // Only a notification with field id 0 from the LiveData in slot 0 marks bit 1.
                    // Returning true asks the base class to schedule a rebind.
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Variable id 30 is the only one accepted: setting it marks bit 2 and schedules a rebind,
        // while any other id returns false.
        if (30 == variableId) {
            this.blurConfig = (AvatarFrameViewModel) object;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(30);
            this.requestRebind();
            return true;
        }

        return false;
    }
}
