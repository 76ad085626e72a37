/*
 * Binds a Recording to a card item. It shows the recording's name, its user's full name, the play
 * and like counts, and a thumbnail on playIcon, plus a titleText label that is visible only when
 * the format is 1. setVariable stores the recording and sets bit 1, and invalidateAll sets bit 2.
 * executeBindings copies and clears the bits under the lock and writes every view when either bit
 * is set. The base class constructor receives the views from slots 8, 0, 6 and 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.binding.view.ViewBindings;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

public class RecordingItemBinding6 extends AbstractRecordingCardBinding {

    /**
     * song_content and btnAdd are located by id into slots 7 and 8; only slot 8 reaches the base
     * class.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.song_content, 7);
        VIEW_INDEXES.put(R.id.btnAdd, 8);
    }

    @NonNull
    public final TextView artistText;
    @NonNull
    public final TextView playsText;
    @NonNull
    public final TextView likesText;
    @NonNull
    public final TextView titleText2;
    public long dirtyFlags = -1L;

    public RecordingItemBinding6(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 6 hold tagged views, and 7 and 8 come from VIEW_INDEXES.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_INDEXES));
    }

    private RecordingItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bind) {
        super(root, (ImageView) bind[8], (RelativeLayout) bind[0], (TextView) bind[6], (AppCompatImageView) bind[1], bindingComponent);
        // titleText2 receives the recording name, while the inherited titleText only has its
        // visibility set.
        this.titleText2 = (TextView) bind[2];
        this.titleText2.setTag(null);
        this.artistText = (TextView) bind[3];
        this.artistText.setTag(null);
        this.playsText = (TextView) bind[4];
        this.playsText.setTag(null);
        this.likesText = (TextView) bind[5];
        this.likesText.setTag(null);
        this.overlayLayout.setTag(null);
        this.playIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 22 is the binding id of the recording variable
        if (22 == variableId) {
            this.recording = (Recording) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(22);
            // Only id 22 is handled; any other id returns false without touching state.
            requestRebind();
        } else {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock lets a recording set during this pass mark bits for the next
            // one.
            this.dirtyFlags = 0;
        }
        Recording recording = this.recording;
        // i is the visibility value given to titleText: it stays 0 for format 1 and becomes 8 for
        // any other format.
        int i = 0;
        String recordingOverlayImageUrl = null;
        String titleTextS = null;
        String artistTextS = null;
        int playCount = 0;
        int likeCount = 0;
        if ((dirtyFlags & 3) != 0) {
            int format = 0;
            User user = null;
            // Without a recording every value keeps its default: null texts, counts of 0 and
            // format 0, which also takes the non-format-1 branch for the label.
            if (recording != null) {
                format = recording.getFormat();
                user = recording.getUser();
                titleTextS = recording.getName();
                recordingOverlayImageUrl = recording.getThumbnail();
                likeCount = recording.getLikeCount();
                playCount = recording.getPlayCount();
            }
            boolean isSolo = format == 1;
            if (isSolo) {
                dirtyFlags |= 8;
            } else {
                dirtyFlags |= 4;
            }
            // A recording with no user leaves the artist text null.
            if (user != null) {
                artistTextS = user.getFullName();
            }
            // the label is only shown for format 1
            if (!isSolo) {
                i = 8;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText2, titleTextS);
            TextViewBindingAdapter.setText(this.artistText, artistTextS);
            // The counts are passed as ints to setCountText rather than converted to strings here.
            ViewBindings.setCountText(this.playsText, playCount);
            ViewBindings.setCountText(this.likesText, likeCount);
            // The thumbnail goes onto playIcon with no drawable arguments; a null recording passes
            // a null URL.
            ViewBindings.loadImage(this.playIcon, recordingOverlayImageUrl, null, null, true, false, false, 10, false, null);
            this.titleText.setVisibility(i);
        }
    }
}
