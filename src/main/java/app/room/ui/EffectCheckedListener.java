/*
 * Reacts to a radio button being picked in an effect list. It maps the checked button's id to an
 * effect name with AppUtils.effectName, saves that name in the shared preferences, then passes the
 * button id to the owner's listener. Which preference key, owner class and listener are used
 * depends on type. AppPrefs.preferences must already be set before a pick, or the handler throws.
 */
package app.room.ui;

import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenmevik.karaoke.ui.screen.process.EffectFragment;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.audio3.PitchSelectionListener;
import prefs.AppPrefs;
import app.util2.AppUtils;
import app.viewmodel.BaseBottomSheet;

public final class EffectCheckedListener implements RadioGroup.OnCheckedChangeListener {
   /**
    * 0 means owner is a RoomEffectFragment; any other value means an EffectFragment. The owner is
    * cast to match, so a mismatched pair throws ClassCastException on the first pick.
    */
   public final int type;
   public final BaseBottomSheet owner;

   public EffectCheckedListener(BaseBottomSheet owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      int type = this.type;
      BaseBottomSheet owner = this.owner;
      switch (type) {
         case 0: {
            RoomEffectFragment roomEffectFragment = (RoomEffectFragment) owner;
            RoomEffectFragment.Companion companion = RoomEffectFragment.Companion;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "radioGroup");
            RadioButton button = (RadioButton) group.findViewById(checkedId);
            if (button.isChecked()) {
               String effect = AppUtils.effectName(button.getId());
               SharedPreferences preferences = AppPrefs.preferences;
               // An unset preferences field throws UninitializedPropertyAccessException, so the
               // pick is neither saved nor forwarded.
               if (preferences == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
                  throw null;
               }

               // apply() writes in the background; the room picker keeps its choice under
               // room_effect, apart from the effect key used by the other branch.
               preferences.edit().putString("room_effect", effect).apply();
               RoomHost2 host = roomEffectFragment.listener;
               if (host != null) {
                  // The host gets the raw view id, not the saved effect name.
                  int id = button.getId();
                  ((RoomActivity) host).selectEffect(id);
               }
            }
            return;
         }
         // Same steps as the room branch, but the name goes under effect and the id goes to
         // onStepChanged.
         default: {
            EffectFragment effectFragment = (EffectFragment) owner;
            EffectFragment.Companion companion = EffectFragment.Companion;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(group, "radioGroup");
            RadioButton button = (RadioButton) group.findViewById(checkedId);
            if (button.isChecked()) {
               String effect = AppUtils.effectName(button.getId());
               SharedPreferences preferences = AppPrefs.preferences;
               if (preferences == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
                  throw null;
               }

               preferences.edit().putString("effect", effect).apply();
               PitchSelectionListener listener = effectFragment.listener;
               if (listener != null) {
                  listener.onStepChanged(button.getId());
               }
            }
            return;
         }
      }
   }
}
