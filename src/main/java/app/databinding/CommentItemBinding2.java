/*
 * Declares the views of one comment row and a Comment slot, and exposes five of those views a
 * second time under extra names. A subclass passes the views in. The constructor fills each main
 * field, then points each alias at a view that was already passed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Comment;

public abstract class CommentItemBinding2 extends ViewDataBinding {

  public CommentItemBinding2(DataBindingComponent _bindingComponent, View _root, TextView nameText, TextView timeText, LinearLayout contentLayout, TextView contentText, ImageView likeIcon, TextView likeCountText, ImageView replyIcon, TextView replyCountText, AppCompatImageView avatarImage, TextView levelText) {
    // No observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.likeIcon = likeIcon;
    this.likeCountText = likeCountText;
    this.replyIcon = replyIcon;
    this.replyCountText = replyCountText;
    this.avatarImage = avatarImage;
    this.levelText = levelText;
    // The aliases share objects with the main fields: btnLikeComment is nameText, btnReplyComment
    // is timeText, iconLikeComment is replyIcon, message is replyCountText and thumbnail is
    // avatarImage, so a change made through either name reaches the same view.
    this.btnLikeComment = nameText;
    this.btnReplyComment = timeText;
    this.iconLikeComment = replyIcon;
    this.message = replyCountText;
    this.thumbnail = avatarImage;
  }

  /**
   * The same views under the names of their layout ids (btnLikeComment, btnReplyComment,
   * iconLikeComment, message, thumbnail), which the comment adapter and its listeners read.
   */
  public final TextView btnLikeComment;
  public final TextView btnReplyComment;
  public final ImageView iconLikeComment;
  public final TextView message;
  public final AppCompatImageView thumbnail;

  public final LinearLayout contentLayout;
  public final AppCompatImageView avatarImage;
  public final ImageView replyIcon;
  public final TextView nameText;
  public final TextView contentText;
  public final TextView levelText;
  public final ImageView likeIcon;
  public final TextView likeCountText;
  public final TextView timeText;
  public final TextView replyCountText;
  /**
   * Not final and not set by the constructor, so it stays null until assigned.
   */
  public Comment comment;
}
