/*
 * Binds a user profile screen from four variables: a User plus three strings held under the names
 * location, bio and nickname. Each setter or setVariable branch stores its value, ORs in that
 * variable's dirty bit, notifies the property and requests a rebind. executeBindings then takes
 * and clears all bits under the lock and recomputes only the views tied to the bits it found. The
 * User drives the level badge, full name, gender, uid and bio text, while each string is loaded as
 * an image into one of three image views, shown only when that string is non-null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

public class UserProfileBinding2 extends UserProfileBinding {
   /**
    * Slots 9 to 21 are located by id; slots 0 to 8 are not in this map.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      UserProfileBinding2.sViewsWithIds.put(R.id.lblId, 9);
      UserProfileBinding2.sViewsWithIds.put(R.id.lblFullName, 10);
      UserProfileBinding2.sViewsWithIds.put(R.id.lblGender, 11);
      UserProfileBinding2.sViewsWithIds.put(R.id.lblStatus, 12);
      UserProfileBinding2.sViewsWithIds.put(R.id.menuLevel, 13);
      UserProfileBinding2.sViewsWithIds.put(R.id.iconLevel, 14);
      UserProfileBinding2.sViewsWithIds.put(R.id.menuTopFan, 15);
      UserProfileBinding2.sViewsWithIds.put(R.id.menuMedal, 16);
      UserProfileBinding2.sViewsWithIds.put(R.id.iconMedal, 17);
      UserProfileBinding2.sViewsWithIds.put(R.id.menuImage, 18);
      UserProfileBinding2.sViewsWithIds.put(R.id.iconImage, 19);
      UserProfileBinding2.sViewsWithIds.put(R.id.menuVote, 20);
      UserProfileBinding2.sViewsWithIds.put(R.id.menuJoinFacebook, 21);
   }

   // Bits: 0x1 location, 0x2 user, 0x4 bio, 0x8 nickname, 0x10 all.
   public long mDirtyFlags;
   public final TextView mTitleView;
   public UserProfileBinding2(DataBindingComponent component, View root) {
      // 22 is the size of the views array, one slot per located view.
      this(component, root, mapBindings(component, root, 22, null, UserProfileBinding2.sViewsWithIds));
   }

   private UserProfileBinding2(DataBindingComponent component, View root, Object[] views) {
      super(component, root, (TextView)views[5], (ImageView)views[6], (ImageView)views[7], (ImageView)views[8], (RelativeLayout)views[18], (LinearLayout)views[21], (RelativeLayout)views[13], (RelativeLayout)views[16], (LinearLayout)views[15], (LinearLayout)views[20], (TextView)views[3], (TextView)views[1], (TextView)views[4]);
      // Views only mapped by id; the casts still check their types.
      ImageView iconImage = (ImageView)views[19];
      ImageView iconLevel = (ImageView)views[14];
      ImageView iconMedal = (ImageView)views[17];
      TextView lblFullName = (TextView)views[10];
      TextView lblGender = (TextView)views[11];
      TextView lblId = (TextView)views[9];
      TextView lblStatus = (TextView)views[12];
      // This start value is replaced by invalidateAll at the end of the constructor.
      this.mDirtyFlags = -1L;
      this.titleView.setTag((Object)null);
      ((LinearLayout)views[0]).setTag((Object)null);
      // Slot 2 is held only by this class and receives the user's full name.
      this.mTitleView = (TextView)views[2];
      this.mTitleView.setTag((Object)null);
      this.avatarView.setTag((Object)null);
      this.coverView.setTag((Object)null);
      this.badgeView.setTag((Object)null);
      this.firstText.setTag((Object)null);
      this.secondText.setTag((Object)null);
      this.thirdText.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String location = this.location;
      User user = this.user;
      String bio = this.bio;
      String nickname = this.nickname;
      // Each mask pairs a variable's bit with 0x10, so its block runs when that variable changed
      // or everything was invalidated; location's 0x1 with 0x10 gives 0x11.
      long locationFlags = dirtyFlags & 0x11L;
      int coverVisibility;
      if (locationFlags != 0L) {
         boolean hasLocation = location != null;
         if (locationFlags != 0L) {
            // Bits written into the local copy here and below all lie above 0x1F, so they never
            // trigger the 0x11, 0x12, 0x14 or 0x18 masks.
            dirtyFlags |= hasLocation ? 4096L : 2048L;
         }

         // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a null location hides coverView.
         coverVisibility = hasLocation ? 0 : 8;
      } else {
         // Only read inside the block guarded by the same 0x11 mask, so this default never reaches
         // the view.
         coverVisibility = 0;
      }

      long userFlags = dirtyFlags & 0x12L;
      String userBio;
      int gender;
      int level;
      boolean isMale;
      String uidText;
      String fullName;
      String levelText;
      if (userFlags != 0L) {
         long uid;
         if (user != null) {
            uid = user.getUid();
            fullName = user.getFullName();
            gender = user.getGender();
            level = user.getLevel();
            userBio = user.getBio();
         } else {
            // A null user binds as uid "0", level "0" and gender 0, which is shown as the secret
            // text, with null name and bio.
            uid = 0L;
            userBio = null;
            fullName = null;
            gender = 0;
            level = 0;
         }

         uidText = Long.toString(uid);
         // Only gender 1 counts as male; 2 is female, and any other value, including 0, falls to
         // the secret text.
         isMale = gender == 1;
         levelText = Integer.toString(level);
         if (userFlags != 0L) {
            if (isMale) {
               // Bit 0x20 marks the non-male case and decides below whether the female or the
               // secret text is looked up.
               dirtyFlags |= 0x40L;
            } else {
               dirtyFlags |= 0x20L;
            }
         }
      } else {
         userBio = null;
         fullName = null;
         levelText = null;
         uidText = null;
         gender = 0;
         level = 0;
         isMale = false;
      }

      long bioFlags = dirtyFlags & 0x14L;
      int badgeVisibility;
      if (bioFlags != 0L) {
         boolean hasBio = bio != null;
         if (bioFlags != 0L) {
            dirtyFlags |= hasBio ? 1024L : 512L;
         }

         badgeVisibility = hasBio ? 0 : 8;
      } else {
         badgeVisibility = 0;
      }

      long nicknameFlags = dirtyFlags & 0x18L;
      int avatarVisibility;
      if (nicknameFlags != 0L) {
         boolean hasNickname = nickname != null;
         if (nicknameFlags != 0L) {
            dirtyFlags |= hasNickname ? 256L : 128L;
         }

         avatarVisibility = hasNickname ? 0 : 8;
      } else {
         avatarVisibility = 0;
      }

      long notMaleFlags = dirtyFlags & 0x20L;
      String otherGenderText;
      if (notMaleFlags != 0L) {
         // For gender 2, bit 0x20 was set in the user block, isFemale is true and
         // R.string.text_gender_female is read from firstText's resources; for gender 5 the secret
         // string is used instead.
         boolean isFemale = gender == 2;
         if (notMaleFlags != 0L) {
            dirtyFlags |= isFemale ? 16384L : 8192L;
         }

         otherGenderText = this.firstText.getResources().getString(isFemale ? R.string.text_gender_female : R.string.text_gender_secret);
      } else {
         otherGenderText = null;
      }

      long userChangedFlags = dirtyFlags & 0x12L;
      // genderText stays null when the user bits are clear; otherwise it is the male text for
      // gender 1 and the value from the 0x20 block for any other gender.
      String genderText = userChangedFlags != 0L ? (isMale ? this.firstText.getResources().getString(R.string.text_gender_male) : otherGenderText) : null;
      if (userChangedFlags != 0L) {
         // titleView gets both the level badge from ViewBindings and the level number as text.
         ViewBindings.setLevelBadge(this.titleView, level);
         TextBindingAdapters.setText(this.titleView, levelText);
         TextBindingAdapters.setText(this.mTitleView, fullName);
         TextBindingAdapters.setText(this.firstText, genderText);
         TextBindingAdapters.setText(this.secondText, uidText);
         TextBindingAdapters.setText(this.thirdText, userBio);
      }

      if ((dirtyFlags & 0x18L) != 0L) {
         this.avatarView.setVisibility(avatarVisibility);
         // The nickname string itself is what loadImage receives for avatarView; a null nickname
         // leaves the view GONE and passes null.
         ViewBindings.loadImage(this.avatarView, nickname, null, null, false, false, false, 0, false, null);
      }

      if ((dirtyFlags & 0x11L) != 0L) {
         this.coverView.setVisibility(coverVisibility);
         ViewBindings.loadImage(this.coverView, location, null, null, false, false, false, 0, false, null);
      }

      // badgeView follows the bio string in the same way: visible with the image loaded when bio
      // is non-null, GONE when it is null.
      if ((dirtyFlags & 0x14L) != 0L) {
         this.badgeView.setVisibility(badgeVisibility);
         ViewBindings.loadImage(this.badgeView, bio, null, null, false, false, false, 0, false, null);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 0x10 is in every block mask, so one rebind refreshes all views from their current
         // values.
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Ids 6, 7 and 5 go through the setters, so the same bit, notification and rebind steps
      // apply; id 22 sets the user inline with bit 0x2, and any other id returns false.
      if (6 == variableId) {
         this.setLocation((String)variable);
         return true;
      } else if (22 == variableId) {
         this.user = (User)variable;
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         this.notifyPropertyChanged(22);
         this.requestRebind();
         return true;
      } else if (7 == variableId) {
         this.setBio((String)variable);
         return true;
      } else if (5 == variableId) {
         this.setNickname((String)variable);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setNickname(String nickname) {
      this.nickname = nickname;
      synchronized(this) {
         // Bit 0x8 selects only the avatarView block; property id 5 matches the id setVariable
         // uses for nickname.
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(5);
      this.requestRebind();
   }

   @Override
   public final void setLocation(String location) {
      this.location = location;
      synchronized(this) {
         // Bit 0x1 selects only the coverView block; property id 6 matches setVariable.
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(6);
      this.requestRebind();
   }

   @Override
   public final void setBio(String bio) {
      this.bio = bio;
      synchronized(this) {
         // Bit 0x4 selects only the badgeView block; property id 7 matches setVariable.
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(7);
      this.requestRebind();
   }
}
