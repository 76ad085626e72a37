/*
 * Keeps screen state for view models: a MutableStateFlow of UiState holding a loading flag and an
 * optional SyncState error, mirrored by a loading LiveData. Each state change reads the current
 * value and retries compareAndSet until no other update slipped in between. handleError turns a
 * failure into a SyncState, clearing the stored session on HTTP 401, and is reached through the
 * lazily built ErrorHandler. Because loading uses setValue, these methods must run on the main
 * thread.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import prefs.AppPrefs;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import prefs.SecurePreferences;

import app.binding.view.AppUtilsKt;
import app.binding.view.IdleState;
import app.binding.view.OfflineState;
import app.binding.view.StaleState;
import app.binding.view.SyncState;
import app.binding.view.SyncedState;
import app.binding.view.UiState;

import app.network.ApiException;
import app.network.ErrorMapper;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class BaseViewModel extends ViewModel {
   public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new UiState(false, null, 3, null));
   
   /**
    * Same flow object as stateFlow, so collectors of either see every update.
    */
   public final MutableStateFlow uiState = this.stateFlow;
   
   public final MutableLiveData loading;

   /**
    * Built on first getValue by LazyProvider kind 0; LazyProvider kind 1 reads it to add the
    * handler to a scope.
    */
   public final Lazy errorHandler;

   public BaseViewModel() {
      MutableLiveData mutableLiveData = new MutableLiveData();
      mutableLiveData.setValue(Boolean.FALSE);
      this.loading = mutableLiveData;

      LazyKt.lazy(new app.duet.monitor.LazyProvider(4));
      LazyKt.lazy(new app.duet.monitor.LazyProvider(5));
      
      this.errorHandler = LazyKt.lazy(new LazyProvider(this, 0));
      LazyKt.lazy(new LazyProvider(this, 1));
   }

   public final void clearError() {
      MutableStateFlow flow = this.stateFlow;
      // Keeps isLoading and drops the error. The loop retries when another update changed the
      // value between getValue and compareAndSet.
      do {
         Object value = flow.getValue();
         UiState uiState = (UiState)value;
         boolean isLoading = uiState.isLoading;
         uiState.getClass();
         SyncState newState = null;
         if (flow.compareAndSet(value, new UiState(isLoading, newState))) {
            return;
         }
      }
      while (true);
   }

   public final void stopLoading() {
      this.loading.setValue(Boolean.FALSE);
      MutableStateFlow flow = this.stateFlow;
      do {
         Object value = flow.getValue();
         SyncState syncStatePrevState = ((UiState)value).errorType;
         // Only the loading flag changes; any error set by handleError survives.
         if (flow.compareAndSet(value, new UiState(false, syncStatePrevState))) {
            return;
         }
      }
      while (true);
   }

   public Object handleError(Throwable throwable, Continuation continuation) {
      this.loading.setValue(Boolean.FALSE);
      MutableStateFlow flow = this.stateFlow;
      do {
         SyncState newState;
         // The mapping is inside the retry loop, so a failed compareAndSet repeats the logging
         // and, for 401, the removals.
         Object obj = flow.getValue();
         UiState state2 = (UiState)obj;
         // Network failures are sorted by exception type first. Anything else goes through
         // ErrorMapper and is chosen by statusCode: for example, 404 gives a TimeoutState carrying
         // the ApiException, and an unlisted code such as 400 gives a CancelledState.
         if (throwable instanceof UnknownHostException) {
            newState = SyncedState.INSTANCE;
         } else if (throwable instanceof ConnectException) {
            newState = SyncedState.INSTANCE;
         } else if (throwable instanceof SocketTimeoutException) {
            newState = IdleState.INSTANCE;
         } else {
            ApiException error = ErrorMapper.toApiException(throwable);
            AppUtilsKt.logMessage(error.toString());
            int status = error.statusCode;
            if (status != 401) {
               if (status == 500) {
                  newState = StaleState.INSTANCE;
               } else if (status == 403) {
                  newState = new SyncState.FailedState(error);
               } else if (status == 404) {
                  newState = new SyncState.TimeoutState(error);
               } else {
                  newState = new SyncState.CancelledState(error);
               }
            } else {
               // Unauthorized: drop the stored session.
               AppPrefs.remove("current_user");
               AppPrefs.remove("current_user_meta");
               // The access token is removed from both SecurePreferences and AppPrefs.
               SecurePreferences.remove("access_token");
               AppPrefs.remove("access_token");

               newState = OfflineState.INSTANCE;
            }
         }
         state2.getClass();
         if (flow.compareAndSet(obj, new UiState(false, newState))) {
            // Returns Unit directly without suspending.
            return Unit.INSTANCE;
         }
      }
      while (true);
   }

   public final void startLoading() {
      this.loading.setValue(Boolean.TRUE);
      MutableStateFlow flow = this.stateFlow;
      do {
         Object value = flow.getValue();
         UiState uiState = (UiState)value;
         uiState.getClass();
         // Starting a load clears any previous error as well as setting the flag.
         if (flow.compareAndSet(value, new UiState(true, null))) {
            return;
         }
      }
      while (true);
   }
}
