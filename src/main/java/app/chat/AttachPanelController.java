/*
 * Keeps the chat input bar in step with the soft keyboard and the emoji popup. Keyboard events
 * swap which of the attach, send and emoji buttons are visible. Every event ends in
 * setEmojiActive, which tints and re-icons backButton as the emoji indicator. The indicator state
 * lives in the activity's isPlaying field, so it is shared with any other code in ChatActivity
 * that reads or writes that field.
 */
package app.chat;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import app.binding.view.AppUtilsKt;
import app.databinding.ConversationBinding;

public final class AttachPanelController extends com.aghajari.emojiview.listener.SimplePopupAdapter {
    /**
     * Every view is reached through this activity's view binding on each call, so the controller
     * keeps no view references of its own.
     */
    public final ChatActivity activity;

    public AttachPanelController(ChatActivity chatActivity) {
        super();
        this.activity = chatActivity;
    }

    /**
     * Hides attachButton and sendButton, shows emojiButton, and turns the indicator off.
     * onKeyboardClosed reverses these visibility changes.
     */
    @Override
    public final void onKeyboardOpened(int height) {
        ChatActivity.Companion companion = ChatActivity.Companion;
        AppCompatImageView appCompatImageView = ((ConversationBinding) this.activity.getViewBinding()).attachButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "btnAttachCamera");
        AppUtilsKt.makeGone(appCompatImageView);
        appCompatImageView = ((ConversationBinding) this.activity.getViewBinding()).sendButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "btnAttachImage");
        AppUtilsKt.makeGone(appCompatImageView);
        AppCompatImageView appCompatImageView2 = ((ConversationBinding) this.activity.getViewBinding()).emojiButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "btnAttachExpand");
        AppUtilsKt.makeVisible(appCompatImageView2);
        setEmojiActive(false);
    }

    @Override
    public final void onShow() {
        setEmojiActive(true);
    }

    @Override
    public final void onKeyboardClosed() {
        ChatActivity.Companion companion = ChatActivity.Companion;
        AppCompatImageView appCompatImageView = ((ConversationBinding) this.activity.getViewBinding()).attachButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "btnAttachCamera");
        AppUtilsKt.makeVisible(appCompatImageView);
        appCompatImageView = ((ConversationBinding) this.activity.getViewBinding()).sendButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "btnAttachImage");
        AppUtilsKt.makeVisible(appCompatImageView);
        AppCompatImageView appCompatImageView2 = ((ConversationBinding) this.activity.getViewBinding()).emojiButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "btnAttachExpand");
        AppUtilsKt.makeGone(appCompatImageView2);
        // The indicator follows the popup here: if emojiPopup is still showing when the keyboard
        // closes, the indicator goes on, otherwise it goes off.
        setEmojiActive(this.activity.getViewBinding().emojiPopup.isShowing());
    }

    /**
     * Does nothing when isPlaying already equals flag, so repeated events with the same value skip
     * re-tinting. Otherwise it stores flag first, then applies the matching color filter and
     * drawable to backButton.
     */
    public final void setEmojiActive(boolean flag) {
        if (this.activity.isPlaying == flag) {
            return;
        }
        this.activity.isPlaying = flag;
        if (flag) {
            this.activity.getViewBinding().backButton.setColorFilter(androidx.core.content.ContextCompat.getColor(this.activity, R.color.outgoing_bubble_background));
            ((ConversationBinding) this.activity.getViewBinding()).backButton.setImageResource(R.drawable.ic_attach_emoji_active);
        } else {
            this.activity.getViewBinding().backButton.setColorFilter(androidx.core.content.ContextCompat.getColor(this.activity, R.color.attach_icon));
            ((ConversationBinding) this.activity.getViewBinding()).backButton.setImageResource(R.drawable.ic_attach_emoji);
        }
    }

    @Override
    public final void onDismiss() {
        setEmojiActive(false);
    }
}
