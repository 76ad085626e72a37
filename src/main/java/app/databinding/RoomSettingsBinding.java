/*
 * Binds the room settings screen: views found by id and by tag fill a 26-slot array that the
 * private constructor passes to BlurScreenBinding. A RoomViewModel set through setVariable
 * supplies room LiveData. executeBindings observes it and writes the room's notification, name,
 * image, password hint and a privacy label into views declared by the superclass. Each change only
 * sets bits in mDirtyFlags under a lock, and a single pass reads and clears them before touching
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Room;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.room3.RoomViewModel;
import app.util.AppUtils;

public class RoomSettingsBinding extends BlurScreenBinding{

    // region ====================================== FIELDS ======================================

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 to 25 come from view ids and slots 0 to 6 are found by layout tags, so 26
        // entries are needed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.target, 7);
        sViewsWithIds.put(R.id.blurView, 8);
        sViewsWithIds.put(R.id.appBar, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.toolbarTitle, 11);
        sViewsWithIds.put(R.id.rootView, 12);
        sViewsWithIds.put(R.id.imgEditImage, 13);
        sViewsWithIds.put(R.id.lblRoomName, 14);
        sViewsWithIds.put(R.id.lblRoomMode, 15);
        sViewsWithIds.put(R.id.txtRoomMode, 16);
        sViewsWithIds.put(R.id.permissionLayout, 17);
        sViewsWithIds.put(R.id.lblPermission, 18);
        sViewsWithIds.put(R.id.iconArrowPrivacy, 19);
        sViewsWithIds.put(R.id.layoutPassword, 20);
        sViewsWithIds.put(R.id.lblPassword, 21);
        sViewsWithIds.put(R.id.iconArrowPassword, 22);
        sViewsWithIds.put(R.id.lblNotification, 23);
        sViewsWithIds.put(R.id.btnCreate, 24);
        sViewsWithIds.put(R.id.txtNote, 25);
    }

    /**
     * Bits: 0x1 room LiveData changed, 0x2 view model set, 0x4 full invalidation; -1 starts with
     * all of them set.
     */
    public long mDirtyFlags = -1L;

    // endregion

    // region ================================ CONSTRUCTORS ==============================

    public RoomSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private RoomSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // Each cast must match the view type at its slot, or the constructor fails with
        // ClassCastException.
        super(bindingComponent,
                root,
                (AppBarLayout)bindings[9],// appBar
                (BlurView)bindings[8],// blurView
                (TextView)bindings[24],// btnCreate
                (EditText)bindings[6],// codeEdit
                (EditText)bindings[3],// countText
                (AppCompatImageView)bindings[2],// endIcon
                (RelativeLayout)bindings[20],// layoutPassword
                (RelativeLayout)bindings[17],// permissionLayout
                (AppCompatImageView)bindings[1],// iconButton
                (FrameLayout)bindings[0],// root
                (ScrollView)bindings[12],// rootView
                (BlurTarget)bindings[7],// target
                (Toolbar)bindings[10],// toolbar
                (TextView)bindings[25],// txtNote
                (TextView)bindings[5],// searchEdit
                (TextView)bindings[4]// hintText
        );
        // views without own fields; the casts still check their types
        ImageView iconArrowPassword = (ImageView) bindings[22];
        ImageView iconArrowPrivacy = (ImageView) bindings[19];
        ImageView imgEditImage = (ImageView) bindings[13];
        TextView lblNotification = (TextView) bindings[23];
        TextView lblPassword = (TextView) bindings[21];
        TextView lblPermission = (TextView) bindings[18];
        TextView lblRoomMode = (TextView) bindings[15];
        TextView lblRoomName = (TextView) bindings[14];
        TextView toolbarTitle = (TextView) bindings[11];
        TextView txtRoomMode = (TextView) bindings[16];
        // Clears the binding tags on these views; every one except coverLayout is written by
        // executeBindings.
        this.toolbarName.setTag(null);
        this.codeEdit.setTag(null);
        this.coverIcon.setTag(null);
        this.connIcon.setTag(null);
        this.coverLayout.setTag(null);
        this.toolbarStatus.setTag(null);
        this.colorEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // endregion

    // region =================================== METHODS ================================

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the invalidation bit is set, and executeBindings treats it like any other bit
            // in its 0x7 mask.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the room LiveData registered in executeBindings; other slots
                // return false.
                return onChangeRoomLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRoomLiveData(androidx.lifecycle.LiveData roomLiveData, int fieldId) {
        switch (fieldId) {

            // Field id 0 marks the room bit and returns true so that a rebind is scheduled.
            case 0: {
                synchronized(this) { 
                    mDirtyFlags |= 0x1L; 
                 }
                return true; 
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        switch (variableId) {
            // variable id 30 holds the view model
            case 30:
                // A value of another type throws ClassCastException; null is allowed and leaves
                // every bound value at its empty default on the next pass.
                this.mViewModel = (RoomViewModel) value;
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(30);
                requestRebind();
                return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String search = null;
        String hintPassword = null;
        String txtPermission = null;
        String password = null;
        String name = null;
        String image = null;
        int roomMode = 0;
        boolean isPermission = false;
        boolean isHasPassword = false;
        // The flags are read and cleared in one locked step, so a change during the pass sets new
        // bits and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomViewModel vm = this.mViewModel;
        // 0x7 covers all three bits, so any change recomputes every value.
        if ((dirtyFlags & 0x7L) != 0L) {
            final androidx.lifecycle.LiveData roomLiveData =
                    vm != null ? vm.room : null;
            // Moves the observer to the current view model's LiveData, or drops it when vm is
            // null.
            updateLiveDataRegistration(0, roomLiveData);

            final Room room =
                    roomLiveData != null ? (Room) roomLiveData.getValue() : null;
            // Without a room the strings stay null and roomMode stays 0.
            if (room != null) {
                name = room.getName();
                image = room.getImage();
                search = room.getNotification();
                roomMode = room.getPrivacy();
                password = room.getPassword();
            }
            // Only privacy 1 counts as password-protected; 0, 2 or any other value selects the
            // anyone label.
            isPermission = (roomMode == 1);
            // Any non-null password counts, even an empty string, which is then shown as an empty
            // hint.
            isHasPassword = (password != null);
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= isPermission ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= isHasPassword ? 0x10L : 0x8L;
            }
            // Reads the label through the resources of colorEdit, the view it is later set on.
            txtPermission = this.colorEdit.getResources()
                    .getString(isPermission ? R.string.txt_room_permission_password : R.string.txt_room_permission_anyone);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // Example: password "1234" yields the hint "1234", and a null password yields the
            // literal "0000".
            hintPassword =  (isHasPassword) ? password : "0000";
        }
        if ((dirtyFlags & 0x7L) != 0L) {

            // The notification text goes to toolbarName and the room name goes to codeEdit.
            TextBindingAdapters.setText(this.toolbarName, search);
            TextBindingAdapters.setText(this.codeEdit, name);
            // Both image views load the same URL, but coverIcon gets a default drawable from
            // AppUtils and different options from connIcon.
            ViewBindings.loadImage(
                    this.coverIcon,
                    image,
                    AppUtils.loadDrawable(
                            this.coverIcon.getContext()
                            , R.drawable.ic_song_default_20),
                    null,
                    true,
                    false,
                    false,
                    10,
                    false,
                    null);
            // connIcon gets no fallback drawable, so a null image goes straight to loadImage.
            ViewBindings.loadImage(
                    this.connIcon,
                    image,
                    null,
                    null,
                    true,
                    false,
                    false,
                    0,
                    false,
                    null);
            // toolbarStatus shows the password or its "0000" fallback.
            TextBindingAdapters.setText(this.toolbarStatus, hintPassword);
            TextBindingAdapters.setText(this.colorEdit, txtPermission);
        }
    }

    // endregion
}
