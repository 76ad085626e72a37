/*
 * Binds one queued song row from five independent inputs: the RoomSong, the pinned, muted and
 * favorite flags, and a position number. Each input is stored by its own setter with its own dirty
 * bit. executeBindings recomputes only the views whose input bit, or the initial-bind bit 0x20, is
 * set, so changing one flag leaves the other views untouched. setVariable handles id 22 itself and
 * routes ids 19, 21, 8 and 20 to the setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.view.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.data.model.RoomSong;

public class RoomSongItemBinding2 extends RoomSongItemBinding  {
    /**
     * Five views without binding tags are found by id into slots 9 to 13 of the 14-slot array.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(com.fenmevik.karaoke.R.id.duetPartnerAvatar, 9);
        sViewIds.put(com.fenmevik.karaoke.R.id.song_content, 10);
        sViewIds.put(com.fenmevik.karaoke.R.id.song_artist, 11);
        sViewIds.put(com.fenmevik.karaoke.R.id.layoutAction, 12);
        sViewIds.put(com.fenmevik.karaoke.R.id.btnDuet, 13);
    }

    public RoomSongItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewIds));
    }
    private RoomSongItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[13]
            , (ImageView) bindings[8]
            , (TextView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (AppCompatImageView) bindings[9]
            , (LottieAnimationView) bindings[5]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            , (AppCompatImageView) bindings[2]
            );
        this.coverImage.setTag(null);
        this.pinImage.setTag(null);
        this.muteImage.setTag(null);
        this.favoriteImage.setTag(null);
        this.animation.setTag(null);
        this.titleText.setTag(null);
        this.actionLayout.setTag(null);
        this.statusText.setTag(null);
        this.moreImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough for a full pass, because every block below tests its
                // own bit together with 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            this.roomSong = (RoomSong) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        }
        else if (19 == variableId) {
            // The casts throw on a wrong type. For id 8, a null Integer also fails when it is
            // unboxed into setPosition's int parameter.
            setPinned((Boolean) variable);
        }
        else if (21 == variableId) {
            setMuted((Boolean) variable);
        }
        else if (8 == variableId) {
            setPosition((Integer) variable);
        }
        else if (20 == variableId) {
            setFavorite((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, sets its bit, reports the change under its own id and requests
     * a rebind.
     */
    @Override
    public final void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setPinned(Boolean Pinned) {
        this.isPinned = Pinned;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void setMuted(Boolean Muted) {
        this.isMuted = Muted;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void setFavorite(Boolean Favorite) {
        this.isFavorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RoomSong roomSong = this.roomSong;
        Boolean pinned = this.isPinned;
        Boolean muted = this.isMuted;
        int position = this.position;
        Boolean favorite = this.isFavorite;
        // 0x21 means the song changed or the initial bind. The later masks 0x22, 0x24, 0x28 and
        // 0x30 pair each of the other inputs with the same initial bit.
        long songDirty = dirtyFlags & 0x21L;
        String positionText = null;
        int goneVisibility = View.GONE;
        int favoriteVisibility = 0;
        int playingVisibility;
        String roomSongAvatar;
        String roomSongName;
        if (songDirty != 0L) {
            int roomSongStatus;
            // A null song binds as status 0, so the playing animation is hidden and the title and
            // image are cleared.
            if (roomSong != null) {
                roomSongAvatar = roomSong.getAvatar();
                roomSongName = roomSong.getSongName();
                roomSongStatus = roomSong.getStatus();
            } else {
                roomSongAvatar = null;
                roomSongName = null;
                roomSongStatus = 0;
            }
            int isPlaying = 1;
            // Only status 1 counts as playing and makes the animation VISIBLE; status 0 or 2, for
            // example, gives GONE.
            if (roomSongStatus != 1) {
                isPlaying = 0;
            }
            if (songDirty != 0L) {
                dirtyFlags |= isPlaying != 0 ? 8192L : 4096L;
            }
            playingVisibility = isPlaying != 0 ? View.VISIBLE : View.GONE;
        } else {
            roomSongName = null;
            roomSongAvatar = null;
            playingVisibility = 0;
        }
        long pinnedDirty = dirtyFlags & 0x22L;
        int pinnedVisibility;
        if (pinnedDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset pinned flag hides coverImage.
            boolean pinnedValue = safeUnbox(pinned);
            if (pinnedDirty != 0L) {
                dirtyFlags |= pinnedValue ? 2048L : 1024L;
            }
            if (!pinnedValue) {
                pinnedVisibility = View.GONE;
            } else {
                pinnedVisibility = View.VISIBLE;
            }
        } else {
            pinnedVisibility = 0;
        }
        long mutedDirty = dirtyFlags & 0x24L;
        int mutedVisibility;
        if (mutedDirty != 0L) {
            // Muted drives two views: muteImage and favoriteImage both become VISIBLE when it is
            // true, and GONE when it is false or null.
            boolean mutedValue = safeUnbox(muted);
            if (mutedDirty != 0L) {
                dirtyFlags |= mutedValue ? 128L : 64L;
            }
            if (!mutedValue) {
                mutedVisibility = View.GONE;
            } else {
                mutedVisibility = View.VISIBLE;
            }
        } else {
            mutedVisibility = 0;
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            // Position 3 becomes "3" for statusText; only the position bit or the initial bit
            // recomputes it.
            positionText = Integer.toString(position);
        }
        long favoriteDirty = dirtyFlags & 0x30L;
        if (favoriteDirty != 0L) {
            // A null or false favorite gives GONE for pinImage; true gives VISIBLE.
            boolean favoriteValue = safeUnbox(favorite);
            if (favoriteDirty != 0L) {
                dirtyFlags |= favoriteValue ? 512L : 256L;
            }
            favoriteVisibility = favoriteValue ? View.VISIBLE : goneVisibility;
        }
        // Each view block repeats its input mask, so views whose inputs did not change keep what
        // the last pass wrote.
        if ((dirtyFlags & 0x22L) != 0L) {
            this.coverImage.setVisibility(pinnedVisibility);
        }
        if ((0x30L & dirtyFlags) != 0L) {
            this.pinImage.setVisibility(favoriteVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            this.muteImage.setVisibility(mutedVisibility);
            this.favoriteImage.setVisibility(mutedVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0L) {
            this.animation.setVisibility(playingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, roomSongName);
            // A null song passes a null URL for moreImage.
            ViewBindings.loadImage(this.moreImage, roomSongAvatar, null, null, true, false, true, 0, false, null);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, positionText);
        }
    }
    // 0x1: roomSong, 0x2: pinned, 0x4: muted, 0x8: position, 0x10: favorite, 0x20: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
