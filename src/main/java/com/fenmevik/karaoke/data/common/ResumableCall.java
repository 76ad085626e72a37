/*
 * Keeps the resume state for AccountSwitcher.registerDevice. invokeSuspend saves the result, sets
 * the top bit of label and calls registerDevice again with itself, so the work continues at the
 * stored label.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCall extends ContinuationImpl {
    public final AccountSwitcher owner;
    public Object result;
    public int label;

    public ResumableCall(AccountSwitcher accountRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.registerDevice(null, this);
    }
}
