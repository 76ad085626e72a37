/*
 * Fills the post-recording screen from a DuetViewModel: the user's avatar and full name, the
 * recording's thumbnail and name, the post-or-update texts, and whether the recording container
 * shows. Three LiveData values (recording, user, memberCount) are observed in slots 0, 1 and 2. A
 * change to one of them sets its dirty bit, and executeBindings later reads the view model,
 * re-registers the LiveData and writes only the views whose group is dirty. setVariable and
 * invalidateAll set bits 0x8 and 0x10, which every group mask includes, so either one refreshes
 * all views.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;
import app.binding.view.ViewBindings;
import app.entity.RecordingEntity;
import app.sing.DuetViewModel;
import app.util.AppUtils;
import app.binding.text.TextBindingAdapters;

public class PostRecordingBinding extends RecordingBaseBinding  {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Ids with their slots 8 to 28. Slots 0 to 7 hold the root and the other views that carry
        // binding expressions, found by their tags, so mapBindings needs 29 entries.
        viewIds.put(R.id.appBar, 8);
        viewIds.put(R.id.toolbar, 9);
        viewIds.put(R.id.toolbarLine, 10);
        viewIds.put(R.id.viewAccount, 11);
        viewIds.put(R.id.layout_user_info, 12);
        viewIds.put(R.id.btnPrivacy, 13);
        viewIds.put(R.id.iconPrivacy, 14);
        viewIds.put(R.id.txtPrivacy, 15);
        viewIds.put(R.id.message, 16);
        viewIds.put(R.id.layout_recording_info, 17);
        viewIds.put(R.id.btnChangeThumbnail, 18);
        viewIds.put(R.id.layout_recording, 19);
        viewIds.put(R.id.txtDuration, 20);
        viewIds.put(R.id.btnInviteFriendDuet, 21);
        viewIds.put(R.id.iconInvite, 22);
        viewIds.put(R.id.iconArrow, 23);
        viewIds.put(R.id.recyclerUsers, 24);
        viewIds.put(R.id.layoutPosting, 25);
        viewIds.put(R.id.loading, 26);
        viewIds.put(R.id.txtMessageProgress, 27);
        viewIds.put(R.id.fragment, 28);
    }
    // views
    public final android.widget.LinearLayout recordingContainer;

    public PostRecordingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, viewIds));
    }
    /**
     * Casts each slot to the type the base constructor expects; a slot paired with the wrong type
     * fails here with ClassCastException when the binding is created.
     */
    private PostRecordingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags mapBindings used to find these bound views.
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        // recordingContainer is slot 7 and belongs to this class, not to the base.
        this.recordingContainer = (android.widget.LinearLayout) bindings[7];
        this.recordingContainer.setTag(null);
        this.sendText.setTag(null);
        this.sendButton.setTag(null);
        this.txtRecordingTip.setTag(null);
        setRootTag(root);
        // The field initializer has set every bit; invalidateAll narrows that to 0x10, which still
        // falls in every mask, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration in executeBindings: 0
        // is recording, 1 is user, 2 is memberCount. Returning true tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onRecordingChange((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onUserChange((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onMemberCountChange((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onRecordingChange(androidx.lifecycle.LiveData object, int fieldId) {
        // Only fieldId 0 marks the recording group dirty (bit 0x1); other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onUserChange(androidx.lifecycle.LiveData object, int fieldId) {
        // fieldId 0 marks the user group dirty (bit 0x2).
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onMemberCountChange(androidx.lifecycle.LiveData object, int fieldId) {
        // fieldId 0 marks the member-count group dirty (bit 0x4).
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives mid-pass sets a fresh
            // bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once. A null view model leaves every LiveData null, so the groups write null texts
        // and images, except for the post-title strings, and hide the container.
        DuetViewModel viewModel = mViewModel;
        int recordingContainerVisibility = 0;
        String userFullName = null;
        String thumbnail;
        String recordingName;
        String titleTextValue;
        String recordingTipValue;
        String avatar;

        // 0x1f covers bits 0x1 (recording), 0x2 (user), 0x4 (memberCount), 0x8 (view model) and
        // 0x10 (full invalidate); each group below tests its own bit plus 0x8 and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is recording, view model and invalidate. For example, after setVariable only
            // 0x8 is set, 0x8 & 0x19 is nonzero, and the recording group runs.
            long recordingDirtyFlags = dirtyFlags & 0x19L;
            boolean noMembers = true;

            if (recordingDirtyFlags != 0) {
                androidx.lifecycle.LiveData viewModelRecording = null;
                if (viewModel != null) {
                    // read viewModel.recording
                    viewModelRecording = viewModel.recording;
                }
                // Re-registers slot 0 on every pass, so a replaced view model's recording LiveData
                // is observed in place of the old one; passing null unregisters the slot.
                updateLiveDataRegistration(0, viewModelRecording);

                RecordingEntity recordingEntity = null;
                if (viewModelRecording != null) {
                    // read viewModel.recording.getValue()
                    recordingEntity = (RecordingEntity) viewModelRecording.getValue();
                }

                int status;
                // No recording value means status 0, so the screen shows the post texts, not the
                // update texts.
                if (recordingEntity != null) {
                    thumbnail = recordingEntity.thumbnail;
                    recordingName = recordingEntity.name;
                    status = recordingEntity.status;
                } else {
                    status = 0;
                    thumbnail = null;
                    recordingName = null;
                }

                // status 1 switches both texts to their update variants
                boolean isUpdate = status == 1;
                if (recordingDirtyFlags != 0) {
                    dirtyFlags |= isUpdate ? 1088L : 544L;
                }
                // Example: status 1 gives txt_update here and txt_update_recording below; status 0
                // or 2 gives txt_action_post and txt_create_post.
                titleTextValue = this.titleText.getResources().getString(isUpdate ? R.string.txt_update : R.string.txt_action_post);
                Resources resources;
                int tipResId;
                if (isUpdate) {
                    resources = this.txtRecordingTip.getResources();
                    tipResId = R.string.txt_update_recording;
                } else {
                    resources = this.txtRecordingTip.getResources();
                    tipResId = R.string.txt_create_post;
                }
                recordingTipValue = resources.getString(tipResId);
            } else {
                recordingTipValue = null;
                thumbnail = null;
                titleTextValue = null;
                recordingName = null;
            }

            // 0x1a is user, view model and invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.lifecycle.LiveData viewModelUser = null;
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.userData;
                }
                // Slot 1, matched by the case 1 branch of onFieldChange.
                updateLiveDataRegistration(1, viewModelUser);

                User viewModelUserValue = null;
                if (viewModelUser != null) {
                    // read viewModel.user.getValue()
                    viewModelUserValue = (User) viewModelUser.getValue();
                }

                if (viewModelUserValue != null) {
                    avatar = viewModelUserValue.getAvatar();
                    userFullName = viewModelUserValue.getFullName();
                } else {
                    userFullName = null;
                    avatar = null;
                }
            } else {
                userFullName = null;
                avatar = null;
            }

            // 0x1c is memberCount, view model and invalidate.
            long memberCountDirtyFlags = dirtyFlags & 0x1cL;
            if (memberCountDirtyFlags != 0) {
                androidx.lifecycle.LiveData viewModelMemberCount = null;
                if (viewModel != null) {
                    // read viewModel.memberCount
                    viewModelMemberCount = viewModel.memberCount;
                }
                updateLiveDataRegistration(2, viewModelMemberCount);

                // safeUnbox turns a null LiveData or null value into 0, so a missing count hides
                // the container just as a count of 0 does; any other value, even a negative one,
                // keeps it visible.
                if (safeUnbox(viewModelMemberCount != null ? (Integer) viewModelMemberCount.getValue() : null) != 0) {
                    noMembers = false;
                }
                if (memberCountDirtyFlags != 0) {
                    dirtyFlags |= noMembers ? 256L : 128L;
                }
                // Otherwise recordingContainerVisibility keeps its default of 0, which is
                // View.VISIBLE.
                if (noMembers) {
                    recordingContainerVisibility = android.view.View.GONE;
                }
            }
        } else {
            recordingTipValue = null;
            thumbnail = null;
            titleTextValue = null;
            recordingName = null;
            avatar = null;
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // Same mask 0x1a as the user group, so the null defaults of a clean group are never
            // written to a view. The avatar goes into backButton with a null drawable argument.
            ViewBindings.loadImage(this.backButton, avatar, null, null, true, false, true,
                    0, false, null);
            TextBindingAdapters.setText(this.subtitleText, userFullName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextBindingAdapters.setText(this.titleText, titleTextValue);
            TextBindingAdapters.setText(this.sendText, recordingName);
            AppCompatImageView sendButtonView = this.sendButton;
            // Unlike the avatar call, this passes ic_song_default_20_dark as the drawable
            // argument.
            ViewBindings.loadImage(sendButtonView, thumbnail, AppUtils.loadDrawable(sendButtonView.getContext(),
                R.drawable.ic_song_default_20_dark), null, true, false, false, 0, false, null);
            TextBindingAdapters.setText(this.txtRecordingTip, recordingTipValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Same mask 0x1c as the member-count group, so the default 0 is written only when the
            // count was actually read.
            this.recordingContainer.setVisibility(recordingContainerVisibility);
        }
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 30 is the view-model variable id, and the value must be a DuetViewModel or the cast
        // throws. Bit 0x8 lies in all three group masks, so the next pass re-reads and
        // re-registers all three LiveData.
        if (30 == variableId) {
            this.mViewModel = (DuetViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(30);
            requestRebind();
            return true;
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
