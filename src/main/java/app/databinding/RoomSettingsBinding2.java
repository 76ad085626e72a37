/*
 * Binds a room-settings screen to a RoomViewModel through a bit mask of dirty flags. Three inputs
 * feed the mask: setVariable stores the model and sets bit 2, onFieldChange sets bit 1 when the
 * observed room LiveData changes, and invalidateAll sets bit 4. Each of them leads to a rebind.
 * executeBindings takes a snapshot of the mask and clears it, reads the room and the current user
 * from the model, and derives owner or guest visibility, edit enablement, the mode label, the
 * privacy label and the ID text. It then pushes these values into the views, which the constructor
 * takes from the slot array that mapBindings fills.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.text.StringFormatter;
import app.room3.RoomViewModel;
import app.binding.text.TextBindingAdapters;
import app.util.AppUtils;
import app.binding.view.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.User;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public class RoomSettingsBinding2 extends ProfileScreenBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills. The 35 ids here take
     * slots 23 to 57, so the slot count of 58 passed to mapBindings must stay above the highest
     * value.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.target, 23);
        sViewIds.put(R.id.blurView, 24);
        sViewIds.put(R.id.detailView, 25);
        sViewIds.put(R.id.appBar, 26);
        sViewIds.put(R.id.toolbar, 27);
        sViewIds.put(R.id.toolbarTitle, 28);
        sViewIds.put(R.id.btnUpdateConfig, 29);
        sViewIds.put(R.id.btnSave, 30);
        sViewIds.put(R.id.rootView, 31);
        sViewIds.put(R.id.imgEditImage, 32);
        sViewIds.put(R.id.lblRoomOwner, 33);
        sViewIds.put(R.id.lblRoomName, 34);
        sViewIds.put(R.id.lblRoomMode, 35);
        sViewIds.put(R.id.levelLayout, 36);
        sViewIds.put(R.id.iconArrowLevel, 37);
        sViewIds.put(R.id.backgroundLayout, 38);
        sViewIds.put(R.id.iconArrowBackground, 39);
        sViewIds.put(R.id.btnShowManager, 40);
        sViewIds.put(R.id.lblManager, 41);
        sViewIds.put(R.id.iconArrow, 42);
        sViewIds.put(R.id.btnShowSinger, 43);
        sViewIds.put(R.id.lblLeadSinger, 44);
        sViewIds.put(R.id.iconArrow2, 45);
        sViewIds.put(R.id.btnShowMc, 46);
        sViewIds.put(R.id.lblMc, 47);
        sViewIds.put(R.id.iconArrowMc, 48);
        sViewIds.put(R.id.btnShowBlocklist, 49);
        sViewIds.put(R.id.lblBlocklist, 50);
        sViewIds.put(R.id.permissionLayout, 51);
        sViewIds.put(R.id.lblPermission, 52);
        sViewIds.put(R.id.iconArrowPrivacy, 53);
        sViewIds.put(R.id.layoutPassword, 54);
        sViewIds.put(R.id.lblPassword, 55);
        sViewIds.put(R.id.iconArrowPassword, 56);
        sViewIds.put(R.id.lblNotification, 57);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 4. Bit 1
     * means the room LiveData changed, bit 2 means the listener changed and bit 4 means a full
     * refresh. Larger bits are branch markers that only exist inside one executeBindings pass.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final RelativeLayout guestLayout;
    @NonNull
    public final TextView ownerNameView;
    @NonNull
    public final RelativeLayout ownerLayout;

    public RoomSettingsBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree into a 58-slot array using sViewIds, and the
        // private constructor casts those slots into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, null, sViewIds));
    }

    private RoomSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must line up with the parameter order of the superclass constructor. A
        // wrong index either throws ClassCastException or binds the wrong view to a field.
        super(bindingComponent, root,
                (AppBarLayout) bindings[26],
                (AppCompatImageView) bindings[6],
                (RelativeLayout) bindings[38],
                (BlurView) bindings[24],
                (TextView) bindings[30],
                (RelativeLayout) bindings[49],
                (RelativeLayout) bindings[40],
                (RelativeLayout) bindings[46],
                (RelativeLayout) bindings[43],
                (LinearLayout) bindings[25],
                (EditText) bindings[22],
                (EditText) bindings[9],
                (TextView) bindings[3],
                (AppCompatImageView) bindings[2],
                (ImageView) bindings[32],
                (AppCompatImageView) bindings[11],
                (RelativeLayout) bindings[54],
                (RelativeLayout) bindings[36],
                (AppCompatImageView) bindings[15],
                (AppCompatImageView) bindings[14],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[12],
                (RelativeLayout) bindings[51],
                (AppCompatImageView) bindings[1],
                (FrameLayout) bindings[0],
                (ScrollView) bindings[31],
                (AppCompatImageView) bindings[19],
                (AppCompatImageView) bindings[18],
                (AppCompatImageView) bindings[17],
                (AppCompatImageView) bindings[16],
                (BlurTarget) bindings[23],
                (Toolbar) bindings[27],
                (TextView) bindings[21],
                (TextView) bindings[20],
                (TextView) bindings[10],
                (TextView) bindings[4]
        );
        // Clears the tags on the bound views that mapBindings used to locate them.
        this.avatarView.setTag(null);
        this.editBio.setTag(null);
        this.editName.setTag(null);
        this.labelView.setTag(null);
        this.iconView1.setTag(null);
        this.iconView2.setTag(null);
        this.iconView3.setTag(null);
        this.iconView4.setTag(null);
        this.iconView5.setTag(null);
        this.iconView6.setTag(null);
        // These three views are declared in this class rather than the superclass and come from
        // slots 5, 7 and 8.
        this.guestLayout = (RelativeLayout) bindings[5];
        this.guestLayout.setTag(null);
        this.ownerNameView = (TextView) bindings[7];
        this.ownerNameView.setTag(null);
        this.ownerLayout = (RelativeLayout) bindings[8];
        this.ownerLayout.setTag(null);
        this.iconView7.setTag(null);
        this.containerLayout.setTag(null);
        this.iconView8.setTag(null);
        this.iconView9.setTag(null);
        this.iconView10.setTag(null);
        this.iconView11.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then sets bit 4 and
        // schedules the first executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flags are written from setVariable, onFieldChange and invalidateAll, so every read
        // and write happens under this object's lock.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, leaving bit 4 alone. That single bit makes
            // executeBindings refresh every view, including the eight images below that are gated
            // on bit 4 only.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int position, Object observable, int bindingCallback) {
        // Position 0 is the room LiveData registered in executeBindings. Only callback 0 there
        // sets bit 1 and returns true to ask for a rebind; every other case returns false.
        switch (position) {
            case 0:
                LiveData roomData = (LiveData) observable;
                if (bindingCallback == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes the snapshot and clears the flags in one locked step, so a change arriving during
        // this pass sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RoomViewModel listener = this.listener;
        // Masks bits 1, 2 and 4. A room change, a listener change or a full invalidate each
        // recompute every derived value.
        long changedFlags = dirtyFlags & 7L;

        Room mData;
        String notification;
        int mode;
        boolean hasRoom;
        boolean isKaraoke;
        boolean isOwner;
        String ownerName;
        String privacySettingValue;
        String avatar;
        int level;
        String password;
        String name;
        int ownerVisibility;
        int guestVisibility;
        String image;

        if (changedFlags != 0L) {
            LiveData roomData;
            User user;
            if (listener != null) {
                roomData = listener.room;
                user = listener.currentUser;
            } else {
                user = null;
                roomData = null;
            }
            // Points observer slot 0 at the current model's room LiveData, or drops it when there
            // is no listener, so later room updates reach onFieldChange.
            updateLiveDataRegistration(0, roomData);
            if (roomData != null) {
                mData = (Room) roomData.getValue();
            } else {
                mData = null;
            }

            // With no user the id is 0. For example, with no room and no user both ids are 0, so
            // isOwner is true and the owner layout is shown.
            int currentUserId = user != null ? user.getId() : 0;

            int ownerId;
            int privacy;
            User owner;
            if (mData != null) {
                notification = mData.getNotification();
                level = mData.getLevel();
                password = mData.getPassword();
                name = mData.getName();
                image = mData.getImage();
                mode = mData.getMode();
                ownerId = mData.getOwnerId();
                privacy = mData.getPrivacy();
                owner = mData.getOwner();
            } else {
                mode = 0;
                ownerId = 0;
                privacy = 0;
                level = 0;
                notification = null;
                owner = null;
                password = null;
                name = null;
                image = null;
            }

            // Picks marker 0x1000 when a room is present, which later enables building the "ID:
            // ..." text, or 0x800 otherwise.
            hasRoom = mData != null;
            if (changedFlags != 0L) {
                if (hasRoom) dirtyFlags |= 0x1000L;
                else dirtyFlags |= 0x800L;
            }

            // Mode 1 is karaoke. Every other mode goes to the KTV-or-chat label branch through
            // marker 32768.
            isKaraoke = mode == 1;
            isOwner = ownerId == currentUserId;
            boolean isPasswordProtected = privacy == 1;

            // These markers decide which later blocks run. 65536 is set for karaoke, and 32768
            // sends every non-karaoke mode into the label block below.
            if ((dirtyFlags & 7L) != 0L) {
                if (isKaraoke) dirtyFlags |= 65536L;
                else dirtyFlags |= 32768L;
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (isOwner) dirtyFlags |= 16656L;
                else dirtyFlags |= 8328L;
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (isPasswordProtected) dirtyFlags |= 1024L;
                else dirtyFlags |= 512L;
            }

            // The avatar and the full name shown here belong to the room's owner, not the current
            // user. Both stay null when the room has no owner object.
            if (owner != null) {
                avatar = owner.getAvatar();
                ownerName = owner.getFullName();
            } else {
                avatar = null;
                ownerName = null;
            }

            // The owner sees ownerLayout and a guest sees guestLayout. Exactly one of the two is
            // visible after a pass.
            guestVisibility = isOwner ? View.GONE : View.VISIBLE;
            ownerVisibility = isOwner ? View.VISIBLE : View.GONE;

            // Privacy 1 shows the password-permission string. Any other value, including 0 when
            // there is no room, shows the anyone string.
            if (isPasswordProtected) privacySettingValue = textView2.getResources().getString(R.string.txt_room_permission_password);
            else privacySettingValue = textView2.getResources().getString(R.string.txt_room_permission_anyone);
        } else {
            // These defaults never reach the views, because the update block below needs the same
            // bits that were absent here.
            isOwner = false;
            mode = 0;
            isKaraoke = false;
            level = 0;
            ownerVisibility = 0;
            guestVisibility = 0;
            hasRoom = false;
            mData = null;
            notification = null;
            privacySettingValue = null;
            ownerName = null;
            password = null;
            name = null;
            image = null;
            avatar = null;
        }

        // Label for the non-karaoke modes: 3 is KTV, anything else is chat
        String modeText;
        // Runs only for non-karaoke modes. For example, mode 3 yields the KTV string, while mode 2
        // or mode 0 yields the chat string.
        if ((dirtyFlags & 32768L) != 0L) {
            boolean isKTV = mode == 3;
            if ((dirtyFlags & 32768L) != 0L) {
                dirtyFlags |= isKTV ? 64L : 32L;
            }
            modeText = textView3.getResources().getString(isKTV ? R.string.txt_room_mode_KTV : R.string.txt_room_mode_chat);
        } else {
            modeText = null;
        }

        String mid;
        // Built only when a room exists. For example, uid 42 becomes "ID: 42" through
        // StringFormatter.concat.
        if ((dirtyFlags & 0x1000L) != 0L) {
            mid = StringFormatter.concat("ID: ", Long.toString(mData != null ? mData.getUid() : 0));
        } else {
            mid = null;
        }

        String roomMode;
        if ((dirtyFlags & 7L) != 0L) {
            // With no room the ID label is set to empty. Karaoke rooms take the karaoke string;
            // other modes use modeText from above.
            if (!hasRoom) mid = "";
            if (isKaraoke) {
                roomMode = textView3.getResources().getString(R.string.txt_room_mode_karaoke);
            } else {
                roomMode = modeText;
            }
        } else {
            mid = null;
            roomMode = null;
        }

        // Every data-driven view update lives in this block and runs only when bit 1, 2 or 4 was
        // set.
        if ((dirtyFlags & 7L) != 0L) {
            ViewBindings.loadImage(this.avatarView, avatar, null, null, true, false, true, 0, false, null);

            // Bio and name are editable only when the current user's id matches the room owner id.
            editBio.setEnabled(isOwner);
            TextBindingAdapters.setText(editBio, notification);

            editName.setEnabled(isOwner);
            TextBindingAdapters.setText(editName, name);
            TextBindingAdapters.setText(labelView, name);

            // Loads the room image with the default song drawable supplied as a fallback; level
            // drives the room level icon.
            ViewBindings.loadImage(iconView1, image, AppUtils.getDrawable(iconView1.getContext(), R.drawable.ic_song_default_20),
                    null, true, false, false, 10, false, null);
            ViewBindings.setRoomLevelIcon(iconView2, level);

            this.guestLayout.setVisibility(guestVisibility);
            TextBindingAdapters.setText(this.ownerNameView, ownerName);
            this.ownerLayout.setVisibility(ownerVisibility);
            ViewBindings.loadImage(this.iconView7, image, null, null, true, false, false, 0, false, null);

            TextBindingAdapters.setText(textView1, password);
            TextBindingAdapters.setText(textView2, privacySettingValue);
            TextBindingAdapters.setText(textView3, roomMode);
            TextBindingAdapters.setText(textView4, mid);
        }

        // Bit 4 alone gates these eight image loads, so they run on a full invalidate and never on
        // a room or listener change.
        if ((dirtyFlags & 4L) != 0) {
            ViewBindings.loadImage(iconView3, null, null, null, true, false, true, 0, false, null);
            ViewBindings.loadImage(iconView4, null, null, null, true, false, true, 0, false, null);
            ViewBindings.loadImage(iconView5, null, null, null, true, false, true, 0, false, null);
            ViewBindings.loadImage(iconView6, null, null, null, true, false, true, 0, false, null);
            ViewBindings.loadImage(iconView8, null, null, null, true, false, true, 0, false, null);
            ViewBindings.loadImage(iconView9, null, null, null, true, false, true, 0, false, null);
            ViewBindings.loadImage(iconView10, null, null, null, true, false, true, 0, false, null);
            ViewBindings.loadImage(iconView11, null, null, null, true, false, true, 0, false, null);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Id 30 is the listener variable. Setting it sets bit 2, notifies property 30 and
        // schedules a rebind. The cast throws ClassCastException for a non-RoomViewModel object,
        // and other ids return false.
        switch (variableId) {
            case 30:
                this.listener = (RoomViewModel) object;
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                notifyPropertyChanged(30);
                requestRebind();
                return true;
            default:
                return false;
        }
    }
}
