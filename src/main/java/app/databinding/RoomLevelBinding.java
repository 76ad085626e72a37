/*
 * Binds a room level screen: a background gradient, a level icon and a subtitle, all derived from
 * the level of the Room in the presenter's room LiveData. Three dirty bits drive a rebind: 0x1
 * when the LiveData emits, 0x2 when the presenter is set and 0x4 on invalidateAll; any of them,
 * mask 0x7, recomputes and rewrites all three views. The LiveData is registered as local field 0
 * on each pass, which is how its emissions reach onFieldChange.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.text.TextBindingAdapters;

import app.binding.view.ViewBindings;
import app.chat.Helpers;
import app.room3.RoomViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Room;

public class RoomLevelBinding extends ToolbarInfoBinding {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Ids fill slots 3 to 12; slots 1 and 2 hold an image view and a text view found by
        // binding tag, and slot 0 is the root LinearLayout.
        viewIdMap.put(R.id.appBar, 3);
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.toolbarTitle, 5);
        viewIdMap.put(R.id.rootView, 6);
        viewIdMap.put(R.id.txtProgress, 7);
        viewIdMap.put(R.id.levelProgressBar, 8);
        viewIdMap.put(R.id.txtLevelMessage, 9);
        viewIdMap.put(R.id.layoutConfiguration, 10);
        viewIdMap.put(R.id.txtFullPoint, 11);
        viewIdMap.put(R.id.txtLevelRule, 12);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x4.
     */
    public long dirtyFlags = -1;

    public RoomLevelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    // The view lookup runs once and its result is shared by all constructor arguments.
    private RoomLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppBarLayout) bindings[3], (LinearLayout) bindings[10], (LinearLayout) bindings[0], (AppCompatImageView) bindings[1], (ProgressBar) bindings[8], (Toolbar) bindings[4], (TextView) bindings[11], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[7]);
        this.rightButton.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock so changes during the pass mark new
            // bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RoomViewModel presenter = this.presenter;

        // Level stays 0 when there is no presenter, no LiveData or no value yet, e.g. before the
        // room loads.
        int presenterRoomRoomLevel = 0;
        Room presenterRoomRoomGetValue = null;
        String localeRoomLevelInfo = null;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData presenterRoom = null;
            if (presenter != null) {
                presenterRoom = presenter.room;
            }
            // Registering on every pass lets a newly set presenter's LiveData take over slot 0
            // from the previous one.
            updateLiveDataRegistration(0, presenterRoom);
            presenterRoomRoomGetValue = presenterRoom != null ? (Room) presenterRoom.getValue() : null;
            if (presenterRoomRoomGetValue != null) {
                presenterRoomRoomLevel = presenterRoomRoomGetValue.getLevel();
            }
            // The level is passed even when it is the 0 default, so a subtitle is produced without
            // a room.
            localeRoomLevelInfo = Helpers.prependInt(presenterRoomRoomLevel, "Lv.");
        }
        if ((dirtyFlags & 0x7L) != 0) {
            View backgroundView = this.rightButton;
            // Throws if rightButton is null, before any drawable is loaded.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backgroundView, "<this>");
            // Gradient per room level; unknown levels fall back to level 1.
            Drawable drawable;
            // Level 0, used when no room is loaded, takes the default branch, as would 11 or a
            // negative level.
            switch (presenterRoomRoomLevel) {
                case 1:
                    drawable = backgroundView.getResources().getDrawable(R.drawable.background_gradient_room_level_1);
                    break;
                case 2:
                    drawable = backgroundView.getResources().getDrawable(R.drawable.background_gradient_room_level_2);
                    break;
                case 3:
                    drawable = backgroundView.getResources().getDrawable(R.drawable.background_gradient_room_level_3);
                    break;
                case 4:
                    drawable = backgroundView.getResources().getDrawable(R.drawable.background_gradient_room_level_4);
                    break;
                case 5:
                    drawable = backgroundView.getResources().getDrawable(R.drawable.background_gradient_room_level_5);
                    break;
                case 6:
                    drawable = backgroundView.getResources().getDrawable(R.drawable.background_gradient_room_level_6);
                    break;
                case 7:
                    drawable = backgroundView.getResources().getDrawable(R.drawable.background_gradient_room_level_7);
                    break;
                case 8:
                    drawable = backgroundView.getResources().getDrawable(R.drawable.background_gradient_room_level_8);
                    break;
                case 9:
                    drawable = backgroundView.getResources().getDrawable(R.drawable.background_gradient_room_level_9);
                    break;
                case 10:
                    drawable = backgroundView.getResources().getDrawable(R.drawable.background_gradient_room_level_10);
                    break;
                default:
                    drawable = backgroundView.getResources().getDrawable(R.drawable.background_gradient_room_level_1);
                    break;
            }
            // The gradient becomes rightButton's background, replacing whatever background it had.
            backgroundView.setBackground(drawable);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The same level value, including the 0 default, selects the icon.
            ViewBindings.setRoomLevelIcon(this.iconView, presenterRoomRoomLevel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Written under the same 0x7 mask as the background and icon, so all three always
            // change together.
            TextBindingAdapters.setText(this.subtitleView, localeRoomLevelInfo);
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
            // 0x4 falls inside mask 0x7, so the first pass after construction draws all three
            // views even with no presenter, using level 0.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenterRoomLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterRoomLiveData(LiveData PresenterRoomLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Only field id 0 sets 0x1 and requests a rebind; other ids return false.
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            // Storing the presenter marks 0x2, notifies property 30 and schedules a rebind; the
            // next pass moves the LiveData registration to its room. Other ids return false.
            this.presenter = (RoomViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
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
