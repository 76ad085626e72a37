/*
 * Holds the views of one room song queue row and its per-row state (position, pinned, muted,
 * favorite and the RoomSong), which abstract setters let a subclass apply. Besides the views
 * passed in, the constructor looks up four action buttons by id under the row's root and aliases
 * the index text as the duet button.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.data.model.RoomSong;

public abstract class RoomSongItemBinding extends ViewDataBinding {

  public RoomSongItemBinding(DataBindingComponent _bindingComponent, View _root, TextView indexText, ImageView coverImage, TextView titleText, ImageView pinImage, ImageView muteImage, AppCompatImageView favoriteImage, LottieAnimationView animation, TextView artistText, TextView durationText, RelativeLayout actionLayout, TextView statusText, AppCompatImageView moreImage) {
    // No observable local fields.
    super(_bindingComponent, _root, 0);
    this.indexText = indexText;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.pinImage = pinImage;
    this.muteImage = muteImage;
    this.favoriteImage = favoriteImage;
    this.animation = animation;
    this.artistText = artistText;
    this.durationText = durationText;
    this.actionLayout = actionLayout;
    this.statusText = statusText;
    this.moreImage = moreImage;
    // The queue row's action buttons, found by id; the duet button is the view the index slot holds.
    this.btnDuet = indexText;
    // findViewById returns null when the inflated row has no view with that id, so each of these
    // four fields may be null.
    this.btnUpPosition = _root.findViewById(com.fenmevik.karaoke.R.id.btnUpPosition);
    this.btnUp = _root.findViewById(com.fenmevik.karaoke.R.id.btnUp);
    this.btnRemove = _root.findViewById(com.fenmevik.karaoke.R.id.btnRemove);
    this.btnSing = _root.findViewById(com.fenmevik.karaoke.R.id.btnSing);
  }

  /**
   * The same object as indexText, not a separate view.
   */
  public final TextView btnDuet;
  public final View btnUpPosition;
  public final View btnUp;
  public final View btnRemove;
  public final View btnSing;

  /**
   * setPosition, setPinned, setMuted and setFavorite are abstract, and the concrete subclass
   * implements them.
   */
  public abstract void setPosition(int mPosition);

  public abstract void setPinned(Boolean mPinned);

  public abstract void setMuted(Boolean mMuted);

  public abstract void setFavorite(Boolean mFavorite);

  /**
   * A boxed Boolean, so null is a third state beside true and false; the same holds for isMuted
   * and isFavorite.
   */
  public Boolean isPinned;
  public Boolean isMuted;
  public final RelativeLayout actionLayout;
  public final TextView statusText;
  public final ImageView coverImage;
  public final TextView titleText;
  public final AppCompatImageView favoriteImage;
  public final AppCompatImageView moreImage;
  public final ImageView pinImage;
  public final TextView indexText;
  public final TextView durationText;
  public final LottieAnimationView animation;
  public final ImageView muteImage;
  public final TextView artistText;
  /**
   * Defaults to 0 until assigned.
   */
  public int position;
  public Boolean isFavorite;
  public RoomSong roomSong;
}
