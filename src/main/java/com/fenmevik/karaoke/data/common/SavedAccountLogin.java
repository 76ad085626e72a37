/*
 * Keeps the resume state for AccountSwitcher.switchAccount. invokeSuspend saves the result, sets
 * the top bit of label and calls switchAccount again with null arguments and itself, so work
 * continues at the stored label. The other public fields give switchAccount room to hold values
 * such as the token and users between resumptions.
 */
package com.fenmevik.karaoke.data.common;

import com.fenmevik.karaoke.data.model.SavedAccount;
import com.fenmevik.karaoke.data.model.User;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SavedAccountLogin extends ContinuationImpl {
    public Integer statusCode;
    public String accessToken;
    public SavedAccount savedAccount;
    public User user;
    public User previousUser;
    public EngineFactory store;
    public String lastError;
    public final AccountSwitcher owner;

    public Object result;
    public int label;

    public SavedAccountLogin(AccountSwitcher accountRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.switchAccount(null, null, this);
    }
}
