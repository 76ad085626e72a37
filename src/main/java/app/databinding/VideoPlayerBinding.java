/*
 * Binds the duet video player layout to a DuetViewModel. The current song's thumbnail, taken from
 * the songData LiveData, is loaded into the image view held as closeButton; the other player views
 * are only looked up and handed to PlayerBinding2. setVariable stores the view model and
 * onFieldChange marks the song LiveData dirty. executeBindings re-reads the song and reloads the
 * image whenever any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.addon.seekbar.CustomSeekBar;
import com.fenmevik.karaoke.data.model.Song;

import app.binding.view.ViewBindings;
import app.sing.DuetViewModel;

@SuppressWarnings("all")
public class VideoPlayerBinding extends PlayerBinding2 {

    /**
     * Ids start at 2 because slot 0 is the root and slot 1, the image view bound to the thumbnail,
     * is found by mapBindings through its binding tag rather than its id.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.dimView, 2);
        viewIdToIndex.put(R.id.toolbar, 3);
        viewIdToIndex.put(R.id.playerLayout, 4);
        viewIdToIndex.put(R.id.playerViewVideo, 5);
        viewIdToIndex.put(R.id.btnPlay, 6);
        viewIdToIndex.put(R.id.seekBarContainer, 7);
        viewIdToIndex.put(R.id.txtCurrentTime, 8);
        viewIdToIndex.put(R.id.seekBar, 9);
        viewIdToIndex.put(R.id.txtTotalTime, 10);
        viewIdToIndex.put(R.id.linearLayout2, 11);
        viewIdToIndex.put(R.id.btnDuetA, 12);
        viewIdToIndex.put(R.id.btnDuetAB, 13);
        viewIdToIndex.put(R.id.btnDuetB, 14);
        viewIdToIndex.put(R.id.btnStart, 15);
    }

    // Dirty bits: 0x1 songLiveData, 0x2 playerState, 0x4 everything.
    public long dirtyFlags = -1L;
    public VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIdToIndex));
    }

    /**
     * Casts must match the layout's view types or inflation throws ClassCastException. Argument
     * order must follow PlayerBinding2's constructor, and the two tagged views have their tags
     * cleared right after.
     */
    private VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14],
                (ImageView) bindings[6], (TextView) bindings[15], (ConstraintLayout) bindings[0],
                (View) bindings[2], (RelativeLayout) bindings[4], (VideoView) bindings[5],
                (CustomSeekBar) bindings[9], (AppCompatImageView) bindings[1], (Toolbar) bindings[3],
                (TextView) bindings[8], (TextView) bindings[10]);
        this.controlsLayout.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 means everything; it falls inside the single mask 0x7 used by
                // executeBindings, so a full invalidation reloads the thumbnail.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 30 stores the view model in mPlayerState and sets 0x2. The cast throws
        // ClassCastException for another type, and a null value is kept, which later sends a null
        // thumbnail to loadImage.
        if (30 == variableId) {
            this.mPlayerState = (DuetViewModel) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, by updateLiveDataRegistration in executeBindings, so
        // other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerStateSongLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerStateSongLiveData(androidx.lifecycle.LiveData PlayerStateSongLiveData, int fieldId) {
        // A LiveData change reports fieldId 0; setting 0x1 and returning true asks for a rebind
        // that re-reads the song.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        androidx.lifecycle.LiveData playerStateSongLiveData = null;
        DuetViewModel playerState = null;
        Song playerStateSongLiveDataValue = null;
        java.lang.String playerStateSongLiveDataValueThumbnail = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        playerState = mPlayerState;

        // Any of the three bits selects this block, so a new view model, a song change or a full
        // invalidation each reload the image. For example, a new Song in songData gives 0x1, and
        // 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (playerState != null) {
                    // read playerState.songData
                    playerStateSongLiveData = playerState.songData;
                }
                // Moves the observer to the current view model's songData, or removes it when
                // there is no view model.
                updateLiveDataRegistration(0, playerStateSongLiveData);


                if (playerStateSongLiveData != null) {
                    // read the current song
                    playerStateSongLiveDataValue = (Song) playerStateSongLiveData.getValue();
                }
                // A missing view model, an empty LiveData or a null song each leave the thumbnail
                // null, and that null is still passed to loadImage below.
                if (playerStateSongLiveDataValue != null) {
                    // read the current song's thumbnail
                    playerStateSongLiveDataValueThumbnail = playerStateSongLiveDataValue.getThumbnail();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindings.loadImage(this.closeButton, playerStateSongLiveDataValueThumbnail, null, null, true, false, false, 0, true, null);
        }
    }
}
