/*
 * Binds the privacy settings screen to a RecordingViewModel whose resultState LiveData holds a
 * UserMeta. From that value it sets the second switch from the top-fans flag and writes one label
 * for comment privacy and one for duet privacy. setVariable with id 30 stores the model and marks
 * bit 0x4, and resultState changes reach onFieldChange as local field 0 and mark 0x1.
 * executeBindings clears the flags under the lock, then adds branch bits above 0xf while it picks
 * each label. Most views in the ids table are only passed to the parent and get no bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.UserMeta;

import adapters.CheckedBindingAdapter;
import app.binding.text.TextBindingAdapters;
import app.enums.PrivacyLevel;
import app.profile.actions.RecordingViewModel;

public class PrivacySettingsBinding extends SettingsBinding3  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 18 are found by view id; slots 0 to 3 are the root, the two text views and
        // the second switch, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbarLine, 6);
        sViewsWithIds.put(R.id.switchActiveStatus, 7);
        sViewsWithIds.put(R.id.btnSettingComment, 8);
        sViewsWithIds.put(R.id.lblSettingComment, 9);
        sViewsWithIds.put(R.id.iconArrowComment, 10);
        sViewsWithIds.put(R.id.btnSettingDuet, 11);
        sViewsWithIds.put(R.id.lblSettingDuet, 12);
        sViewsWithIds.put(R.id.iconArrowDuet, 13);
        sViewsWithIds.put(R.id.btnSettingMessage, 14);
        sViewsWithIds.put(R.id.lblSettingMessage, 15);
        sViewsWithIds.put(R.id.iconArrowMessage, 16);
        sViewsWithIds.put(R.id.btnBlocks, 17);
        sViewsWithIds.put(R.id.iconArrowListBlock, 18);
    }
    // 0x1: viewModel.resultState, 0x4: viewModel, 0x8: invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public PrivacySettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private PrivacySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarLayout) bindings[4]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[14]
            , (SwitchCompat) bindings[7]
            , (SwitchCompat) bindings[3]
            , (Toolbar) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.secondSwitch.setTag(null);
        this.titleText.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            // the privacy level variable is accepted but not bound to any view
            PrivacyLevel type = (PrivacyLevel) variable;
        }
        else if (30 == variableId) {
            // Bit 0x4 is part of the 0xd mask used throughout executeBindings, so all three bound
            // views are rewritten on the next pass.
            this.viewModel = (RecordingViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResultState((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResultState(androidx.lifecycle.LiveData ViewModelResultState, int fieldId) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RecordingViewModel viewModel = this.viewModel;
        // 0xd covers the resultState, model and invalidate-all bits; any of them means the
        // UserMeta is read again.
        long viewModelDirty = dirtyFlags & 0xdL;
        boolean commentLimit = true;
        String commentPrivacyText = null;
        androidx.lifecycle.LiveData resultState;
        UserMeta userMeta;
        int commentPrivacy;
        int duetPrivacy;
        boolean showTopFans;
        boolean commentAllowAll;
        boolean duetAllowAll;
        if (viewModelDirty != 0L) {
            int allowAll = PrivacyLevel.ALLOW_ALL.getType();
            resultState = viewModel != null ? viewModel.resultState : null;
            // Registering as local field 0 ties this LiveData to onChangeViewModelResultState;
            // passing null when the model is null drops the earlier observer.
            updateLiveDataRegistration(0, resultState);
            userMeta = resultState != null ? (UserMeta) resultState.getValue() : null;
            Boolean showTopFansValue;
            if (userMeta != null) {
                showTopFansValue = userMeta.getShowTopFans();
                commentPrivacy = userMeta.getCommentPrivacy();
                duetPrivacy = userMeta.getDuetPrivacy();
            } else {
                // Without a UserMeta, both privacy values fall back to 0, and showTopFans becomes
                // false through safeUnbox of null.
                showTopFansValue = null;
                commentPrivacy = 0;
                duetPrivacy = 0;
            }
            showTopFans = ViewDataBinding.safeUnbox(showTopFansValue);
            commentAllowAll = commentPrivacy == allowAll;
            duetAllowAll = duetPrivacy == allowAll;
            if (viewModelDirty != 0L) {
                // Bit 0x200 marks comment privacy as ALLOW_ALL and 0x100 anything else; 0x2000 and
                // 0x1000 do the same for duet. These branch bits decide which label steps run
                // below.
                dirtyFlags |= commentAllowAll ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags |= duetAllowAll ? 0x2000L : 0x1000L;
            }
        } else {
            resultState = null;
            userMeta = null;
            duetAllowAll = false;
            commentPrivacy = 0;
            duetPrivacy = 0;
            showTopFans = false;
            commentAllowAll = false;
        }

        // duet privacy is not "everyone": check for friends only
        int allowFriend;
        String duetPrivacyText;
        // 0x1100 is set when either privacy is not ALLOW_ALL, so allowFriend is loaded for both
        // the duet check here and the comment check below.
        if ((dirtyFlags & 0x1100L) != 0L) {
            allowFriend = PrivacyLevel.ALLOW_FRIEND.getType();
            long duetNotAll = dirtyFlags & 0x1000L;
            if (duetNotAll != 0L) {
                boolean duetFriend = duetPrivacy == allowFriend;
                if (duetNotAll != 0L) {
                    dirtyFlags |= duetFriend ? 0x800L : 0x400L;
                }
                // The duet label is the friend string at the friends level and empty otherwise;
                // the ALLOW_ALL case is filled in further down.
                duetPrivacyText = duetFriend ? this.summaryText.getResources().getString(R.string.txt_friend) : "";
            } else {
                duetPrivacyText = null;
            }
        } else {
            duetPrivacyText = null;
            allowFriend = 0;
        }

        // comment privacy is not "everyone": check for friends only
        long commentNotAll = dirtyFlags & 0x100L;
        boolean commentFriend;
        if (commentNotAll != 0L) {
            if (viewModel != null) {
                // 0x100 is only set inside the first branch, so these reads give the same
                // resultState, UserMeta and comment privacy already held in the locals.
                resultState = viewModel.resultState;
            }
            updateLiveDataRegistration(0, resultState);
            if (resultState != null) {
                userMeta = (UserMeta) resultState.getValue();
            }
            if (userMeta != null) {
                commentPrivacy = userMeta.getCommentPrivacy();
            }
            // allowFriend is already loaded here because 0x100 is part of the 0x1100 test above.
            commentFriend = commentPrivacy == allowFriend;
            if (commentNotAll != 0L) {
                dirtyFlags |= commentFriend ? 0x80L : 0x40L;
            }
        } else {
            commentFriend = false;
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            if (duetAllowAll) {
                // Example: duet at ALLOW_ALL sets 0x2000 and skips the friend branch, so
                // duetPrivacyText is null until this line sets the everyone string.
                duetPrivacyText = this.summaryText.getResources().getString(R.string.txt_everyone);
            }
        } else {
            duetPrivacyText = null;
        }

        // comment privacy is neither "everyone" nor friends: check for limited
        long commentNotFriend = dirtyFlags & 0x40L;
        String commentOtherText;
        if (commentNotFriend != 0L) {
            if (commentPrivacy != PrivacyLevel.ALLOW_LIMIT.getType()) {
                commentLimit = false;
            }
            if (commentNotFriend != 0L) {
                dirtyFlags |= commentLimit ? 0x20L : 0x10L;
            }
            // A value matching none of the three levels gives an empty string, which leaves the
            // title text blank.
            commentOtherText = commentLimit ? this.titleText.getResources().getString(R.string.txt_limit) : "";
        } else {
            commentOtherText = null;
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            if (commentFriend) {
                // Example: comment privacy at the friends level sets 0x100 and then 0x80, so the
                // limited step is skipped, commentOtherText is null, and this line sets the friend
                // string.
                commentOtherText = this.titleText.getResources().getString(R.string.txt_friend);
            }
        } else {
            commentOtherText = null;
        }

        long bindDirty = dirtyFlags & 0xdL;
        if (bindDirty != 0L) {
            // The comment label is checked in this order: everyone, then friend, then limit, with
            // empty as the fallback.
            commentPrivacyText = commentAllowAll ? this.titleText.getResources().getString(R.string.txt_everyone) : commentOtherText;
        }
        if (bindDirty != 0L) {
            // All three views are written together whenever any of bits 0x1, 0x4 or 0x8 is dirty.
            CheckedBindingAdapter.setChecked(this.secondSwitch, showTopFans);
            TextBindingAdapters.setText(this.titleText, commentPrivacyText);
            TextBindingAdapters.setText(this.summaryText, duetPrivacyText);
        }
    }
}
