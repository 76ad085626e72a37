package app.login;

import androidx.lifecycle.MutableLiveData;

import app.enums.LoginProvider;
import app.session.SessionManager;
import app.viewmodel.BaseViewModel;

import com.fenmevik.karaoke.data.common.AccountStore;
import com.fenmevik.karaoke.data.model.User;

import kotlin.Unit;

import prefs.AppPrefs;
import prefs.SecurePreferences;

import user.UserDetailFetcher;

public final class LoginViewModel extends BaseViewModel {
    public final MutableLiveData loginResult;
    /** Unit each time a sign-in or the backend login fails. */
    public final MutableLiveData viewState;
    public final UserDetailFetcher userRepository;

    public LoginViewModel(UserDetailFetcher userDetailFetcher) {
        super();
        this.userRepository = userDetailFetcher;
        MutableLiveData mutableLiveData = new MutableLiveData();
        mutableLiveData.setValue(null);
        this.loginResult = mutableLiveData;
        this.viewState = new MutableLiveData();
    }

    /**
     * The backend accepted the login: the token and user become the session, the account joins the
     * saved accounts, the provider is remembered as the last login method, and the user is published.
     */
    public final void onLoginSucceeded(User user, LoginProvider provider) {
        String token = user.getAccessToken();
        // The secure store may be unavailable; the plain copy is the one SessionManager reads next.
        if (token != null && !SecurePreferences.putString("access_token", token)) {
            AppPrefs.getPreferences().edit().putString("access_token", token).apply();
        }
        SessionManager.saveUser(user);
        AppPrefs.save(provider.getType(), "last_login_method");
        AccountStore.storeAccount(user.getId(), user.getFullName(), user.getAvatar(), provider.getType(), user.getEmail(), token);
        this.loginResult.setValue(user);
    }

    /** A cancelled or failed sign-in, or a refused backend login: nothing is stored. */
    public final void onLoginFailed() {
        this.viewState.setValue(Unit.INSTANCE);
    }
}
