/*
 * Binds a Recording to the card through dirty bits. setVariable sets 0x1 and invalidateAll sets
 * 0x2. executeBindings takes and clears the flags under the lock, and when either bit is set it
 * rewrites the name, title, count and thumbnail views. While reading the recording it adds 0x8 for
 * type 1 or 0x4 for any other type, so only the matching count string gets formatted. A null
 * recording binds null texts and counts as type 0, so it shows a play count of 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;

/**
 * Binds a Recording into a card (item_event_duet.xml): the user's full name, the recording name, a count line and the
 * thumbnail.
 */
public class RecordingItemBinding10 extends RecordingItemBinding9  {

    /**
     * Views that have ids but no bound expression: mapBindings puts song_content at index 5 and
     * btnSing at index 6 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.song_content, 5);
        sViewsWithIds.put(R.id.btnSing, 6);
    }
    // 0x1: recording, 0x2: invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public RecordingItemBinding10(DataBindingComponent bindingComponent, View root) {
        // 7 is the length of the bindings array, holding indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private RecordingItemBinding10(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , bindingComponent);
        this.textSubtitle.setTag(null);
        this.textDate.setTag(null);
        this.textCount.setTag(null);
        this.container.setTag(null);
        this.iconView.setTag(null);
        // songView is the song_content view at index 5.
        this.songView = (RelativeLayout) bindings[5];
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the first pass binds every view even
        // before a recording is set.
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
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the flags unchanged.
        if (22 == variableId) {
            this.mRecording = (Recording) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            // The bit is set under the lock before the rebind is requested, so the pass that
            // follows sees it.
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
        long dirtyFlags;
        // Copying and clearing in one locked step means a setVariable during the pass sets 0x1
        // again and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Recording recording = mRecording;
        long recordingDirty = dirtyFlags & 0x3L;
        String countText = null;
        String userFullName;
        boolean isDuet;
        String recordingThumbnail;
        String recordingName;

        if (recordingDirty != 0L) {
            User recordingUser;
            int recordingType;
            if (recording != null) {
                recordingUser = recording.getUser();
                recordingThumbnail = recording.getThumbnail();
                recordingName = recording.getName();
                recordingType = recording.getType();
            } else {
                recordingType = 0;
                recordingUser = null;
                recordingThumbnail = null;
                recordingName = null;
            }
            userFullName = recordingUser != null ? recordingUser.getFullName() : null;
            isDuet = recordingType == 1;
            if (recordingDirty != 0L) {
                // For example, type 1 adds 0x8 and selects the duet invite count, while type 0 or
                // 2 adds 0x4 and selects the play count.
                dirtyFlags |= isDuet ? 0x8L : 0x4L;
            }
        } else {
            isDuet = false;
            recordingName = null;
            userFullName = null;
            recordingThumbnail = null;
        }

        // 0x8: duet recordings show the duet invite count
        String duetCountText;
        // 0x8 and 0x4 can only be set in the block above, so neither string is formatted unless
        // 0x1 or 0x2 was dirty.
        if ((dirtyFlags & 0x8L) != 0L) {
            int recordingDuetCount = recording != null ? recording.getDuetCount() : 0;
            duetCountText = String.format(this.textCount.getResources().getString(R.string.msg_recording_duet_invite_count),
                    Integer.valueOf(recordingDuetCount));
        } else {
            duetCountText = null;
        }

        // 0x4: other recordings show the play count
        String playCountText;
        if ((dirtyFlags & 0x4L) != 0L) {
            int recordingPlayCount = recording != null ? recording.getPlayCount() : 0;
            playCountText = String.format(this.textCount.getResources().getString(R.string.msg_play_count),
                    Integer.valueOf(recordingPlayCount));
        } else {
            playCountText = null;
        }

        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty != 0L) {
            // For a duet with duetCount 3, countText is msg_recording_duet_invite_count formatted
            // with 3, and the unused playCountText stays null.
            countText = isDuet ? duetCountText : playCountText;
        }
        if (bindDirty != 0L) {
            TextBindingAdapters.setText(this.textSubtitle, userFullName);
            TextBindingAdapters.setText(this.textDate, recordingName);
            TextBindingAdapters.setText(this.textCount, countText);
            ViewBindings.loadImage(this.iconView, recordingThumbnail, null, null, true, false, false, 5, false, null);
        }
    }
}
