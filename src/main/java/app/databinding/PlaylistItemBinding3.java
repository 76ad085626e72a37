/*
 * Shows one playlist row, with a cover image, a title and an item-count label, all taken from a
 * Playlist. setVariable with id 22 stores the playlist, sets dirty bit 0 and requests a rebind.
 * executeBindings then reads the playlist once and writes all three views. No id table is passed,
 * so mapBindings places every view from its tag.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Playlist;

public class PlaylistItemBinding3 extends PlaylistBinding {

    // bit 0: playlist changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    /**
     * Comes from slot 3 of the bindings array and is set in the constructor after the parent has
     * taken slots 1 and 2.
     */
    public final TextView countText;

    public PlaylistItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the ConstraintLayout root, 1 the cover, 2 the title and 3 the count
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private PlaylistItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.coverView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Playlist playlist = this.playlist;
        long playlistDirty = dirtyFlags & 3L;
        String countLabel = null;
        String name;
        String image;
        if (playlistDirty != 0L) {
            int itemCount;
            if (playlist != null) {
                // read playlist fields
                itemCount = playlist.getItemCount();
                image = playlist.getImage();
                name = playlist.getName();
            } else {
                name = null;
                itemCount = 0;
                image = null;
            }
            // The count is formatted even for a null playlist, so the label then shows the format
            // string filled with 0 rather than being cleared.
            countLabel = String.format(countText.getResources().getString(R.string.msg_recording_playlist_count),
                    Integer.valueOf(itemCount));
        } else {
            name = null;
            image = null;
        }
        if (playlistDirty != 0L) {
            // The image URL is null when the playlist is null, and loadImage receives it
            // unchanged.
            ViewBindings.loadImage(this.coverView, image, null, null, true, false, false, 10, false, null);
            TextBindingAdapters.setText(this.countText, countLabel);
            TextBindingAdapters.setText(this.titleView, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            this.playlist = (Playlist) variable;
            synchronized (this) {
                // OR-ing keeps a pending full-rebind bit (bit 1) from invalidateAll instead of
                // overwriting it.
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        return false;
    }
}
