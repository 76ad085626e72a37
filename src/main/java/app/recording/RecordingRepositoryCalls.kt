package app.recording

import app.provider2.RecordingRepository
import com.fenmevik.karaoke.data.remote.response.GetRecordingListResponse
import com.fenmevik.karaoke.data.remote.ApiService
import user.ApiHolder

/**
 * The recording list calls of the recording repository, which view models hold as its Koin type
 * [ApiHolder].
 */
val ApiHolder.api: ApiService
    get() = (this as RecordingRepository).api

suspend fun ApiHolder.pin(id: Int, status: Int) = api.pin(id, status)

suspend fun ApiHolder.exploresRecordingByCategory(params: HashMap<String, Any>) =
    api.exploresRecordingByCategory(HashMap<String, Any?>(params))

/** Recordings sung as duets of recording [recordingId] (a number, as the list's search value holds it). */
suspend fun ApiHolder.recordingDoneByDuet(recordingId: Any, params: HashMap<String, Any>) =
    api.recordingDoneByDuet(recordingId.toString().toInt(), HashMap<String, Any?>(params))

/** The list of feed [feedType]; the repository picks the endpoint for the type. */
suspend fun ApiHolder.fetchRecordings(feedType: Any, params: HashMap<String, Any>): GetRecordingListResponse =
    (this as RecordingRepository).fetchRecordings(feedType as Int, params) as GetRecordingListResponse
