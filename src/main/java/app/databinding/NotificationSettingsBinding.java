/*
 * Shows a user's notification preferences as five switches, read from the UserMeta held in the
 * view model's resultState LiveData. Binding the view model, or a change to resultState, sets a
 * dirty bit. executeBindings then rereads the whole UserMeta and sets every switch through
 * CheckedBindingAdapter. resultState is the only observed LiveData, in slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import adapters.CheckedBindingAdapter;
import com.fenmevik.karaoke.data.model.UserMeta;

import app.profile.actions.RecordingViewModel;

public class NotificationSettingsBinding extends SettingsBinding2 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 6 to 10 come from view ids; slots 1 to 5 are the five bound switches and slot 0 is
        // the root LinearLayout, and the constructor clears the tags of all six.
        viewIdMap.put(R.id.appBar, 6);
        viewIdMap.put(R.id.toolbar, 7);
        viewIdMap.put(R.id.toolbarLine, 8);
        viewIdMap.put(R.id.switchMessageSound, 9);
        viewIdMap.put(R.id.switchMessagePreview, 10);
    }

    /**
     * Bits: 0x1 means resultState changed, 0x2 view model set and 0x4 full invalidate; the initial
     * -1 is replaced by 0x4 in the constructor.
     */
    public long dirtyFlags = -1L;

    public NotificationSettingsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, null, viewIdMap));
    }

    private NotificationSettingsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppBarLayout) bindings[6]
              ,(SwitchCompat) bindings[4]
              ,(SwitchCompat) bindings[5]
              ,(SwitchCompat) bindings[10]
              ,(SwitchCompat) bindings[9]
              ,(SwitchCompat) bindings[2]
              ,(SwitchCompat) bindings[3]
              ,(SwitchCompat) bindings[1]
              ,(Toolbar) bindings[7]
              ,(View) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.switchAutoPlay.setTag(null);
        this.switchShowLyrics.setTag(null);
        this.switchDarkMode.setTag(null);
        this.switchSound.setTag(null);
        this.switchPrivate.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RecordingViewModel viewModel = this.viewModel;
        // All three bits feed the same reads, so any one of them refreshes all five switches;
        // there is no per-switch mask.
        long changedFlags = dirtyFlags & 0x7L;
        LiveData<?> viewModelResultState = null;
        boolean viewModelResultStateGetValueNotificationFollower = false;
        UserMeta viewModelResultStateGetValueA = null;
        boolean viewModelResultStateGetValueNotificationLike = false;
        boolean viewModelResultStateGetValueNotificationInviteRoom = false;
        boolean viewModelResultStateGetValueNotificationIncomingMessage = false;
        boolean viewModelResultStateGetValueNotificationComment = false;

        if (changedFlags != 0L) {



                if (viewModel != null) {
                    // read viewModel.resultState
                    viewModelResultState = viewModel.resultState;
                }
                // Registers resultState as observed field 0 so its updates reach onFieldChange; a
                // null view model passes null and clears the registration.
                updateLiveDataRegistration(0, viewModelResultState);


                // The value must be a UserMeta or null; any other type fails the cast below.
                if (viewModelResultState != null) {
                    // read viewModel.resultState.getValue()
                    viewModelResultStateGetValueA = (UserMeta) viewModelResultState.getValue();
                }


                // With no view model, no LiveData or a null value, every flag stays false and all
                // switches are set unchecked.
                if (viewModelResultStateGetValueA != null) {
                    // read viewModel.resultState.getValue().notificationFollower
                    viewModelResultStateGetValueNotificationFollower = viewModelResultStateGetValueA.getNotificationFollower();
                    // read viewModel.resultState.getValue().notificationInviteRoom
                    viewModelResultStateGetValueNotificationInviteRoom = viewModelResultStateGetValueA.getNotificationInviteRoom();
                    // read viewModel.resultState.getValue().notificationIncomingMessage
                    viewModelResultStateGetValueNotificationIncomingMessage = viewModelResultStateGetValueA.getNotificationIncomingMessage();
                    // read viewModel.resultState.getValue().notificationLike
                    viewModelResultStateGetValueNotificationLike = viewModelResultStateGetValueA.getNotificationLike();
                    // read viewModel.resultState.getValue().notificationComment
                    viewModelResultStateGetValueNotificationComment = viewModelResultStateGetValueA.getNotificationComment();
                }
        }
        if (changedFlags != 0L) {
            // Switches and fields pair up as follows: switchAutoPlay shows
            // notificationIncomingMessage, switchShowLyrics notificationInviteRoom, switchDarkMode
            // notificationComment, switchSound notificationFollower and switchPrivate
            // notificationLike.
            CheckedBindingAdapter.setChecked(this.switchAutoPlay, viewModelResultStateGetValueNotificationIncomingMessage);
            CheckedBindingAdapter.setChecked(this.switchShowLyrics, viewModelResultStateGetValueNotificationInviteRoom);
            CheckedBindingAdapter.setChecked(this.switchDarkMode, viewModelResultStateGetValueNotificationComment);
            CheckedBindingAdapter.setChecked(this.switchSound, viewModelResultStateGetValueNotificationFollower);
            CheckedBindingAdapter.setChecked(this.switchPrivate, viewModelResultStateGetValueNotificationLike);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the invalidate bit is set; executeBindings treats it like any other bit and
            // rereads everything.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 30 is the only variable handled; the value is cast to RecordingViewModel and
            // stored in the superclass field.
            if (30 == variableId) {
                this.viewModel = (RecordingViewModel) variable;
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                // Notifies property 30 and requests a rebind, which later runs executeBindings
                // with bit 0x2 set.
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
        // Any other local field id is not observed here and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResultState((LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResultState(LiveData<?> viewModelResultState, int fieldId) {
        // Field id 0 means the LiveData value changed; the method sets bit 0x1 and returns true,
        // so the base class requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
