/*
 * Binds a recording row to a RecordingEntity: the duration as formatted time in titleText,
 * createdAt as relative time in countText, the name in name and the thumbnail in option.
 * setVariable with id 22 stores the entity and sets flag 1, invalidateAll sets flag 2, and
 * executeBindings copies and clears the flags under the lock and rewrites the four views when
 * either bit is set. A null entity binds a zero duration and null text and image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.NowPlayingMetadata;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.entity.RecordingEntity;

public class SongItemBinding extends ItemBinding {

    public SongItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Slots 5 to 7 are found through viewIndexes, and slots 0 to 4 come from the views'
        // binding tags, with the CardView root in slot 0.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIndexes));
    }
    private SongItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ImageView) bindings[7], (RelativeLayout) bindings[5],
            (TextView) bindings[2], (AppCompatImageView) bindings[1]
            , bindingComponent);
        ((CardView) bindings[0]).setTag(null);
        // titleText at slot 3 and countText at slot 4 exist only in this class.
        this.titleText = (TextView) bindings[3];
        titleText.setTag(null);
        this.countText = (TextView) bindings[4];
        countText.setTag(null);
        this.name.setTag(null);
        this.option.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static final SparseIntArray viewIndexes;
    public final TextView titleText;
    public final TextView countText;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag 2 marks a full refresh; setVariable's flag 1 also falls inside the 0x3 mask
                // tested in executeBindings.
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
        // Only variable id 22 is accepted, as a RecordingEntity; any other id returns false.
        if (22 == variableId) {
            this.mviewModel = (RecordingEntity) variable;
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
        // The duration is an Integer and may be null, so it is unboxed below rather than read as
        // an int.
        Integer viewModelDuration = null;
        RecordingEntity viewModel = mviewModel;
        int durationValue = 0;
        java.lang.String viewModelImage = null;
        java.lang.String countTextValue = null;
        java.lang.String nameTextValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    nameTextValue = viewModel.name;
                    viewModelImage = viewModel.thumbnail;
                    countTextValue = viewModel.createdAt;
                    viewModelDuration = viewModel.duration;
                }
                // safeUnbox turns a null duration into 0, so a recording without a duration, or no
                // recording at all, formats as formatTime(0).
                durationValue = safeUnbox(viewModelDuration);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The formatted duration goes into titleText, so titleText shows time while name shows
            // the recording name.
            this.titleText.setText(NowPlayingMetadata.Companion.formatTime(durationValue));
            // createdAt is passed as a string and shown as relative time in countText.
            ViewBindings.setRelativeTime(this.countText, countTextValue);
            TextBindingAdapters.setText(this.name, nameTextValue);
            // The thumbnail is loaded into option, with null passed through when there is no
            // recording.
            ViewBindings.loadImage(this.option, viewModelImage, null, null, true, false, false, 5, false, null);
        }
    }
    public long pendingFlags = -1L;


    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.rootView, 5);
        viewIndexes.put(R.id.song_content, 6);
        viewIndexes.put(R.id.btnMore, 7);
    }

}
