/*
 * Declares the view holder for a conversation list row, exposing its avatar, name, last-message
 * text, overflow button and container so callers can reach them directly. The subclass that builds
 * it supplies every view through the constructor. The conversation model is a plain mutable field
 * that callers assign.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.ui.widgets.ConversationAvatarView;

public abstract class ConversationItemBinding extends androidx.databinding.ViewDataBinding {

    public final ConversationAvatarView avatar;
    public final RelativeLayout container;
    /**
     * Left non-final and unset by the constructor, so it stays null until a caller or subclass
     * assigns a conversation.
     */
    public Conversation conversation;
    public final TextView lastMessage;
    public final ImageButton moreButton;
    public final TextView name;

    public ConversationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, TextView name, TextView lastMessage, ConversationAvatarView avatar, ImageButton moreButton, RelativeLayout container) {
        // The zero passed on is the count of observed local fields, so this binding holds no
        // LiveData or observable registrations of its own.
        super(bindingComponent, rootView, 0);
        this.name = name;
        this.lastMessage = lastMessage;
        this.avatar = avatar;
        this.moreButton = moreButton;
        this.container = container;
    }
}
