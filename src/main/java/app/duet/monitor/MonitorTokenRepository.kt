/*
 * Validates the room and queue song, builds the monitor-token URL from the routing base URL and
 * requests a credential through the API service. It implements the credential provider that
 * DuetMonitorSession.start() calls.
 */
package app.duet.monitor

import app.network2.RoutingUrls
import com.fenmevik.karaoke.data.remote.ApiService
import com.fenmevik.karaoke.ui.screen.room.gartalin.monitor.RoomGartaLinV2MonitorCredential

// Fetches the LiveKit credential for the duet monitor room from the backend.
class MonitorTokenRepository(
    private val apiService: ApiService,
    private val currentUserId: () -> Int = { 0 },
    private val logger: ( msg: String) -> Unit = { _ -> },
) : MonitorCredentialProvider {

    override suspend fun fetchMonitorCredential(roomId: Int, queueSongId: String): RoomGartaLinV2MonitorCredential {
        // Room ids must be positive and queue song ids 1 to 128 characters long; otherwise
        // IllegalArgumentException is thrown before any request.
        require(roomId > 0) { "monitor token needs a room" }
        require(queueSongId.length in 1..128) { "monitor token needs a queue song id" }

        // Trailing slashes are trimmed so that a base URL ending in a slash does not produce a
        // double slash before rooms.
        val baseUrl = RoutingUrls.getApiBaseUrl().trimEnd('/')
        val url = "$baseUrl/rooms/duet-live-v2/monitor-token"
        // The request goes ahead only when resolveUrl() returns the URL unchanged; a rewritten URL
        // fails the require below.
        val overridden = resolveUrl(url) != url
        require(!overridden) {
            "no debug access token for user ${currentUserId()}; add one to local.properties"
        }

        logger(
            "monitor_token_request room=$roomId queue=$queueSongId overridden=$overridden"
        )
        val response = apiService.roomGartaLinV2MonitorToken(
            url = url,
            authorization = "",
            params = hashMapOf(
                "room_id" to roomId,
                "queue_song_id" to queueSongId
            )
        )

        // A response without results throws IllegalStateException instead of returning null to the
        // caller.
        val credential = checkNotNull(response.results) { "monitor token response carried no credential" }
        logger(
            "monitor_token_received room=$roomId queue=$queueSongId session=${credential.sessionId} " +
                    "role=${credential.role} expires_in=${credential.expiresIn}"
        )
        return credential
    }

    companion object {
        /** The URL the token request goes to; no override is configured, so it is [url] itself. */
        fun resolveUrl(url: String): String = url
    }
}
