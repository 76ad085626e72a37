/*
 * Binds the message-privacy settings screen: a read-status switch plus group and private texts
 * picked from the UserMeta in the view model's resultState LiveData. executeBindings snapshots and
 * clears dirtyFlags, registers that LiveData so its emissions set bit 0x1 through onFieldChange,
 * then maps privacy types to string resources. Setting the view model (bit 0x4) or invalidateAll
 * (bit 0x8) triggers the same full pass, because mask 0xd covers all three bits.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.CheckedBindingAdapter;
import app.binding.text.TextBindingAdapters;

import app.enums.PrivacyLevel;
import app.profile.actions.RecordingViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.UserMeta;

public class MessageSettingBinding extends SwitchSettingsBinding {

    public static final SparseIntArray viewIdMap;
    static {
        // Ids with their own views take slots 4 to 12; slots 1 to 3 are the subtitle, title and
        // switch found by binding tag, and slot 0 is the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appBar, 4);
        viewIdMap.put(R.id.toolbar, 5);
        viewIdMap.put(R.id.toolbarLine, 6);
        viewIdMap.put(R.id.btnPrivateMessage, 7);
        viewIdMap.put(R.id.lblSettingPrivateMessage, 8);
        viewIdMap.put(R.id.iconArrowPrivateMessage, 9);
        viewIdMap.put(R.id.btnGroupMessage, 10);
        viewIdMap.put(R.id.lblSettingGroupMessage, 11);
        viewIdMap.put(R.id.iconArrowGroupMessage, 12);
    }

    public long dirtyFlags = -1;

    public MessageSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    // The view lookup runs once and its result is shared by all constructor arguments.
    private MessageSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[4], (RelativeLayout) bindings[10], (RelativeLayout) bindings[7], (SwitchCompat) bindings[3], (Toolbar) bindings[5], (View) bindings[6], (TextView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Each bound view is cleared of the tag mapBindings used to find it.
        this.switchView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and resetting under the lock means a change arriving mid-pass sets fresh
            // bits and schedules another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecordingViewModel viewModel = this.viewModel;

        // 0xd is 0x1 | 0x4 | 0x8: a LiveData emission, a new view model or a full invalidation.
        long userMetaFlags = dirtyFlags & 0xdL;
        String groupText = null;
        int messagePrivate;
        int messageGroup;
        boolean messageReadStatus;
        boolean privateAllowAll;
        boolean groupAllowAll;

        if (userMetaFlags != 0) {
            int allowAllType = PrivacyLevel.ALLOW_ALL.getType();
            LiveData viewModelUserMeta;
            if (viewModel != null) {
                viewModelUserMeta = viewModel.resultState;
            } else {
                viewModelUserMeta = null;
            }
            // Registers resultState as local field 0 so its updates reach onFieldChange; null is
            // passed when no view model is set.
            updateLiveDataRegistration(0, viewModelUserMeta);
            UserMeta meta;
            if (viewModelUserMeta != null) {
                meta = (UserMeta) viewModelUserMeta.getValue();
            } else {
                meta = null;
            }
            if (meta != null) {
                messagePrivate = meta.getMessagePrivate();
                messageReadStatus = meta.getMessageReadStatus();
                messageGroup = meta.getMessageGroup();
            } else {
                // With no UserMeta both types read as 0, and 0 is then compared with the privacy
                // types like any other value.
                messageGroup = 0;
                messagePrivate = 0;
                messageReadStatus = false;
            }
            privateAllowAll = messagePrivate == allowAllType;
            groupAllowAll = messageGroup == allowAllType;
            if (userMetaFlags != 0) {
                // Branch bits record outcomes: 0x200 when private allows all, 0x100 when it does
                // not; 0x20 and 0x10 do the same for group.
                dirtyFlags |= privateAllowAll ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= groupAllowAll ? 0x20L : 0x10L;
            }
        } else {
            messageGroup = 0;
            groupAllowAll = false;
            messagePrivate = 0;
            messageReadStatus = false;
            privateAllowAll = false;
        }

        // Texts used when a setting is not "allow all": friends only or nobody.
        String groupFallbackText;
        String privateFallbackText;
        // 0x110 means at least one side is not allow-all, so a friend or nobody text is needed.
        // Example: private equal to the friend type and group equal to allow-all give 0x100 and
        // 0x20, so only privateFallbackText is computed, and it becomes txt_friend.
        if ((dirtyFlags & 0x110L) != 0) {
            int allowFriendType = PrivacyLevel.ALLOW_FRIEND.getType();
            long groupFlags = 0x10L & dirtyFlags;
            if (groupFlags != 0) {
                boolean groupFriend = messageGroup == allowFriendType;
                if (groupFlags != 0) {
                    // 0x80 marks group as friends-only and 0x40 as nobody; 0x800 and 0x400 do the
                    // same for private below.
                    dirtyFlags |= groupFriend ? 0x80L : 0x40L;
                }
                groupFallbackText = groupFriend ? this.titleView.getResources().getString(R.string.txt_friend)
                        : this.titleView.getResources().getString(R.string.txt_nobody);
            } else {
                groupFallbackText = null;
            }
            long privateFlags = 0x100L & dirtyFlags;
            if (privateFlags != 0) {
                boolean privateFriend = messagePrivate == allowFriendType;
                if (privateFlags != 0) {
                    dirtyFlags |= privateFriend ? 0x800L : 0x400L;
                }
                Resources resources = this.subtitleView.getResources();
                privateFallbackText = privateFriend ? resources.getString(R.string.txt_friend) : resources.getString(R.string.txt_nobody);
            } else {
                privateFallbackText = null;
            }
        } else {
            groupFallbackText = null;
            privateFallbackText = null;
        }

        long textFlags = dirtyFlags & 0xdL;
        String privateText;
        if (textFlags != 0) {
            // Allow-all wins with txt_everyone; otherwise the fallback from above is used, and it
            // is always set when that side is not allow-all.
            groupText = groupAllowAll ? this.titleView.getResources().getString(R.string.txt_everyone) : groupFallbackText;
            privateText = privateAllowAll ? this.subtitleView.getResources().getString(R.string.txt_everyone) : privateFallbackText;
        } else {
            privateText = null;
        }
        // All three views are written together whenever any bit in 0xd was set, even if only one
        // value changed.
        if (textFlags != 0) {
            CheckedBindingAdapter.setChecked(this.switchView, messageReadStatus);
            TextBindingAdapters.setText(this.titleView, groupText);
            TextBindingAdapters.setText(this.subtitleView, privateText);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside the 0xd mask, so the pass after construction computes and writes
            // every view.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserMeta((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserMeta(LiveData ViewModelUserMeta, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Only field id 0 sets the LiveData bit 0x1; other ids return false and cause no
                // rebind.
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            PrivacyLevel onCheckTypeChanged = (PrivacyLevel) variable;
        }
        else if (30 == variableId) {
            // Id 30 stores the view model, marks bit 0x4, notifies observers of property 30 and
            // schedules a rebind; unknown ids return false.
            this.viewModel = (RecordingViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(30);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
