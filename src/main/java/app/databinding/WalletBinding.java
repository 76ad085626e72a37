/*
 * Binds a wallet screen to a RecordingViewModel whose listState LiveData holds a User, showing the
 * avatar, coin count, diamond count and full name. Three dirty bits drive the work: 1 when
 * listState changes, 2 when the model is set and 4 on a full invalidate. Each path leads to a
 * rebind. executeBindings takes a snapshot of the bits and clears them, then rebuilds and applies
 * all four values when any of the three bits is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.profile.actions.RecordingViewModel;

public class WalletBinding extends ToolbarListBinding4 {

    /**
     * Gives slots 5 to 11 to layout ids. Slots 0 to 4 are the root, the avatar view, the title,
     * the diamonds text and the coins text, so 12 slots are mapped.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.appBar, 5);
        sViewIds.put(R.id.toolbar, 6);
        sViewIds.put(R.id.toolbarLine, 7);
        sViewIds.put(R.id.abcddddd, 8);
        sViewIds.put(R.id.container, 9);
        sViewIds.put(R.id.recycler_view, 10);
        sViewIds.put(R.id.progress_loading, 11);
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final TextView diamondsText;

    @NonNull
    public final TextView coinsText;

    public WalletBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, sViewIds));
    }

    private WalletBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Cast order must match the ToolbarListBinding4 constructor. Slot 1, later used for the
        // avatar image, goes into the field named backButton.
        super(bindingComponent, view,
                (AppBarLayout) bindings[5],
                (AppCompatImageView) bindings[1],
                (ProgressBar) bindings[11],
                (RecyclerView) bindings[10],
                (Toolbar) bindings[6],
                (View) bindings[7],
                (TextView) bindings[2]
        );
        backButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // The two count views are declared in this class and come from slots 3 and 4.
        diamondsText = (TextView) bindings[3];
        diamondsText.setTag(null);
        coinsText = (TextView) bindings[4];
        coinsText.setTag(null);
        title.setTag(null);
        setRootTag(view);
        // Links the root view to this binding and schedules the first pass with bit 4.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 4 replaces any earlier bits; a single full-refresh bit is enough because
            // every update below checks bits 1, 2 and 4 together.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int position, Object observable, int bindingCallback) {
        // Position 0 is the listState LiveData registered in executeBindings. Only callback 0 sets
        // bit 1 and returns true; every other case returns false.
        switch (position) {
            case 0:
                LiveData userData = (LiveData) observable;
                if (bindingCallback == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 1L;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        // The flags are read and cleared in one locked step, so a change during the pass sets new
        // bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RecordingViewModel mData = this.mviewModel;
        // Masks bits 1, 2 and 4, so any input change recomputes all four displayed values.
        long changedFlags = dirtyFlags & 7L;

        String mTitle;
        String coins;
        String diamonds = null;
        String image;

        if (changedFlags != 0L) {
            LiveData userData;
            if (mData != null) {
                userData = mData.listState;
            } else {
                userData = null;
            }

            int coinCount = 0;
            // Points observer slot 0 at the current model's listState, or drops the observer when
            // there is no model.
            updateLiveDataRegistration(0, userData);

            User user;
            if (userData != null) {
                user = (User) userData.getValue();
            } else {
                user = null;
            }

            // Without a user both counts stay 0. For example, with no model the coins and diamonds
            // texts are "0" and "0", while the image and title are null.
            int diamondCount;
            if (user != null) {
                coinCount = user.getCoins();
                image = user.getAvatar();
                diamondCount = user.getDiamonds();
                mTitle = user.getFullName();
            } else {
                image = null;
                mTitle = null;
                diamondCount = 0;
            }

            // Plain Integer.toString with no grouping, so 1500 coins displays as "1500".
            coins = Integer.toString(coinCount);
            diamonds = Integer.toString(diamondCount);
        } else {
            mTitle = null;
            coins = null;
            image = null;
        }

        // Views are touched only when one of bits 1, 2 or 4 was set. The avatar URL loads into the
        // view held as backButton, and the full name goes into title.
        if (changedFlags != 0L) {
            ViewBindings.loadImage(this.backButton, image, null, null, true, false, true, 0, false, null);
            TextBindingAdapters.setText(this.diamondsText, diamonds);
            TextBindingAdapters.setText(this.coinsText, coins);
            TextBindingAdapters.setText(this.title, mTitle);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        // Id 30 is the model variable. The cast throws ClassCastException for a
        // non-RecordingViewModel object; otherwise the call sets bit 2, notifies property 30 and
        // schedules a rebind. Other ids return false.
        if (30 == variableId) {
            this.mviewModel = (RecordingViewModel) object;
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
