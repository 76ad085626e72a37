/*
 * Binds a comment action bar to a MentionUsersViewModel. It watches the view model's mentionUsers
 * LiveData and reads the Recording it holds. From that recording it sets the like icon, the
 * footer's visibility, a limit notice and the input field's visibility. Setting the view model, a
 * LiveData change and invalidateAll each set one bit of mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, and when any of the low three bits is set it
 * recomputes and applies every value at once. The flags are only read and written under a lock on
 * this binding.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.playing.MentionUsersViewModel;
import app.util.AppUtils;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;

public class CommentActionsBinding extends FormBindingBase {

    /**
     * Maps view ids that carry no binding expression to their slots 5 through 19 in the bindings
     * array; slots 0 to 4 are the views found by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_mention_container, 5);
        sViewsWithIds.put(R.id.layoutReply, 6);
        sViewsWithIds.put(R.id.replyTitle, 7);
        sViewsWithIds.put(R.id.replyMessage, 8);
        sViewsWithIds.put(R.id.replyImage, 9);
        sViewsWithIds.put(R.id.btnCloseReply, 10);
        sViewsWithIds.put(R.id.lineCommentLayout, 11);
        sViewsWithIds.put(R.id.actionSocial, 12);
        sViewsWithIds.put(R.id.btnLike, 13);
        sViewsWithIds.put(R.id.lblLike, 14);
        sViewsWithIds.put(R.id.btnShare, 15);
        sViewsWithIds.put(R.id.shareCount, 16);
        sViewsWithIds.put(R.id.btnSendGift, 17);
        sViewsWithIds.put(R.id.giftCount, 18);
        sViewsWithIds.put(R.id.btnSendComment, 19);
    }
    /**
     * Text view in slot 1, shown only when the recording's comments are limited.
     */
    public final TextView mboundView1;

    public CommentActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty slots cover the tagged views 0 to 4 and the id-mapped views 5 to 19; the private
        // constructor casts each slot to its view type in the order the base class takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private CommentActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[12]
            , (ImageButton) bindings[10]
            , (RelativeLayout) bindings[13]
            , (ImageView) bindings[19]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[15]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[18]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (View) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (EditText) bindings[2]
            );
        this.mboundView1 = (TextView) bindings[1];
        // Clearing the tags of the bound views drops their binding markers once they have been
        // found, and invalidateAll at the end schedules the first full bind.
        this.mboundView1.setTag(null);
        this.actionLayout.setTag(null);
        this.iconImage.setTag(null);
        this.footerLayout.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full refresh and replaces any pending bits, since
                // executeBindings recomputes everything whenever any of 0x1, 0x2 or 0x4 is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means at least one dirty bit is still set; executeBindings zeroes the field
            // before it binds.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // 30 is the binding id of the view model variable
        if (30 == variableId) {
            setViewModel((MentionUsersViewModel) variable);
            return true;
        }
        // Any other variable id returns false, telling the caller this binding does not hold that
        // variable.
        return false;
    }

    @Override
    public final void setViewModel(MentionUsersViewModel ViewModel) {
        // The view model is stored before the flag is set, so the requested rebind reads the new
        // instance; bit 0x2 marks it changed and notifyPropertyChanged(30) informs this binding's
        // listeners.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the mentionUsers LiveData registered in executeBindings; no other id
        // is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMentionUsers((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMentionUsers(androidx.lifecycle.LiveData ViewModelMentionUsers, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which leads to a rebind; any other id
        // leaves the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change arriving during the
            // bind sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MentionUsersViewModel viewModel = this.viewModel;
        boolean commentDisabled = false;
        boolean commentLimited = false;
        int footerVisibility = 0;
        int limitVisibility = 0;
        int inputVisibility = 0;
        Drawable likeDrawable = null;

        if ((dirtyFlags & 0x7L) != 0) {
                androidx.lifecycle.LiveData viewModelMentionUsers = null;
                if (viewModel != null) {
                    viewModelMentionUsers = viewModel.mentionUsers;
                }

                // Registers slot 0 against the current LiveData, so a new view model moves the
                // observer to its mentionUsers; with no view model no Recording is read.
                updateLiveDataRegistration(0, viewModelMentionUsers);

                Recording recording = null;
                if (viewModelMentionUsers != null) {
                    recording = (Recording) viewModelMentionUsers.getValue();
                }

                boolean hasRecording = recording != null;
            if (hasRecording) {
                    // Bits 0x8 through 0x1000 record which branch each test took, on the local
                    // copy only; of these only 0x800, comments allowed, is read again below.
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }

                boolean likeStatus = false;
                Boolean allowComment = null;
                Boolean commentLimitedValue = null;
                if (recording != null) {
                    likeStatus = recording.getLikeStatus();
                    allowComment = recording.getAllowComment();
                    commentLimitedValue = recording.getCommentLimited();
                }
            if (likeStatus) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

                footerVisibility = hasRecording ? View.VISIBLE : View.GONE;
                likeDrawable = likeStatus ? AppUtils.loadDrawable(iconImage.getContext(), R.drawable.ic_like_active)
                        : AppUtils.loadDrawable(iconImage.getContext(), R.drawable.ic_like);

                // safeUnbox turns a null Boolean into false, so a missing recording or a null
                // allowComment counts as comments not allowed.
                boolean commentAllowed = safeUnbox(allowComment);
                commentLimited = safeUnbox(commentLimitedValue);
                commentDisabled = !commentAllowed;
            if (commentDisabled) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            if (!commentLimited) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }

                limitVisibility = commentLimited ? View.VISIBLE : View.GONE;
        }

        // comments are allowed but limited
        boolean limitedWhileAllowed = (dirtyFlags & 0x800L) != 0 && commentLimited;
        // Input is hidden when comments are disabled or allowed but limited. Example: allowComment
        // true and commentLimited true give commentDisabled false, bit 0x800 set and
        // limitedWhileAllowed true, so inputField is GONE while the limit text is VISIBLE; a null
        // recording gives commentDisabled true, hiding input and footer.
        if ((dirtyFlags & 0x7L) != 0) {
                boolean hideInput = commentDisabled || limitedWhileAllowed;
            if (hideInput) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
                inputVisibility = hideInput ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Views are written only when a low bit was set; otherwise they keep their previous
            // state.
            this.iconImage.setImageDrawable(likeDrawable);
            this.footerLayout.setVisibility(footerVisibility);
            this.mboundView1.setVisibility(limitVisibility);
            this.inputField.setVisibility(inputVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
