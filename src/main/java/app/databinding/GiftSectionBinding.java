/*
 * Shows a star count from the list model's mentionUsers LiveData: when the count is positive the
 * gift icon and the count text are visible, otherwise both are GONE. setListModel, invalidateAll
 * and LiveData changes reported through onFieldChange each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then copies and clears those bits, registers the observer again and
 * writes the values to the views. The LiveData is observed in local slot 0, which is why
 * onFieldChange reacts only to that slot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;

import app.binding.view.ViewBindings;
import app.playing.MentionUsersViewModel;

public class GiftSectionBinding extends ListBindingBase  {
    /**
     * Maps the two view ids without binding tags to slots 3 and 4 of the five-entry array built by
     * mapBindings; slots 0 to 2 are filled from the tagged views.
     */
    public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();
    public final ImageView imageGiftIcon;
    public final TextView textStarCount;
    public long mDirtyFlags = -1L;
    static {
        ID_INDEX_MAP.put(R.id.btnGiftViewAll, 3);
        ID_INDEX_MAP.put(R.id.recyclerGift, 4);
    }

    public GiftSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, ID_INDEX_MAP));
    }

    private GiftSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 0 are both LinearLayouts passed to the base, and slot 4 is the list; the
        // base constructor's parameter order decides which is which, not the slot order.
        super(bindingComponent, root, (LinearLayout) bindings[3], (LinearLayout) bindings[0], (RecyclerView) bindings[4]);
        this.imageGiftIcon = (ImageView) bindings[1];
        this.imageGiftIcon.setTag(null);
        this.textStarCount = (TextView) bindings[2];
        this.textStarCount.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit 0x4, so the first pass runs every step
        // even before a model is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a bit set by another thread during the
            // pass is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MentionUsersViewModel listModel = this.listModel;
        // Mask 0x7 covers a LiveData change (0x1), a new model (0x2) and a full rebind (0x4); any
        // one of them recomputes everything below.
        long listModelDirty = dirtyFlags & 0x7L;
        int localStarCountGt0VIEWVISIBLEVIEWGONE = 0;
        int localStarCount;

        if (listModelDirty != 0L) {
            androidx.lifecycle.LiveData listModelMentionUsers;
            if (listModel != null) {
                listModelMentionUsers = listModel.mentionUsers;
            } else {
                listModelMentionUsers = null;
            }
            // Registering again on each pass moves the observer to the current model's LiveData,
            // or drops it when the model or its LiveData is null.
            updateLiveDataRegistration(0, listModelMentionUsers);
            Recording listModelMentionUsersD;
            if (listModelMentionUsers != null) {
                listModelMentionUsersD = (Recording) listModelMentionUsers.getValue();
            } else {
                listModelMentionUsersD = null;
            }
            // safeUnbox turns a missing recording or a null star count into 0; for example a count
            // of 5 keeps the views visible, while 0 or a negative count hides them.
            localStarCount = ViewDataBinding.safeUnbox(listModelMentionUsersD != null ? listModelMentionUsersD.getStarCount() : null);
            int localStarCountGt0 = localStarCount > 0 ? 1 : 0;
            if (listModelDirty != 0L) {
                dirtyFlags |= localStarCountGt0 != 0 ? 0x10L : 0x8L;
            }
            if (localStarCountGt0 == 0) {
                // 8 is View.GONE; the default of 0 is View.VISIBLE.
                localStarCountGt0VIEWVISIBLEVIEWGONE = 8;
            }
        } else {
            localStarCount = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.imageGiftIcon.setVisibility(localStarCountGt0VIEWVISIBLEVIEWGONE);
            this.textStarCount.setVisibility(localStarCountGt0VIEWVISIBLEVIEWGONE);
            ViewBindings.setCountText(this.textStarCount, localStarCount);
        }
    }

    @Override
    public final void setListModel(MentionUsersViewModel ListModel) {
        // The model is stored before bit 0x2 is set, so the rebind it requests reads the new
        // model.
        this.listModel = ListModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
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
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so pending bits are replaced by the full-rebind bit, which
            // mask 0x7 includes.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 30 is handled; any other id returns false so the caller knows this
        // layout lacks that variable.
        if (30 == variableId) {
            setListModel((MentionUsersViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            androidx.lifecycle.LiveData listModelMentionUsers = (androidx.lifecycle.LiveData) object;
            // Only field 0 of slot 0, a change in the LiveData value, marks the count dirty;
            // returning true tells the framework to schedule a rebind.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }
}
