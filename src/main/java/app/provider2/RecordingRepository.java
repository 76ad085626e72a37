/*
 * Backs recording data with the remote ApiService and a local RecordingDao. deleteRecording
 * removes one recording in a suspending database transaction. fetchRecordings picks an API call
 * from the feed type and passes the query map through unchanged. Both methods take a Continuation.
 */
package app.provider2;

import com.fenmevik.karaoke.data.remote.ApiService;

import app.billing.RecordingDao;
import app.billing.RecordingPruner;
import app.enums.FeedSource;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;

import user.ApiHolder;

public final class RecordingRepository implements ApiHolder {
	public final ApiService api;
	public final RecordingDao recordingDao;

	public RecordingRepository(ApiService api, RecordingDao recordingDao) {
		Intrinsics.checkNotNullParameter(api, "api");
		Intrinsics.checkNotNullParameter(recordingDao, "recordingDao");
		this.api = api;
		this.recordingDao = recordingDao;
	}

	public final Object deleteRecording(long id, kotlin.coroutines.Continuation continuation) {
		// Runs RecordingPruner for this id on the DAO's database as a write inside a transaction.
		Object result = androidx.room.util.DBUtil.performSuspending(recordingDao.__db, false, true, new RecordingPruner(id, 0), continuation);
		// If the work suspends, the suspension marker is passed up so the caller suspends too.
		// Otherwise Unit signals completion.
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}

	// Picks the recordings endpoint by feed type; unknown types fall back to the general list.
	public final Object fetchRecordings(int feedType, HashMap map, kotlin.coroutines.Continuation continuation) {
		int type = FeedSource.NEARBY.getType();
		ApiService service = api;
		if (feedType == type) {
			return service.recordingNearby(map, continuation);
		}
		if (feedType == FeedSource.MOMENT.getType()) {
			// The moment feed uses the same general endpoint as the fallback.
			return service.recordings(map, continuation);
		}
		if (feedType == FeedSource.FOLLOWING.getType()) {
			return service.recordingFollowings(map, continuation);
		}
		return service.recordings(map, continuation);
	}
}
