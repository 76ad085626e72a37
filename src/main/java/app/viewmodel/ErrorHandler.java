package app.viewmodel;

import eg.CoroutineLauncher;

import app.di.CoroutineContext;
import app.di.CoroutineExceptionHandler;

import ga.ViewModelScope;

import app.task2.ErrorHandlingTask;

import vu.AbstractCoroutine;

/**
 * Coroutine exception handler that routes uncaught errors back to its view model.
 */
public final class ErrorHandler extends AbstractCoroutine implements CoroutineExceptionHandler {
	public final BaseViewModel owner;

	public ErrorHandler(CoroutineContext context, BaseViewModel owner){
		super(context);
		this.owner = owner;
	}

   @Override
   public final void onError(Throwable error) {
      BaseViewModel viewModel = this.owner;
      // onError cannot suspend, so handling runs in a new coroutine in the view model scope.
      CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, new ErrorHandlingTask(viewModel, error, null, 9), 3);
   }
}
