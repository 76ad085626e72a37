package app.provider2;

import com.fenmevik.karaoke.data.remote.ApiService;

import kotlin.jvm.internal.Intrinsics;

import user.SongRepository;

/**
 * Holds the shared ApiService; a null api throws during construction.
 */
public final class SearchApiProvider implements SongRepository {
	public final ApiService api;

	public SearchApiProvider(ApiService api) {
		Intrinsics.checkNotNullParameter(api, "api");
		this.api = api;
	}
}
