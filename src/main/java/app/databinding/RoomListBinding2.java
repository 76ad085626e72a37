/*
 * Base binding for a room screen with a list, a header with buttons and an avatar, an included
 * SeekBarBinding and two progress bars. Every passed-in view is also reachable under a second
 * field name: btnNext and backButton, for example, are the same ImageButton. inflate builds the
 * binding from room_music_fragment. viewOverlay is the only field found by searching the view tree
 * rather than passed in.
 */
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
  // The same views under their layout ids (room_music_fragment.xml), as the room music screen
  // reads them: the include is layoutEffect, tvSongName/tvArtist are the mini player's labels and
  // btnNext its skip button; viewOverlay is looked up in the root.
  public final TextView btnAdd;
  public final ImageButton btnNext;
  public final ImageButton ivPlayMode;
  public final ImageButton ivPlayPause;
  public final ShapeableImageView ivAlbumArt;
  public final SeekBarBinding layoutEffect;
  public final ProgressBar progressMusic;
  public final ProgressBar progressLoading;
  public final RecyclerView rvSongs;
  public final TextView tvArtist;
  public final TextView tvSongName;
  public final View viewOverlay;

  /** Inflates room_music_fragment.xml; the mapper gives PlayerBinding4 for it. */
  public static RoomListBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Passing null as the component leaves the choice to the library's default binding component.
    // attachToRoot decides whether the inflated view is added to root.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.fenmevik.karaoke.R.layout.room_music_fragment, root, attachToRoot, null);
  }

  static {
    DEFAULT_VALUE = 0;
  }

  public RoomListBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      TextView titleView, ImageButton backButton,
      ImageButton shareButton, ImageButton moreButton,
      ShapeableImageView avatarView, SeekBarBinding roomCard,
      ProgressBar loadingIndicator, ProgressBar footerProgress,
      LinearLayout contentLayout, ConstraintLayout rootLayout,
      RecyclerView roomList, BackgroundMessageView statusView,
      TextView subtitleView, TextView countView) {
    // One local field slot is reserved for an observable value.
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
    // Each alias below takes the same object as a field assigned above, so there is one set of
    // views under two sets of names. Changing what a parameter holds changes both names.
    this.btnAdd = titleView;
    this.btnNext = backButton;
    this.ivPlayMode = shareButton;
    this.ivPlayPause = moreButton;
    this.ivAlbumArt = avatarView;
    this.layoutEffect = roomCard;
    this.progressMusic = loadingIndicator;
    this.progressLoading = footerProgress;
    this.rvSongs = roomList;
    this.tvArtist = subtitleView;
    this.tvSongName = countView;
    // findViewById searches the whole tree under the root and returns null if no view has that id.
    // viewOverlay can therefore be null even when every passed-in view is present.
    this.viewOverlay = _root.findViewById(com.fenmevik.karaoke.R.id.viewOverlay);
  }

}
