/*
 * Turns a toggle on the notification settings screen into a settings update, choosing the setting
 * by the switchId fixed at construction. Ids 0 and 1 build a map holding the device id and a 1/0
 * flag, save the flag as JSON text in the shared AppPrefs preferences, then launch a
 * UserActionCoroutine with the map in the view model's scope. Ids 2 to 5, and any other id, send a
 * one-entry 1/0 map through the view model's updateAll. For ids 0 and 1 the preferences must
 * already be set, or the toggle throws.
 */
package account;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.binding.view.DeviceInfo;
import prefs.AppPrefs;
import app.profile.actions.RecordingViewModel;
import app.profile.actions.UserActionCoroutine;

import com.google.gson.GsonBuilder;
import com.fenmevik.karaoke.ui.screen.setting.SettingNotificationActivity;



import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the setting a toggle writes: 0 message sound, 1 notification preview, 2 likes, 3
     * comments, 4 followers, 5 incoming messages, and any other value room invites.
     */
    public final int switchId;
    /**
     * Supplies the device id for ids 0 and 1 and the view model that receives every update.
     */
    public final SettingNotificationActivity activity;

    public NotificationSwitchListener(SettingNotificationActivity settingNotificationActivity, int i) {
        this.switchId = i;
        this.activity = settingNotificationActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        String json;
        // Each branch checks compoundButton only for null and then uses just the checked state z.
        switch (this.switchId) {
            case 0:
                SettingNotificationActivity.Companion companion = SettingNotificationActivity.Companion;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                HashMap hashMap = new HashMap();
                DeviceInfo.Helper companion2 = DeviceInfo.util;
                // The map carries the device id under unique_id next to the flag, so the coroutine
                // launched below receives both in one map.
                hashMap.put("unique_id", DeviceInfo.Helper.getDeviceId(this.activity));
                if (z) {
                    hashMap.put("message_sound", 1);
                    // Gson writes the int as JSON text, so checked stores the string "1" and
                    // unchecked stores "0" under the preference key message_sound.
                    json = new GsonBuilder().create().toJson(1);
                } else {
                    hashMap.put("message_sound", 0);
                    json = new GsonBuilder().create().toJson(0);
                }
                SharedPreferences sharedPreferences = AppPrefs.preferences;
                // AppPrefs.preferences is a late-initialized field; while it is still null the
                // else branch throws an UninitializedPropertyAccessException naming preferences,
                // and neither the local save nor the launch happens.
                if (sharedPreferences != null) {
                    // apply() commits the edit in the background; the local value is written
                    // before the coroutine is launched.
                    sharedPreferences.edit().putString("message_sound", json).apply();
                    RecordingViewModel viewModel = this.activity.getViewModel();
                    // The coroutine runs in the view model's viewModelScope, so it is cancelled
                    // when that view model is cleared.
                    app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new UserActionCoroutine(viewModel, hashMap, null, 5), 3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
            case 1:
                SettingNotificationActivity.Companion companion3 = SettingNotificationActivity.Companion;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                HashMap hashMap2 = new HashMap();
                DeviceInfo.Helper companion4 = DeviceInfo.util;
                hashMap2.put("unique_id", DeviceInfo.Helper.getDeviceId(this.activity));
                if (z) {
                    hashMap2.put("message_notification_preview", 1);
                    json = new GsonBuilder().create().toJson(1);
                } else {
                    hashMap2.put("message_notification_preview", 0);
                    json = new GsonBuilder().create().toJson(0);
                }
                SharedPreferences sharedPreferences2 = AppPrefs.preferences;
                if (sharedPreferences2 != null) {
                    // The preference key here is message_notification, while the map key is
                    // message_notification_preview; code that reads the stored value must use
                    // message_notification.
                    sharedPreferences2.edit().putString("message_notification", json).apply();
                    RecordingViewModel viewModel2 = this.activity.getViewModel();
                    app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), null, null, new UserActionCoroutine(viewModel2, hashMap2, null, 5), 3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
            case 2:
                SettingNotificationActivity.Companion companion5 = SettingNotificationActivity.Companion;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                HashMap hashMap3 = new HashMap();
                // Ids 2 to 5 and the default store nothing locally and send no device id;
                // updateAll gets a single key mapped to Integer 1 or 0.
                if (z) {
                    hashMap3.put("notification_like", 1);
                } else {
                    hashMap3.put("notification_like", 0);
                }
                this.activity.getViewModel().updateAll(hashMap3);
                return;
            case 3:
                SettingNotificationActivity.Companion companion6 = SettingNotificationActivity.Companion;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                HashMap hashMap4 = new HashMap();
                if (z) {
                    hashMap4.put("notification_comment", 1);
                } else {
                    hashMap4.put("notification_comment", 0);
                }
                this.activity.getViewModel().updateAll(hashMap4);
                return;
            case 4:
                SettingNotificationActivity.Companion companion7 = SettingNotificationActivity.Companion;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                HashMap hashMap5 = new HashMap();
                if (z) {
                    hashMap5.put("notification_follower", 1);
                } else {
                    hashMap5.put("notification_follower", 0);
                }
                this.activity.getViewModel().updateAll(hashMap5);
                return;
            case 5:
                SettingNotificationActivity.Companion companion8 = SettingNotificationActivity.Companion;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                HashMap hashMap6 = new HashMap();
                if (z) {
                    hashMap6.put("notification_incoming_message", 1);
                } else {
                    hashMap6.put("notification_incoming_message", 0);
                }
                this.activity.getViewModel().updateAll(hashMap6);
                return;
            // Any id above 5 or below 0 lands here, so an unknown id toggles
            // notification_invite_room.
            default:
                SettingNotificationActivity.Companion companion9 = SettingNotificationActivity.Companion;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                HashMap hashMap7 = new HashMap();
                if (z) {
                    hashMap7.put("notification_invite_room", 1);
                } else {
                    hashMap7.put("notification_invite_room", 0);
                }
                this.activity.getViewModel().updateAll(hashMap7);
                return;
        }
    }
}
