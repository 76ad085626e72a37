/*
 * Binds a Recording into a list row: the user's full name, the recording name, a count line and a
 * thumbnail. executeBindings reads the recording first and, based on its type, sets a derived bit
 * in its local copy of the flags (0x8 for a duet, 0x4 otherwise). The later blocks check that bit,
 * so only the needed count is read and formatted. setVariable sets 0x1 and invalidateAll sets 0x2,
 * and every view update sits under that 0x3 mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.view.ViewBindings;
import app.binding.text.TextBindingAdapters;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

public class RecordingItemBinding3 extends RecordingItemBinding2 {

    /**
     * Holds bit 0x1 for a new recording and 0x2 for a full invalidation; bits 0x4 and 0x8 exist
     * only in executeBindings' local copy.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // song_content and btnSelect are located by id into slots 5 and 6.
        viewIdMap.put(R.id.song_content, 5);
        viewIdMap.put(R.id.btnSelect, 6);
    }

    public RecordingItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private RecordingItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root RelativeLayout, and slot 6, btnSelect, is passed on as a TextView.
        super(root,
            (RelativeLayout) bindings[0],
            (TextView) bindings[6],
            (TextView) bindings[3],
            (TextView) bindings[2],
            (TextView) bindings[4],
            (AppCompatImageView) bindings[1],
                bindingComponent);
        this.artist.setTag(null);
        this.date.setTag(null);
        this.duration.setTag(null);
        this.btnSelect.setTag(null);
        this.icon.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Recording recording = this.recording;
        String recordingUserFullName = null;
        String recordingName = null;
        String recordingThumbnail = null;
        boolean recordingTypeFlagsTypeDUET = false;
        String durationView = null;
        String playCountView = null;
        User recordingUser = null;
        int recordingType = 0;
        int recordingPlayCount = 0;
        int recordingDuetCount = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null recording leaves the type at 0, so it is treated as not a duet and shows a
            // play count of 0.
            if (recording != null) {
                // read recording.user
                recordingUser = recording.getUser();
                // read recording.thumbnail
                recordingThumbnail = recording.getThumbnail();
                // read recording.name
                recordingName = recording.getName();
                // read recording.type
                recordingType = recording.getType();
            }

            if (recordingUser != null) {
                // read recording.user.fullName
                recordingUserFullName = recordingUser.getFullName();
            }

            // type 1 marks a duet recording
            recordingTypeFlagsTypeDUET = recordingType == 1;
            // Sets the derived bit in the local flags so that exactly one of the two formatting
            // blocks below runs.
            if ((dirtyFlags & 0x3L) != 0) {
                if (recordingTypeFlagsTypeDUET) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // Example: type 1 with duetCount 3 formats msg_recording_duet_invite_count with 3, and the
        // play count is never read.
        if ((dirtyFlags & 0x8L) != 0) {

            if (recording != null) {
                // read recording.duetCount
                recordingDuetCount = recording.getDuetCount();
            }

            // read String.format(R.string.msg_recording_duet_invite_count, recording.duetCount)
            durationView = String.format(this.duration.getResources().getString(R.string.msg_recording_duet_invite_count), recordingDuetCount);
        }
        // Both format strings are read from the duration view's resources, so they follow that
        // view's context configuration.
        if ((dirtyFlags & 0x4L) != 0) {

            if (recording != null) {
                // read recording.playCount
                recordingPlayCount = recording.getPlayCount();
            }

            // read String.format(R.string.msg_play_count, recording.playCount)
            playCountView = String.format(this.duration.getResources().getString(R.string.msg_play_count), recordingPlayCount);
        }
        // Picks the text produced by whichever branch ran; the string from the other branch is
        // still null.
        if ((dirtyFlags & 0x3L) != 0) {

            // duets show the invite count, other recordings the play count
            durationView = recordingTypeFlagsTypeDUET ? durationView : playCountView;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapters.setText(this.artist, recordingUserFullName);
            TextBindingAdapters.setText(this.date, recordingName);
            TextBindingAdapters.setText(this.duration, durationView);
            // The thumbnail loads with no placeholder drawable.
            ViewBindings.loadImage(this.icon, recordingThumbnail, null, null, true, false, false, 5, false, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2 and schedules a rebind.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable 22 is the bound recording
        if (22 == variableId) {
            this.recording = (Recording) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        }
        else {
            // Any other id is ignored and reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

}
