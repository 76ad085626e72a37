/*
 * Binds one recording row: it holds the row's action views as public fields and writes the
 * recording's like count, name and singer name into three text views. Each setter stores its value
 * and ORs in a dirty bit through markDirty, which also schedules a rebind. The recording uses 0x1,
 * the four row flags share 0x2, and invalidateAll sets 0x4. executeBindings reads and clears the
 * bits under the same lock and refreshes the text only when bit 0x1 or 0x4 is set and a recording
 * is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;

/** Binding for item_recording.xml: the recording row's action views, the recording and the row flags the adapter sets. */
public class ItemRecordingBinding extends ViewDataBinding {

    /**
     * Slots 1 to 10 are the action views with ids. Slot 0 is the root LinearLayout, and slots 11
     * and 12 are the two text views found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewAccount, 1);
        sViewsWithIds.put(R.id.btnFollow, 2);
        sViewsWithIds.put(R.id.btnJoinDuetOrInvite, 3);
        sViewsWithIds.put(R.id.btnMore, 4);
        sViewsWithIds.put(R.id.btnLike, 5);
        sViewsWithIds.put(R.id.imgLike, 6);
        sViewsWithIds.put(R.id.likeCountText, 7);
        sViewsWithIds.put(R.id.btnComment, 8);
        sViewsWithIds.put(R.id.btnShare, 9);
        sViewsWithIds.put(R.id.btnSendGift, 10);
    }

    public final ConstraintLayout viewAccount;
    public final TextView btnFollow;
    public final TextView btnJoinDuetOrInvite;
    public final ImageView btnMore;
    public final LinearLayout btnLike;
    public final ImageView imgLike;
    public final TextView likeCountText;
    public final LinearLayout btnComment;
    public final LinearLayout btnShare;
    public final LinearLayout btnSendGift;
    /** The recording's name and its singer's name (binding_11, binding_12: bound from the recording, no id). */
    private final TextView mboundView11;
    private final TextView mboundView12;

    @Nullable
    public Recording mRecording;
    public boolean mSelected;
    public boolean mPlaying;
    public boolean mEnabled;
    public int mPosition;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemRecordingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root, ten ids and the two tagged text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ItemRecordingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.viewAccount = (ConstraintLayout) bindings[1];
        this.btnFollow = (TextView) bindings[2];
        this.btnJoinDuetOrInvite = (TextView) bindings[3];
        this.btnMore = (ImageView) bindings[4];
        this.btnLike = (LinearLayout) bindings[5];
        this.imgLike = (ImageView) bindings[6];
        this.likeCountText = (TextView) bindings[7];
        this.btnComment = (LinearLayout) bindings[8];
        this.btnShare = (LinearLayout) bindings[9];
        this.btnSendGift = (LinearLayout) bindings[10];
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setRecording(@Nullable Recording recording) {
        this.mRecording = recording;
        markDirty(0x1L);
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
        markDirty(0x2L);
    }

    public void setPlaying(boolean playing) {
        this.mPlaying = playing;
        markDirty(0x2L);
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        markDirty(0x2L);
    }

    public void setPosition(int position) {
        this.mPosition = position;
        markDirty(0x2L);
    }

    /**
     * Uses OR rather than assignment, so bits from earlier setters survive until executeBindings
     * clears them.
     */
    private void markDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only three ids: 22 for the recording, 10 for selected and 1 for position. The
        // playing and enabled values can be set only through their own setters.
        if (22 == variableId) {
            setRecording((Recording) variable);
        } else if (10 == variableId) {
            // safeUnbox turns a null Boolean into false, so setVariable(10, null) clears the flag
            // instead of throwing.
            setSelected(safeUnbox((Boolean) variable));
        } else if (1 == variableId) {
            setPosition(safeUnbox((Integer) variable));
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x5 tests the recording bit and the invalidateAll bit. After setRecording the
        // flags are 0x1 and 0x1 & 0x5 is 1, so the text is written. After only setSelected the
        // flags are 0x2 and 0x2 & 0x5 is 0, so no view changes.
        if ((dirtyFlags & 0x5L) != 0 && mRecording != null) {
            likeCountText.setText(String.valueOf(mRecording.getLikeCount()));
            mboundView11.setText(mRecording.getName());
            // A recording without a user gets null text for the singer name.
            mboundView12.setText(mRecording.getUser() == null ? null : mRecording.getUser().getFullName());
        }
    }
}
