/*
 * Resumes a suspended fetchGifts call. invokeSuspend stores the result, sets the top bit of
 * resultFlags and re-enters fetchGifts with this continuation.
 */
package app.provider2;

import java.util.HashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for the suspending GiftRepository#fetchGifts call.
public final class RecordingsContinuation extends ContinuationImpl {
	public HashMap queryMap;
	public Object result;
	public int resultFlags;
	public final GiftRepository source;

	public RecordingsContinuation(GiftRepository repository, ContinuationImpl continuation) {
		super(continuation);
		this.source = repository;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		resultFlags |= Integer.MIN_VALUE;
		return source.fetchGifts(null, this);
	}
}
