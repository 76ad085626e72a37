/*
 * Binds a song row to a Song variable. It fills the artist text, shown or hidden by the song's
 * artistShow flag, puts the song's name into durationText and loads the thumbnail into moreImage.
 * Setting the song sets bit 0x1 and invalidateAll sets 0x2. No LiveData or observable fields are
 * watched, so onFieldChange always returns false and rebinds come only from those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;

public class SongItemBinding5 extends SongRowBinding  {

    /**
     * Slots 4 and 5 are found by id; slots 0 to 3 by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.song_content, 4);
        sViewsWithIds.put(R.id.btnSelect, 5);
    }

    public SongItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SongItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            );
        this.artistText.setTag(null);
        this.durationText.setTag(null);
        this.rowLayout.setTag(null);
        this.moreImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // 22 is the binding id of the song variable
        if (22 == variableId) {
            // The song is stored before the flag is set and the rebind requested, so the pending
            // bind reads it.
            this.song = (Song) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String songArtist = null;
        String songName = null;
        int artistVisibility = 0;
        String songThumbnail = null;
        Song song = this.song;

        // Mask 0x3 covers both the song bit and the full refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean songArtistShow = false;
                // With a null song every value stays null and artistShow stays false, so the
                // artist text is cleared and hidden.
                if (song != null) {
                    songArtistShow = song.isArtistShow();
                    songName = song.getName();
                    songThumbnail = song.getThumbnail();
                    songArtist = song.getArtist();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(songArtistShow) {
                        // Bits 0x4 and 0x8 record the artistShow branch, on the local copy only,
                        // and are not read again.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read song.artistShow ? View.VISIBLE : View.GONE
                artistVisibility = ((songArtistShow) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapters.setText(this.artistText, songArtist);
            this.artistText.setVisibility(artistVisibility);
            TextBindingAdapters.setText(this.durationText, songName);
            ViewBindings.loadImage(this.moreImage, songThumbnail, null, null, true, false, false, 5, false, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
