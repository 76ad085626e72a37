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

	/** GET /v1/songs with the query as it stands. */
	@Override
	public Object songs(java.util.HashMap query, kotlin.coroutines.Continuation continuation) {
		return this.api.songs(query, continuation);
	}

	/** GET /v1/songs/music with the query as it stands. */
	@Override
	public Object musicSongs(java.util.HashMap query, kotlin.coroutines.Continuation continuation) {
		return this.api.musicSongs(query, continuation);
	}

	/** GET /v1/songs/{id}. */
	@Override
	public Object songDetail(int id, kotlin.coroutines.Continuation continuation) {
		return this.api.songDetail(id, continuation);
	}

	/** GET /v1/songs/search with the query as it stands. */
	@Override
	public Object searchSongs(java.util.HashMap query, kotlin.coroutines.Continuation continuation) {
		return this.api.searchSongs(query, continuation);
	}

	/** GET /v1/songs/getLink; a null youtubeId drops youtube_id. */
	@Override
	public Object getSongLink(String youtubeId, int type, kotlin.coroutines.Continuation continuation) {
		return this.api.getSongLink(youtubeId, type, continuation);
	}
}
