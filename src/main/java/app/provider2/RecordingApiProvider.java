/*
 * Implements NotificationApi by holding a non-null ApiService, and the constructor rejects a null
 * api.
 */
package app.provider2;

import com.fenmevik.karaoke.data.remote.ApiService;

import kotlin.jvm.internal.Intrinsics;

import user.NotificationApi;

public final class RecordingApiProvider implements NotificationApi {
	public final ApiService api;

	public RecordingApiProvider(ApiService api) {
		Intrinsics.checkNotNullParameter(api, "api");
		this.api = api;
	}
}
