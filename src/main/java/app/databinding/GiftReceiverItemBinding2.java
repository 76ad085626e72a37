/*
 * Binds one gift receiver row. It sets an avatar image, a username label whose text and background
 * follow the receiver, and a container whose background marks selection. setVariable with id 22
 * stores the receiver and sets bit 0x1, and invalidateAll sets 0x2. executeBindings does its work
 * only when one of those bits (mask 3) is set. Within a pass, bits 0x10 and 0x20 are added to the
 * local copy only, to choose whether the label shows the role or the seat number, so they never
 * reach mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.GiftReceiver;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;

public class GiftReceiverItemBinding2 extends GiftReceiverItemBinding {

    /**
     * Layout slot 1. The constructor also stores it into the superclass's container field, so both
     * names hold the same view.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container2;

    /**
     * Starts at -1 so bindings count as pending until the constructor's invalidateAll sets the
     * value to 2.
     */
    public long mDirtyFlags = -1L;

    public GiftReceiverItemBinding2(@androidx.annotation.NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                               @androidx.annotation.NonNull final View root) {
        // Four slots: 0 is mainLayout, 1 is container2, 2 is avatarImage and 3 is username.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private GiftReceiverItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.LinearLayout) bindings[0]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.mainLayout.setTag(null);
        this.avatarImage.setTag(null);
        // Must be assigned before its setTag call and before being copied into container, or both
        // would see null.
        this.container2 = (android.widget.LinearLayout) bindings[1];
        this.container2.setTag(null);
        this.container = this.container2;
        this.username.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits under the lock keeps a setVariable call made during this
        // pass pending for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String giftReceiverRole = null;
        int giftReceiverSeatNumber = 0;
        String giftReceiverRoleGiftReceiverIsSeatNumbe = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxCon = null;
        java.lang.String giftReceiverAvatar = null;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxCon1 = null;
        java.lang.Integer giftReceiverSeatNumber1 = null;
        boolean giftReceiverIsSeatNumberNull = false;
        boolean giftReceiverSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxGif = 0;

        GiftReceiver giftReceiver = mviewModel;
        long dirtyFlags1 = dirtyFlags & 3;
        if (dirtyFlags1 != 0) {


            // A null receiver leaves avatar null, selected false and seatNumber null. The row then
            // shows the unselected backgrounds and a null label.
            if (giftReceiver != null) {
                // read giftReceiver.avatar
                giftReceiverAvatar = giftReceiver.getAvatar();
                // read giftReceiver.selected
                giftReceiverSelected = giftReceiver.getSelected();
                // read giftReceiver.seatNumber
                giftReceiverSeatNumber1 = giftReceiver.getSeatNumber();
            }


            if (giftReceiverSelected) {
                dirtyFlags |= 0x88L;
            } else {
                dirtyFlags |= 0x44L;
            }


            // read giftReceiver.seatNumber == null
            giftReceiverIsSeatNumberNull = (giftReceiverSeatNumber1) == (null);
            // A null seat number selects bit 0x10, which shows the role. Any seat number selects
            // 0x20, which shows the number as digits.
            if ((dirtyFlags & 3L) != 0) {
                if (giftReceiverIsSeatNumberNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Selection drives both backgrounds: selected rows use the drawables with blue in
            // their names, and other rows use the plain ones.
            androidxDatabindingViewDataBindingSafeUnboxGif = giftReceiverSelected ? (R.drawable.bg_border_background_selected_blue) : (R.drawable.bg_border_gift_item);
            androidxDatabindingViewDataBindingSafeUnboxCon = AppUtils.loadDrawable(this.container2.getContext(), androidxDatabindingViewDataBindingSafeUnboxGif);
            androidxDatabindingViewDataBindingSafeUnboxCon1 = giftReceiverSelected
                    ? AppUtils.loadDrawable(this.username.getContext(), R.drawable.btn_corners_gift_user_blue)
                    : AppUtils.loadDrawable(this.username.getContext(), R.drawable.btn_corners_gift_user);
        }


        // Reached only in a pass that saw a non-null seat number; for example, seat 3 yields the
        // label "3".
        if ((dirtyFlags & 0x20L) != 0) {


            // read giftReceiver.seatNumber as int
            giftReceiverSeatNumber = safeUnbox(giftReceiverSeatNumber1);
            // read Integer.toString(giftReceiver.seatNumber)
            giftReceiverRoleGiftReceiverIsSeatNumbe = java.lang.Integer.toString(giftReceiverSeatNumber);
        }
        // The role is read only when the seat number is null, so a row with a seat never calls
        // getRole.
        if ((dirtyFlags & 0x10L) != 0) {


            if (giftReceiver != null) {
                // read giftReceiver.role
                giftReceiverRole = giftReceiver.getRole();
            }
        }

        String text = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // Exactly one of the two candidates was filled above, matching
            // giftReceiverIsSeatNumberNull, so the other one being null does not matter.
            text = giftReceiverIsSeatNumberNull ? (giftReceiverRole) : (giftReceiverRoleGiftReceiverIsSeatNumbe);
        }
        // All four view updates share mask 3, so any receiver change or full rebind refreshes the
        // avatar, both backgrounds and the label together.
        if ((dirtyFlags & 3) != 0) {ViewBindings.loadImage(this.avatarImage, giftReceiverAvatar, AppUtils.loadDrawable(this.avatarImage.getContext(), R.drawable.ic_avatar_default_dark)
                , null, true, false, true, 0, false, null);
            this.container2.setBackground(androidxDatabindingViewDataBindingSafeUnboxCon);
            this.username.setBackground(androidxDatabindingViewDataBindingSafeUnboxCon1);
            TextBindingAdapters.setText(this.username, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only id 22 is accepted. The value is cast to GiftReceiver, so an object of another type
        // under that id throws ClassCastException.
        if (22 == variableId) {
            mviewModel = (GiftReceiver) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
