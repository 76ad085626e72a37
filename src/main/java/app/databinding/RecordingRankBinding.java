/*
 * Binds one ranking row for a Recording: the owner's avatar, an optional frame image sized from
 * the frame's radius percent, the owner's full name, formatted play, like and comment counts, and
 * the row's position number. setVariable with id 22 stores the recording and sets bit 0x1,
 * setPosition sets 0x2, and invalidateAll sets 0x4. Bit 0x4 falls in both the recording mask 0x5
 * and the position mask 0x6, so a full invalidation redraws every view. executeBindings takes and
 * clears the flags under the lock, then writes only the views whose mask matched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Item;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

public class RecordingRankBinding extends RecordingRowBinding {
    //--------------------------------------------------------------------------------------------------------------
    public static final SparseIntArray VIEW_IDS;
    //--------------------------------------------------------------------------------------------------------------
    public final TextView textView18;

    static {
        // Initialize Array
        VIEW_IDS = new SparseIntArray();
        // Handle on view ids in binding layout
        VIEW_IDS.put(R.id.rootView, 6);
        // rootView goes to slot 6 and linearLayout14 to slot 7 by id.
        VIEW_IDS.put(R.id.linearLayout14, 7);
    }

    // Handle on init set flags avoid binding-layout call handler before base binding constructed
    public long dirtyFlags = -1L;

    /**
     * Handle on constructor
     */
    public RecordingRankBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root CardView at 0, the bound views at 1 to 5 and the two id-mapped
        // views at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    
    private RecordingRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the cover image, title, play icon, duration text and root layout;
        // executeBindings writes to these through the parent's fields.
        super(bindingComponent, root,
                (AppCompatImageView) bindings[1],
                (TextView) bindings[5],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (ConstraintLayout) bindings[6]);
        AppCompatImageView coverImage = (AppCompatImageView) bindings[1];
        TextView titleText = (TextView) bindings[5];
        ImageView playIcon = (ImageView) bindings[2];
        TextView durationText = (TextView) bindings[3];
        LinearLayout linearLayout14 = (LinearLayout) bindings[7];
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.playIcon.setTag(null);
        this.durationText.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        // The statistics text view is held by this class, since the parent is not given it.
        this.textView18 = (TextView) bindings[4];
        this.textView18.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 so the first bind renders both the recording and the position.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Calling onChange of binding-layout in its Lifecycle
     */
    @Override
    public final void executeBindings() {
        // Handle on global flags
        long dirtyFlags;
        synchronized (this) {
            // Get flag and reset
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Recording item = this.recording;
        // position is an int field, so before setPosition runs it binds as 0.
        int position = this.position;
        long recordingFlag = dirtyFlags & 0x5L;
        float cornerRadius = 0.0F;
        String positionText = null;
        String infoId;
        String statics;
        String frameId;
        int frameVisibility;
        String avatarUrl;

        if (recordingFlag != 0L) {
            User user;
            int commentCount;
            int playCount;
            int likeCount;
            if (item != null) {
                // Handle on user model
                user = item.getUser();
                commentCount = item.getCommentCount();
                playCount = item.getPlayCount();
                likeCount = item.getLikeCount();
            } else {
                // A null recording gives zero counts and no user, so the statistics text still
                // renders with zeros while the name and avatar are null.
                likeCount = 0;
                commentCount = 0;
                playCount = 0;
                user = null;
            }

            Bag frame;
            if (user != null) {
                // Handle on frame model
                frame = user.getFrameAvatar();
                // Handle on data fields value
                avatarUrl = user.getAvatar();
                infoId = user.getFullName();
            } else {
                infoId = null;
                frame = null;
                avatarUrl = null;
            }
            // Arguments go in the order plays, likes, comments; the resource string has to take
            // three integers in that order.
            statics = String.format(this.textView18.getResources().getString(R.string.msg_recording_ranking_report),
                    Integer.valueOf(playCount), Integer.valueOf(likeCount), Integer.valueOf(commentCount));

            Item item1;
            int frameKey;
            if (frame != null) {
                // Handle on item model
                item1 = frame.getItem();
                frameKey = frame.getId();
            } else {
                // No frame means key 0, which hides the frame view below.
                frameKey = 0;
                item1 = null;
            }
            if (item1 != null) {
                // Handle on data field value
                frameId = item1.getImage();
                cornerRadius = item1.getRadiusPercent();
            } else {
                frameId = null;
            }

            // Only a positive frame id counts as a frame: it shows with VISIBLE (0), otherwise the
            // view is GONE (8).
            boolean hasFrame = frameKey > 0;
            if (recordingFlag != 0L) {
                // Handle on data condition flags
                dirtyFlags |= hasFrame ? 0x10L : 0x8L;
            }
            // Handle on unit value based on income viewing condition
            frameVisibility = hasFrame ? 0 : 8;
            // Maps the radius percent to a size in dp, used as both width and height: 20 gives 20
            // * 50 / 100 + 50 = 60, 100 gives 100, and no frame item leaves 0, giving 50.
            cornerRadius = cornerRadius * 50.0F / 100.0F + 50.0F;
        } else {
            // Defaults only; none of these are written to views when 0x5 is clear.
            frameVisibility = 0;
            statics = null;
            frameId = null;
            infoId = null;
            avatarUrl = null;
        }

        long positionFlag = dirtyFlags & 0x6L;
        // A position change or invalidation rebuilds only the title, for example position 3
        // formatted through msg_number_count.
        if (positionFlag != 0L) {
            // Handle on title position format string
            positionText = String.format(this.titleText.getResources().getString(R.string.msg_number_count),
                    Integer.valueOf(position));
        }

        if ((dirtyFlags & 0x5L) != 0L) {
            // The cover shows the owner's avatar URL, which is null when the recording or user is
            // missing.
            ViewBindings.loadImage(this.coverImage, avatarUrl, null, null, true, false, true, 0, false, null);
            /*
             * Set binding-data value on recycler view
             */
            this.playIcon.setVisibility(frameVisibility);
            // Width and height take the same value, so the frame view stays square.
            ViewBindings.setWidthDp(this.playIcon, cornerRadius);
            ViewBindings.setHeightDp(this.playIcon, cornerRadius);
            ViewBindings.loadImageAdaptive(this.playIcon, frameId, false);
            TextBindingAdapters.setText(this.durationText, infoId);
            TextBindingAdapters.setText(this.textView18, statics);
        }

        if (positionFlag != 0L) {
            TextBindingAdapters.setText(this.titleText, positionText);
        }

    }

    @Override
    public final void invalidateAll() {
        // Mask flag avoid triggered when syncGlobal flag
        synchronized (this) {
            // 0x4 lies in both the 0x5 and 0x6 masks, so every view is rewritten.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered; changes arrive only through setVariable and
        // setPosition.
        return false;
    }

    /**
     * Variable remote has been set, assign Data model
     */
    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean variableSet;
        // Variable remote has been set
        if (22 == variableId) {
            // Id 22 assigns the field directly instead of through a setter, then sets bit 0x1.
            this.recording = (Recording) value;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            variableSet = true;
        } else if (8 == variableId) {
            // The value is cast to Integer and unboxed by setPosition, so a null value throws
            // NullPointerException.
            setPosition((Integer) value);
            variableSet = true;
        } else {
            // Other ids are reported as not handled.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setPosition(final int position) {
        this.position = position;
        synchronized (this) {
            // Bit 0x2 matches only the position mask, so the recording views are left untouched.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
}
