/*
 * Declares the views of a message row, an avatar image and a bubble layout, together with the
 * bound message. The constructor tells the superclass there are zero observable fields. It also
 * publishes the avatar view under the name image, so both fields refer to one view.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Message;

public abstract class MessageItemBinding extends ViewDataBinding {

    public Message mMessage;
    public final AppCompatImageView avatarView;
    public final RelativeLayout bubbleLayout;

    public MessageItemBinding(DataBindingComponent bindingComponent, View root,
        AppCompatImageView avatarView, RelativeLayout bubbleLayout) {
        super(bindingComponent, root, 0);
        this.avatarView = avatarView;
        this.bubbleLayout = bubbleLayout;
        this.image = avatarView;
    }

    /** The media thumbnail (slot 1) under the name the media list's click handler reads. */
    public final AppCompatImageView image;
}
