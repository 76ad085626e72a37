/*
 * Binds a playlist row to a Playlist, writing a privacy icon into cover, the name and item count
 * into two text views, and the playlist image into option. setVariable with id 22 stores the
 * playlist and sets flag 1, invalidateAll sets flag 2, and executeBindings copies and clears the
 * flags under the lock and rewrites all four views when either bit is set. A null playlist binds a
 * null name and image, a count of zero and the public icon.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Playlist;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;

public class PlaylistItemBinding2 extends PlaylistItemBinding {

    public PlaylistItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // No viewIndexes table is passed, so all five slots are filled from the views' binding
        // tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, null));
    }
    private PlaylistItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ImageView) bindings[4], (RelativeLayout) bindings[0], (AppCompatImageView) bindings[1]
            , bindingComponent);
        this.cover.setTag(null);
        // nameText and countText exist only in this class and are found at slots 2 and 3.
        this.nameText = (TextView) bindings[2];
        nameText.setTag(null);
        this.countText = (TextView) bindings[3];
        countText.setTag(null);
        this.mainLayout.setTag(null);
        this.option.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final TextView nameText;
    public final TextView countText;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 2 marks a full refresh; together with setVariable's flag 1 it is covered by
                // the 0x3 mask in executeBindings.
                pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 22 is accepted, as a Playlist; other ids return false and change
        // nothing.
        if (22 == variableId) {
            this.mviewModel = (Playlist) variable;
            synchronized(this) {
                    pendingFlags |= 1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        Playlist playlist = mviewModel;
        java.lang.String nameTextValue = null;
        Drawable privacyIcon = null;
        java.lang.String countTextValueString = null;
        java.lang.String menuIconValue = null;

        // Any of bits 1 or 2 causes a rebind; after construction the flags are 2, so the first
        // pass reads whatever playlist is set, or null.
        if ((dirtyFlags & 0x3L) != 0) {
                int playlistPrivacy = 0;
                int playlistItemCount = 0;
                if (playlist != null) {
                    playlistPrivacy = playlist.getPrivacy();
                    playlistItemCount = playlist.getItemCount();
                    menuIconValue = playlist.getImage();
                    nameTextValue = playlist.getName();
                }

                // privacy 0 is a public playlist
                boolean playlistPublic = playlistPrivacy == 0;

                // The count fills the single placeholder of msg_recording_playlist_count; e.g. a
                // playlist with 3 items passes Integer 3, and a null playlist passes 0.
                countTextValueString = String.format(countText.getResources().getString(R.string.msg_recording_playlist_count),
                        Integer.valueOf(playlistItemCount));

                // Bits 4 and 8 record which branch was taken, but they lie outside the 0x3 mask,
                // so nothing below reads them.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (playlistPublic) {
                        dirtyFlags |= 8L;
                    }
                    else {
                        dirtyFlags |= 4L;
                    }
                }

                // A privacy value of 0 loads ic_public and any other value loads ic_lock; the icon
                // is written into cover.
                privacyIcon = AppUtils.loadDrawable(this.cover.getContext(),
                        playlistPublic ? R.drawable.ic_public : R.drawable.ic_lock);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.cover.setImageDrawable(privacyIcon);
            TextBindingAdapters.setText(this.nameText, nameTextValue);
            TextBindingAdapters.setText(this.countText, countTextValueString);
            // The playlist image string is loaded into option, with the same fixed options on
            // every pass.
            ViewBindings.loadImage(this.option, menuIconValue, null, null, true, false, false, 9, false, null);
        }
    }
    public long pendingFlags = -1L;

}
