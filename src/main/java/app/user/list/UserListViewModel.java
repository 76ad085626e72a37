/*
 * Paged user-search view model. loadPage builds request parameters from the page number and the
 * current query, then launches a ListLoadContinuation in the view-model scope. sendRelationRequest
 * launches a SuspendTask with two strings. The UI observes state held in LiveData fields; the
 * search type starts at FIND_FRIEND and the page at 0.
 */
package app.user.list;

import app.chat.ListLoadContinuation;
import app.chat.SuspendTask;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import app.enums.ContactSource;

import java.util.HashMap;

import app.viewmodel.ListViewModel;

import user.UserDetailFetcher;

public final class UserListViewModel extends ListViewModel {
   public final UserDetailFetcher userRepository;
   public final MutableLiveData searchTypeLiveData;
   public final MutableLiveData queryLiveData;
   public final MutableLiveData loadingLiveData;
   public final MutableLiveData pageLiveData;

   public UserListViewModel(UserDetailFetcher userRepository) {
      super();
      this.userRepository = userRepository;
      MutableLiveData searchType = new MutableLiveData();
      searchType.setValue(ContactSource.FIND_FRIEND.getType());
      this.searchTypeLiveData = searchType;
      MutableLiveData page = new MutableLiveData();
      page.setValue(0);
      this.pageLiveData = page;
      this.queryLiveData = new MutableLiveData();
      this.loadingLiveData = new MutableLiveData();
   }

   @Override
   public void loadPage(int page) {
      HashMap params = new HashMap();
      params.put("page", String.valueOf(page));
      String query = (String)this.queryLiveData.getValue();
      // A null or empty query adds no q key, so page 2 with no query sends only page mapped to
      // "2".
      if (query != null && !query.equals("")) {
         params.put("q", query);
      }

      // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
      // cleared.
      app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ListLoadContinuation(this, page, params, null, 2), 3);
   }

   public final void sendRelationRequest(String first, String second) {
      app.di.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SuspendTask(first, second, this, null, 6), 3);
   }
}
