/*
 * Binds the profile screen: the constructor resolves 59 view slots from the inflated tree, and a
 * set RecordingViewModel drives the views through two observed LiveData fields. setVariable and
 * the two LiveData observers mark dirty bits under the object lock and request a rebind.
 * executeBindings then snapshots and clears those bits and, if any is set, rewrites every bound
 * view from the current listState user and pageState flag. LiveData registration happens inside
 * executeBindings, so a newly set view model's LiveData is observed only after the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.utils.ReadMoreTextView;

import app.binding.view.ViewBindings;
import app.profile.actions.RecordingViewModel;

/**
 * Binding for profile_fragment.xml: the root (slot 0) and every named view of the profile screen.
 * The user in viewModel.listState fills the name, the uid, the avatar and the follow button's
 * word. Dirty bits: 0x1 listState changed, 0x2 view model variable, 0x4 full rebind,
 * 0x8 pageState changed.
 */
public class ProfileBinding extends AbstractProfileBinding {
    /**
     * Maps view ids to slots 1 to 58 of the array that mapBindings fills, leaving slot 0 for the
     * root, which is why 59 slots are requested. The constructor casts each slot to a fixed type,
     * so a slot number here must match the cast at the same index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.avatarImage, 2);
        sViewsWithIds.put(R.id.closeButton, 3);
        sViewsWithIds.put(R.id.headerLayout, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.moreIcon, 6);
        sViewsWithIds.put(R.id.shareIcon, 7);
        sViewsWithIds.put(R.id.menuIcon, 8);
        sViewsWithIds.put(R.id.containerLayout, 9);
        sViewsWithIds.put(R.id.actionsLayout, 10);
        sViewsWithIds.put(R.id.subActionsLayout, 11);
        sViewsWithIds.put(R.id.footerLayout, 12);
        sViewsWithIds.put(R.id.statsLayout, 13);
        sViewsWithIds.put(R.id.extrasLayout, 14);
        sViewsWithIds.put(R.id.coverIcon, 15);
        sViewsWithIds.put(R.id.badgeIcon, 16);
        sViewsWithIds.put(R.id.nameText, 17);
        sViewsWithIds.put(R.id.subtitleText, 18);
        sViewsWithIds.put(R.id.likeIcon, 19);
        sViewsWithIds.put(R.id.commentIcon, 20);
        sViewsWithIds.put(R.id.shareActionIcon, 21);
        sViewsWithIds.put(R.id.descriptionText, 22);
        sViewsWithIds.put(R.id.contentPager, 23);
        sViewsWithIds.put(R.id.appBar, 24);
        sViewsWithIds.put(R.id.countText, 25);
        sViewsWithIds.put(R.id.timeText, 26);
        sViewsWithIds.put(R.id.subTimeText, 27);
        sViewsWithIds.put(R.id.toolbar, 28);
        sViewsWithIds.put(R.id.refreshLayout, 29);
        sViewsWithIds.put(R.id.tabLayout, 30);
        sViewsWithIds.put(R.id.previewIcon, 31);
        sViewsWithIds.put(R.id.previewLayout, 32);
        sViewsWithIds.put(R.id.dividerView, 33);
        sViewsWithIds.put(R.id.labelText, 34);
        sViewsWithIds.put(R.id.valueText, 35);
        sViewsWithIds.put(R.id.hintText, 36);
        sViewsWithIds.put(R.id.infoText, 37);
        sViewsWithIds.put(R.id.dateText, 38);
        sViewsWithIds.put(R.id.durationText, 39);
        sViewsWithIds.put(R.id.scoreText, 40);
        sViewsWithIds.put(R.id.tagText, 41);
        sViewsWithIds.put(R.id.bottomDivider, 42);
        sViewsWithIds.put(R.id.toolbarLayout, 43);
        sViewsWithIds.put(R.id.actionIconLayout, 44);
        sViewsWithIds.put(R.id.btnSetting, 45);
        sViewsWithIds.put(R.id.btnChat, 46);
        sViewsWithIds.put(R.id.uid, 47);
        sViewsWithIds.put(R.id.btnSearch, 48);
        sViewsWithIds.put(R.id.btnEditOrFollow, 49);
        sViewsWithIds.put(R.id.btnBackOrAddFriend, 50);
        sViewsWithIds.put(R.id.btnViewFollower, 51);
        sViewsWithIds.put(R.id.btnViewFollowing, 52);
        sViewsWithIds.put(R.id.btnViewImage, 53);
        sViewsWithIds.put(R.id.btnWallet, 54);
        sViewsWithIds.put(R.id.btnViewGifts, 55);
        sViewsWithIds.put(R.id.btnTask, 56);
        sViewsWithIds.put(R.id.btnDraft, 57);
        sViewsWithIds.put(R.id.avatar, 58);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x4. Every access is
     * under the object lock, so the snapshot-and-clear in executeBindings cannot lose a bit set at
     * the same time.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills the 59-slot array that the private constructor
     * unpacks.
     */
    public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, null, sViewsWithIds));
    }

    /**
     * Slots 0 to 42 go to the base constructor in its parameter order, and slots 43 to 58 are
     * assigned to fields below. Moving a view between the two groups means changing both the base
     * signature and this list.
     */
    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0],
                (AppCompatImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageButton) bindings[3],
                (LinearLayout) bindings[4],
                (TextView) bindings[5],
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (ImageView) bindings[8],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[14],
                (AppCompatImageView) bindings[15],
                (ImageView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (ImageView) bindings[19],
                (ImageView) bindings[20],
                (ImageView) bindings[21],
                (ReadMoreTextView) bindings[22],
                (ViewPager2) bindings[23],
                (AppBarLayout) bindings[24],
                (TextView) bindings[25],
                (TextView) bindings[26],
                (TextView) bindings[27],
                (Toolbar) bindings[28],
                (SwipeRefreshLayout) bindings[29],
                (TabLayout) bindings[30],
                (AppCompatImageView) bindings[31],
                (LinearLayout) bindings[32],
                (View) bindings[33],
                (TextView) bindings[34],
                (TextView) bindings[35],
                (TextView) bindings[36],
                (TextView) bindings[37],
                (TextView) bindings[38],
                (TextView) bindings[39],
                (TextView) bindings[40],
                (TextView) bindings[41],
                (View) bindings[42]);
        this.toolbarLayout = (LinearLayout) bindings[43];
        this.actionIconLayout = (LinearLayout) bindings[44];
        this.btnSetting = (ImageView) bindings[45];
        this.btnChat = (ImageView) bindings[46];
        this.uid = (TextView) bindings[47];
        this.btnSearch = (ImageView) bindings[48];
        this.btnEditOrFollow = (TextView) bindings[49];
        this.btnBackOrAddFriend = (TextView) bindings[50];
        this.btnViewFollower = (LinearLayout) bindings[51];
        this.btnViewFollowing = (LinearLayout) bindings[52];
        this.btnViewImage = (LinearLayout) bindings[53];
        this.btnWallet = (LinearLayout) bindings[54];
        this.btnViewGifts = (LinearLayout) bindings[55];
        this.btnTask = (LinearLayout) bindings[56];
        this.btnDraft = (LinearLayout) bindings[57];
        this.avatar = (AppCompatImageView) bindings[58];
        // Clears the tag on rootLayout, then setRootTag stores this binding on root. invalidateAll
        // comes last and schedules the first full bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 rather than ORing it, dropping earlier bits; the full-rebind bit alone
            // is enough to pass the 0xF check in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until a pass clears the flags, and again after any setter,
        // observer or invalidateAll sets a bit.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 30 is the viewModel variable, as in the other RecordingViewModel bindings.
        if (30 == variableId) {
            // Only id 30 reaches this line; a value of another type throws ClassCastException
            // here, and null is stored and later blanks the user views.
            viewModel = (RecordingViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(30);
            requestRebind();
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 for listState, 1 for
     * pageState. Only fieldId 0, a change of the whole value, marks a bit. Returning true makes
     * the base request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (localFieldId == 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Work proceeds on a copy taken and cleared under the lock, so a bit set while views are
        // being written triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All four bits share one mask, and no step below tests a single bit, so any change
        // rewrites every view. For example, a pageState change (0x8) also reloads the avatar.
        if ((dirtyFlags & 0xFL) == 0) {
            return;
        }
        LiveData listState = viewModel != null ? viewModel.listState : null;
        // Re-registered on each pass: if the view model changed, the old listState stops feeding
        // onFieldChange and the new one reports as localFieldId 0. A null view model unregisters
        // the slot.
        updateLiveDataRegistration(0, listState);
        // A null view model, a null listState or an unset value all give a null user, which clears
        // the name and uid and passes a null url to loadImage.
        User user = listState != null ? (User) listState.getValue() : null;
        nameText.setText(user != null ? user.getFullName() : null);
        // The uid is shown as its decimal string; for example, 1024 becomes "1024".
        uid.setText(user != null ? String.valueOf(user.getUid()) : null);
        ViewBindings.loadImage(avatar, user != null ? user.getAvatar() : null, null, null, true, false, true, 0, false, null);
        // pageState true is another user's profile: follow (by relation), back and the more menu's
        // word; my own tab: edit and find friends.
        LiveData pageState = viewModel != null ? viewModel.pageState : null;
        updateLiveDataRegistration(1, pageState);
        // Only Boolean.TRUE counts; null, false or a null pageState all fall to the own-profile
        // case.
        boolean viewer = pageState != null && Boolean.TRUE.equals(pageState.getValue());
        // With no user, the follow status is passed as false and the relationship as null.
        ViewBindings.setFollowButtonText(btnEditOrFollow, user != null && user.getFollowStatus(), viewer, user != null ? user.getRelationshipStatus() : null);
        btnBackOrAddFriend.setText(viewer ? R.string.profile_button_back : R.string.title_find_friend);
        getRoot().findViewById(R.id.lblProfileMore).setVisibility(viewer ? View.VISIBLE : View.GONE);
    }
}
