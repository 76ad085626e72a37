/*
 * Resume state for ListViewModel.loadPage: invokeSuspend keeps the result, sets the top bit of
 * labelState and passes itself back to loadPage.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
	public int labelState;
	public Object result;
	public final ListViewModel owner;
	public ListViewModel model;
	
	public StateContinuation(ListViewModel owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}
	
	@Override 
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.labelState |= Integer.MIN_VALUE;
		return ListViewModel.loadPage(this.owner, null, this);
	}
}
