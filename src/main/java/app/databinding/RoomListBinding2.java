package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;

public abstract class RoomListBinding2 extends androidx.databinding.ViewDataBinding {

  /**
   * This is assigned in the static block rather than in the declaration, so it is not a
   * compile-time constant. Other classes read it at run time instead of inlining 0.
   */
  public static final int DEFAULT_VALUE;

  public final TextView titleView;
  public final ImageButton backButton;
  public final ImageButton shareButton;
  public final ImageButton moreButton;
  public final ShapeableImageView avatarView;
  public final SeekBarBinding roomCard;
  public final ProgressBar loadingIndicator;
  public final ProgressBar footerProgress;
  public final LinearLayout contentLayout;
  public final ConstraintLayout rootLayout;
  public final RecyclerView roomList;
  public final BackgroundMessageView statusView;
  public final TextView subtitleView;
  public final TextView countView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Three ImageButtons, two ProgressBars and three TextViews are passed by position. Swapping two
   * arguments of the same type compiles but binds the wrong view.
   */
  public RoomListBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      TextView titleView, ImageButton backButton,
      ImageButton shareButton, ImageButton moreButton,
      ShapeableImageView avatarView, SeekBarBinding roomCard,
      ProgressBar loadingIndicator, ProgressBar footerProgress,
      LinearLayout contentLayout, ConstraintLayout rootLayout,
      RecyclerView roomList, BackgroundMessageView statusView,
      TextView subtitleView, TextView countView) {
    super(_bindingComponent, _root, 1);
    this.titleView = titleView;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.avatarView = avatarView;
    this.roomCard = roomCard;
    this.loadingIndicator = loadingIndicator;
    this.footerProgress = footerProgress;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.roomList = roomList;
    this.statusView = statusView;
    this.subtitleView = subtitleView;
    this.countView = countView;
  }

}
