/*
 * Binds a Recording and a selected flag to a recording card. The recording supplies the title, the
 * artist line, the play and like counts, a thumbnail and the visibility of the parent's title
 * view, while the selected flag shows or hides the animation view. setVariable and setSelected
 * store their inputs and set bit 0x1 or 0x2, and invalidateAll sets 0x4. executeBindings snapshots
 * the mask, adds local-only bits for the duet case and updates only the views whose inputs
 * changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.chat.Helpers;

public class RecordingCardBinding2 extends RecordingDetailBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * Hides the parent's field of the same name. The parent's view is reached as super.titleView
     * and only has its visibility set from the recording format.
     */
    public final TextView titleView;
    public final TextView artistView;
    public final TextView playCountView;
    public final TextView likeCountView;

    static {
        sViewsWithIds.put(R.id.song_content, 8);
        sViewsWithIds.put(R.id.btnMore, 9);
    }

    public RecordingCardBinding2(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 8 and 9 are found by id, and 0 to 7 come through the layout's binding tags,
        // which the constructor clears after casting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private RecordingCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.ImageView) bindings[9]
                , (com.airbnb.lottie.LottieAnimationView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[7]
                );
        this.animationView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.artistView = (android.widget.TextView) bindings[4];
        this.artistView.setTag(null);
        this.playCountView = (android.widget.TextView) bindings[5];
        this.playCountView.setTag(null);
        this.likeCountView = (android.widget.TextView) bindings[6];
        this.likeCountView.setTag(null);
        this.container.setTag(null);
        iconView.setTag(null);
        actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        // Id 22 carries the Recording and id 17 the selected flag. Both casts throw
        // ClassCastException on the wrong type, and null is accepted and treated as empty or
        // false.
        if (22 == variableId) {
            recording = (Recording) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        if (17 == variableId) {
            // Routing through setSelected keeps the dirty bit and the property notification in one
            // place for both callers.
            setSelected((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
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
        Recording recording = this.recording;
        Boolean selected = this.selected;
        int selectedViewVISIBLEViewGONE = 0;
        String artistText = null;
        String recordingName = null;
        boolean recordingDuetUserNonNull = false;
        User recordingDuetUser = null;
        int recordingFormatViewVISIBLEViewGONE = 0;
        String thumbnail = null;
        int recordingPlayCount = 0;
        int recordingLikeCount = 0;

        // 0x5 covers a new recording or a full rebind. A null recording leaves the names null, the
        // counts at 0 and the format at 0, so the parent title view is hidden.
        if ((dirtyFlags & 0x5L) != 0L) {
                Duet recordingDuet = null;
                int recordingFormat = 0;

                if (recording != null) {
                    // read recording.thumbnail
                    thumbnail = recording.getThumbnail();
                    // read recording.playCount
                    recordingPlayCount = recording.getPlayCount();
                    // read recording.format
                    recordingFormat = recording.getFormat();
                    // read recording.name
                    recordingName = recording.getName();
                    // read recording.likeCount
                    recordingLikeCount = recording.getLikeCount();
                    // read recording.duet
                    recordingDuet = recording.getDuet();
                }

                // read recording.format == 1
                boolean recordingFormatInt1 = recordingFormat == 1;
                if(recordingFormatInt1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                if (recordingDuet != null) {
                    // read recording.duet.user
                    recordingDuetUser = recordingDuet.getUser();
                }

                recordingFormatViewVISIBLEViewGONE = recordingFormatInt1 ? View.VISIBLE : View.GONE;
                // read recording.duet.user != null
                recordingDuetUserNonNull = recordingDuetUser != null;
                // Bits 0x8 and 0x10 exist only in this local copy. They record whether a duet user
                // was found, so the blocks below know which artist text to build.
                if(recordingDuetUserNonNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
        }

        if ((dirtyFlags & 0x6L) != 0L) {
                // A null selected unboxes to false, which hides the animation view.
                boolean selectedSafeUnbox = safeUnbox(selected);
                if(selectedSafeUnbox) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                selectedViewVISIBLEViewGONE = selectedSafeUnbox ? View.VISIBLE : View.GONE;
        }

        String userFullName = null;
        String userFullNameFt = null;
        // Once the constructor has run, bits 0x8 and 0x10 come only from the recording block
        // above, so this block runs exactly when the recording changed or on a full rebind.
        if ((dirtyFlags & 0x18L) != 0L) {
                User recordingUser = null;
                if (recording != null) {
                    // read recording.user
                    recordingUser = recording.getUser();
                }
                if (recordingUser != null) {
                    // read recording.user.fullName
                    userFullName = recordingUser.getFullName();
                }
                // The " ft " suffix is built only for the duet case. Example: owner name A with
                // duet user B gives concatStrings(concatStrings(A, " ft "), B), and without a duet
                // user the artist line is just A.
                if ((dirtyFlags & 0x10L) != 0L) {
                    userFullNameFt = Helpers.concatStrings(userFullName, " ft ");
                }
        }
        // only needed when the recording has a duet partner
        String duetArtistText = (dirtyFlags & 0x10L) != 0L
                ? Helpers.concatStrings(userFullNameFt, recordingDuetUser != null ? recordingDuetUser.getFullName() : null)
                : null;
        // Picks the joined duet text when a duet user exists, otherwise the owner's full name,
        // which is null when the recording has no user.
        if ((dirtyFlags & 0x5L) != 0L) {
            artistText = recordingDuetUserNonNull ? duetArtistText : userFullName;
        }

        if ((dirtyFlags & 0x6L) != 0L) {
            this.animationView.setVisibility(selectedViewVISIBLEViewGONE);
        }
        // All recording-derived views update together under 0x5, while the animation view follows
        // only 0x6, so toggling selection leaves the texts and the image untouched.
        if ((dirtyFlags & 0x5L) != 0L) {
            TextBindingAdapters.setText(this.titleView, recordingName);
            TextBindingAdapters.setText(this.artistView, artistText);
            ViewBindings.setCountText(this.playCountView, recordingPlayCount);
            ViewBindings.setCountText(this.likeCountView, recordingLikeCount);
            // Loads the recording thumbnail into actionView, and the other arguments are the same
            // for every card.
            ViewBindings.loadImage(this.actionView, thumbnail, null, null, true, false, false, 10, false, null);
            // Format 1 shows the parent's title view, and any other value hides it with GONE.
            super.titleView.setVisibility(recordingFormatViewVISIBLEViewGONE);
        }
    }
}
