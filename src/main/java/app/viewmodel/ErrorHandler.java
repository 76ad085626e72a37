/*
 * Coroutine exception handler for a BaseViewModel, created by LazyProvider kind 0.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
	public final BaseViewModel owner;

	public ErrorHandler(CoroutineContext.Key key, BaseViewModel owner){
		super(key);
		this.owner = owner;
	}

   @Override
   public final void handleException(CoroutineContext context, Throwable error) {
      BaseViewModel viewModel = this.owner;
      // handleError runs in a new coroutine in viewModelScope instead of being called directly, so
      // its LiveData setValue calls happen on the main dispatcher whatever thread reported the
      // exception.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
              (Function2) (scope, continuation) -> viewModel.handleError(error, (kotlin.coroutines.Continuation) continuation));
   }
}
