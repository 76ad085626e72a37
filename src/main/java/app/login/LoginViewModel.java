package app.login;

import androidx.lifecycle.e0_2;

import app.duet.monitor.LazyProvider;
import app.viewmodel.BaseViewModel;

import ru.v_2;

import user.UserDetailFetcher;

public final class LoginViewModel extends BaseViewModel {
    public final e0_2 loginResult;
    public final v_2 viewState;
    public final UserDetailFetcher userRepository;

    public LoginViewModel(UserDetailFetcher userDetailFetcher) {
        super();
        this.userRepository = userDetailFetcher;
        e0_2 mutableLiveData = new e0_2();
        mutableLiveData.j(null);
        this.loginResult = mutableLiveData;
        this.viewState = ru.m.b(new LazyProvider(2));
    }
}
