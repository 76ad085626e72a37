/*
 * Binds a Recording to a list item: the owner and duet-partner avatars, the name, an artist line,
 * the play and like counts, and the visibility of the parent's title view by format. setVariable
 * stores the recording and sets bit 0x1, and invalidateAll sets 0x2. Because this layout has a
 * single input, executeBindings recomputes every value whenever either bit is set.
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
import app.util.AppUtils;

public class RecordingItemBinding8 extends RecordingItemBinding7  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * These views are declared in this class, while iconView, badgeView and titleView are
     * inherited from RecordingItemBinding7.
     */
    public final TextView nameView;
    public final TextView artistView;
    public final TextView playCountView;
    public final TextView likeCountView;

    static {
        sViewsWithIds.put(R.id.rootView, 8);
    }

    public RecordingItemBinding8(DataBindingComponent bindingComponent, View root) {
        // Nine slots: slot 8 comes from the rootView id, and 0 to 7 come from the layout's binding
        // tags, which are cleared in the constructor after casting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private RecordingItemBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[7]
                );
        this.iconView.setTag(null);
        this.badgeView.setTag(null);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.artistView = (android.widget.TextView) bindings[4];
        this.artistView.setTag(null);
        this.playCountView = (android.widget.TextView) bindings[5];
        this.playCountView.setTag(null);
        this.likeCountView = (android.widget.TextView) bindings[6];
        this.likeCountView.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Sets only the rebind-all bit 0x2, which the 0x3 mask in executeBindings treats the same
        // as a new recording.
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
    public final boolean setVariable(int variableId, Object variable)  {
        // Only id 22 is accepted. A non-Recording throws ClassCastException, and null is stored
        // and binds null names and avatars, zero counts and a hidden title view.
        if (22 == variableId) {
            recording = (Recording) variable;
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
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass uses one recording even if setVariable runs
        // meanwhile.
        Recording recording = this.recording;
        String recordingName = null;
        String userAvatarRecordingUser = null;
        String userAvatarRecordingDuetUser = null;
        String artistText = null;
        int recordingPlayCount = 0;
        int recordingLikeCount = 0;
        int recordingFormatVisibility = 0;

        // Each null along recording, user, duet and duet user just leaves the matching local at
        // its null or zero default, so partial data binds without a NullPointerException.
        if ((dirtyFlags & 0x3L) != 0L) {
                User recordingUser = null;
                int recordingFormat = 0;
                Duet recordingDuet = null;

                if (recording != null) {
                    // read recording.user
                    recordingUser = recording.getUser();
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

                String userFullNameRecordingUser = null;
                if (recordingUser != null) {
                    // read recording.user.avatar
                    userAvatarRecordingUser = recordingUser.getAvatar();
                    // read recording.user.fullName
                    userFullNameRecordingUser = recordingUser.getFullName();
                }

                // read recording.format == 1
                boolean recordingFormatInt1 = recordingFormat == 1;
                // Bits 0x4 and 0x8 are set only in this local copy and are not part of
                // mDirtyFlags.
                if(recordingFormatInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }

                User recordingDuetUser = null;
                if (recordingDuet != null) {
                    // read recording.duet.user
                    recordingDuetUser = recordingDuet.getUser();
                }

                // The artist line is always built from both parts: the owner name, " ft ", then
                // the duet user's name, which is null when there is no duet user. Example: owner A
                // and duet user B give concatStrings(concatStrings(A, " ft "), B).
                String userFullNameFt = Helpers.concatStrings(userFullNameRecordingUser, " ft ");
                recordingFormatVisibility = recordingFormatInt1 ? View.VISIBLE : View.GONE;

                String userFullNameRecordingDuetUser = null;
                if (recordingDuetUser != null) {
                    // read recording.duet.user.avatar
                    userAvatarRecordingDuetUser = recordingDuetUser.getAvatar();
                    // read recording.duet.user.fullName
                    userFullNameRecordingDuetUser = recordingDuetUser.getFullName();
                }
                artistText = Helpers.concatStrings(userFullNameFt, userFullNameRecordingDuetUser);
        }

        // 0x3 matches a new recording or a full rebind, so all seven views are updated together
        // and there is no partial update.
        if ((dirtyFlags & 0x3L) != 0L) {
            // Each avatar call loads the default avatar drawable again on every bind and passes it
            // with the URL. With no duet user, the badge view gets a null URL.
            ViewBindings.loadImage(this.iconView, userAvatarRecordingUser, AppUtils.loadDrawable(iconView.getContext(), R.drawable.ic_avatar_default), null, true, false, true, 0, false, null);
            ViewBindings.loadImage(this.badgeView, userAvatarRecordingDuetUser, AppUtils.loadDrawable(badgeView.getContext(), R.drawable.ic_avatar_default), null, true, false, true, 0, false, null);
            TextBindingAdapters.setText(this.nameView, recordingName);
            TextBindingAdapters.setText(this.artistView, artistText);
            ViewBindings.setCountText(this.playCountView, recordingPlayCount);
            ViewBindings.setCountText(this.likeCountView, recordingLikeCount);
            // Format 1 makes the parent's title view VISIBLE, and any other value, including the 0
            // of a null recording, gives GONE.
            titleView.setVisibility(recordingFormatVisibility);
        }
    }
}
