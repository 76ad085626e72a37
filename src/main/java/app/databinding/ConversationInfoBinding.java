/*
 * Binds the conversation detail screen to a ConversationViewModel: title, photo, mute state and
 * the controls shown only for groups. setVariable stores the view model and sets flag 2, a change
 * to the observed optionState LiveData sets flag 1 through onFieldChange, and invalidateAll sets
 * flag 4. executeBindings takes and clears these flags under the lock, re-registers the LiveData,
 * reads the current Conversation and, when any of the three bits is set, writes texts, drawables
 * and visibilities to every bound view. A null view model, LiveData or value is treated as an
 * unmuted non-group conversation with no title or photo.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;

public class ConversationInfoBinding extends ConversationToolbarBinding {

    public ConversationInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The array has 22 slots; slots 12 to 21 are found through viewIndexes, while slots 1 to
        // 11 have no entry there and come from the views' binding tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 22, null, viewIndexes));
    }
    private ConversationInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[3], (AppBarLayout) bindings[12],
            (RelativeLayout) bindings[17], (RelativeLayout) bindings[18],
            (LinearLayout) bindings[11], (LinearLayout) bindings[8],
            (ImageView) bindings[5], (AppCompatImageView) bindings[1],
            (TextView) bindings[2], (Toolbar) bindings[13]);

        // Clearing each tag after lookup leaves the view's tag free for other use once the binding
        // has found it.
        this.avatar.setTag(null);
        this.infoRow.setTag(null);
        this.bottomRow.setTag(null);
        this.loadingIcon.setTag(null);
        this.menuButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Slots 10, 4, 6, 7 and 9 are held only by this class, since the superclass constructor
        // does not receive them.
        this.divider = (View) bindings[10];
        divider.setTag(null);
        this.addMemberText = (TextView) bindings[4];
        addMemberText.setTag(null);
        this.notificationText = (TextView) bindings[6];
        notificationText.setTag(null);
        this.hintText = (TextView) bindings[7];
        hintText.setTag(null);
        this.blockText = (TextView) bindings[9];
        blockText.setTag(null);
        this.titleText.setTag(null);
        // image and menuButton refer to the same view object, so anything set through one name
        // shows through the other.
        this.image = this.menuButton;
        this.btnAddMemberOrProfile = (RelativeLayout) bindings[17];
        this.btnEditNotification = (RelativeLayout) bindings[18];
        this.btnViewGroup = (LinearLayout) bindings[8];
        // invalidateAll runs last, once every field is assigned, and sets flag 4 so the first pass
        // binds all views.
        setRootTag(root);
        invalidateAll();
    }

    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.appBar, 12);
        viewIndexes.put(R.id.toolbar, 13);
        viewIndexes.put(R.id.layoutHeader, 14);
        viewIndexes.put(R.id.messageHeader, 15);
        viewIndexes.put(R.id.layoutEditGroup, 16);
        viewIndexes.put(R.id.btnAddMemberOrProfile, 17);
        viewIndexes.put(R.id.btnEditNotification, 18);
        viewIndexes.put(R.id.btnViewMedia, 19);
        viewIndexes.put(R.id.btnBlock, 20);
        viewIndexes.put(R.id.fragment, 21);
    }
    public final View divider;
    public final TextView addMemberText;
    public final TextView notificationText;
    public final TextView hintText;
    public final TextView blockText;
    /**
     * The detail screen's names for the conversation image (slot 1), the add-member/profile and
     * notification rows (slots 17, 18) and the group-members row (slot 8).
     */
    public final AppCompatImageView image;
    public final RelativeLayout btnAddMemberOrProfile;
    public final RelativeLayout btnEditNotification;
    public final LinearLayout btnViewGroup;
    /**
     * Starts at -1 until the constructor's invalidateAll; bit 1 means the LiveData value changed,
     * bit 2 the view model, bit 4 a full refresh.
     */
    public long pendingFlags = -1L;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                pendingFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 30 is accepted; any other id leaves the state untouched and returns
        // false.
        if (30 == variableId) {
            this.mviewModel = (ConversationViewModel) variable;
            synchronized(this) {
                    pendingFlags |= 2L;
            }
            // notifyPropertyChanged tells this binding's listeners that variable 30 changed, and
            // requestRebind schedules executeBindings to apply it.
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
        // Local field 0 is the optionState LiveData registered in executeBindings; this class
        // registers no other local field, so other ids return false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelOptionState((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptionState(androidx.lifecycle.LiveData ViewModelOptionState, int fieldId) {
        // field id 0 stands for a change of the whole observed value
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 1L;
            }
            // Returning true reports that the change needs a rebind; other field ids are ignored.
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        ConversationViewModel viewModel = mviewModel;
        // Any of bits 1, 2 or 4 triggers binding; e.g. right after setVariable pendingFlags is 2,
        // so changedFlags is 2.
        long changedFlags = dirtyFlags & 0x7L;
        int groupVisibility = View.VISIBLE;
        Drawable addMemberIcon = null;
        String titleString;
        String notificationString;
        Drawable avatarBackground;
        String addMemberString;
        String blockString;
        String photo;
        Drawable notificationIcon;

        if (changedFlags != 0) {
            androidx.lifecycle.LiveData viewModelOptionState = null;
            if (viewModel != null) {
                viewModelOptionState = viewModel.optionState;
            }
            // Registering under id 0 on every pass moves the observer to the current view model's
            // LiveData, or drops it when that is null; later emissions reach onFieldChange as
            // local field 0.
            updateLiveDataRegistration(0, viewModelOptionState);

            Conversation conversation = null;
            if (viewModelOptionState != null) {
                conversation = (Conversation) viewModelOptionState.getValue();
            }

            boolean muted;
            int conversationType;
            if (conversation != null) {
                muted = conversation.isMute();
                conversationType = conversation.getType();
                titleString = conversation.getName();
                photo = conversation.getImage();
            } else {
                conversationType = 0;
                photo = null;
                titleString = null;
                muted = false;
            }
            // type 2 shows the group actions
            boolean isGroup = conversationType == 2;

            if (changedFlags != 0) {
                // Only the low three bits are tested later in this method, and neither these
                // additions nor the next ones change that test.
                dirtyFlags |= muted ? 4352L : 2176L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isGroup ? 83024L : 41512L;
            }

            // A muted conversation gets the on-notification text and the ic_edit_on_noti icon, an
            // unmuted one the off variants.
            notificationString = notificationText.getResources().getString(
                    muted ? R.string.text_on_notification : R.string.text_off_notification);

            if (muted) {
                notificationIcon = AppUtils.loadDrawable(this.loadingIcon.getContext(), R.drawable.ic_edit_on_noti);
            } else {
                notificationIcon = AppUtils.loadDrawable(this.loadingIcon.getContext(), R.drawable.ic_edit_off_noti);
            }

            // Group conversations get their own background drawable and all other types the
            // default avatar; the photo is then loaded into the same view further down.
            avatarBackground = AppUtils.loadDrawable(this.menuButton.getContext(),
                    isGroup ? 2131231474 : R.drawable.ic_avatar_default);

            // Any type other than 2 hides infoRow, bottomRow, divider and hintText; e.g. type 0,
            // which includes the null-conversation case, yields GONE for all four.
            if (!isGroup) {
                groupVisibility = View.GONE;
            }

            // The add-member row doubles as a view-profile row for non-groups, switching both its
            // text and its icon.
            addMemberString = addMemberText.getResources().getString(
                    isGroup ? R.string.text_add_member : R.string.text_view_profile);

            if (isGroup) {
                addMemberIcon = AppUtils.loadDrawable(this.avatar.getContext(), R.drawable.ic_add_member);
            } else {
                addMemberIcon = AppUtils.loadDrawable(this.avatar.getContext(), R.drawable.ic_chat_view_profile);
            }

            blockString = blockText.getResources().getString(
                    isGroup ? R.string.text_block_member : R.string.text_block);
        } else {
            // Reached only when none of the bits in 0x7 is set, and then the write block below is
            // skipped as well.
            notificationIcon = null;
            blockString = null;
            notificationString = null;
            avatarBackground = null;
            titleString = null;
            addMemberString = null;
            photo = null;
        }
        // Every bound view is rewritten together, so each pass replaces all shown values,
        // including null title and photo when there is no conversation.
        if ((dirtyFlags & 0x7L) != 0) {
            this.avatar.setImageDrawable(addMemberIcon);
            this.infoRow.setVisibility(groupVisibility);
            this.bottomRow.setVisibility(groupVisibility);
            this.loadingIcon.setImageDrawable(notificationIcon);
            this.menuButton.setBackground(avatarBackground);
            // The conversation's photo goes into menuButton, passed through unchanged even when it
            // is null.
            ViewBindings.loadImage(this.menuButton, photo, null, null, true, false, true, 0, false, null);
            this.divider.setVisibility(groupVisibility);
            TextBindingAdapters.setText(this.addMemberText, addMemberString);
            TextBindingAdapters.setText(this.notificationText, notificationString);
            this.hintText.setVisibility(groupVisibility);
            TextBindingAdapters.setText(this.blockText, blockString);
            TextBindingAdapters.setText(this.titleText, titleString);
        }
    }

}
