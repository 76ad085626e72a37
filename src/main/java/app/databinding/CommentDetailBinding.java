/*
 * Holds typed references to every view of a detailed comment layout, plus the current comment
 * model in commentItem. A concrete subclass supplies setCommentItem and the binding logic; this
 * class only stores the views it is handed. Passing 1 to ViewDataBinding reserves one local field
 * observer slot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.playing.MentionUsersViewModel;

import com.fenmevik.karaoke.utils.ReadMoreTextView;

/**
 * Binding for a detailed comment layout.
 */
public abstract class CommentDetailBinding extends ViewDataBinding {
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView moreIcon;
    public final TextView authorText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView titleText;
    public final ImageView likeIcon;
    public final ImageView replyIcon;
    public final TextView likeCountText;
    public final TextView replyCountText;
    public final TextView shareText;
    public final TextView reportText;
    public final TextView deleteText;
    public final TextView editText;
    public final TextView pinnedText;
    public final LinearLayout mediaContainer;
    public final LinearLayout tagsContainer;
    public final ImageView imageIcon;
    public final ImageView videoIcon;
    public final ImageView attachIcon;
    /**
     * A ReadMoreTextView rather than a plain TextView, so the comment body is shown through that
     * widget.
     */
    public final ReadMoreTextView contentText;
    public final TextView lengthText;
    public final TextView scoreText;
    public final TextView footerText;
    public final ConstraintLayout rootLayout;

    /**
     * Public and mutable. It holds whatever model was last given to the binding, and may be null
     * before setCommentItem is called.
     */
    public MentionUsersViewModel commentItem;

    public abstract void setCommentItem(MentionUsersViewModel mentionUsersViewModel);

    /**
     * Parameters are assigned strictly by position. Several parameters share a type: two
     * app-compat images, fourteen text views, five image views and two linear layouts. If the
     * caller swaps two views of the same type, the code still compiles but the wrong view is
     * bound, for example likeCountText in place of replyCountText.
     */
    public CommentDetailBinding(DataBindingComponent bindingComponent, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView, ImageView imageView2, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ReadMoreTextView readMoreTextView, TextView textView12, TextView textView13, TextView textView14, ConstraintLayout constraintLayout) {
            // The 1 tells ViewDataBinding how many local observable fields to track. It must agree
            // with the number the concrete subclass registers observers for.
            super(bindingComponent, view, 1);
            this.avatarImage = appCompatImageView;
            this.moreIcon = appCompatImageView2;
            this.authorText = textView;
            this.dateText = textView2;
            this.statusText = textView3;
            this.titleText = textView4;
            this.likeIcon = imageView;
            this.replyIcon = imageView2;
            this.likeCountText = textView5;
            this.replyCountText = textView6;
            this.shareText = textView7;
            this.reportText = textView8;
            this.deleteText = textView9;
            this.editText = textView10;
            this.pinnedText = textView11;
            this.mediaContainer = linearLayout;
            this.tagsContainer = linearLayout2;
            this.imageIcon = imageView3;
            this.videoIcon = imageView4;
            this.attachIcon = imageView5;
            this.contentText = readMoreTextView;
            this.lengthText = textView12;
            this.scoreText = textView13;
            this.footerText = textView14;
            this.rootLayout = constraintLayout;
    }
}
