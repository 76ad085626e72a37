/*
 * Implements CommentApiHolder by holding a non-null ApiService, and the constructor rejects a null
 * api.
 */
package app.provider2;

import com.fenmevik.karaoke.data.remote.ApiService;

import kotlin.jvm.internal.Intrinsics;

import user.CommentApiHolder;

public final class LixiApiProvider implements CommentApiHolder {
	public final ApiService api;

	public LixiApiProvider(ApiService api) {
		Intrinsics.checkNotNullParameter(api, "api");
		this.api = api;
	}
}
