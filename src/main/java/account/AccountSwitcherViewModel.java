/*
 * Holds the account switcher's observable state: the saved-account list, a working flag and three
 * lazily built events, plus the repository that switch coroutines use. The list starts empty and
 * the flag starts FALSE.
 */
package account;

import androidx.lifecycle.MutableLiveData;

import com.fenmevik.karaoke.data.model.User;

import app.viewmodel.BaseViewModel;
import app.duet.monitor.LazyProvider;
import user.UserDetailFetcher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import app.session.SessionManager;

public final class AccountSwitcherViewModel extends BaseViewModel {
   public int state;
   public final UserDetailFetcher userRepository;
   public final MutableLiveData accountsLiveData;
   public final MutableLiveData accountsData;
   public final MutableLiveData workingState;
   public final MutableLiveData workingData;
   public final Lazy switchResultEvent;
   public final Lazy restartEvent;
   public final Lazy alreadySignedInEvent;

   public AccountSwitcherViewModel(UserDetailFetcher userRepository) {
      super();
      Intrinsics.checkNotNullParameter(userRepository, "userRepository");
      this.userRepository = userRepository;
      MutableLiveData accounts = new MutableLiveData(EmptyList.INSTANCE);
      // The list and the flag are each one MutableLiveData object stored under two field names, so
      // a write through either field reaches every observer.
      this.accountsLiveData = accounts;
      this.accountsData = accounts;
      MutableLiveData working = new MutableLiveData(Boolean.FALSE);
      this.workingState = working;
      this.workingData = working;
      // Each event holder is created on its first access through the LazyProvider with the number
      // given.
      this.switchResultEvent = LazyKt.lazy(new LazyProvider(23));
      this.restartEvent = LazyKt.lazy(new LazyProvider(24));
      this.alreadySignedInEvent = LazyKt.lazy(new LazyProvider(25));
   }

   // Id of the signed-in user, or 0 when nobody is signed in.
   public static final int getCurrentUserId() {
      User user = SessionManager.getCurrentUser();
      if (user != null) {
         return user.getId();
      }

      return 0;
   }
}
