/*
 * Abstract binding for a playlist row with its cover image, option icon and enclosing layout,
 * bound to a Playlist.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.data.model.Playlist;

public abstract class PlaylistItemBinding extends androidx.databinding.ViewDataBinding  {

  // views
  @NonNull
  public final android.widget.ImageView cover;
  @NonNull
  public final android.widget.RelativeLayout mainLayout;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView option;
  // variables
  @Nullable
  public Playlist mviewModel;

  /**
   * The binding component is the last parameter here but goes first to ViewDataBinding, so its
   * position differs from most bindings in this package.
   */
  public PlaylistItemBinding(@NonNull View root
      , android.widget.ImageView cover, android.widget.RelativeLayout mainLayout
      , androidx.appcompat.widget.AppCompatImageView option
      , @Nullable DataBindingComponent bindingComponent
  ) {
    super(bindingComponent, root, 0);
    this.cover = cover;
    this.mainLayout = mainLayout;
    this.option = option;
  }

}
