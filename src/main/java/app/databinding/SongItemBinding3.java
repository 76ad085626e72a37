/*
 * Concrete song-row binding: it maps the inflated layout once, passes the views to
 * SongItemBinding2, and on each rebind copies the Song's artist, name, record count and thumbnail
 * into the row. setVariable stores the song and sets a dirty bit, and executeBindings consumes the
 * bits and updates all four outputs together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;

public class SongItemBinding3 extends SongItemBinding2 {

    /**
     * Only slots 5 and 6 come from ids; slots 0 to 4 are located through layout tags.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.song_content, 5);
        sViewsWithIds.put(R.id.btnSing, 6);
    }

    public SongItemBinding3(DataBindingComponent bindingComponent, View decorView) {
        this(bindingComponent, decorView, mapBindings(bindingComponent, decorView, 7, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private SongItemBinding3(DataBindingComponent bindingComponent, View decorView, Object[] bindings) {
        super(decorView,
                (RelativeLayout) bindings[0],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (AppCompatImageView) bindings[1],
                bindingComponent, (RelativeLayout) bindings[5]);

        // Clears the layout tags that located these five views, now that the binding holds direct
        // references to them.
        this.artistView.setTag(null);
        this.durationView.setTag(null);
        this.scoreView.setTag(null);
        this.containerLayout.setTag(null);
        this.coverView.setTag(null);
        setRootTag(decorView);
        invalidateAll();  // Starts the initial data binding task
    }

    @Override
    public final void executeBindings() {
        long flag;
        synchronized (this) {
            // Flags are copied and reset under the lock, so a song set during this pass leaves its
            // bit for the next pass.
            flag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Song item = this.mSong;
        int numNames = 0;
        String countText = null;
        String imageUrl = null;
        String name = null;
        String artist = null;
        boolean isShown = false;
        int artistVisibility = View.VISIBLE;
        int linesCnt = 0;

        // 0x3 covers a new song (0x1) or a full invalidate (0x2); either one rebinds all four
        // outputs below.
        if ((flag & 0x3L) != 0) {
            // With a null song every value keeps its default: no texts, no image URL, a count of 0
            // and the artist hidden.
            if (item != null) {
                imageUrl = item.getThumbnail();
                isShown = item.isArtistShow();
                numNames = item.getRecordCount();
                name = item.getName();
                artist = item.getArtist();
            }
            if ((flag & 0x3L) != 0) {
                if (isShown) {
                    flag |= 0x28L;
                } else {
                    flag |= 0x14L;
                }
            }
            // For example, isArtistShow true gives the name view one line with the artist visible;
            // false gives it two lines and sets the artist view to GONE.
            linesCnt = isShown ? 1 : 2;
            if (!isShown) {
                artistVisibility = View.GONE;
            }
            // Formats the record count into the msg_recording_count resource string, which is read
            // through scoreView's resources.
            countText = String.format(this.scoreView.getResources().getString(R.string.msg_recording_count),
                    Integer.valueOf(numNames));
        }

        if ((flag & 0x3L) != 0) {
            TextBindingAdapters.setText(this.titleView, artist);
            this.titleView.setVisibility(artistVisibility);

            this.durationView.setMaxLines(linesCnt);
            TextBindingAdapters.setText(this.durationView, name);
            TextBindingAdapters.setText(this.scoreView, countText);
            ViewBindings.loadImage(this.coverView, imageUrl, null, null, true,
                    false, false,5, false, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)     return true;
            else          return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int mode) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 22 is accepted; other ids return false.
        if (22 == variableId) {
            this.mSong = (Song) value;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        return false;
    }

}
