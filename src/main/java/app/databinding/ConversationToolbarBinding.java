/*
 * Abstract binding for a conversation toolbar layout that keeps final references to the app bar,
 * the toolbar and the views arranged inside it, plus the ConversationViewModel bound to the
 * layout. A subclass locates the views and passes them in, and this class only stores them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;

public abstract class ConversationToolbarBinding extends androidx.databinding.ViewDataBinding  {

  // views
  @NonNull
  public final android.widget.ImageView avatar;
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;
  @NonNull
  public final android.widget.RelativeLayout leftPanel;
  @NonNull
  public final android.widget.RelativeLayout rightPanel;
  @NonNull
  public final android.widget.LinearLayout bottomRow;
  @NonNull
  public final android.widget.LinearLayout infoRow;
  @NonNull
  public final android.widget.ImageView loadingIcon;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView menuButton;
  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;
  // variables
  @Nullable
  public ConversationViewModel mviewModel;

  /**
   * Arguments must come in this order. leftPanel and rightPanel share a type, as do bottomRow and
   * infoRow, so swapping either pair still compiles but stores each view under the other's name.
   */
  public ConversationToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root
      , android.widget.ImageView avatar, com.google.android.material.appbar.AppBarLayout appBar
      , android.widget.RelativeLayout leftPanel, android.widget.RelativeLayout rightPanel
      , android.widget.LinearLayout bottomRow, android.widget.LinearLayout infoRow
      , android.widget.ImageView loadingIcon, androidx.appcompat.widget.AppCompatImageView menuButton
      , android.widget.TextView titleText
      , androidx.appcompat.widget.Toolbar toolbar
  ) {
    // Passing 1 reserves one observed field slot, so one observable can be registered and its
    // changes reach onFieldChange under local id 0.
    super(bindingComponent, root, 1);
    this.avatar = avatar;
    this.appBar = appBar;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.bottomRow = bottomRow;
    this.infoRow = infoRow;
    this.loadingIcon = loadingIcon;
    this.menuButton = menuButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

}
