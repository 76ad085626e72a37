package app.login;

import androidx.fragment.app.x_2;
import androidx.lifecycle.f0_2;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

import utils.ToastUtils;

public final class LoginResultObserver implements f0_2 {
    public final int resultType;

    public LoginResultObserver(LoginFragment fragment, int resultType) {
        this.resultType = resultType;
        this.fragment = fragment;
    }
    public final LoginFragment fragment;

    @Override
    public final void d(Object data) {
        int type = this.resultType;
        LoginFragment fragment = this.fragment;
        switch (type) {
            case 0:
                User userData = (User) data;
                LoginFragment.Companion companion = LoginFragment.Companion;
                if (userData != null) {
                    x_2 activity = fragment.l();
                    if (activity != null) {
                        int toastResourceId = R.string.msg_login_success;
                        ToastUtils.showToastRes(activity, toastResourceId, 1);
                    }
                    fragment.finishLogin();
                    int tab = fragment.selectedTab;
                    if (tab >= 0) {
                        LoginCallback loginCallback = fragment.listener;
                        if (loginCallback != null) {
                            loginCallback.onResult(tab);
                        }
                    }
                }
                return;
            default:
                ru.q0_2 unit = (ru.q0_2) data;
                LoginFragment.Companion companion2 = LoginFragment.Companion;
                hv.m.g(unit, "");
                x_2 failedActivity = fragment.l();
                if (failedActivity != null) {
                    int toastResourceId2 = R.string.msg_login_failed;
                    ToastUtils.showToastRes(failedActivity, toastResourceId2, 1);
                }
                return;
        }
    }
}
