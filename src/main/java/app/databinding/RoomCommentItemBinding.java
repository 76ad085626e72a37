/*
 * Holds the views of a room message row: avatar, name, date, content and an action icon. It also
 * holds the RoomComment model in comment. The base tracks no local observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.data.model.RoomComment;

/**
 * Row layout for a room chat/message.
 */
public abstract class RoomCommentItemBinding extends ViewDataBinding {
    public final AppCompatImageView avatarImage;
    public final RelativeLayout rootLayout;
    public final TextView nameText;
    public final AppCompatImageView actionIcon;
    public final TextView dateText;
    public final TextView contentText;

    public RoomComment comment;

    /**
     * Two app-compat images are positional. The first becomes avatarImage, the fourth parameter
     * actionIcon, and likewise the text views in order name, date, content.
     */
    public RoomCommentItemBinding(DataBindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, TextView textView, AppCompatImageView appCompatImageView2, TextView textView2, TextView textView3) {
            super(bindingComponent, view, 0);
            this.avatarImage = appCompatImageView;
            this.rootLayout = relativeLayout;
            this.nameText = textView;
            this.actionIcon = appCompatImageView2;
            this.dateText = textView2;
            this.contentText = textView3;
    }
}
