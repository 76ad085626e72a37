package app.chat;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import app.binding.view.AppUtilsKt;
import app.databinding.ConversationBinding;

/**
 * Switches the input bar between two button layouts. It keeps the back button's emoji icon in step
 * with activity.isPlaying.
 */
public final class AttachPanelController extends z4.f_2 {
    public final ChatActivity activity;

    public AttachPanelController(ChatActivity chatActivity) {
        super();
        this.activity = chatActivity;
    }

    /**
     * Mirror of c(): hides attach and send, shows the emoji button, and always ends with the emoji
     * state off.
     */
    @Override
    public final void a() {
        ChatActivity.Companion companion = ChatActivity.Companion;
        AppCompatImageView appCompatImageView = ((ConversationBinding) this.activity.getViewBinding()).attachButton;
        hv.m.f(appCompatImageView, "btnAttachCamera");
        AppUtilsKt.makeGone(appCompatImageView);
        appCompatImageView = ((ConversationBinding) this.activity.getViewBinding()).sendButton;
        hv.m.f(appCompatImageView, "btnAttachImage");
        AppUtilsKt.makeGone(appCompatImageView);
        AppCompatImageView appCompatImageView2 = ((ConversationBinding) this.activity.getViewBinding()).emojiButton;
        hv.m.f(appCompatImageView2, "btnAttachExpand");
        AppUtilsKt.makeVisible(appCompatImageView2);
        setEmojiActive(false);
    }

    @Override
    public final void b() {
        setEmojiActive(true);
    }

    /**
     * Reverse of a(). Here the emoji state is set from emojiPopup.a() rather than forced to a
     * fixed value.
     */
    @Override
    public final void c() {
        ChatActivity.Companion companion = ChatActivity.Companion;
        AppCompatImageView appCompatImageView = ((ConversationBinding) this.activity.getViewBinding()).attachButton;
        hv.m.f(appCompatImageView, "btnAttachCamera");
        AppUtilsKt.makeVisible(appCompatImageView);
        appCompatImageView = ((ConversationBinding) this.activity.getViewBinding()).sendButton;
        hv.m.f(appCompatImageView, "btnAttachImage");
        AppUtilsKt.makeVisible(appCompatImageView);
        AppCompatImageView appCompatImageView2 = ((ConversationBinding) this.activity.getViewBinding()).emojiButton;
        hv.m.f(appCompatImageView2, "btnAttachExpand");
        AppUtilsKt.makeGone(appCompatImageView2);
        setEmojiActive(((ConversationBinding) this.activity.getViewBinding()).emojiPopup.a());
    }

    /**
     * activity.isPlaying is the stored state. The early return makes repeated calls with the same
     * flag no-ops, so the tint and image change only on a real transition. If isPlaying already
     * equals the first flag passed, the icon is never touched. The state lives on the activity, so
     * any other writer of isPlaying can leave it out of step with the icon.
     */
    public final void setEmojiActive(boolean flag) {
        if (this.activity.isPlaying == flag) {
            return;
        }
        this.activity.isPlaying = flag;
        if (flag) {
            ((ConversationBinding) this.activity.getViewBinding()).backButton.setColorFilter(n1.b_2.a(this.activity, R.color.outgoing_bubble_background));
            ((ConversationBinding) this.activity.getViewBinding()).backButton.setImageResource(R.drawable.ic_attach_emoji_active);
        } else {
            ((ConversationBinding) this.activity.getViewBinding()).backButton.setColorFilter(n1.b_2.a(this.activity, R.color.attach_icon));
            ((ConversationBinding) this.activity.getViewBinding()).backButton.setImageResource(R.drawable.ic_attach_emoji);
        }
    }

    /**
     * Dismissal always clears the emoji state that b() sets.
     */
    @Override
    public final void onDismiss() {
        setEmojiActive(false);
    }
}
