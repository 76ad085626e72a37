/*
 * Applies a toggle on the privacy settings screen through the view model that the activity's
 * viewModel holder returns. switchId 0 saves activity_status for the current user with saveItem,
 * and any other id sends show_top_fans with updateAll. Both build a one-entry map from the checked
 * state.
 */
package account;

import android.widget.CompoundButton;

import app.profile.actions.RecordingViewModel;
import app.session.SessionManager;

import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.setting.SettingPrivacyActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class PrivacySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int switchId;
    public final SettingPrivacyActivity activity;

    public PrivacySwitchListener(SettingPrivacyActivity settingPrivacyActivity, int i) {
        this.switchId = i;
        this.activity = settingPrivacyActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.switchId) {
            case 0:
                SettingPrivacyActivity.Companion companion = SettingPrivacyActivity.Companion;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                HashMap hashMap = new HashMap();
                if (z) {
                    // activity_status is sent as the String "1" or "0", while show_top_fans in the
                    // other branch uses Integer 1 or 0.
                    hashMap.put("activity_status", "1");
                } else {
                    hashMap.put("activity_status", "0");
                }
                RecordingViewModel recordingViewModel = (RecordingViewModel) this.activity.viewModel.getValue();
                // If SessionManager has no current user, saveItem receives id 0 instead of
                // failing.
                User user = SessionManager.getCurrentUser();
                recordingViewModel.saveItem(user != null ? user.getId() : 0, hashMap);
                return;
            // Any switchId other than 0 lands here and sets show_top_fans.
            default:
                SettingPrivacyActivity.Companion companion2 = SettingPrivacyActivity.Companion;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                HashMap hashMap2 = new HashMap();
                if (z) {
                    hashMap2.put("show_top_fans", 1);
                } else {
                    hashMap2.put("show_top_fans", 0);
                }
                ((RecordingViewModel) this.activity.viewModel.getValue()).updateAll(hashMap2);
                return;
        }
    }
}
