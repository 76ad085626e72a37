/*
 * Implements CommentRepository by holding a non-null ApiService, and the constructor rejects a
 * null api.
 */
package app.provider2;

import com.fenmevik.karaoke.data.remote.ApiService;

import kotlin.jvm.internal.Intrinsics;

import user.CommentRepository;

public final class GiftApiProvider implements CommentRepository {
	public final ApiService api;

	public GiftApiProvider(ApiService api) {
		Intrinsics.checkNotNullParameter(api, "api");
		this.api = api;
	}
}
