/*
 * Binds the gift-sending dialog to a RoomViewModel held in the inherited filter field. Four of the
 * model's LiveData values drive the level badge, the coin and diamond counts, the level progress
 * bar, the room-mode visibility, a second progress bar and an image. setVariable swaps the model,
 * and each LiveData change arrives through onFieldChange and sets its own dirty bit.
 * executeBindings then recomputes only the groups whose bits are set and renews the LiveData
 * registrations, so observation follows whichever model is current. Most widgets go to the base
 * class constructor; this class keeps the separator and the two currency texts.
 */
package app.databinding;

import android.view.View;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

public class GiftSendDialogBinding  extends AbstractRoomSearchBinding  {

    /**
     * Slots 9 to 28 of the mapBindings array are views located by id rather than by binding tag.
     * Slot 10 becomes toLevelScreen; the rest are either passed to the base class constructor or
     * only located.
     */
    public static final android.util.SparseIntArray VIEW_INDEXES;
    static {
        VIEW_INDEXES = new android.util.SparseIntArray();
        VIEW_INDEXES.put(R.id.lblExpSendGift, 9);
        VIEW_INDEXES.put(R.id.seeAllLevel, 10);
        VIEW_INDEXES.put(R.id.headerRoomGift, 11);
        VIEW_INDEXES.put(R.id.lblSendTo, 12);
        VIEW_INDEXES.put(R.id.receiverCard, 13);
        VIEW_INDEXES.put(R.id.headerGiftReceivers, 14);
        VIEW_INDEXES.put(R.id.lblSendTo2, 15);
        VIEW_INDEXES.put(R.id.frameRvUsers, 16);
        VIEW_INDEXES.put(R.id.rvUsers, 17);
        VIEW_INDEXES.put(R.id.dashedBorder, 18);
        VIEW_INDEXES.put(R.id.btnSelectAll, 19);
        VIEW_INDEXES.put(R.id.recycler_view, 20);
        VIEW_INDEXES.put(R.id.linearLayout3, 21);
        VIEW_INDEXES.put(R.id.btnRecharge, 22);
        VIEW_INDEXES.put(R.id.linearLayout4, 23);
        VIEW_INDEXES.put(R.id.spinner, 24);
        VIEW_INDEXES.put(R.id.btnActionSendGift, 25);
        VIEW_INDEXES.put(R.id.layoutCustomQuantityInput, 26);
        VIEW_INDEXES.put(R.id.edtCustomQuantity, 27);
        VIEW_INDEXES.put(R.id.btnCustomQuantityOk, 28);
    }
    @androidx.annotation.NonNull
    public final android.view.View separatorView;
    @androidx.annotation.NonNull
    public final android.widget.TextView diamondsText;
    @androidx.annotation.NonNull
    public final android.widget.TextView coinsText;

