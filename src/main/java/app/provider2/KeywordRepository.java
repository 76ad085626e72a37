/*
 * Implements ApiService3 by holding a non-null ApiService and SessionStore. The constructor
 * rejects null for either one and keeps both in final fields.
 */
package app.provider2;

import com.fenmevik.karaoke.data.remote.ApiService;

import app.billing.SessionStore;

import kotlin.jvm.internal.Intrinsics;

import user.ApiService3;

public final class KeywordRepository implements ApiService3 {
	public final ApiService api;
	public final SessionStore keywordDao;

	public KeywordRepository(ApiService api, SessionStore keywordDao) {
		Intrinsics.checkNotNullParameter(api, "api");
		Intrinsics.checkNotNullParameter(keywordDao, "keywordDao");
		this.api = api;
		this.keywordDao = keywordDao;
	}
}
