package user

import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.data.remote.response.GetItemResponse
import com.fenmevik.karaoke.data.remote.response.GetListResponse
import com.fenmevik.karaoke.data.remote.response.GetSongLinkResponse
import com.fenmevik.karaoke.data.remote.response.GetSongListResponse

/**
 * Song endpoints the song list, song detail and singing screens read (ApiService /v1/songs...);
 * Koin binds app.provider2.SearchApiProvider to it.
 */
interface SongRepository {
    suspend fun songs(query: HashMap<String, String?>): GetSongListResponse

    suspend fun musicSongs(query: HashMap<String, String?>): GetSongListResponse

    suspend fun songDetail(id: Int): GetItemResponse<Song>

    suspend fun searchSongs(query: HashMap<String, String?>): GetListResponse<Song>

    suspend fun getSongLink(youtubeId: String?, type: Int): GetSongLinkResponse
}