    public GiftSendDialogBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The 29-slot array holds the root FrameLayout in slot 0, the bound views in slots 1 to 8,
        // and the VIEW_INDEXES views in slots 9 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, VIEW_INDEXES));
    }
    private GiftSendDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (com.fenmevik.karaoke.ui.widgets.BackAwareEditText) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the binding tags on the views resolved from slots 0 to 8 now that mapBindings has
        // found them.
        this.countText.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.separatorView = (android.view.View) bindings[5];
        this.separatorView.setTag(null);
        this.diamondsText = (android.widget.TextView) bindings[7];
        this.diamondsText.setTag(null);
        this.coinsText = (android.widget.TextView) bindings[8];
        this.coinsText.setTag(null);
        // toLevelScreen and giftContainer are assigned here rather than through the base
        // constructor; giftContainer is the same root FrameLayout found in slot 0.
        this.toLevelScreen = (android.view.View) bindings[10];
        this.giftContainer = (android.view.View) bindings[0];
        this.leftProgress.setTag(null);
        this.rightProgress.setTag(null);
        this.clearIcon.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate bit. Every group mask in executeBindings includes it, so
                // invalidating recomputes every group and re-registers every LiveData.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 30 is the binding id of the room view model variable
        if (30 == variableId) {
            this.filter = (app.gift.RoomViewModel) variable;
            synchronized(this) {
                // 0x10 marks a new model. It is part of all four group masks, because every
                // LiveData must be re-read from the new model.
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 match the ids passed to updateLiveDataRegistration in executeBindings,
        // so each LiveData's change is routed to the handler that sets its bit.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterRecordingList((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeFilterGiftList((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeFilterIsRoomMode((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeFilterLoading2((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterRecordingList(androidx.lifecycle.LiveData FilterRecordingList, int fieldId) {
        // Field id 0 is the whole-value change a LiveData reports. Any other id is ignored and
        // returns false, so no rebind is requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which gates the user-derived group: level, coins, diamonds and progress.
     */
    private boolean onChangeFilterGiftList(androidx.lifecycle.LiveData FilterGiftList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which gates the shared visibility of separatorView and statusLayout.
     */
    private boolean onChangeFilterIsRoomMode(androidx.lifecycle.LiveData FilterIsRoomMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which gates the visibility of rightProgress.
     */
    private boolean onChangeFilterLoading2(androidx.lifecycle.LiveData FilterLoading2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets LiveData changes arriving mid-pass set bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.gift.RoomViewModel filter = this.filter;
        java.lang.String filterRecordingListD = null;
        User giftListD = null;
        boolean flagNextLevelTemp = false;
        int giftListNextLevelExpsCount = 0;
        java.lang.String nextLevel = null;
        int diamondsCountD = 0;
        int coinsCountD = 0;
        int giftListDLevel = 0;
        int roomFlagView = 0;
        int nextLevel2 = 0;
        int mExpsTemp = 0;

        // 0x3f covers every source bit. The four groups below test masks 0x31, 0x32, 0x34 and
        // 0x38, each of which pairs one LiveData bit with the model bit and the invalidate bit.
        if ((dirtyFlags & 0x3fL) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {
                        androidx.lifecycle.LiveData filterRecordingList = null;
                        if(filter!= null) {
                            // read filter.recordingList
                            filterRecordingList = filter.recordingList;
                        }
                        // Re-registering under local id 0 on every pass attaches the observer to
                        // the current model's LiveData. Passing null when there is no model drops
                        // the earlier registration.
                        updateLiveDataRegistration(0, filterRecordingList);


                        if(filterRecordingList != null) {
                            // The value is cast to String and later used as the image URL for
                            // clearIcon.
                            filterRecordingListD = (java.lang.String) filterRecordingList.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        androidx.lifecycle.LiveData filterGiftList = null;
                        java.lang.Integer giftListNextExps = null;
                        if(filter!= null) {
                            // read filter.giftList
                            filterGiftList = filter.userData;
                        }
                        updateLiveDataRegistration(1, filterGiftList);


                        if(filterGiftList != null) {
                            giftListD = (User) filterGiftList.getValue();
                        }


                        if(giftListD != null) {
                            giftListNextExps = giftListD.getNextLevelExps();
                            coinsCountD = giftListD.getCoins();
                            diamondsCountD = giftListD.getDiamonds();
                            giftListDLevel = giftListD.getLevel();
                        }


                        // safeUnbox turns a missing next-level value into 0, which leaves the
                        // progress bar at 0 further down.
                        giftListNextLevelExpsCount = androidx.databinding.ViewDataBinding.safeUnbox(giftListNextExps);
                        nextLevel = java.lang.Integer.toString(giftListDLevel);


                        // A positive next-level threshold sets local bit 0x800, which is the only
                        // condition under which the progress percentage is computed.
                        flagNextLevelTemp = (giftListNextLevelExpsCount) > (0);
                        if((dirtyFlags & 0x32L) != 0) {
                            if(flagNextLevelTemp) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                }

                if ((dirtyFlags & 0x34L) != 0) {
                        androidx.lifecycle.LiveData filterIsRoomMode2 = null;
                        java.lang.Boolean filterIsRoomMode = null;
                        if(filter!= null) {
                            // read filter.isRoomMode
                            filterIsRoomMode2 = filter.isRoomMode;
                        }
                        // Registered under local id 2, so room-mode changes reach
                        // onChangeFilterIsRoomMode.
                        updateLiveDataRegistration(2, filterIsRoomMode2);


                        if(filterIsRoomMode2 != null) {
                            filterIsRoomMode = (java.lang.Boolean) filterIsRoomMode2.getValue();
                        }
                        // safeUnbox treats a null or unset room-mode value as false, so the
                        // separator and status views stay visible.
                        boolean flag = androidx.databinding.ViewDataBinding.safeUnbox(filterIsRoomMode);
                        if((dirtyFlags & 0x34L) != 0) {
                            if(flag) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }


                        // room mode hides the views, otherwise they are shown
                        roomFlagView = ((flag) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                if ((dirtyFlags & 0x38L) != 0) {
                        androidx.lifecycle.LiveData filterLoading2 = null;
                        java.lang.Boolean filterLoading2D = null;
                        if(filter!= null) {
                            // read filter.loading2
                            filterLoading2 = filter.sending;
                        }
                        // Registered under local id 3, so changes to the sending LiveData reach
                        // onChangeFilterLoading2.
                        updateLiveDataRegistration(3, filterLoading2);


                        if(filterLoading2 != null) {
                            filterLoading2D = (java.lang.Boolean) filterLoading2.getValue();
                        }
                        // A null sending value unboxes to false, which hides rightProgress; true
                        // shows it.
                        boolean loading2 = androidx.databinding.ViewDataBinding.safeUnbox(filterLoading2D);
                        if((dirtyFlags & 0x38L) != 0) {
                            if(loading2) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }


                        nextLevel2 = ((loading2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // Example: exps 150, a current-level floor of 100 and a next-level threshold of 300 give
        // (150 - 100) * 100 / (300 - 100) = 25. Integer division truncates any fraction.
        if((dirtyFlags & 0x800L) != 0) {
                int giftListExps = 0;
                int giftListCurrentLevelExps = 0;
                if(giftListD != null) {
                    giftListExps = giftListD.getExps();
                    giftListCurrentLevelExps = giftListD.getCurrentLevelExps();
                }


                // experience gained within the current level, in percent
                mExpsTemp = (((giftListExps) - (giftListCurrentLevelExps)) * (100) / ((giftListNextLevelExpsCount) - (giftListCurrentLevelExps)));
        }

        if ((dirtyFlags & 0x32L) != 0) {
            // countText first gets the badge for the numeric level and then the level as text;
            // both calls run together on every rebind of the user group.
            app.binding.view.ViewBindings.setLevelBadge(this.countText, giftListDLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, nextLevel);
            app.binding.view.ViewBindings.setCountText(this.diamondsText, diamondsCountD);
            app.binding.view.ViewBindings.setCountText(this.coinsText, coinsCountD);
            // Without the 0x800 bit the bar is set to 0, so it does not keep a stale percentage
            // from an earlier user.
            this.leftProgress.setProgress(((flagNextLevelTemp) ? (mExpsTemp) : (0)));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The separator and statusLayout share one visibility value, so they hide and show
            // together.
            this.separatorView.setVisibility(roomFlagView);
            this.statusLayout.setVisibility(roomFlagView);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.rightProgress.setVisibility(nextLevel2);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // clearIcon is loaded from the recordingList string with no drawable arguments; a null
            // model or null value passes a null URL.
            app.binding.view.ViewBindings.loadImage(this.clearIcon, filterRecordingListD, null, null, true, false, true, 0, false, null);
        }
    }
    /**
     * Declared all ones, so a fresh binding reports pending work and every group runs on the first
     * pass.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
