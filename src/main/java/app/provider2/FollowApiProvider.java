/*
 * Implements ApiService2 by holding a non-null ApiService, and the constructor rejects a null api.
 */
package app.provider2;

import com.fenmevik.karaoke.data.remote.ApiService;

import kotlin.jvm.internal.Intrinsics;

import user.ApiService2;

public final class FollowApiProvider implements ApiService2 {
	public final ApiService api;

	public FollowApiProvider(ApiService api) {
		Intrinsics.checkNotNullParameter(api, "api");
		this.api = api;
	}
}
