/*
 * Binds a home screen that has a collapsing header, image slider, action buttons, tabs and a
 * ViewPager2. Only the card view is driven by data: it shows when the ConversationListViewModel's
 * conversations list is non-empty. The constructor maps 23 views and hands ten of them, plus the
 * root, to MainTabsBinding. The flag bits are 0 for a conversations change, 1 for a new view model
 * and 2 for invalidateAll. executeBindings clears them under a lock, re-registers the LiveData and
 * sets the card's visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

import java.util.ArrayList;

import app.karaoke.songlist.ConversationListViewModel;

public class HomeBinding extends MainTabsBinding {

    /**
     * Slots 2 to 22 are found by view id. Slot 0 (the root CoordinatorLayout) and slot 1 (the
     * CardView) are found by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.collapsingToolbar, 3);
        sViewsWithIds.put(R.id.headerLayout, 4);
        sViewsWithIds.put(R.id.image_slider, 5);
        sViewsWithIds.put(R.id.actionIconLayout, 6);
        sViewsWithIds.put(R.id.btnDuet, 7);
        sViewsWithIds.put(R.id.txtDuet, 8);
        sViewsWithIds.put(R.id.iconDuet, 9);
        sViewsWithIds.put(R.id.btnWallet, 10);
        sViewsWithIds.put(R.id.txtDiamond, 11);
        sViewsWithIds.put(R.id.iconWallet, 12);
        sViewsWithIds.put(R.id.btnTask, 13);
        sViewsWithIds.put(R.id.txtReward, 14);
        sViewsWithIds.put(R.id.iconTask, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.layoutSearch, 17);
        sViewsWithIds.put(R.id.iconSearch, 18);
        sViewsWithIds.put(R.id.btnSearch, 19);
        sViewsWithIds.put(R.id.tabLayout, 20);
        sViewsWithIds.put(R.id.viewpager, 21);
        sViewsWithIds.put(R.id.statusView, 22);
    }

    /**
     * Bit 0: conversations LiveData changed, bit 1: view model set, bit 2: full rebind. Starting
     * at -1 sets every bit until invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    public HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots, numbered 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23,
                null,
                sViewsWithIds
        ));
    }

    // The looked-up views are handed to the superclass in one pass.
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                (RelativeLayout) bindings[7],
                (TextView) bindings[19],
                (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[10],
                (CardView) bindings[1],
                (CoordinatorLayout) bindings[0],
                (TabLayout) bindings[20],
                (TextView) bindings[11],
                (TextView) bindings[14],
                (ViewPager2) bindings[21]
        );

        // Views with no MainTabsBinding parameter are cast here; a different view type at these
        // ids throws ClassCastException.
        ConstraintLayout actionIconLayout = (ConstraintLayout) bindings[6];
        AppBarLayout appBar = (AppBarLayout) bindings[2];
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[3];
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[4];
        ImageView iconDuet = (ImageView) bindings[9];
        ImageButton iconSearch = (ImageButton) bindings[18];
        ImageView iconTask = (ImageView) bindings[15];
        ImageView iconWallet = (ImageView) bindings[12];
        ImageSlider imageSlider = (ImageSlider) bindings[5];
        RelativeLayout layoutSearch = (RelativeLayout) bindings[17];
        BackgroundMessageView statusView = (BackgroundMessageView) bindings[22];
        Toolbar toolbar = (Toolbar) bindings[16];
        TextView txtDuet = (TextView) bindings[8];

        // Clears the tags by which mapBindings found the card and the root.
        this.cardView.setTag(null);
        this.coordinator.setTag(null);

        // setRootTag records this binding on the root; invalidateAll runs last so the first bind
        // sees every field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        if (index == 0) {
            LiveData data = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ConversationListViewModel model = viewModel;
        int cardViewVisibility = 0;
        // Mask 7 covers bits 0 to 2. Example: after setVariable the flags are 2, and 2 & 7 = 2, so
        // the new model's list is registered and measured.
        if ((dirtyFlags & 7) != 0) {
            // A null model gives a null LiveData, which drops the slot 0 observer and leads to a
            // size of 0.
            LiveData data = model != null ? model.conversations : null;
            updateLiveDataRegistration(0, data);
            // The value is cast to ArrayList, so a LiveData holding another List type throws here.
            ArrayList conversations = data != null ? (ArrayList) data.getValue() : null;
            // A null list counts as empty. Example: three conversations give size 3 and a VISIBLE
            // card; null or zero items give GONE.
            int lenght = conversations != null ? conversations.size() : 0;
            boolean b = lenght > 0;
            if ((dirtyFlags & 7) != 0) {
                // Bits 8 and 16 go only into the local copy; the write below tests mask 7.
                dirtyFlags |= b ? 16L : 8L;
            }
            if (b)
                cardViewVisibility = View.VISIBLE;
            else
                cardViewVisibility = View.GONE;
        }
        if ((dirtyFlags & 7) != 0) {
            cardView.setVisibility(cardViewVisibility);
        }
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        if (30 == i) {
            this.viewModel = (ConversationListViewModel) obj;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(30);
            requestRebind();
            return true;
        }
        return false;
    }
}
