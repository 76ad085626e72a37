/*
 * Scroll listener that starts the next page load. onLoadMore proceeds only when isRefreshing,
 * hasMore, isLoadingMore and isRetrying are all not TRUE, with a null value counting as not TRUE.
 * It then sets isLoadingMore and passes the next page number to setPage.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


import app.tabs.EndlessScrollListener;

/**
 * Requests the next page unless one of the view model's loading flags is set.
 */
public final class PageIncrementer extends EndlessScrollListener {
   public final ListViewModel viewModel;
   
   public PageIncrementer(ListViewModel viewModel, int visibleThreshold) {
      super(visibleThreshold);
      this.viewModel = viewModel;
   }
   
   @Override 
   public final void onLoadMore() {
      ListViewModel vmodel = this.viewModel;
      MutableLiveData isLoadingMore = vmodel.isLoadingMore;
      String.valueOf(isLoadingMore.getValue());
      
      LiveData isRefreshing = vmodel.isRefreshing;
      String.valueOf(isRefreshing.getValue());
      
      LiveData hasMore = vmodel.hasMore;
      String.valueOf(hasMore.getValue());
      
      LiveData isRetrying = vmodel.isRetrying;
      String.valueOf(isRetrying.getValue());
      
      if (!Intrinsics.areEqual(isRefreshing.getValue(), true) 
      &&  !Intrinsics.areEqual(hasMore.getValue(), true) 
      &&  !Intrinsics.areEqual(isLoadingMore.getValue(), true) 
      &&  !Intrinsics.areEqual(isRetrying.getValue(), true)) {
         // Set before setPage so another scroll callback during this load sees the flag and
         // returns.
         isLoadingMore.setValue(Boolean.TRUE);
         
         Integer loadedPageIndex = (Integer) vmodel.page.getValue();
         // A null page gives 1; page 3 gives 4.
         int nextPageIndex = (loadedPageIndex != null) ? (
            loadedPageIndex.intValue() + 1
         ) : 1;
         
         vmodel.setPage(nextPageIndex);
      }
   }
}
