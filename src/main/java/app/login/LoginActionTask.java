/*
 * Runs one of two account actions for a ReactivateFragment when called as a no-argument function,
 * chosen by actionType. Each branch creates a fresh RecordingViewModel from the fragment and
 * launches a UserActionCoroutine in that view model's scope. It also launches a
 * ReactivateCoroutine in the fragment's lifecycle scope, then returns Unit. Value 0 sends an empty
 * parameter map with variant 3 and ReactivateCoroutine variant 0. Any other value sends the device
 * id under unique_id with variant 2 and ReactivateCoroutine variant 1.
 */
package app.login;

import android.content.Context;

import app.profile.actions.RecordingViewModel;
import app.profile.actions.UserActionCoroutine;


import java.util.HashMap;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;

import app.binding.view.DeviceInfo;

public final class LoginActionTask implements kotlin.jvm.functions.Function0 {
    public final int actionType;
    public final ReactivateFragment fragment;

    public LoginActionTask(ReactivateFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int type = this.actionType;
        Unit unit = Unit.INSTANCE;
        ReactivateFragment reactivateFragment = this.fragment;
        switch (type) {
            case 0:
                ReactivateFragment.Companion companion = ReactivateFragment.Companion;
                RecordingViewModel recordingViewModel = reactivateFragment.createViewModel();
                // getClass() on the new view model throws NullPointerException if createViewModel
                // gave null, and this happens before anything is launched.
                recordingViewModel.getClass();
                HashMap hashMap = new HashMap<>();
                app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(recordingViewModel), null, null, new UserActionCoroutine(recordingViewModel, hashMap, null, 3), 3);
                // This coroutine is tied to the fragment's lifecycle and is cancelled with it. The
                // first one lives in the view model's own scope.
                app.di.CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(reactivateFragment), null, null, new ReactivateCoroutine(reactivateFragment, null, 0), 3);
                return unit;
            default:
                ReactivateFragment.Companion companion2 = ReactivateFragment.Companion;
                HashMap map = new HashMap<String, String>();
                DeviceInfo.Helper helper = DeviceInfo.util;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this branch must run while the fragment has a context.
                Context context = reactivateFragment.requireContext();
                helper.getClass();
                map.put("unique_id", DeviceInfo.Helper.getDeviceId(context));
                RecordingViewModel recordingViewModel2 = reactivateFragment.createViewModel();
                recordingViewModel2.getClass();
                app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(recordingViewModel2), null, null, new UserActionCoroutine(recordingViewModel2, map, null, 2), 3);
                app.di.CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(reactivateFragment), null, null, new ReactivateCoroutine(reactivateFragment, null, 1), 3);
                return unit;
        }
    }
}
