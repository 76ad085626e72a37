/*
 * Abstract binding base for a screen with an app bar, toolbar, coordinator layout and list,
 * holding eleven views as final fields plus a mutable PlaylistViewModel. The constructor passes 1
 * to ViewDataBinding as the count of observed fields, which gives a subclass one local field slot
 * for registering observable data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.playlist.ui.PlaylistViewModel;

public abstract class MainBindingBase extends androidx.databinding.ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final RelativeLayout contentLayout;

  public final ImageView backIcon;

  public final ImageView shareIcon;

  public final ImageView menuIcon;

  public final ImageView closeIcon;

  public final CoordinatorLayout coordinatorLayout;

  public final RecyclerView recyclerView;

  public final AppCompatImageView avatarImage;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * Starts null and nothing in this class assigns it, so code that reads it must allow for null.
   */
  public PlaylistViewModel mViewModel;

  /**
   * Arguments are stored as given with no checks, so a null view passed in stays null in its
   * field.
   */
  public MainBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      AppBarLayout appBarLayout, RelativeLayout contentLayout, ImageView backIcon,
      ImageView shareIcon, ImageView menuIcon, ImageView closeIcon, CoordinatorLayout coordinatorLayout,
      RecyclerView recyclerView, AppCompatImageView avatarImage, Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, 1);
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.menuIcon = menuIcon;
    this.closeIcon=closeIcon;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.avatarImage = avatarImage;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

}
