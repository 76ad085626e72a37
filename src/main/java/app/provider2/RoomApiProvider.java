/*
 * Implements ApiProvider by holding a non-null ApiService, and the constructor rejects a null api.
 */
package app.provider2;

import com.fenmevik.karaoke.data.remote.ApiService;

import kotlin.jvm.internal.Intrinsics;

import user.ApiProvider;

public final class RoomApiProvider implements ApiProvider {
	public final ApiService api;

	public RoomApiProvider(ApiService api) {
		Intrinsics.checkNotNullParameter(api, "api");
		this.api = api;
	}
}
