/*
 * Holds the views of a comment row (avatar, text, replies layout, child container, loading
 * indicator and tree connector view) plus the CommentData being shown.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenmevik.karaoke.ui.screen.comment.tree.CommentTreeConnectorView;

import app.comment.model.CommentData;

public abstract class CommentItemBinding4 extends androidx.databinding.ViewDataBinding {

  public CommentData mComment;

  public final ImageView avatarView;
  public final LinearLayout repliesLayout;
  public final LinearLayout contentLayout;
  public final FrameLayout childContainer;
  public final ProgressBar loadingIndicator;
  public final TextView textView;
  public final CommentTreeConnectorView connectorView;

  public CommentItemBinding4(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ImageView avatarView, LinearLayout repliesLayout,
      LinearLayout contentLayout, FrameLayout childContainer,
      ProgressBar loadingIndicator, TextView textView,
      CommentTreeConnectorView connectorView) {
    // Zero local field slots are reserved, so no observable value reports changes to this binding.
    super(_bindingComponent, _root, 0);
    this.avatarView = avatarView;
    this.repliesLayout = repliesLayout;
    this.contentLayout = contentLayout;
    this.childContainer = childContainer;
    this.loadingIndicator = loadingIndicator;
    this.textView = textView;
    this.connectorView = connectorView;
  }

  /**
   * Concrete subclasses define how a comment is stored and pushed into the views above.
   */
  public abstract void setComment(CommentData comment);

}
