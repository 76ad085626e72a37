/*
 * Keeps references to the views of a single comment row, including a CommentTreeConnectorView for
 * the reply tree and a badge area. It also holds the row's CommentItemModel in comment. setComment
 * is left to a concrete subclass, which performs the actual binding. The base is told that no
 * local observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.ui.screen.comment.tree.CommentTreeConnectorView;

import app.comment.model.CommentItemModel;

/**
 * Binding for a single comment row.
 */
public abstract class CommentItemBinding extends ViewDataBinding {
    public final TextView authorText;
    public final AppCompatImageView avatarImage;
    public final FrameLayout avatarContainer;
    public final TextView timeText;
    public final FrameLayout replyContainer;
    public final TextView contentText;
    public final TextView scoreText;
    public final ConstraintLayout itemRoot;
    /**
     * A custom view type, so the inflated layout must contain exactly that class at this position
     * for the cast in the caller to succeed.
     */
    public final CommentTreeConnectorView treeConnector;
    public final LinearLayout actionsLayout;
    public final TextView likeText;
    public final ImageView likeIcon;
    public final TextView replyText;
    public final ImageView moreIcon;
    public final FrameLayout badgeContainer;
    public final TextView badgeText;
    public final AppCompatImageView badgeIcon;
    public final TextView countText;

    /**
     * Public and mutable. It stays null until a subclass's setComment assigns it.
     */
    public CommentItemModel comment;

    public abstract void setComment(CommentItemModel commentModel);

    /**
     * Fields are filled in parameter order. Eight text views, three frame layouts and two
     * app-compat images share types, so a caller that misorders them, say timeText and
     * contentText, compiles but binds the wrong views.
     */
    public CommentItemBinding(DataBindingComponent bindingComponent, View view, TextView textView, AppCompatImageView appCompatImageView, FrameLayout frameLayout, TextView textView2, FrameLayout frameLayout2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout, CommentTreeConnectorView commentTreeConnectorView, LinearLayout linearLayout, TextView textView5, ImageView imageView, TextView textView6, ImageView imageView2, FrameLayout frameLayout3, TextView textView7, AppCompatImageView appCompatImageView2, TextView textView8) {
            // Zero local field observers, so no observable property of the model triggers a rebind
            // through the base class.
            super(bindingComponent, view, 0);
            this.authorText = textView;
            this.avatarImage = appCompatImageView;
            this.avatarContainer = frameLayout;
            this.timeText = textView2;
            this.replyContainer = frameLayout2;
            this.contentText = textView3;
            this.scoreText = textView4;
            this.itemRoot = constraintLayout;
            this.treeConnector = commentTreeConnectorView;
            this.actionsLayout = linearLayout;
            this.likeText = textView5;
            this.likeIcon = imageView;
            this.replyText = textView6;
            this.moreIcon = imageView2;
            this.badgeContainer = frameLayout3;
            this.badgeText = textView7;
            this.badgeIcon = appCompatImageView2;
            this.countText = textView8;
    }
}
