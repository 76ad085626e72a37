/*
 * Binds one duet recording to a card item. The recording's own user supplies the name and the
 * first avatar, the duet's user supplies the second avatar, and the play and like counts become
 * text. setVariable stores the recording and sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings later copies and clears those bits under the object lock, then pushes values
 * into the views. The base class holds the recording field and the two icon views; this class adds
 * the three text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.binding.view.ViewBindings;
import app.util.AppUtils;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

public class DuetRecordingBinding extends AbstractRecordingItemBinding {

    /**
     * Maps ids of views that carry no binding expression to their slot in the array filled by
     * mapBindings; rootView lands in slot 6, which becomes the LinearLayout handed to the base
     * class.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.rootView, 6);
    }

    @NonNull
    public final TextView fullNameText;
    @NonNull
    public final TextView playsText;
    @NonNull
    public final TextView likesText;
    /**
     * Bit 1 means the recording changed and bit 2 means a full invalidate. Starting at -1 sets
     * every bit, so hasPendingBindings reports true before the first executeBindings runs.
     */
    public long dirtyFlags = -1L;

    public DuetRecordingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array: slot 0 is the root card, slots 1 to 5 are the
        // bound views, and slot 6 comes from VIEW_INDEXES.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_INDEXES));
    }

    private DuetRecordingBinding(DataBindingComponent bindingComponent, View root, Object[] bind) {
        super(bindingComponent, root, (AppCompatImageView) bind[1], (AppCompatImageView) bind[2], (LinearLayout) bind[6]);
        // The setTag(null) calls clear the tags that mapBindings used to locate each view, once
        // the view has been resolved into a field.
        this.playIcon.setTag(null);
        this.moreIcon.setTag(null);
        ((CardView) bind[0]).setTag(null);
        this.fullNameText = (TextView) bind[3];
        this.fullNameText.setTag(null);
        this.playsText = (TextView) bind[4];
        this.playsText.setTag(null);
        this.likesText = (TextView) bind[5];
        this.likesText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view, even if setVariable is
        // never called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but executeBindings tests mask 3, so either bit leads to
            // the same full rebind.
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
            // Only variable id 22 is accepted; any other id leaves all state untouched and returns
            // false.
            notifyPropertyChanged(22);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark anything dirty here.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a setVariable that arrives
            // during binding sets fresh bits for the next pass rather than being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Recording recording = this.recording;
        String duetFullName;
        String likeCountS;
        String playCountS;
        String playIconUrl;
        String str = null;
        if ((dirtyFlags & 3) != 0) {
            User duetUser;
            Duet duet;
            int likeCount = 0;
            int playCount = 0;
            // With a null recording, both users stay null and both counts stay 0. The count texts
            // become "0", and the name and both avatar URLs become null.
            if (recording != null) {
                duetUser = recording.getUser();
                likeCount = recording.getLikeCount();
                duet = recording.getDuet();
                playCount = recording.getPlayCount();
            } else {
                duetUser = null;
                duet = null;
            }
            if (duetUser != null) {
                playIconUrl = duetUser.getAvatar();
                duetFullName = duetUser.getFullName();
            } else {
                duetFullName = null;
                playIconUrl = null;
            }
            likeCountS = Integer.toString(likeCount);
            playCountS = Integer.toString(playCount);
            // The second avatar comes from the duet's user, not the recording's user; a missing
            // duet or duet user leaves str null.
            User duetUser2 = null;
            if (duet != null) {
                duetUser2 = duet.getUser();
            }
            if (duetUser2 != null) {
                str = duetUser2.getAvatar();
            }
        } else {
            playCountS = null;
            likeCountS = null;
            duetFullName = null;
            playIconUrl = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // playIcon shows the recording user's avatar and moreIcon shows the duet user's
            // avatar. Each is loaded with the same flags, and the ic_avatar_default drawable is
            // passed as the third argument.
            ViewBindings.loadImage(this.playIcon, playIconUrl, AppUtils.loadDrawable(this.playIcon.getContext(), R.drawable.ic_avatar_default), null, true, false, true, 0, false, null);
            AppCompatImageView appCompatImageView = this.moreIcon;
            ViewBindings.loadImage(appCompatImageView, str, AppUtils.loadDrawable(appCompatImageView.getContext(), R.drawable.ic_avatar_default), null, true, false, true, 0, false, null);
            TextViewBindingAdapter.setText(this.fullNameText, duetFullName);
            TextViewBindingAdapter.setText(this.playsText, playCountS);
            TextViewBindingAdapter.setText(this.likesText, likeCountS);
        }
    }
}
