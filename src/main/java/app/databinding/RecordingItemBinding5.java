/*
 * Fills one recording row from a Recording and its User. The row holds the uploader avatar and
 * name, an avatar frame badge, a cover thumbnail, date, message and name texts, a count label and
 * several status indicators. setVariable with id 22 stores the recording and sets dirty bit 0,
 * invalidateAll sets bit 1, and executeBindings reads every field once when either bit is set.
 * Along the way it ORs helper bits into its local copy of the flags, and bits 4 and 5 pick whether
 * the play count or the duet count is formatted. A missing recording, user, frame or item falls
 * back to zero or null values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.transform.ImageTransform;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Item;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

public class RecordingItemBinding5 extends RecordingItemBinding4 {

    public static final SparseIntArray viewIds = new SparseIntArray();
    // bit 0: recording changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    /**
     * The privacy indicator from slot 5, shown only for recordings whose privacy value is not 0.
     */
    public final ImageView privacyIcon;

    static {
        viewIds.put(R.id.viewAccount, 12);
        viewIds.put(R.id.layout_user_info, 13);
        viewIds.put(R.id.layout_recording_info, 14);
        viewIds.put(R.id.iconPlay, 15);
        viewIds.put(R.id.layout_recording, 16);
    }

    public RecordingItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 slots: 0 is the root LinearLayout, 1 to 11 are the views handed to the parent and to
        // privacyIcon, and 12 to 16 come from the ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIds));
    }

    private RecordingItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (AppCompatImageView) bindings[7]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[12]
            );
        this.imageView.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout.setTag(null);
        this.dateView.setTag(null);
        this.badgeView.setTag(null);
        this.titleView.setTag(null);
        this.privacyIcon = (ImageView) bindings[5];
        this.privacyIcon.setTag(null);
        // btnJoinDuet has no slot in the bindings array, so it is looked up on the root;
        // findViewById returns null if the layout has no such view.
        this.btnJoinDuet = (TextView) root.findViewById(R.id.btnJoinDuet);
        this.likesView.setTag(null);
        this.countView.setTag(null);
        this.durationView.setTag(null);
        this.coverView.setTag(null);
        this.commentsView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and reset under the lock shared with setVariable, so a
        // recording set mid-pass keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Recording recording = this.recording;
        long recordingDirty = dirtyFlags & 3L;
        float frameRadius = 0.0F;
        String message;
        int isDuet;
        String fullName;
        int privacyIconVisibility;
        int formatLabelVisibility;
        String frameImage;
        String postDate;
        String avatar;
        int duetLabelVisibility;
        String thumbnail;
        String name;
        int frameVisibility;
        if (recordingDirty != 0L) {
            int privacy;
            User user;
            int format;
            int type;
            if (recording != null) {
                // read recording fields
                privacy = recording.getPrivacy();
                user = recording.getUser();
                format = recording.getFormat();
                message = recording.getMessage();
                thumbnail = recording.getThumbnail();
                postDate = recording.getPostDate();
                name = recording.getName();
                type = recording.getType();
            } else {
                type = 0;
                privacy = 0;
                user = null;
                format = 0;
                message = null;
                thumbnail = null;
                postDate = null;
                name = null;
            }
            // Starts at 1 and drops to 0 below when the frame id is not positive.
            int hasFrame = 1;
            int isPublic;
            // Privacy 0 counts as public, which hides privacyIcon; any other value shows it.
            if (privacy == 0) {
                isPublic = 1;
            } else {
                isPublic = 0;
            }
            int isFormatOne;
            if (format == 1) {
                isFormatOne = 1;
            } else {
                isFormatOne = 0;
            }
            if (type == 1) {
                isDuet = 1;
            } else {
                isDuet = 0;
            }
            if (recordingDirty != 0L) {
                dirtyFlags |= isPublic != 0 ? 512L : 256L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isFormatOne != 0 ? 128L : 64L;
            }
            // 40 is binary 101000 and 20 is 010100, so a duet sets bit 5 (0x20) and any other type
            // sets bit 4 (0x10). The two blocks after this section test exactly those bits to
            // decide which count string to format.
            if ((dirtyFlags & 3L) != 0L) {
                // duet recordings show the duet count, others the play count
                dirtyFlags |= isDuet != 0 ? 40L : 20L;
            }
            Bag frameAvatar;
            // A null user leaves the avatar, name and frame all null, so the avatar load gets a
            // null URL and the badge is hidden.
            if (user != null) {
                // read user fields
                frameAvatar = user.getFrameAvatar();
                avatar = user.getAvatar();
                fullName = user.getFullName();
            } else {
                frameAvatar = null;
                fullName = null;
                avatar = null;
            }
            privacyIconVisibility = isPublic != 0 ? 8 : 0;
            formatLabelVisibility = isFormatOne != 0 ? 0 : 8;
            duetLabelVisibility = isDuet != 0 ? 0 : 8;
            int frameId;
            Item frameItem;
            if (frameAvatar != null) {
                frameId = frameAvatar.getId();
                frameItem = frameAvatar.getItem();
            } else {
                frameItem = null;
                frameId = 0;
            }
            // A frame counts only with a positive id; an id of 0, a negative id or a missing
            // frameAvatar hides badgeView.
            if (frameId <= 0) {
                hasFrame = 0;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hasFrame != 0 ? 2048L : 1024L;
            }
            if (frameItem != null) {
                frameImage = frameItem.getImage();
                frameRadius = frameItem.getRadiusPercent();
            } else {
                frameImage = null;
            }
            // Maps the item's radius percent r onto a size of 50 + r/2: r of 20 gives 60 and r of
            // 100 gives 100, and with no frame item r stays 0, so the size is 50.
            frameRadius = frameRadius * 50.0F / 100.0F + 50.0F;
            frameVisibility = hasFrame != 0 ? 0 : 8;
        } else {
            isDuet = 0;
            postDate = null;
            name = null;
            frameVisibility = 0;
            frameImage = null;
            duetLabelVisibility = 0;
            privacyIconVisibility = 0;
            fullName = null;
            formatLabelVisibility = 0;
            message = null;
            thumbnail = null;
            avatar = null;
        }
        String playCountText;
        // Reached only for non-duet rows; a null recording formats a play count of 0.
        if ((dirtyFlags & 0x10L) != 0L) {
            int playCount = recording != null ? recording.getPlayCount() : 0;
            playCountText = String.format(countView.getResources().getString(R.string.msg_play_count), Integer.valueOf(playCount));
        } else {
            playCountText = null;
        }
        String countLabel;
        // Reached only for duet rows, formatting the duet count with the invite-count string.
        if ((dirtyFlags & 0x20L) != 0L) {
            int duetCount = recording != null ? recording.getDuetCount() : 0;
            countLabel = String.format(countView.getResources().getString(R.string.msg_recording_duet_invite_count),
                    Integer.valueOf(duetCount));
        } else {
            countLabel = null;
        }
        long bindDirty = dirtyFlags & 3L;
        if (bindDirty != 0L) {
            // For a non-duet row, countLabel was never formatted above, so it takes the play-count
            // text instead.
            if (isDuet == 0) {
                countLabel = playCountText;
            }
        } else {
            countLabel = null;
        }
        if (bindDirty != 0L) {
            // The avatar uses the same loadImage arguments as the avatar in UserInviteBinding,
            // while the cover below passes 10 and CornerType.LEFT.
            ViewBindings.loadImage(this.imageView, avatar, null, null, true, false, true, 0, false, null);
            this.statusView.setVisibility(duetLabelVisibility);
            TextBindingAdapters.setText(this.dateView, postDate);
            this.badgeView.setVisibility(frameVisibility);
            // Height and width get the same value, so the badge stays square at the size derived
            // from the frame item's radius percent.
            ViewBindings.setHeightDp(this.badgeView, frameRadius);
            ViewBindings.setWidthDp(this.badgeView, frameRadius);
            ViewBindings.loadImageAdaptive(this.badgeView, frameImage, false);
            TextBindingAdapters.setText(this.titleView, fullName);
            this.privacyIcon.setVisibility(privacyIconVisibility);
            TextBindingAdapters.setText(this.likesView, message);
            TextBindingAdapters.setText(this.countView, countLabel);
            TextBindingAdapters.setText(this.durationView, name);
            ViewBindings.loadImage(this.coverView, thumbnail, null, null, true, false, false, 10, false, ImageTransform.CornerType.LEFT);
            // commentsView is shown only when the recording's format is 1, and statusView only
            // when its type is 1.
            this.commentsView.setVisibility(formatLabelVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            this.recording = (Recording) variable;
            synchronized (this) {
                // OR-ing keeps a pending bit 1 from invalidateAll, so a full rebind is not
                // downgraded.
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        return false;
    }
}
