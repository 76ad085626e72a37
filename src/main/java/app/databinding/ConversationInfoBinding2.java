/*
 * Binds a conversation-info screen's views to the Conversation held in the view model's
 * optionState LiveData. The constructor collects the layout's views into an array, hands twelve of
 * them to the parent class, keeps four more in its own fields, clears their tags and schedules a
 * first bind. setVariable, the LiveData callback and invalidateAll each set a bit in the shared
 * dirtyFlags word and request a rebind. executeBindings later takes and clears that word under the
 * same lock and, if any of the three low bits is set, recomputes every text, drawable and
 * visibility from the current conversation.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;

public class ConversationInfoBinding2 extends ConversationBinding2 {

    /**
     * Bit set of pending changes: 0x1 means the optionState LiveData changed, 0x2 means the view
     * model was replaced, and 0x4 means a full rebind was requested. Starting at -1 sets every
     * bit, so hasPendingBindings reports true before the first bind.
     */
    public long dirtyFlags = -1L;

    public final TextView actionText;
    public final TextView notificationText;
    public final TextView headerDivider;
    public final View headerSeparator;

    /**
     * Maps the layout ids of views that carry no binding expression to their slots in the array
     * that mapBindings fills; slots 0 to 10 are found through the layout's binding tags instead.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.appBar, 11);
        viewIndexMap.put(R.id.toolbar, 12);
        viewIndexMap.put(R.id.layoutHeader, 13);
        viewIndexMap.put(R.id.messageHeader, 14);
        viewIndexMap.put(R.id.layoutEditGroup, 15);
        viewIndexMap.put(R.id.btnAddMemberOrProfile, 16);
        viewIndexMap.put(R.id.btnEditNotification, 17);
        viewIndexMap.put(R.id.btnViewMedia, 18);
        viewIndexMap.put(R.id.btnBlock, 19);
        viewIndexMap.put(R.id.txtMemberBlock, 20);
    }

    public ConversationInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree of root and returns 21 slots, indexed by the map above
        // and by the layout tags; the private constructor then casts each slot to its widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewIndexMap));
    }

    private ConversationInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                ((ImageView) bindings[3]),
                ((RelativeLayout) bindings[16]),
                ((LinearLayout) bindings[19]),
                ((RelativeLayout) bindings[17]),
                ((LinearLayout) bindings[10]),
                ((LinearLayout) bindings[8]),
                ((LinearLayout) bindings[18]),
                ((ImageView) bindings[5]),
                ((AppCompatImageView) bindings[1]),
                ((TextView) bindings[2]),
                ((Toolbar) bindings[12]),
                ((TextView) bindings[20]));

        // Clearing the tags drops the binding markers the layout placed on these views, so any
        // later use of these tags starts from null.
        this.imageView.setTag(null);
        this.actionsLayout.setTag(null);
        this.messageLayout.setTag(null);
        this.avatarView.setTag(null);
        this.iconView.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.actionText = ((TextView) bindings[4]);
        this.actionText.setTag(null);
        this.notificationText = ((TextView) bindings[6]);
        this.notificationText.setTag(null);
        this.headerDivider = ((TextView) bindings[7]);
        this.headerDivider.setTag(null);
        this.headerSeparator = ((View) bindings[9]);
        this.headerSeparator.setTag(null);
        this.titleView.setTag(null);

        // Registers this binding on the root view; invalidateAll then sets the full-rebind bit so
        // the first frame shows the current view-model state.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a change flagged while the views
        // are being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ConversationViewModel value = this.viewModel;
        String contactActionRes = null;
        Drawable contactActionIcon = null;
        String contactAvatar = null;
        String conversationName = null;
        int isGroup_VISIBLE = 0;
        String notifyRes = null;
        int conversationType = 0;
        Conversation conversation = null;
        Drawable notifyStateDrawable = null;
        Drawable contactAvatarR_idIc_avatar_defaultDarkDrawable = null;

        // Every change source (LiveData, new view model, full rebind) feeds every view here, so
        // all values are recomputed together.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData optionState = null;
            if (value != null) {
                optionState = value.optionState;
            }
            // Observes whichever LiveData the current view model holds under local id 0, so its
            // updates arrive in onFieldChange with localFieldId 0; with no view model, null is
            // registered.
            updateLiveDataRegistration(0, optionState);

            boolean isNotification = false;
            boolean isGroup;
            if (optionState != null) {
                conversation = (Conversation) optionState.getValue();
            }

            // A missing view model, LiveData or value leaves the defaults of not muted, type 0 and
            // a null name and image, so the screen renders as an unmuted non-group conversation
            // with an empty title.
            if (conversation != null) {
                isNotification = conversation.isMute();
                conversationType = conversation.getType();
                conversationName = conversation.getName();
                contactAvatar = conversation.getImage();
            }

            // Type 2 marks a group. For example, type 2 shows the add-member icon and text and
            // makes the four group-only views VISIBLE, while type 1 shows the view-profile pair
            // and sets those views to GONE.
            isGroup = (conversationType == 2);

            // These bits go only into the local copy; the update check below tests just the low
            // three bits, so they do not change which views are written.
            if ((dirtyFlags & 0x7L) != 0) {
                if (isNotification) {
                    dirtyFlags |= 0x4100L;
                } else {
                    dirtyFlags |= 0x2080L;
                }
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if (isGroup) {
                    dirtyFlags |= 0x1450L;
                } else {
                    dirtyFlags |= 0xA28L;
                }
            }

            // Mute state picks both the text and the icon: isMute true gives text_on_notification
            // with ic_edit_on_noti, and false gives text_off_notification with ic_edit_off_noti.
            notifyRes = this.notificationText.getResources().getString(isNotification ? R.string.text_on_notification : R.string.text_off_notification);
            if (isNotification) {
                notifyStateDrawable = AppUtils.loadDrawable(this.avatarView.getContext(), R.drawable.ic_edit_on_noti);
            } else {
                notifyStateDrawable = AppUtils.loadDrawable(this.avatarView.getContext(), R.drawable.ic_edit_off_noti);
            }

            contactActionIcon = AppUtils.loadDrawable(this.imageView.getContext(), isGroup ? R.drawable.ic_add_member : R.drawable.ic_chat_view_profile);
            isGroup_VISIBLE = isGroup ? View.VISIBLE : View.GONE;
            contactActionRes = this.actionText.getResources().getString(isGroup ? R.string.text_add_member : R.string.text_view_profile);
            // The icon view's background placeholder depends on group state; the conversation
            // image is loaded over it below.
            if (isGroup) {
                contactAvatarR_idIc_avatar_defaultDarkDrawable = AppUtils.loadDrawable(this.iconView.getContext(), 2131231474);
            } else {
                contactAvatarR_idIc_avatar_defaultDarkDrawable = AppUtils.loadDrawable(this.iconView.getContext(), R.drawable.ic_avatar_default_dark);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.imageView.setImageDrawable(contactActionIcon);
            this.actionsLayout.setVisibility(isGroup_VISIBLE);
            this.messageLayout.setVisibility(isGroup_VISIBLE);
            // The notification-state drawable goes into avatarView, the view the parent class
            // receives from slot 5.
            this.avatarView.setImageDrawable(notifyStateDrawable);
            this.iconView.setBackground(contactAvatarR_idIc_avatar_defaultDarkDrawable);
            // Loads the conversation image, which is null when no conversation is present, into
            // iconView over the placeholder background set just above.
            ViewBindings.loadImage(this.iconView, contactAvatar, null, null, true, false, true, 0, false, null);
            TextBindingAdapters.setText(this.actionText, contactActionRes);
            TextBindingAdapters.setText(this.notificationText, notifyRes);
            this.headerDivider.setVisibility(isGroup_VISIBLE);
            this.headerSeparator.setVisibility(isGroup_VISIBLE);
            TextBindingAdapters.setText(this.titleView, conversationName);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them; since executeBindings treats any of
            // the low three bits alike, no pending work is dropped.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the word, and true again after
            // any setter call or LiveData change.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 30 is the id of the bound view model variable
        if (30 == variableId) {
            // The cast throws ClassCastException if a value of a different type is passed under id
            // 30.
            this.viewModel = (ConversationViewModel) variable;
            synchronized(this) {
                // Bit 0x2 makes the next executeBindings re-register the new view model's LiveData
                // and redraw everything.
                dirtyFlags |= 0x2L;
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
        // Only local id 0, the optionState LiveData registered in executeBindings, is observed;
        // every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOptionState((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOptionState(LiveData ViewModelOptionState, int fieldId) {
        // LiveData reports a value change as field id 0; returning true tells the base class a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
