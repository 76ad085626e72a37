/*
 * Binds one Conversation onto a list-item layout, deriving text, text colors, visibility and the
 * avatar from the conversation, its last message and the signed-in user. setVariable stores the
 * conversation and sets bit 0x1, and invalidateAll sets bit 0x2. Every read and every view setter
 * in executeBindings sits under the 0x3 mask, so either bit makes the whole item be recomputed. No
 * observable fields are registered, so only those two calls lead to a rebind. The pending bits in
 * dirtyFlags are read and written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;
import app.session.SessionManager;
import app.binding.text.TextBindingAdapters;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.Message;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.widgets.ConversationAvatarView;

public class ConversationItemBinding2 extends ConversationItemBinding {

    /**
     * Last-message text view: it receives the message body, is hidden while the conversation is
     * typing, and takes sub_title_color once the message is seen.
     */
    public final TextView mboundView3;
    /**
     * Typing indicator container, visible only while isTyping() unboxes to true.
     */
    public final LinearLayout mboundView4;
    /**
     * Visible only when the conversation is muted, GONE otherwise.
     */
    public final ImageButton mboundView5;

    /**
     * Bit 0x1 means a new conversation was set and 0x2 means a full invalidation. It starts with
     * every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1;

    /**
     * Maps views that have no binding expression to their slots in the array that mapBindings
     * fills: rootView goes to slot 8 and layoutDate to slot 9.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rootView, 8);
        viewIdMap.put(R.id.layoutDate, 9);
    }

    public ConversationItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 10-slot array, one slot per bound or
        // id-mapped view, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ConversationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root CardView, slots 1 to 7 are views found through their binding tags,
        // and slot 8 comes from viewIdMap.
        super(bindingComponent, root,
            (TextView) bindings[6],
            (TextView) bindings[2],
            (ConversationAvatarView) bindings[1],
            (ImageButton) bindings[7],
            (RelativeLayout) bindings[8]);
        // Each bound view's tag is reset to null once mapBindings has used it to locate the view.
        this.name.setTag(null);
        this.lastMessage.setTag(null);
        this.avatar.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.moreButton.setTag(null);

        // Attaches this binding to the root view so that it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first executeBindings, so the views get their default state even before
        // any conversation is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. A setVariable that arrives during this
        // pass sets fresh bits and requests another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Conversation conversation = this.conversation;
        Boolean conversationGetIsTyping = null;
        String conversationName = null;
        boolean conversationIsMute = false;
        String conversationUpdatedAt = null;
        Message conversationLastMessage = null;
        int conversationIsMuteMboundView5AndroidViewVisibilityMboundView5AndroidViewVisibilityVISIBLEMboundView5AndroidViewVisibilityGONE = 0;
        int conversationLastMessageIsSeenMboundView3AndroidColorSubTitleColorMboundView3AndroidColorTitleColor = 0;
        String conversationLastMessageBody = null;
        boolean conversationIsTypingJavaLangObjectNull = false;
        boolean conversationLastMessageIsSeen = false;
        int conversationIsTypingMboundView4AndroidViewVisibilityMboundView4AndroidViewVisibilityVISIBLEMboundView4AndroidViewVisibilityGONE = 0;
        int conversationIsTypingMboundView3AndroidViewVisibilityMboundView3AndroidViewVisibilityVISIBLEMboundView3AndroidViewVisibilityGONE = 0;
        int conversationLastMessageIsSeenNameAndroidColorBlack_40NameAndroidColorTitleColor = 0;
        int conversationLastMessageIsSeenMoreButtonAndroidViewVisibilityGONEMoreButtonAndroidViewVisibilityVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null conversation every local keeps its default: the texts are null, isMute
            // is false and the typing state is null.
            if (conversation != null) {
                // read conversation.isMute()
                conversationIsMute = conversation.isMute();
                // read conversation.isTyping()
                conversationGetIsTyping = conversation.isTyping();
                // read conversation.name
                conversationName = conversation.getName();
                // read conversation.lastMessage
                conversationLastMessage = conversation.getLastMessage();
                // read conversation.updatedAt
                conversationUpdatedAt = conversation.getUpdatedAt();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (conversationIsMute) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // read conversation.isMute() ? View.VISIBLE : View.GONE
            conversationIsMuteMboundView5AndroidViewVisibilityMboundView5AndroidViewVisibilityVISIBLEMboundView5AndroidViewVisibilityGONE = conversationIsMute ? View.VISIBLE : View.GONE;

            // read androidx.databinding.o_2.p(conversation.isTyping())
            conversationIsTypingJavaLangObjectNull = safeUnbox(conversationGetIsTyping);
            // safeUnbox has turned a null isTyping() into false, so an unknown typing state shows
            // the last-message text and hides the typing indicator.
            if ((dirtyFlags & 0x3L) != 0) {
                if (conversationIsTypingJavaLangObjectNull) {
                    dirtyFlags |= 0x2020L;
                }
                else {
                    dirtyFlags |= 0x1010L;
                }
            }

            // Without a last message the body stays null and isSeen stays false, so the item is
            // styled as unseen: both texts use title_color and moreButton is visible.
            if (conversationLastMessage != null) {
                // read conversation.lastMessage.body
                conversationLastMessageBody = conversationLastMessage.getBody();
                // read conversation.lastMessage.isSeen
                conversationLastMessageIsSeen = conversationLastMessage.isSeen();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (conversationLastMessageIsSeen) {
                    dirtyFlags |= 0x288L;
                }
                else {
                    dirtyFlags |= 0x144L;
                }
            }

            // read androidx.databinding.o_2.p(conversation.isTyping()) ? View.VISIBLE : View.GONE
            conversationIsTypingMboundView4AndroidViewVisibilityMboundView4AndroidViewVisibilityVISIBLEMboundView4AndroidViewVisibilityGONE = conversationIsTypingJavaLangObjectNull ? View.VISIBLE : View.GONE;
            // read androidx.databinding.o_2.p(conversation.isTyping()) ? View.GONE : View.VISIBLE
            conversationIsTypingMboundView3AndroidViewVisibilityMboundView3AndroidViewVisibilityVISIBLEMboundView3AndroidViewVisibilityGONE = conversationIsTypingJavaLangObjectNull ? View.GONE : View.VISIBLE;
            // read conversation.lastMessage.isSeen() ? sub_title_color : title_color
            conversationLastMessageIsSeenMboundView3AndroidColorSubTitleColorMboundView3AndroidColorTitleColor = conversationLastMessageIsSeen ? getColorFromResource(mboundView3, R.color.sub_title_color) : getColorFromResource(mboundView3, R.color.title_color);
            // read conversation.lastMessage.isSeen() ? black_40 : title_color
            conversationLastMessageIsSeenNameAndroidColorBlack_40NameAndroidColorTitleColor = conversationLastMessageIsSeen ? getColorFromResource(this.name, R.color.black_40) : getColorFromResource(this.name, R.color.title_color);
            // read conversation.lastMessage.isSeen() ? View.GONE : View.VISIBLE
            conversationLastMessageIsSeenMoreButtonAndroidViewVisibilityGONEMoreButtonAndroidViewVisibilityVISIBLE = conversationLastMessageIsSeen ? View.GONE : View.VISIBLE;
        }
        // Example: a muted conversation that is typing and has an unseen last message ends with
        // mboundView5 VISIBLE, mboundView4 VISIBLE, mboundView3 GONE, moreButton VISIBLE and both
        // text colors set to title_color.
        if ((dirtyFlags & 0x3L) != 0) {
            this.name.setTextColor(conversationLastMessageIsSeenNameAndroidColorBlack_40NameAndroidColorTitleColor);
            ViewBindings.setRelativeTime(this.name, conversationUpdatedAt);
            TextBindingAdapters.setText(this.lastMessage, conversationName);

            // The avatar receives the current user's id boxed as an Integer, or null when
            // SessionManager has no current user.
            User currentUser = SessionManager.INSTANCE.getCurrentUser();
            this.avatar.bindConversation(conversation, currentUser != null ? Integer.valueOf(currentUser.getId()) : null);
            TextBindingAdapters.setText(this.mboundView3, conversationLastMessageBody);
            this.mboundView3.setVisibility(conversationIsTypingMboundView3AndroidViewVisibilityMboundView3AndroidViewVisibilityVISIBLEMboundView3AndroidViewVisibilityGONE);
            this.mboundView3.setTextColor(conversationLastMessageIsSeenMboundView3AndroidColorSubTitleColorMboundView3AndroidColorTitleColor);
            this.mboundView4.setVisibility(conversationIsTypingMboundView4AndroidViewVisibilityMboundView4AndroidViewVisibilityVISIBLEMboundView4AndroidViewVisibilityGONE);
            this.mboundView5.setVisibility(conversationIsMuteMboundView5AndroidViewVisibilityMboundView5AndroidViewVisibilityVISIBLEMboundView5AndroidViewVisibilityGONE);
            this.moreButton.setVisibility(conversationLastMessageIsSeenMoreButtonAndroidViewVisibilityGONEMoreButtonAndroidViewVisibilityVISIBLE);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x2, which
            // executeBindings treats as a full refresh.
            this.dirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setVariable or invalidateAll has not yet been consumed by
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable fields, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable 22 is the bound conversation
        if (22 == variableId) {
            // The cast throws ClassCastException for a value that is not a Conversation; null is
            // accepted and renders the empty defaults.
            this.conversation = (Conversation) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        }
        else {
            // Any other id is ignored and reported as not set, which lets callers tell that this
            // layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

}
