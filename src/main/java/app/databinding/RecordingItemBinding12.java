/*
 * Binds a Recording to a list row. setVariable stores it and sets bit 0x1, invalidateAll sets 0x2,
 * and executeBindings reads the recording, its owner User and its Duet partner, then writes
 * images, texts, counts, visibilities and one layout width. Format 1 marks a video and type 2
 * marks a duet, and these two tests drive every visibility and the width. The views come partly
 * from RecordingItemBinding11 and partly from fields declared here, and all of them refresh
 * together on each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.view.ViewBindings;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

public class RecordingItemBinding12 extends RecordingItemBinding11  {
    /**
     * actionCount carries no binding tag, so mapBindings finds it by id and places it in slot 11
     * of the 12-slot array.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(com.fenmevik.karaoke.R.id.actionCount, 11);
    }
    // views
    public final AppCompatImageView mboundView1;
    public final RelativeLayout mboundView2;
    public final TextView mboundView5;
    public final TextView mboundView8;
    public final TextView mboundView9;

    public RecordingItemBinding12(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewIds));
    }
    private RecordingItemBinding12(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        this.coverImage.setTag(null);
        this.playImage.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Slots 1, 2, 5, 8 and 9 are views this class binds directly; their tags are cleared like
        // the inherited ones.
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.titleText.setTag(null);
        this.durationText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted and must be a Recording; any other id returns false.
        if (22 == variableId) {
            this.recording = (Recording) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        long dirtyFlags;
        // The flags are taken and reset under the lock, so a recording set mid-bind schedules its
        // own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Recording recording = this.recording;
        long recordingDirty = dirtyFlags & 0x3L;
        String duetUserAvatar = null;
        int duetVisibility = 0;
        String recordingThumbnail;
        int recordingPlayCount;
        String recordingName;
        int recordingLikeCount;
        String userFullName;
        int videoVisibility;
        float layoutWidth;
        String userAvatar;
        if (recordingDirty != 0L) {
            User user;
            int recordingFormat;
            Duet duet;
            int recordingType;
            // A null recording binds as type 0 and format 0: no video, no duet, zero counts, and
            // null texts and images.
            if (recording != null) {
                user = recording.getUser();
                recordingThumbnail = recording.getThumbnail();
                recordingPlayCount = recording.getPlayCount();
                recordingFormat = recording.getFormat();
                recordingName = recording.getName();
                recordingType = recording.getType();
                recordingLikeCount = recording.getLikeCount();
                duet = recording.getDuet();
            } else {
                duet = null;
                user = null;
                recordingThumbnail = null;
                recordingName = null;
                recordingType = 0;
                recordingLikeCount = 0;
                recordingPlayCount = 0;
                recordingFormat = 0;
            }
            if (user != null) {
                userAvatar = user.getAvatar();
                userFullName = user.getFullName();
            } else {
                userFullName = null;
                userAvatar = null;
            }
            int isDuet = 1;
            int isVideo;
            // Format 1 makes videoVisibility VISIBLE; any other format gives GONE.
            if (recordingFormat == 1) {
                isVideo = 1;
            } else {
                isVideo = 0;
            }
            // Type 2 is a duet; any other type hides playImage and durationText and uses the
            // narrower dp_26 width for mboundView2.
            if (recordingType != 2) {
                isDuet = 0;
            }
            if (recordingDirty != 0L) {
                dirtyFlags |= isVideo != 0 ? 128L : 64L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= isDuet != 0 ? 40L : 20L;
            }
            User duetUser;
            if (duet != null) {
                duetUser = duet.getUser();
            } else {
                duetUser = null;
            }
            videoVisibility = isVideo != 0 ? View.VISIBLE : View.GONE;
            // duets leave room for the partner's avatar next to the owner's
            layoutWidth = this.mboundView2.getResources().getDimension(isDuet != 0 ? R.dimen.dp_40 : R.dimen.dp_26);
            if (isDuet == 0) {
                duetVisibility = View.GONE;
            }
            // The partner avatar is read whenever a duet user exists, even for non-duet types, but
            // playImage is hidden in that case.
            if (duetUser != null) {
                duetUserAvatar = duetUser.getAvatar();
            }
        } else {
            layoutWidth = 0.0F;
            userFullName = null;
            recordingThumbnail = null;
            recordingName = null;
            userAvatar = null;
            recordingLikeCount = 0;
            videoVisibility = 0;
            recordingPlayCount = 0;
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            // coverImage shows the owner's avatar and playImage the duet partner's, both with the
            // same loadImage options, while the thumbnail in mboundView1 uses a different option
            // set.
            ViewBindings.loadImage(this.coverImage, userAvatar, null, null, true, false, true, 0, false, null);
            this.playImage.setVisibility(duetVisibility);
            ViewBindings.loadImage(this.playImage, duetUserAvatar, null, null, true, false, true, 0, false, null);
            ViewBindings.loadImage(this.mboundView1, recordingThumbnail, null, null, true, false, false, 10, false, null);
            View widthView = this.mboundView2;
            // Throws if mboundView2 is null. Its layout params must also exist, because their
            // width is written directly.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(widthView, "view");
            ViewGroup.LayoutParams layoutParams = widthView.getLayoutParams();
            // getDimension yields pixels as a float, and the cast truncates them, so 52.5px
            // becomes 52px. setLayoutParams is what makes the new width take effect.
            layoutParams.width = (int) layoutWidth;
            widthView.setLayoutParams(layoutParams);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userFullName);
            // The play and like counts are handed as raw ints to setCountText.
            ViewBindings.setCountText(this.mboundView8, recordingPlayCount);
            ViewBindings.setCountText(this.mboundView9, recordingLikeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, recordingName);
            // durationText is shown only for duets, and dateText only for video recordings.
            this.durationText.setVisibility(duetVisibility);
            this.dateText.setVisibility(videoVisibility);
        }
    }
    // 0x1: recording changed, 0x2: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
