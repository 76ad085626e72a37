/*
 * Supplies the lazy values of BaseViewModel. Kind 1 forces errorHandler, so the handler is built
 * first even if the scope is requested first.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;



/**
 * Lazy initializers for BaseViewModel: kind 0 creates the exception handler,
 * any other kind a scope whose context includes that handler.
 */
public final class LazyProvider implements Function0 {
   public final int kind;
   public final BaseViewModel viewModel;

   public LazyProvider(BaseViewModel owner, int k) {
      this.kind = k;
      this.viewModel = owner;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      if (kind != 0) {
         BaseViewModel viewModel = this.viewModel;
         CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
         CoroutineExceptionHandler exceptionHandler = (CoroutineExceptionHandler) viewModel.errorHandler.getValue();

         // The new scope keeps viewModelScope's Job, so it is cancelled when the view model is
         // cleared, and uncaught exceptions from its coroutines go to ErrorHandler.
         return CoroutineScopeKt.CoroutineScope(scope.getCoroutineContext().plus(exceptionHandler));
      } else {
         CoroutineContext.Key key = CoroutineExceptionHandler.Key;
         return new ErrorHandler(key, this.viewModel);
      }
   }
}
