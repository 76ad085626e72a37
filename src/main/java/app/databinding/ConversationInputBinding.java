/*
 * Binds a conversation screen's input area to a ConversationViewModel, setting the block banner,
 * reply layout, blocked title text and progress bar. The constructor asks mapBindings for 35
 * views, passes most of them to ConversationBinding and keeps blockLayout, replyLayout and
 * blockedTitle itself. Changes are recorded as bits in mDirtyFlags. setVariable sets bit 2,
 * onFieldChange sets bit 0 or 1 when the loading or optionState LiveData changes, and
 * invalidateAll sets bit 3. executeBindings then takes and clears the flags under the lock and
 * updates only the views whose bits are set.
 */
package app.databinding;

import app.binding.text.TextBindingAdapters;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.aghajari.emojiview.view.AXEmojiEditText;
import com.aghajari.emojiview.view.AXEmojiPopupLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;
import com.fenmevik.karaoke.ui.widgets.ConversationAvatarView;
import com.stfalcon.chatkit.messages.MessagesList;

public class ConversationInputBinding extends ConversationBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings returns. Slots 0 to 4 are absent
     * here; the constructor reads them as the root, blockLayout, replyLayout, blockedTitle and
     * progressBar.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.headerAvatar, 7);
        sViewsWithIds.put(R.id.toolbarTitle, 8);
        sViewsWithIds.put(R.id.toolbarSubTitle, 9);
        sViewsWithIds.put(R.id.btnMore, 10);
        sViewsWithIds.put(R.id.loadingMessage, 11);
        sViewsWithIds.put(R.id.messagesList, 12);
        sViewsWithIds.put(R.id.inputLayout, 13);
        sViewsWithIds.put(R.id.edt_parent, 14);
        sViewsWithIds.put(R.id.layoutBtnAttach, 15);
        sViewsWithIds.put(R.id.btnAttachExpand, 16);
        sViewsWithIds.put(R.id.btnAttachCamera, 17);
        sViewsWithIds.put(R.id.btnAttachImage, 18);
        sViewsWithIds.put(R.id.inputMessage, 19);
        sViewsWithIds.put(R.id.btnSendMessage, 20);
        sViewsWithIds.put(R.id.emojiImg, 21);
        sViewsWithIds.put(R.id.layoutEmojiPopup, 22);
        sViewsWithIds.put(R.id.lineBlock, 23);
        sViewsWithIds.put(R.id.btnUnblock, 24);
        sViewsWithIds.put(R.id.layoutReplyMention, 25);
        sViewsWithIds.put(R.id.layoutReply, 26);
        sViewsWithIds.put(R.id.replyTitle, 27);
        sViewsWithIds.put(R.id.replyMessage, 28);
        sViewsWithIds.put(R.id.replyImage, 29);
        sViewsWithIds.put(R.id.btnCloseReply, 30);
        sViewsWithIds.put(R.id.mentionPanelContainer, 31);
        sViewsWithIds.put(R.id.recyclerMentionPanel, 32);
        sViewsWithIds.put(R.id.lblContentDisable, 33);
        sViewsWithIds.put(R.id.fragment, 34);
    }

    /**
     * executeBindings sets this VISIBLE when the block status unboxes to false, which includes
     * having no conversation. It sets it INVISIBLE when the status is true.
     */
    @NonNull
    public final LinearLayout blockLayout;
    // Bit 0: loading changed, bit 1: conversation changed, bit 2: view model changed, bit 3: full rebind.
    public long mDirtyFlags = -1L;
    /**
     * VISIBLE when the conversation's block status is true, GONE otherwise.
     */
    @NonNull
    public final LinearLayout replyLayout;
    /**
     * Shows R.string.text_input_title_blocked formatted with the conversation name, which is null
     * when there is no conversation.
     */
    @NonNull
    public final TextView blockedTitle;

    /**
     * Requests 35 slots (0 to 34), one per mapped view, with no included layouts, and passes the
     * array to the private constructor.
     */
    public ConversationInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35,
                null,
                sViewsWithIds
        ));
    }

    // The looked-up views are handed to the superclass in one pass.
    private ConversationInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects. A different view type at that
        // id in the layout throws ClassCastException.
        super(bindingComponent,
                root,
                (AppCompatImageView) bindings[17],
                (AppCompatImageView) bindings[16],
                (AppCompatImageView) bindings[18],
                (ImageButton) bindings[30],
                (ImageView) bindings[10],
                (AppCompatImageView) bindings[20],
                (TextView) bindings[24],
                (CoordinatorLayout) bindings[0],
                (AppCompatImageView) bindings[21],
                (ConversationAvatarView) bindings[7],
                (RelativeLayout) bindings[13],
                (AXEmojiEditText) bindings[19],
                (AXEmojiPopupLayout) bindings[22],
                (RelativeLayout) bindings[26],
                (TextView) bindings[33],
                (View) bindings[23],
                (TextView) bindings[11],
                (LinearLayout) bindings[31],
                (MessagesList) bindings[12],
                (ProgressBar) bindings[4],
                (RecyclerView) bindings[32],
                (AppCompatImageView) bindings[29],
                (TextView) bindings[28],
                (TextView) bindings[27],
                (Toolbar) bindings[6],
                (TextView) bindings[9],
                (TextView) bindings[8]
        );
        // ConversationBinding's constructor takes none of these views; container is stored as
        // chatContainerBar just below.
        RelativeLayout container = (RelativeLayout) bindings[5];
        RelativeLayout edtParent = (RelativeLayout) bindings[14];
        FrameLayout fragment = (FrameLayout) bindings[34];
        LinearLayout layoutBtnAttach = (LinearLayout) bindings[15];
        RelativeLayout layoutReplyMention = (RelativeLayout) bindings[25];
        this.chatContainerBar = container;

        // Clears the tags that mapBindings used to locate the root and the views in slots 1 to 4.
        this.rootLayout.setTag(null);
        this.blockLayout = (LinearLayout) bindings[1];
        this.blockLayout.setTag(null);
        this.replyLayout = (LinearLayout) bindings[2];
        this.replyLayout.setTag(null);
        this.blockedTitle = (TextView) bindings[3];
        this.blockedTitle.setTag(null);
        this.progressBar.setTag(null);

        // setRootTag records this binding on the root view. invalidateAll comes last so the first
        // bind is scheduled only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            LiveData loadingData = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
        } else if (localFieldId == 1) {
            LiveData conversationData = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            }
        }
        // Any other slot or field id is ignored and triggers no rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ConversationViewModel model = this.viewModel;
        String blockLayoutTitle = null;
        int blockLayoutVisibility = 0;
        int progressBarVisibility = 0;
        int replyLayoutVisibility = 0;
        Boolean isBlocked = null;
        Conversation conversation = null;

        // 15 covers bits 0 to 3; with none of them set nothing is read or written.
        if ((dirtyFlags & 15L) != 0) {
            // 13 is bits 0, 2 and 3: loading changed, new view model, or full rebind. Example:
            // after setVariable the flags are 4, and 4 & 13 = 4, so loading is re-registered and
            // reread.
            if ((dirtyFlags & 13L) != 0) {
                LiveData loadingData = model != null ? model.loading : null;
                // Moves the slot 0 observer to the current LiveData, or drops it when the model is
                // null.
                updateLiveDataRegistration(0, loadingData);
                // A null LiveData or a null value unboxes to false, which hides the progress bar.
                boolean isLoading = safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
                if ((dirtyFlags & 13L) != 0) {
                    // These bits go only into the local copy; the view writes below test masks 13
                    // and 14.
                    dirtyFlags |= isLoading ? 32L : 16L;
                }
                progressBarVisibility = isLoading ? View.VISIBLE : View.GONE;
            }
            // 14 is bits 1, 2 and 3: optionState changed, new view model, or full rebind.
            if ((dirtyFlags & 14L) != 0) {
                LiveData conversationData = model != null ? model.optionState : null;
                updateLiveDataRegistration(1, conversationData);
                if (conversationData != null) {
                    conversation = (Conversation) conversationData.getValue();
                }
                String blockLayoutName;
                if (conversation != null) {
                    isBlocked = conversation.getBlockStatus();
                    blockLayoutName = conversation.getName();
                } else {
                    blockLayoutName = null;
                }
                // With no conversation isBlocked stays null and unboxes to false.
                boolean bb = safeUnbox(isBlocked);
                Resources r = this.blockedTitle.getResources();
                int resourceId = R.string.text_input_title_blocked;
                // When there is no conversation, blockLayoutName is null, and String.format
                // renders a null argument as "null" in a %s placeholder.
                blockLayoutTitle = String.format(r.getString(resourceId), blockLayoutName);
                if ((dirtyFlags & 14L) != 0) {
                    dirtyFlags |= bb ? 640L : 320L;
                }
                // Example: block status true gives blockLayout INVISIBLE and replyLayout VISIBLE;
                // false or no conversation gives VISIBLE and GONE.
                blockLayoutVisibility = bb ? View.INVISIBLE : View.VISIBLE;
                replyLayoutVisibility = bb ? View.VISIBLE : View.GONE;
            }
        }

        // Each view group is written only when its own mask matched, so a loading-only change (bit
        // 0) leaves the block views untouched.
        if ((dirtyFlags & 14L) != 0) {
            this.blockLayout.setVisibility(blockLayoutVisibility);
            this.replyLayout.setVisibility(replyLayoutVisibility);
            TextBindingAdapters.bindText(this.blockedTitle, blockLayoutTitle);
        }

        if ((dirtyFlags & 13L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        if (30 == i) {
            this.viewModel = (ConversationViewModel) obj;
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            notifyPropertyChanged(30);
            requestRebind();
            return true;
        }
        return false;
    }
}
