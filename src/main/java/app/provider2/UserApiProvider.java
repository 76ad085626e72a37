/*
 * Implements UserDetailFetcher by holding a non-null ApiService, and the constructor rejects a
 * null api.
 */
package app.provider2;

import com.fenmevik.karaoke.data.remote.ApiService;

import kotlin.jvm.internal.Intrinsics;

import user.UserDetailFetcher;

public final class UserApiProvider implements UserDetailFetcher {
	public final ApiService api;

	public UserApiProvider(ApiService api) {
		Intrinsics.checkNotNullParameter(api, "api");
		this.api = api;
	}
}
