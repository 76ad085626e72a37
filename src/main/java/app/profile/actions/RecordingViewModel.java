package app.profile.actions;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import user.UserDetailFetcher;
import app.session.SessionManager;
import app.binding.view.DeviceInfo;
import app.viewmodel.BaseViewModel;

import com.fenmevik.karaoke.data.model.User;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * State for the profile recordings screen. All work is launched in this model's viewModelScope and
 * reports back through the LiveData fields.
 */
public final class RecordingViewModel extends BaseViewModel {
    public final UserDetailFetcher userRepository;
    public final MutableLiveData listState;
    /** The shown user: the same LiveData as listState, under the name the profile menu reads. */
    public final MutableLiveData user;
    /** The user answered by a save (saveItem), as the profile and edit screens' observers read it. */
    public final MutableLiveData errorState;
    public final MutableLiveData loadState;
    public final MutableLiveData messageState;
    public final MutableLiveData dataState;
    public final MutableLiveData pageState;
    public final MutableLiveData resultState;
    public final MutableLiveData busy;
    /** The daily tasks (loadTasks). */
    public final MutableLiveData tasks = new MutableLiveData();
    /** The user's bag items (UserActionCoroutine case 0). */
    public final MutableLiveData bagListState = new MutableLiveData();
    /**
     * Ids are boxed as Integer and kept in insertion order. Duplicates are ignored, and nothing in
     * this class removes them.
     */
    public final LinkedHashSet selectedIds;

    public RecordingViewModel(UserDetailFetcher userRepository) {
       super();
       this.userRepository = userRepository;
       this.pageState = new MutableLiveData();
       this.listState = new MutableLiveData();
       this.user = this.listState;
       this.errorState = new MutableLiveData();
       this.messageState = new MutableLiveData();
       this.loadState = new MutableLiveData();
       MutableLiveData busyState = new MutableLiveData();
       // Starts as false rather than null, so observers get a value at once.
       busyState.setValue(false);
       this.busy = busyState;
       this.dataState = new MutableLiveData();
       this.resultState = new MutableLiveData();
       this.selectedIds = new LinkedHashSet();
    }

    /** Follows (status 1) or unfollows (2) the user with [id]; callback on success, resultCallback with the error. */
    public final void selectRecording(int id, int status, Function0 callback, Function1 resultCallback) {
       // Added before the task launches, so isSelected is already true while the task runs.
       this.selectedIds.add(id);
       RecordingRequests.follow(this, id, status, callback, resultCallback);
    }

    /** Reloads the signed-in user into listState and the user's settings (meta) into resultState (the settings screens). */
    public final void loadSummaries() {
       refreshUser();
       refresh();
    }

    /** Reloads the signed-in user into listState (profile, level and edit screens). */
    public final void refreshUser() {
       User currentUser = SessionManager.getCurrentUser();
       if (currentUser != null) {
          RecordingRequests.refreshUser(this, currentUser);
       }
    }

    public final void refresh() {
       // Refresh always sends an empty parameter map.
       HashMap param = new HashMap();
       launch(new UserActionCoroutine(this, param, null, 1));
    }

    /** Blocks the user with [id] (POST /v1/blocks, status 1). */
    public final void blockUser(int id) {
       RecordingRequests.block(this, id);
    }

    public final boolean isSelected(int id) {
       // The int is boxed to Integer, matching the boxed ids added in toggleSelection.
       return this.selectedIds.contains(id);
    }

    /** Saves [param] to the user with id [itemKey] (POST /v1/users/{id}); the answer goes to errorState. */
    public final void saveItem(int itemKey, HashMap param) {
       RecordingRequests.saveUser(this, itemKey, param);
    }

    public final void updateAll(HashMap param) {
       launch(new UserActionCoroutine(this, param, null, 6));
    }

    public final void loadTasks() {
       RecordingRequests.loadTasks(this);
    }

    /** Asks the backend to delete the account of this device's user (POST /v1/auth/request-delete-account). */
    public final void deleteAccount(Context context) {
       HashMap map = new HashMap();
       map.put("unique_id", DeviceInfo.Helper.getDeviceId(context));
       launch(new UserActionCoroutine(this, map, null, 4));
    }

    public final void updateMessageSound(Context context, boolean on) {
       updateDeviceSetting(context, "message_sound", "message_sound", on);
    }

    public final void updateMessageNotification(Context context, boolean on) {
       // The preference key is "message_notification"; the request key carries "_preview".
       updateDeviceSetting(context, "message_notification_preview", "message_notification", on);
    }

    // The other notification switches, in their order on the screen, each set one user setting.
    public final void updatePrivate(Context context, boolean on) {
       updateSetting("notification_like", on ? 1 : 0);
    }

    public final void updateDarkMode(Context context, boolean on) {
       updateSetting("notification_comment", on ? 1 : 0);
    }

    public final void updateSound(Context context, boolean on) {
       updateSetting("notification_follower", on ? 1 : 0);
    }

    public final void updateAutoPlay(Context context, boolean on) {
       updateSetting("notification_incoming_message", on ? 1 : 0);
    }

    public final void updateShowLyrics(Context context, boolean on) {
       updateSetting("notification_invite_room", on ? 1 : 0);
    }

    /** Activity status is a user field, saved on the signed-in user as "1" or "0". */
    public final void updateActivityStatus(Context context, boolean on) {
       HashMap map = new HashMap();
       map.put("activity_status", on ? "1" : "0");
       User user = SessionManager.getCurrentUser();
       saveItem(user != null ? user.getId() : 0, map);
    }

    /** Whether the top fans are shown to others (a user setting). */
    public final void updateInvitation(Context context, boolean on) {
       updateSetting("show_top_fans", on ? 1 : 0);
    }

    private void updateSetting(String key, int value) {
       HashMap map = new HashMap();
       map.put(key, value);
       updateAll(map);
    }

    /** Stores the value (JSON "1"/"0") under [prefKey] first, then sends it with this device's id (POST /v1/auth/update-device). */
    private void updateDeviceSetting(Context context, String key, String prefKey, boolean on) {
       HashMap map = new HashMap();
       map.put("unique_id", DeviceInfo.Helper.getDeviceId(context));
       map.put(key, on ? 1 : 0);
       prefs.AppPrefs.getPreferences().edit().putString(prefKey, new GsonBuilder().create().toJson(on ? 1 : 0)).apply();
       launch(new UserActionCoroutine(this, map, null, 5));
    }

    private void launch(UserActionCoroutine block) {
       app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, block, 3);
    }

}
