/*
 * Declares the app's HTTP calls to its backend for Retrofit, one suspend function per endpoint;
 * Retrofit generates the implementation, so each method's annotations alone decide the verb, the
 * path and where each argument goes. Most calls, POSTs included, carry their fields in a query map
 * that the caller fills. File uploads go as multipart parts, and a few requests send a serialized
 * body. Results mostly arrive in the shared list, item or common response envelopes, decoded by
 * the converter the Retrofit instance was built with. The methods keep no state and need no order
 * among themselves, so any sequencing, such as reading a detail after a create, is up to the
 * callers.
 */
package com.fenmevik.karaoke.data.remote

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import com.fenmevik.karaoke.data.model.Background
import com.fenmevik.karaoke.data.model.Bag
import com.fenmevik.karaoke.data.model.ChangeName
import com.fenmevik.karaoke.data.model.Comment
import com.fenmevik.karaoke.data.model.Conversation
import com.fenmevik.karaoke.data.model.ConversationMember
import com.fenmevik.karaoke.data.model.Device
import com.fenmevik.karaoke.data.model.DiamondPackage
import com.fenmevik.karaoke.data.model.Duet
import com.fenmevik.karaoke.data.model.Event
import com.fenmevik.karaoke.data.model.Explore
import com.fenmevik.karaoke.data.model.Gift
import com.fenmevik.karaoke.data.model.Image
import com.fenmevik.karaoke.data.model.Keyword
import com.fenmevik.karaoke.data.model.Lixi
import com.fenmevik.karaoke.data.model.LixiDiamondPackage
import com.fenmevik.karaoke.data.model.LixiGiftPackage
import com.fenmevik.karaoke.data.model.LixiHistory
import com.fenmevik.karaoke.data.model.LixiReward
import com.fenmevik.karaoke.data.model.Message
import com.fenmevik.karaoke.data.model.MetaUrl
import com.fenmevik.karaoke.data.model.Notification
import com.fenmevik.karaoke.data.model.Playlist
import com.fenmevik.karaoke.data.model.Present
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.Room
import com.fenmevik.karaoke.data.model.RoomConfig
import com.fenmevik.karaoke.data.model.RoomGift
import com.fenmevik.karaoke.data.model.RoomMember
import com.fenmevik.karaoke.data.model.RoomSendGiftMultiRequest
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.data.model.SoundItem
import com.fenmevik.karaoke.data.model.StarPackage
import com.fenmevik.karaoke.data.model.StickerCategoryFenmevik
import com.fenmevik.karaoke.data.model.StickerFenmevik
import com.fenmevik.karaoke.data.model.StorageS3Info
import com.fenmevik.karaoke.data.model.Task
import com.fenmevik.karaoke.data.model.TaskLog
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.model.UserMeta
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeContextResponse
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeCreateRequest
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeCreateResponse
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeDeleteResponse
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeListResponse
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeRepliesResponse
import com.fenmevik.karaoke.data.remote.response.GetAnyResponse
import com.fenmevik.karaoke.data.remote.response.GetCollectedRewardResponse
import com.fenmevik.karaoke.data.remote.response.GetCommonResponse
import com.fenmevik.karaoke.data.remote.response.GetExchangeDiamondsResponse
import com.fenmevik.karaoke.data.remote.response.GetItemResponse
import com.fenmevik.karaoke.data.remote.response.GetListResponse
import com.fenmevik.karaoke.data.remote.response.GetNotificationsSinceResponse
import com.fenmevik.karaoke.data.remote.response.GetRecordingListResponse
import com.fenmevik.karaoke.data.remote.response.GetSongLinkResponse
import com.fenmevik.karaoke.data.remote.response.GetSongListResponse
import com.fenmevik.karaoke.data.remote.response.LixiClaimV2Response
import com.fenmevik.karaoke.ui.screen.room.gartalin.monitor.RoomGartaLinV2MonitorCredential

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Response

interface ApiService {

    /**
     * Despite the parameter's name, every map entry becomes a URL query parameter, not an HTTP
     * header. Retrofit throws IllegalArgumentException for a null map when it builds the request,
     * so pass an empty map when there are no filters.
     */
    @GET("/v1/users")
    suspend fun users(
        @QueryMap headers: HashMap<String, String>?,
    ): GetListResponse<User>

    //auth
    @POST("/v1/auth/facebook/login")
    suspend fun loginWithFacebook(
        @QueryMap headers: HashMap<String, String>?,
    ): GetItemResponse<User>

    /**
     * As with the Facebook login, the request has no body, so whatever the caller puts in the map,
     * tokens included, is appended to the URL as query parameters; the envelope carries the
     * signed-in User.
     */
    @POST("/v1/auth/google/login")
    suspend fun loginWithGoogle(
        @QueryMap headers: HashMap<String, String>?,
    ): GetItemResponse<User>

    @POST("/v1/auth/logout")
    suspend fun logout(
        @QueryMap headers: HashMap<String, String>?,
    ): GetAnyResponse

