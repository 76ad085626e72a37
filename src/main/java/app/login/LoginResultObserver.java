/*
 * Reacts to login outcomes for a LoginFragment, chosen by resultType. Type 0 receives a User. A
 * non-null user shows a success toast when an activity is attached and finishes the login on the
 * fragment. It then reports the fragment's selected tab to its listener when that tab is zero or
 * more. Any other type receives Unit and shows a failure toast when an activity is attached.
 */
package app.login;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import app.binding.view.AppUtilsKt;

public final class LoginResultObserver implements Observer {
    public final int resultType;

    public LoginResultObserver(LoginFragment fragment, int resultType) {
        this.resultType = resultType;
        this.fragment = fragment;
    }
    public final LoginFragment fragment;

    @Override
    public final void onChanged(Object data) {
        int type = this.resultType;
        LoginFragment fragment = this.fragment;
        switch (type) {
            case 0:
                User userData = (User) data;
                LoginFragment.Companion companion = LoginFragment.Companion;
                // A null user does nothing, so an empty value produces no toast and no callback.
                if (userData != null) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        int toastResourceId = R.string.msg_login_success;
                        AppUtilsKt.showToastRes(activity, toastResourceId, Toast.LENGTH_LONG);
                    }
                    fragment.finishLogin();
                    int tab = fragment.selectedTab;
                    // A negative selectedTab means there is no tab to report. A null listener is
                    // also skipped, after finishLogin has already run.
                    if (tab >= 0) {
                        LoginCallback loginCallback = fragment.listener;
                        if (loginCallback != null) {
                            loginCallback.onResult(tab);
                        }
                    }
                }
                return;
            default:
                kotlin.Unit unit = (kotlin.Unit) data;
                LoginFragment.Companion companion2 = LoginFragment.Companion;
                // A null failure value throws NullPointerException here, before any toast is
                // shown.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "");
                FragmentActivity failedActivity = fragment.getActivity();
                if (failedActivity != null) {
                    int toastResourceId2 = R.string.msg_login_failed;
                    AppUtilsKt.showToastRes(failedActivity, toastResourceId2, Toast.LENGTH_LONG);
                }
                return;
        }
    }
}
