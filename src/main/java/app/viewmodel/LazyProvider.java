package app.viewmodel;

import kotlin.jvm.functions.Function0;
import app.di.CoroutineContext;
import app.di.CoroutineExceptionHandler;
import app.di.CoroutineScope;

import ga.ViewModelScope;


import ky.ContextScope;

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
         // Adds the handler to the view model scope's context. Coroutines in the returned scope
         // report uncaught errors to it and share that scope's job.
         CoroutineScope scope = ViewModelScope.of(viewModel);
         // Reading errorHandler forces the kind 0 initializer, so every scope shares one handler.
         CoroutineExceptionHandler exceptionHandler = (CoroutineExceptionHandler) viewModel.errorHandler.getValue();

         return new ContextScope(scope.getContext().plus(exceptionHandler));
      } else {
         CoroutineContext ctx = CoroutineContext.INSTANCE;
         return new ErrorHandler(ctx, this.viewModel);
      }
   }
}