    /**
     * Values typed Any? are turned into strings by Retrofit, so 1 becomes "1" and true becomes
     * "true". An entry whose value is null makes Retrofit throw instead of skipping it, so callers
     * must drop such keys before the call.
     */
    @POST("/v1/auth/active-account")
    suspend fun reactivate(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetCommonResponse

    /**
     * Same query-only POST shape as reactivation; the common envelope is the only result, so
     * success is read from it rather than from a returned model.
     */
    @POST("/v1/auth/request-delete-account")
    suspend fun requestDeleteAccount(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetCommonResponse

    /**
     * The returned GetAnyResponse is untyped, so nothing in this signature ties its content to the
     * Device model that initDevice returns.
     */
    @POST("/v1/auth/update-device")
    suspend fun updateDevice(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetAnyResponse

    /**
     * Returns a User envelope, the same result shape the two login calls produce.
     */
    @POST("/v1/auth/switch")
    suspend fun switchAccount(
        @QueryMap headers: HashMap<String, String>?,
    ): GetItemResponse<User>

    /**
     * The map holds String values only, so numeric fields must be turned into text by the caller
     * before the call.
     */
    @POST("/v1/auth/device")
    suspend fun initDevice(
        @QueryMap headers: HashMap<String, String>?,
    ): GetItemResponse<Device>


    //images
    @Multipart
    @POST("/v1/images/add")
    suspend fun addImage(
        @Part image: MultipartBody.Part,
    ): GetItemResponse<Image>

    /**
     * The id is placed in the path and percent-encoded by Retrofit; the DELETE has no body.
     */
    @DELETE("/v1/images/{id}")
    suspend fun deleteImage(
        @Path("id") id: Int,
    ): GetAnyResponse

    /**
     * Unlike the other image calls, the ids travel as a serialized request body, and Retrofit
     * throws before sending if that body is null. Because the return is the raw Response<Unit>, a
     * failing status does not throw, and callers must check isSuccessful themselves.
     */
    @POST("/v1/images/deletes")
    suspend fun deleteImages(
        @Body ids: HashMap<String, Any?>?,
    ): Response<Unit>

    @GET("/v1/images/list")
    suspend fun images(
        @QueryMap headers: HashMap<String, String>?,
    ): GetListResponse<Image>

    //storage
    @GET("/v1/storage-s3-info")
    suspend fun getStorageS3Info(): GetItemResponse<StorageS3Info>

    //users
    @GET("/v1/users/{id}")
    suspend fun getUserDetail(
        @Path("id") id: Int,
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetItemResponse<User>

    /**
     * Shares the /v1/users/{id} template with the detail GET, so only the verb tells an update
     * from a read; the changed fields go in the query map and the updated User comes back.
     */
    @POST("/v1/users/{id}")
    suspend fun updateUser(
        @Path("id") id: Int,
        @QueryMap headers: HashMap<String, String>?,
    ): GetItemResponse<User>

    @POST("/v1/users/update-name/{id}")
    suspend fun updateFullName(
        @Path("id") id: Int,
        @QueryMap headers: HashMap<String, String>?,
    ): GetItemResponse<User>

    /**
     * A null keyword is left out of the URL while page is always sent, so searchUsers(null, 2)
     * requests /v1/users/search?page=2.
     */
    @GET("/v1/users/search")
    suspend fun searchUsers(
        @Query("q") keyword: String?,
        @Query("page") page: Int,
    ): GetListResponse<User>

    /**
     * This path ends in suggest while suggestFriends below uses suggestion; both return Users in
     * the list envelope.
     */
    @GET("/v1/users/suggest")
    suspend fun suggestUsers(
        @QueryMap headers: HashMap<String, String>?,
    ): GetListResponse<User>

    @GET("/v1/users/suggestion")
    suspend fun suggestFriends(
        @QueryMap headers: HashMap<String, String>?,
    ): GetListResponse<User>

    /**
     * Decoded straight into ChangeName with no envelope around it; an HTTP error status still
     * throws HttpException.
     */
    @GET("/v1/users/check/change-name-status")
    suspend fun getChangeNameStatus(): ChangeName

    @GET("/v1/configs/user")
    suspend fun getUserMeta(
        @QueryMap params: HashMap<String, Any?>?,
    ): GetItemResponse<UserMeta>

    /**
     * Posts changes with the same Any? map type used for reading the config, and returns the
     * resulting UserMeta item.
     */
    @POST("/v1/configs/update")
    suspend fun updateUserMeta(
        @QueryMap params: HashMap<String, Any?>?,
    ): GetItemResponse<UserMeta>

    //follows
    @POST("/v1/follows")
    suspend fun follow(
        @QueryMap headers: HashMap<String, String>?,
    ): GetAnyResponse

    /**
     * Unlike the Any? maps elsewhere, the values here are String only, so a page number has to be
     * passed as text such as "2"; followers below has the same rule.
     */
    @GET("/v1/follows/following")
    suspend fun followings(
        @QueryMap params: HashMap<String, String>?,
    ): GetListResponse<User>

    @GET("/v1/follows/followers")
    suspend fun followers(
        @QueryMap params: HashMap<String, String>?,
    ): GetListResponse<User>

    //bags
    @GET("/v1/bags")
    suspend fun getBags(
        @QueryMap params: HashMap<String, Any?>?,
    ): GetListResponse<Bag>

    /**
     * The bag id goes in the path and any other fields go in the map. Only the common envelope
     * comes back, so the chosen Bag is not returned.
     */
    @POST("/v1/bags/choose/{id}")
    suspend fun chooseBag(
        @Path("id") bagId: Int,
        @QueryMap params: HashMap<String, Any?>?,
    ): GetCommonResponse

    //shares
    @POST("/v1/shares")
    suspend fun share(
        @Query("shareable_id") shareableId: Int,
        @Query("shareable_type") shareableType: String?,
        @Query("social") social: Int,
        @Query("message") message: String?,
    ): GetAnyResponse

    //backgrounds
    @GET("/v1/recordings/background")
    suspend fun getBackgrounds(): GetListResponse<Background>

    //tasks
    @GET("/v1/daily-task")
    suspend fun getTasks(): GetListResponse<Task>

    /**
     * Decodes into its own reward response type rather than one of the shared envelopes; the
     * fields come from the query map.
     */
    @POST("/v1/daily-task/collect-reward")
    suspend fun collectReward(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetCollectedRewardResponse

    /**
     * Returns the created TaskLog wrapped in an item envelope.
     */
    @POST("/v1/daily-task/addLog")
    suspend fun addTaskLog(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetItemResponse<TaskLog>

    //events
    @GET("/v1/events")
    suspend fun getEvents(
        @QueryMap params: HashMap<String, Any?>?,
    ): GetListResponse<Event>

    //notifications
    @GET("/v1/notifications")
    suspend fun notifications(
        @QueryMap params: HashMap<String, String>?,
    ): GetListResponse<Notification>

    /**
     * Hits the same GET /v1/notifications endpoint as notifications above, and only the declared
     * return type differs. The same kind of body is decoded into GetNotificationsSinceResponse,
     * and the query map alone decides what the server is asked for.
     */
    @GET("/v1/notifications")
    suspend fun notificationsSince(
        @QueryMap params: HashMap<String, String>?,
    ): GetNotificationsSinceResponse

    /**
     * Takes the notification id in the path and returns that Notification in an item envelope.
     */
    @POST("/v1/notifications/markAsRead/{id}")
    suspend fun notificationMarkAsRead(
        @Path("id") notificationId: Int,
        @QueryMap headers: HashMap<String, String>?,
    ): GetItemResponse<Notification>

    /**
     * Raw Response<Unit>: an error status is returned for the caller to inspect rather than
     * thrown.
     */
    @DELETE("/v1/notifications/{id}")
    suspend fun deleteNotification(@Path("id") notificationId: Int): Response<Unit>

    //songs
    @GET("/v1/songs")
    suspend fun songs(
        @QueryMap headers: HashMap<String, String>?,
    ): GetSongListResponse

    @GET("/v1/songs/music")
    suspend fun musicSongs(
        @QueryMap headers: HashMap<String, String>?,
    ): GetSongListResponse

    /**
     * Takes no query map, so the request carries only the song id in the path.
     */
    @GET("/v1/songs/{id}")
    suspend fun songDetail(
        @Path("id") id: Int,
    ): GetItemResponse<Song>

    @GET("/v1/songs/search")
    suspend fun searchSongs(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetListResponse<Song>

    /**
     * A null youtubeId drops that parameter from the URL while type is always present; the link
     * comes back in its own response type rather than an envelope.
     */
    @GET("/v1/songs/getLink")
    suspend fun getSongLink(
        @Query("youtube_id") youtubeId: String?,
        @Query("type") type: Int,
    ): GetSongLinkResponse

    //meta-url
    @GET("/v1/meta-url")
    suspend fun getMetaUrl(
        @QueryMap params: HashMap<String, Any?>?
    ): GetItemResponse<MetaUrl>

    //recordings
    @Multipart
    @POST("/v1/recordings")
    suspend fun addRecording(
        @Part recordingFile: MultipartBody.Part?,
        @PartMap params: HashMap<String, @JvmSuppressWildcards RequestBody?>?,
        @Part videoResizeFile: MultipartBody.Part?,
        @Part imgFile: MultipartBody.Part?
    ): GetItemResponse<Recording>

    /**
     * Uses addRecording's multipart layout against an existing id. Each MultipartBody.Part carries
     * its own name and headers, and Retrofit skips any part passed as null, so the recording,
     * resized video and image are each optional. The PartMap and every value in it must be
     * non-null or Retrofit throws. JvmSuppressWildcards keeps wildcards out of the value type in
     * the JVM signature, which Retrofit rejects in parameter types.
     */
    @Multipart
    @POST("/v1/recordings/reprocess/{id}")
    suspend fun reprocessRecording(
        @Path("id") id: Int,
        @Part recordingFile: MultipartBody.Part?,
        @PartMap params: HashMap<String, @JvmSuppressWildcards RequestBody?>?,
        @Part videoResizeFile: MultipartBody.Part?,
        @Part imgFile: MultipartBody.Part?
    ): GetItemResponse<Recording>

    /**
     * The only PUT in this interface; its fields go in the query string, not a body, and the
     * updated Recording comes back.
     */
    @PUT("/v1/recordings/{id}")
    suspend fun updateRecording(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, String>?
    ): GetItemResponse<Recording>

    /**
     * Returns the raw Response<Unit>, so a failing status does not throw.
     */
    @DELETE("/v1/recordings/{id}")
    suspend fun deleteRecording(@Path("id") id: Int): Response<Unit>

    @GET("/v1/recordings/detail/{id}")
    suspend fun getRecordingDetail(@Path("id") id: Int,): GetItemResponse<Recording>

    /**
     * Takes an Int path value like getRecordingDetail but on a separate route, so the two are not
     * interchangeable for the same number.
     */
    @GET("/v1/recordings/detail-by-uid/{id}")
    suspend fun getRecordingDetailByUId(@Path("id") id: Int,): GetItemResponse<Recording>

    /**
     * Unlike addRecording it sends no recording or video parts, only the field map and an optional
     * image part that Retrofit omits when null.
     */
    @Multipart
    @POST("/v1/recordings/create")
    suspend fun createRecording(
        @PartMap params: HashMap<String, @JvmSuppressWildcards RequestBody?>?,
        @Part imgFile: MultipartBody.Part?
    ): GetItemResponse<Recording>

    /**
     * Both values go in the query string of a bodyless POST, and status is an Int that the caller
     * supplies directly.
     */
    @POST("/v1/recordings/pin")
    suspend fun pin(
        @Query("id") id: Int,
        @Query("status") status: Int
    ): GetCommonResponse

    /**
     * This and the recording feeds below all decode into GetRecordingListResponse and take an Any?
     * query map. They differ only in path, plus a path id for the duet and ranking feeds, so
     * paging and filters live entirely in the map.
     */
    @GET("/v1/recordings")
    suspend fun recordings(
        @QueryMap params: HashMap<String, Any?>?
    ): GetRecordingListResponse

    @GET("/v1/recordings/following")
    suspend fun recordingFollowings(
        @QueryMap params: HashMap<String, Any?>?
    ): GetRecordingListResponse

    @GET("/v1/recordings/risingStar")
    suspend fun risingStarRecordings(
        @QueryMap params: HashMap<String, Any?>?
    ): GetRecordingListResponse

    @GET("/v1/recordings/trending")
    suspend fun trendingRecordings(
        @QueryMap params: HashMap<String, Any?>?
    ): GetRecordingListResponse

    @GET("/v1/recordings/nearby")
    suspend fun recordingNearby(
        @QueryMap params: HashMap<String, Any?>?
    ): GetRecordingListResponse

    @GET("/v1/recordings/duet/{id}")
    suspend fun recordingDoneByDuet(
        @Path("id") recId: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetRecordingListResponse

    /**
     * Returns one Recording item for the path id, not a list like the duet feed above.
     */
    @GET("/v1/recordings/singDuetJoin/{id}")
    suspend fun getRecordingDuetInvite(@Path("id") recId: Int,): GetItemResponse<Recording>

    /**
     * The path value is bound from a parameter named songId, while the rest of the request comes
     * from the map.
     */
    @GET("/v1/recordings/ranking/{id}")
    suspend fun recordingRanking(
        @Path("id") songId: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetRecordingListResponse

    @GET("/v1/recordings/duetTrending")
    suspend fun trendingDuets(
        @QueryMap params: HashMap<String, Any?>?
    ): GetRecordingListResponse

    /**
     * Sends the invite entirely as query parameters and returns only the untyped envelope.
     */
    @POST("/v1/recordings/sendInviteDuet")
    suspend fun sendInviteDuet(
        @QueryMap params: HashMap<String, Any?>?
    ): GetAnyResponse

    //explores
    @GET("/v1/explores")
    suspend fun explores(
        @QueryMap params: HashMap<String, Any?>?,
    ): GetListResponse<Explore>

    /**
     * Unlike explores, which yields Explore items, this returns recordings in the shared
     * recording-list type.
     */
    @GET("/v1/explores/recordings")
    suspend fun exploresRecordingByCategory(
        @QueryMap params: HashMap<String, Any?>?,
    ): GetRecordingListResponse

    //likes
    @POST("/v1/likes")
    suspend fun like(
        @Query("likeable_id") contentId: Int,
        @Query("likeable_type") contentType: String?,
        @Query("status") status: Int
    ): GetAnyResponse

    //comments
    @GET("/v1/comments")
    suspend fun getComments(
        @Query("commentable_id") contentId: Int,
        @Query("commentable_type") contentType: String?,
        @Query("page") page: Int
    ): GetListResponse<Comment>

    /**
     * Cursor-paged listing: a null cursor is left out of the URL, so a first request simply omits
     * it, while perPage is always sent.
     */
    @GET("/v1/comments/tree")
    suspend fun getCommentTree(
        @Query("commentable_type") commentableType: String?,
        @Query("commentable_id") commentableId: Int,
        @Query("cursor") cursor: String?,
        @Query("per_page") perPage: Int,
    ): CommentTreeListResponse

    /**
     * Fetches the thread context for one comment id together with the content it belongs to, in a
     * response type of its own.
     */
    @GET("/v1/comments/tree/context")
    suspend fun getCommentTreeContext(
        @Query("comment_id") commentId: Int,
        @Query("commentable_id") commentableId: Int,
        @Query("commentable_type") commentableType: String?,
        @Query("per_page") perPage: Int,
    ): CommentTreeContextResponse

    /**
     * Each element of previewReplyIds becomes its own repeated preview_reply_ids[] query
     * parameter, so listOf(4, 9) adds two of them and an empty list adds none. A null cursor is
     * omitted here as well.
     */
    @GET("/v1/comments/tree/replies")
    suspend fun getCommentTreeReplies(
        @Query("root_comment_id") rootCommentId: Int,
        @Query("parent_comment_id") parentCommentId: Int,
        @Query("cursor") cursor: String?,
        @Query("per_page") perPage: Int,
        @Query("preview_reply_ids[]") previewReplyIds: List<Int>,
    ): CommentTreeRepliesResponse

    /**
     * Posts a typed request object as the body, serialized by the configured converter, unlike
     * addComment below, which sends everything as query parameters.
     */
    @POST("/v1/comments/create")
    suspend fun createCommentTreeComment(
        @Body request: CommentTreeCreateRequest,
    ): CommentTreeCreateResponse

    /**
     * Null optional values are left out of the URL, so a comment passed with null parentId and
     * quoteId carries neither parameter. mentionIds is a single String, so several ids must
     * already be joined by the caller.
     */
    @POST("/v1/comments")
    suspend fun addComment(
        @Query("commentable_id") contentId: Int,
        @Query("commentable_type") contentType: String?,
        @Query("message") commentContent: String?,
        @Query("parent_id") parentId: Int?,
        @Query("quote_id") quoteId: Int?,
        @Query("mention_ids") mentionIds: String?,
    ): GetItemResponse<Comment>

    /**
     * This comment-tree delete returns a typed response and throws on an error status, while
     * deleteComment below returns Response<Unit> for the caller to inspect.
     */
    @DELETE("/v1/comments/delete/{id}")
    suspend fun deleteCommentTreeComment(
        @Path("id") commentId: Int,
    ): CommentTreeDeleteResponse

    @DELETE("/v1/comments/{id}")
    suspend fun deleteComment(@Path("id") commentId: Int): Response<Unit>

    //duets
    @POST("/v1/duets/{id}")
    suspend fun addDuet(
        @Path("id") contentId: Int,
        @Body params: HashMap<String, String>?,
    ): GetItemResponse<Duet>

    @GET("/v1/duets/recordings")
    suspend fun duetInviteRecordings(
        @QueryMap params: HashMap<String, Any?>?,
    ): GetRecordingListResponse

    //rooms
    @GET("/v1/rooms")
    suspend fun getRooms(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetListResponse<Room>

    /**
     * Builds the room from query parameters only and returns the new Room item.
     */
    @POST("/v1/rooms/create")
    suspend fun createRoom(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetItemResponse<Room>

    @GET("/v1/rooms/detail/{id}")
    suspend fun getRoomDetail(
        @Path("id") id: Int,
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetItemResponse<Room>

    @GET("/v1/rooms/backgrounds")
    suspend fun getRoomBackgrounds(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetListResponse<Background>

    /**
     * The update route and update-setting below are separate endpoints on the same room id. Both
     * send their changes as query parameters and return the Room.
     */
    @POST("/v1/rooms/update/{id}")
    suspend fun updateRoom(
        @Path("id") id: Int,
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetItemResponse<Room>

    @POST("/v1/rooms/update-setting/{id}")
    suspend fun updateRoomSetting(
        @Path("id") id: Int,
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetItemResponse<Room>

    @GET("/v1/rooms/my")
    suspend fun getMyRooms(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetListResponse<Room>

    /**
     * Takes no id and no map, so nothing in the request names a user or a room.
     */
    @GET("/v1/rooms/detail-by-owner")
    suspend fun getRoomDetailByOwner(): GetItemResponse<Room>

    @GET("/v1/rooms/histories")
    suspend fun getRoomHistories(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetListResponse<Room>

    @GET("/v1/rooms/favorites")
    suspend fun getFavoriteRooms(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetListResponse<Room>

    @GET("/v1/rooms/ranking")
    suspend fun getRankingRooms(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetListResponse<Room>

    @GET("/v1/rooms/config")
    suspend fun getRoomConfig(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetItemResponse<RoomConfig>

    /**
     * Favorite and unfavorite are two separate POST routes rather than one toggle, and each
     * returns only the common envelope.
     */
    @POST("/v1/rooms/favorite/{id}")
    suspend fun roomFavorite(
        @Path("id") id: Int
    ): GetCommonResponse

    @POST("/v1/rooms/unfavorite/{id}")
    suspend fun roomUnFavorite(
        @Path("id") id: Int
    ): GetCommonResponse

    /**
     * user_id and role are always sent in the query; roomAddRole below takes the identical three
     * values on its own route.
     */
    @POST("/v1/rooms/remove-role/{id}")
    suspend fun roomRemoveRole(
        @Path("id") id: Int,
        @Query("user_id") userId: Int,
        @Query("role") role: Int
    ): GetCommonResponse

    @POST("/v1/rooms/add-role/{id}")
    suspend fun roomAddRole(
        @Path("id") id: Int,
        @Query("user_id") userId: Int,
        @Query("role") role: Int
    ): GetCommonResponse

    /**
     * The Int type is passed through unchanged, and roomUnBlock below takes the same three values
     * on its own route.
     */
    @POST("/v1/rooms/block/{id}")
    suspend fun roomBlock(
        @Path("id") id: Int,
        @Query("user_id") userId: Int,
        @Query("type") type: Int
    ): GetCommonResponse

    @POST("/v1/rooms/unblock/{id}")
    suspend fun roomUnBlock(
        @Path("id") id: Int,
        @Query("user_id") userId: Int,
        @Query("type") type: Int
    ): GetCommonResponse

    @POST("/v1/rooms/histories/{id}")
    suspend fun roomAddHistory(
        @Path("id") id: Int
    ): GetCommonResponse

    /**
     * Takes no arguments at all, unlike roomAddHistory above, which names a room by id.
     */
    @POST("/v1/rooms/histories/remove")
    suspend fun roomRemoveHistory(): GetCommonResponse

    @POST("/v1/rooms/invite-user/{id}")
    suspend fun roomInviteUser(
        @Path("id") id: Int,
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetCommonResponse

    /**
     * isSinger is an Int in the query rather than a Boolean, so the caller passes the numeric flag
     * itself.
     */
    @POST("/v1/rooms/singer/{id}")
    suspend fun roomSetSinger(
        @Path("id") id: Int,
        @Query("user_id") userId: Int,
        @Query("is_singer") isSinger: Int,
    ): GetCommonResponse

    /**
     * The three MC calls share one shape: the room id in the path, the remaining fields in the
     * query map, and only the common envelope back.
     */
    @POST("/v1/rooms/mc/approve/{id}")
    suspend fun roomMCApprove(
        @Path("id") id: Int,
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetCommonResponse

    @POST("/v1/rooms/mc/register/{id}")
    suspend fun roomMCRegister(
        @Path("id") id: Int,
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetCommonResponse

    @POST("/v1/rooms/mc/remove/{id}")
    suspend fun roomMCRemove(
        @Path("id") id: Int,
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetCommonResponse

    @GET("/v1/rooms/user/{id}")
    suspend fun getRoomUserDetail(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, Any?>?,
    ): GetItemResponse<RoomMember>

    /**
     * These member listings return RoomMember elements, while the two ranking calls below return
     * plain Users.
     */
    @GET("/v1/rooms/user-online/{id}")
    suspend fun getRoomUsersOnline(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, Any?>?,
    ): GetListResponse<RoomMember>

    @GET("/v1/rooms/blocklists/{id}")
    suspend fun getRoomBlocklist(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, Any?>?,
    ): GetListResponse<RoomMember>

    @GET("/v1/rooms/members/{id}")
    suspend fun getRoomMembers(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, Any?>?,
    ): GetListResponse<RoomMember>

    @GET("/v1/rooms/ranking/receiver")
    suspend fun getRoomRankingReceiver(
        @QueryMap params: HashMap<String, Any?>?,
    ): GetListResponse<User>

    @GET("/v1/rooms/ranking/sender")
    suspend fun getRoomRankingSender(
        @QueryMap params: HashMap<String, Any?>?,
    ): GetListResponse<User>

    /**
     * A null uniqueId is dropped from the URL, while the receiver, gift and quantity are always
     * sent; the result is a single RoomGift item.
     */
    @POST("/v1/rooms/send-gift/{id}")
    suspend fun roomSendGift(
        @Path("id") id: Int,
        @Query("receiver_id") receiverId: Int,
        @Query("gift_id") giftId: Int,
        @Query("quantity") quantity: Int,
        @Query("unique_id") uniqueId: String?,
    ): GetItemResponse<RoomGift>

    /**
     * Sends its targets as a typed body rather than query parameters, yet returns the same single
     * RoomGift item as the one-receiver call.
     */
    @POST("/v1/rooms/send-gift-multi/{id}")
    suspend fun roomSendGiftMulti(
        @Path("id") id: Int,
        @Body request: RoomSendGiftMultiRequest,
    ): GetItemResponse<RoomGift>

    /**
     * Decoded as a bare ArrayList of SoundItem with no envelope, unlike the other list calls here.
     */
    @GET("/v1/room-sound-effects")
    suspend fun getRoomSoundEffects(
        @QueryMap params: HashMap<String, Any?>?,
    ): ArrayList<SoundItem>

    //gifts
    @GET("/v1/gifts")
    suspend fun gifts(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetListResponse<Gift>

    @GET("/v1/gifts/presents")
    suspend fun giftPresentsByRecording(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetListResponse<Present>

    @GET("/v1/gifts/user")
    suspend fun giftsOfUser(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetListResponse<Present>

    /**
     * Pages with an explicit Int rather than a map; getRecordingGiftRanking below has the same
     * shape keyed by a recording id.
     */
    @GET("/v1/gifts/receiver/top")
    suspend fun getGiftRanking(
        @Query("receiver_id") receiverId: Int,
        @Query("page") page: Int
    ): GetListResponse<Present>

    @GET("/v1/gifts/recording/top")
    suspend fun getRecordingGiftRanking(
        @Query("recording_id") recordingId: Int,
        @Query("page") page: Int
    ): GetListResponse<Present>

    /**
     * Same parameter layout as roomSendGift but addressed to a recording, and only an untyped
     * envelope comes back, so no gift object is returned.
     */
    @POST("/v1/gifts/present")
    suspend fun sendGift(
        @Query("recording_id") recordingId: Int,
        @Query("gift_id") giftId: Int,
        @Query("quantity") quantity: Int,
        @Query("unique_id") uniqueId: String?,
    ): GetAnyResponse

    //diamonds
    @GET("/v1/diamonds")
    suspend fun getDiamondPackage(): GetListResponse<DiamondPackage>

    @GET("/v1/diamonds/package-stars")
    suspend fun getStarPackage(): GetListResponse<StarPackage>

    /**
     * Returns its own exchange response type, while exchangeStar below returns only the common
     * envelope.
     */
    @POST("/v1/diamonds/google/exchange-v2")
    suspend fun exchangeDiamonds(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetExchangeDiamondsResponse

    @POST("/v1/diamonds/star/exchange")
    suspend fun exchangeStar(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetCommonResponse

    //conversations
    @GET("/v1/conversations/recent")
    suspend fun conversations(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetListResponse<Conversation>

    @GET("/v1/conversations/messages")
    suspend fun getChatMessages(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetListResponse<Message>

    @GET("/v1/conversations/init-detail")
    suspend fun getConversationDetailByMember(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetItemResponse<Conversation>

    @GET("/v1/conversations/detail/{id}")
    suspend fun getConversationDetail(
        @Path("id") conversationId: Int,
    ): GetItemResponse<Conversation>

    /**
     * messageId is a nullable String bound to the path, and Retrofit throws
     * IllegalArgumentException if it is null. unSendMessage below has the same shape on its own
     * route.
     */
    @POST("/v1/conversations/message/remove/{id}")
    suspend fun removeMessage(
        @Path("id") messageId: String?,
        @Query("conversation_id") conversationId: Int,
    ): GetItemResponse<Message>

    @POST("/v1/conversations/message/unsend/{id}")
    suspend fun unSendMessage(
        @Path("id") messageId: String?,
        @Query("conversation_id") conversationId: Int,
    ): GetItemResponse<Message>

    /**
     * The media and medias routes differ by one letter and in result: this one yields Image items,
     * and getMessageMedias yields Message items.
     */
    @GET("/v1/conversations/media/{id}")
    suspend fun getMediaConversation(
        @Path("id") conversationId: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetListResponse<Image>

    @GET("/v1/conversations/medias/{id}")
    suspend fun getMessageMedias(
        @Path("id") conversationId: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetListResponse<Message>

    @POST("/v1/conversations/read/{id}")
    suspend fun markAsReadConversation(
        @Path("id") conversationId: Int,
    ): GetCommonResponse

    /**
     * The map is named body but still goes out as query parameters; this POST has no request body.
     */
    @POST("/v1/conversations/mute/{id}")
    suspend fun conversationMute(
        @Path("id") conversationId: Int,
        @QueryMap body: HashMap<String, Any?>?
    ): GetCommonResponse

    @GET("/v1/conversations/members/{id}")
    suspend fun getMembersConversation(
        @Path("id") conversationId: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetListResponse<ConversationMember>

    @POST("/v1/conversations/actions/{id}")
    suspend fun conversationMoreActions(
        @Path("id") conversationId: Int,
        @QueryMap body: HashMap<String, Any?>?
    ): GetCommonResponse

    @POST("/v1/conversations/groups")
    suspend fun createGroupConversation(
        @QueryMap body: HashMap<String, Any?>?
    ): GetItemResponse<Conversation>

    @POST("/v1/conversations/single")
    suspend fun createSingConversation(
        @QueryMap body: HashMap<String, Any?>?
    ): GetItemResponse<Conversation>

    @POST("/v1/conversations/send")
    suspend fun sendMessage(
        @QueryMap headers: HashMap<String, Any?>?,
    ): GetItemResponse<Message>

    /**
     * Posts to the same send URL as the query-only call above, but as multipart. The image part is
     * required, and the text fields travel as RequestBody parts in the map.
     */
    @Multipart
    @POST("/v1/conversations/send")
    suspend fun sendMessageWithImage(
        @Part imgFile: MultipartBody.Part,
        @PartMap params: HashMap<String, @JvmSuppressWildcards RequestBody?>?,
    ): GetItemResponse<Message>

    /**
     * Video and thumbnail parts are both required. All three send variants share one URL, so the
     * request format alone tells them apart.
     */
    @Multipart
    @POST("/v1/conversations/send")
    suspend fun sendMessageWithVideo(
        @Part videoFile: MultipartBody.Part,
        @Part thumbnailFile: MultipartBody.Part,
        @PartMap params: HashMap<String, @JvmSuppressWildcards RequestBody?>?,
    ): GetItemResponse<Message>

    /**
     * member_ids is one String, so several ids have to be joined by the caller before the call.
     */
    @POST("/v1/conversations/groups/add-multi-members/{id}")
    suspend fun addMultiMembersConversation(
        @Path("id") conversationId: Int,
        @Query("member_ids") memberIds: String?,
    ): GetItemResponse<Message>

    @POST("/v1/conversations/groups/remove-member/{id}")
    suspend fun removeMemberConversation(
        @Path("id") conversationId: Int,
        @Query("member_id") memberId: Int,
    ): GetItemResponse<Message>

    /**
     * Shares the update route with changeImageConversation below: this call sends a name query
     * parameter, and that one sends a multipart image part.
     */
    @POST("/v1/conversations/update/{id}")
    suspend fun renameConversation(
        @Path("id") conversationId: Int,
        @Query("name") name: String?,
    ): GetItemResponse<Message>

    @POST("/v1/conversations/change-role/{id}")
    suspend fun changeRoleConversation(
        @Path("id") conversationId: Int,
        @Query("role") role: Int,
        @Query("member_id") memberId: Int,
    ): GetItemResponse<Message>

    @Multipart
    @POST("/v1/conversations/update/{id}")
    suspend fun changeImageConversation(
        @Path("id") conversationId: Int,
        @Part imgFile: MultipartBody.Part,
    ): GetItemResponse<Message>

    /**
     * Returns a Message item, like the other group-management calls here, not a Conversation.
     */
    @POST("/v1/conversations/groups/leave/{id}")
    suspend fun leaveGroup(
        @Path("id") conversationId: Int,
    ): GetItemResponse<Message>

    //stickers
    @GET("/v1/stickers/sticker-set-user")
    suspend fun getStickerCategoryByUser(@QueryMap headers: HashMap<String, Any?>?): GetListResponse<StickerCategoryFenmevik>

    @GET("/v1/stickers")
    suspend fun getStickers(@QueryMap headers: HashMap<String, Any?>?): GetListResponse<StickerFenmevik>

    //karaoke keywords

    @POST("/v1/keywords")
    suspend fun createKeywords(
        @Query("name") word: String
    ): GetItemResponse<Keyword>


    /**
     * Both values are non-null and always sent; orderBy is a free String passed through unchanged.
     */
    @GET("/v1/keywords")
    suspend fun keywords(
        @Query("page") pageIndex: Int,
        @Query("orderBy") orderBy: String
    ): GetListResponse<Keyword>


    /**
     * Posts the log fields as query parameters, and only the common envelope comes back.
     */
    @POST("/v1/logs")
    suspend fun logs(
        @QueryMap params: HashMap<String, Any?>?
    ): GetCommonResponse

    @GET("/v1/albums")
    suspend fun getPlaylists(
        @QueryMap params: HashMap<String, Any?>?,
    ): GetListResponse<Playlist>

    /**
     * This DELETE still carries query parameters from the map alongside the path id.
     */
    @DELETE("/v1/albums/{id}")
    suspend fun deletePlaylist(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetCommonResponse

    @POST("/v1/albums/add-item/{id}")
    suspend fun addItemPlaylist(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetCommonResponse

    @POST("/v1/albums/remove-item/{id}")
    suspend fun removeItemPlaylist(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetCommonResponse

    @POST("/v1/albums/update/{id}")
    suspend fun updatePlaylist(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetItemResponse<Playlist>

    @POST("/v1/albums/create")
    suspend fun createPlaylist(
        @QueryMap params: HashMap<String, Any?>?
    ): GetItemResponse<Playlist>

    /**
     * The detail, subscribe and unsubscribe calls address a playlist by a String uid, while the
     * edit calls above use an Int id. Retrofit throws if the path uid is null.
     */
    @GET("/v1/albums/detail/{uid}")
    suspend fun getPlaylistDetail(
        @Path("uid") uid: String?,
        @QueryMap params: HashMap<String, Any?>?,
    ): GetItemResponse<Playlist>

    /** Subscribes the signed-in user to another user's playlist. */
    @POST("/v1/albums/subscribe/{uid}")
    suspend fun subscribePlaylist(
        @Path("uid") uid: String
    ): GetCommonResponse

    @POST("/v1/albums/unsubscribe/{uid}")
    suspend fun unsubscribePlaylist(
        @Path("uid") uid: String
    ): GetCommonResponse

    /**
     * Uploads one required file part plus text fields in the part map, and only the untyped
     * envelope returns.
     */
    @Multipart
    @POST("/v1/songs/downloadFromYoutube")
    suspend fun addSongFromYoutube(
        @Part file: MultipartBody.Part,
        @PartMap params: HashMap<String, @JvmSuppressWildcards RequestBody?>?,
    ): GetAnyResponse

    @GET("/v1/lixis/sent")
    suspend fun getLixiHistories(
        @QueryMap params: HashMap<String, Any?>?
    ): GetListResponse<LixiHistory>

    /**
     * Elements are decoded as the nested LixiDiamondPackage.Package type, not the outer class.
     */
    @GET("/v1/lixis/diamond-packages")
    suspend fun getLixiDiamondPackages(
        @QueryMap params: HashMap<String, Any?>?
    ): GetListResponse<LixiDiamondPackage.Package>

    @GET("/v1/lixis/gift-packages")
    suspend fun getLixiGiftPackages(
        @QueryMap params: HashMap<String, Any?>?
    ): GetListResponse<LixiGiftPackage>

    /**
     * Diamond and gift lixis are created through separate routes, and each returns the new Lixi
     * item.
     */
    @POST("/v1/lixis/diamond")
    suspend fun createLixiDiamond(
        @QueryMap params: HashMap<String, Any?>?
    ): GetItemResponse<Lixi>

    @POST("/v1/lixis/gift")
    suspend fun createLixiGift(
        @QueryMap params: HashMap<String, Any?>?
    ): GetItemResponse<Lixi>

    @GET("/v1/lixis/room/{id}")
    suspend fun getLixisByRoom(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetListResponse<Lixi>

    /**
     * Shares the /v1/lixis/sent prefix with getLixiHistories but adds an id in the path, and
     * returns LixiReward elements.
     */
    @GET("/v1/lixis/sent/{id}")
    suspend fun getLixiRewards(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetListResponse<LixiReward>

    /**
     * Claims by path id with query parameters and returns a LixiReward item; lixiClaimV2 below
     * takes no map and returns its own response type.
     */
    @POST("/v1/lixis/{id}/claim")
    suspend fun lixiClaim(
        @Path("id") id: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetItemResponse<LixiReward>

    /**
     * requestId is non-null and goes out only as the X-Request-Id header, so the path id and that
     * header make up the whole request.
     */
    @POST("/v1/lixis/{id}/claim-v2")
    suspend fun lixiClaimV2(
        @Path("id") id: Int,
        @retrofit2.http.Header("X-Request-Id") requestId: String,
    ): LixiClaimV2Response

    @POST
    suspend fun roomGartaLinV2MonitorToken(
        @Url url: String,
        @retrofit2.http.Header("Authorization") authorization: String,
        @QueryMap params: HashMap<String, Any?>?
    ): GetItemResponse<RoomGartaLinV2MonitorCredential>

    /** Starts the room's live duet session (params: mode solo|duet), or without a mode returns the one running. */
    @POST("/v1/rooms/duet-live-v2/session/{id}")
    suspend fun roomGartaLinV2Session(
        @Path("id") roomId: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetItemResponse<app.gartalin.LiveSessionRequestResponse>

    /** Confirms the partner (params: reservation_id) of the room's waiting duet session. */
    @POST("/v1/rooms/duet-live-v2/confirm/{id}")
    suspend fun roomGartaLinV2Confirm(
        @Path("id") roomId: Int,
        @QueryMap params: HashMap<String, Any?>?
    ): GetItemResponse<app.gartalin.LiveSessionRequestResponse>

    // search
    @GET("http://suggestqueries.google.com/complete/search")
    suspend fun searchSuggest(
        @Query("q") keywords: String,
        @Query("client") client: String,
        @Query("ds") ds: String,
        @Query("hl") hl: String
    ): Any

    /**
     * Lists blocked Users with GET on the same /v1/blocks path that block below POSTs to.
     */
    @GET("/v1/blocks")
    suspend fun blocks(
        @QueryMap params: HashMap<String, Any?>?
    ): GetListResponse<User>

    /**
     * blocked_id and the Int status both go in the query string, and the result is the untyped
     * envelope.
     */
    @POST("/v1/blocks")
    suspend fun block(
        @Query("blocked_id") blockId: Int,
        @Query("status") status: Int
    ): GetAnyResponse
}
