package app.user.list;

import app.chat.ListLoadContinuation;
import app.chat.SuspendTask;

import androidx.lifecycle.e0_2;

import eg.f0_2;

import app.enums.ContactSource;

import java.util.HashMap;

import app.viewmodel.ListViewModel;

import user.UserDetailFetcher;

/**
 * Paged user search that starts with search type FIND_FRIEND and page 0.
 */
public final class UserListViewModel extends ListViewModel {
   public final UserDetailFetcher userRepository;
   public final e0_2 searchTypeLiveData;
   public final e0_2 queryLiveData;
   public final e0_2 loadingLiveData;
   public final e0_2 pageLiveData;

   public UserListViewModel(UserDetailFetcher userRepository) {
      super();
      this.userRepository = userRepository;
      e0_2 searchType = new e0_2();
      searchType.j(ContactSource.FIND_FRIEND.getType());
      this.searchTypeLiveData = searchType;
      e0_2 page = new e0_2();
      page.j(0);
      this.pageLiveData = page;
      this.queryLiveData = new e0_2();
      this.loadingLiveData = new e0_2();
   }

   @Override
   public void loadPage(int page) {
      // For example, page 2 with query "ann" sends page="2" and q="ann". The page is always sent
      // as text.
      HashMap params = new HashMap();
      params.put("page", String.valueOf(page));
      String query = (String)this.queryLiveData.d();
      // A null or empty query leaves out q entirely rather than sending an empty value.
      if (query != null && !query.equals("")) {
         params.put("q", query);
      }

      f0_2.u(ga.d_2.o(this), null, null, new ListLoadContinuation(this, page, params, null, 2), 3);
   }

   public final void sendRelationRequest(String first, String second) {
      f0_2.u(ga.d_2.o(this), null, null, new SuspendTask(first, second, this, null, 6), 3);
   }
}
