/*
 * Takes a saved recording draft and posts it, then closes the screen. The draft is loaded by the
 * entity id passed in the intent, and its local media file is resolved from it. The post button is
 * enabled only after the draft, the media file and both upload-config LiveData values have
 * arrived. A tap starts a session keyed by the current time. If there are duet segments, they are
 * saved first, and the post resumes when segmentData delivers a Duet. Otherwise the file either
 * goes to object storage, with the returned URL then posted, or is sent directly through the view
 * model. Every callback checks isActiveUpload against its session id, so results that arrive after
 * a failure, a success or onDestroy are dropped. On success, completePostSuccess may send duet
 * invites and upload the vocal track, then marks the draft posted, deletes the local file and
 * broadcasts an EventBus event.
 */
package com.fenmevik.karaoke.ui.screen.process

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.BaseActivity
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.Firebase
import com.google.gson.GsonBuilder
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.S3FileStore as UploadConfig
import com.fenmevik.karaoke.data.model.Duet
import com.fenmevik.karaoke.data.model.DuetSegment
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.screen.image.ImageActivity as ImageSelectActivity
import app.databinding.OptionsMenuBinding as BottomSheetAudioCancelBinding
import app.databinding.PostRecordingBinding as PostActivityBinding
import dates.formatDateTime
import app.enums.DuetMode
import app.enums.StreamKind
import app.event.ImageSelectedEvent
import app.event.PostRecordingEvent as RecordingPostedEvent
import app.user.list.FriendSelectionListener
import app.user.list.InvitedUserAdapter
import audio2.AudioFormat2
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.audio3.OriginalUploadListener
import app.audio3.PostResultHandler
import app.audio3.IndexSelectionListener
import app.room.ui.InviteFriendsFragment
import app.audio3.RecordingUploadListener
import app.session.SessionManager as UserSession
import okhttp3.Call as UploadCall
import app.binding.view.DeviceInfo.Helper as DeviceInfo
import app.binding.view.DirectoryUtils
import app.binding.view.statusBarHeight as getStatusBarHeight
import app.binding.view.makeGone as hide
import app.binding.view.logMessage as logDebug
import app.binding.view.setTopMargin as setMarginTop
import app.binding.view.setOnClickAction as setSafeOnClickListener
import utils.setupInput
import utils.showConfirmDialog
import app.binding.view.setTransparentStatusBar as showStatusBar
import app.binding.view.showToastRes
import app.sing.SingViewModel
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Acts as the privacy picker's listener through onIndexSelected and as the friend picker's
 * listener through onFriendsSelected; both fragments are added on top of android.R.id.content.
 */
class PostActivity : BaseActivity<PostActivityBinding, SingViewModel>(), IndexSelectionListener, FriendSelectionListener {

    override fun getLayoutId() = R.layout.post_activity

    private val postViewModel: SingViewModel by viewModel()

    override fun getViewModel(): SingViewModel = postViewModel

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private val invitedUserAdapter = InvitedUserAdapter()
    /**
     * Taken from the intent extras; when null or blank, mediaFileOf and completePostSuccess fall
     * back to the entity's own folderName and filename.
     */
    private var file_name: String? = ""
    private var folder_name: String? = ""
    private var mixedFilePath: String = ""
    /**
     * Path of the resolved media file; it is re-derived on every miRecording emission and deleted
     * after a successful post.
     */
    private var recordingPath: String = ""
    /**
     * One of these is picked at random as defaultMessage for a non-invite draft, and sent whenever
     * the message field is left empty.
     */
    @JvmField
    val soloMessages = intArrayOf(
        R.string.text_message_solo_1,
        R.string.text_message_solo_2,
        R.string.text_message_solo_3
    )
    @JvmField
    val duetMessages = intArrayOf(
        R.string.text_message_make_duet_1,
        R.string.text_message_make_duet_2
    )
    /**
     * Re-chosen on every non-null miRecording emission, so it can change after updateMiRecording
     * republishes the draft.
     */
    @JvmField
    var defaultMessage = ""

    /**
     * Set by onIndexSelected: 0 shows public, 1 private, 2 friends; only 0 lets
     * completePostSuccess send duet invites.
     */
    private var privacy = 0
    private var videoResultUri: Uri? = null

    /**
     * Stays null until the first non-null draft arrives, and checkAllData keeps the post button
     * disabled while it is null.
     */
    private var MEDIA_FILE: File? = null
    /**
     * The draft's format; it chooses the videos or audios object folder and the fallback extension
     * in getExtension.
     */
    private var mStreamKind = StreamKind.AUDIO.value

    /**
     * Set when the screen is destroyed; stops pending upload callbacks.
     */
    private var isReleased = false

    /**
     * Entity id number.
     */
    private var entityId: Long = 0L

    // Unique base name of the uploaded media object
    private val recordingR2Id: String = UUID.randomUUID().toString()

    /**
     * Uploading task.
     */
    private var uploadTask: TransferObserver? = null

    /**
     * Uploading utility.
     */
    private var transferUtility: TransferUtility? = null
    /**
     * The call returned by a presigned upload of the media file; disposeUpload cancels it only
     * when asked to abort.
     */
    private var voiceUploadTask: UploadCall? = null

    /**
     * Content type. Set before uploading.
     */
    private var contentType = "audio/x-m4a"
    private var uploadProgress = 0
    /**
     * True when lvUploadFile delivered a non-null config; it selects uploadMediaFile over
     * doUploadOriginal, and doUploadOriginal sets it back to false.
     */
    private var useStorageUpload = false
    /**
     * Session id of the post in progress, taken from System.currentTimeMillis at the tap; 0 means
     * no post is running, and failure, success and onDestroy all reset it to 0.
     */
    private var timeStarted: Long = 0
    private var lastProgressTime: Long = 0
    /**
     * Config for uploading the posted media file; vocalUploadConfig, on the next line, is used
     * only for the separate vocal upload after success.
     */
    private var recordingUploadConfig: UploadConfig? = null
    private var vocalUploadConfig: UploadConfig? = null
    /**
     * Root prefix for object keys, taken from the recording upload config's folder; buildObjectKey
     * joins it with videos or audios.
     */
    private var storageFolder: String = ""
    /**
     * This flag and isSettingSelected become true once their LiveData emits, even with a null
     * config; both are required by checkAllData.
     */
    private var isOriginalSelected = false
    private var isSettingSelected = false
    /**
     * Nonzero only while a segment save started by saveSegmentsAndUpload is awaiting its Duet; the
     * segmentData observer resumes the post only in that state.
     */
    private var timeoutActiveCallId: Long = 0L

    /**
     * Replaces the whole invited list; the adapter shows it, and completePostSuccess turns it into
     * the invite id list.
     */
    override fun onFriendsSelected(users: ArrayList<User>) {
        viewModel.invitedUsers.value = users
    }

    /**
     * The exported file of [recording] in the private folder of its recording folder: a video is
     * the base name with MP4; audio is the newer of the MP3 and M4A exports (MP3 on a tie), or the
     * M4A path when neither exists yet (posting checks that the file exists).
     */
    private fun mediaFileOf(recording: app.entity.RecordingEntity): File {
        val folder = folder_name?.takeIf { it.isNotBlank() } ?: recording.folderName.orEmpty()
        val baseName = file_name?.takeIf { it.isNotBlank() } ?: recording.filename.orEmpty()
        val dir = "${DirectoryUtils.getPrivateDir(applicationContext)}/$folder"
        // The folder is created before any existence check, so the returned path always has a
        // parent directory.
        DirectoryUtils.ensureDir(dir)
        if (recording.format == StreamKind.VIDEO.value) {
            return File(dir, "$baseName${AudioFormat2.MP4.extension}")
        }
        val candidates = listOf(
            File(dir, "$baseName${AudioFormat2.MP3.extension}"),
            File(dir, "$baseName${AudioFormat2.M4A.extension}")
        ).filter { it.exists() }
        var newest: File? = null
        for (candidate in candidates) {
            // For example, an MP3 modified at 5000 and an M4A at 7000 yield the M4A; at equal
            // times the strict comparison keeps the MP3, which comes first in the list.
            if (newest == null || newest.lastModified() < candidate.lastModified()) newest = candidate
        }
        return newest ?: File(dir, "$baseName${AudioFormat2.M4A.extension}")
    }

    /** The server accepted the post (see [completePostSuccess]). */
    fun onRecordingPosted(recording: Recording) = completePostSuccess(recording)

    /** The post request failed or was not answered with a recording; the current post ends. */
    fun onPostFailed() = onUploadFailed(timeStarted)

    /**
     * The toolbar title acts as the post button; when disabled it is also dimmed to half opacity.
     */
    private fun setPostButtonEnabled(enabled: Boolean) {
        binding.titleText.isEnabled = enabled
        binding.titleText.isClickable = enabled
        binding.titleText.alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * The post button opens only when both configs have arrived, the media file is known and a
     * draft is loaded; every observer that changes one of these calls this.
     */
    private fun checkAllData() {
        val file = MEDIA_FILE
        setPostButtonEnabled(isOriginalSelected && isSettingSelected && file != null && viewModel.miRecording.value != null)
    }

    override fun onDismiss() {
    }

    /**
     * Hides the progress overlay and restores its uploading text, ready for a retry.
     */
    private fun resetPostingLayout() {
        binding.layoutPosting.hide()
        binding.txtMessageProgress.text = getString(R.string.message_recording_uploading)
    }

    /**
     * A callback counts only if the screen is alive and its session still matches. For example, a
     * tap at 1700 sets timeStarted to 1700; after a failure resets it to 0, or a new tap sets
     * 1900, a late callback carrying 1700 returns false.
     */
    fun isActiveUpload(sessionId: Long): Boolean {
        return !isReleased && !isFinishing && sessionId != 0L && timeStarted == sessionId
    }

    /**
     * Takes one of three paths: save the duet segments first and pause, upload to object storage,
     * or post the file directly.
     */
    private fun saveSegmentsAndUpload(callId: Long) {
        val segments = viewModel.segments.value
        if (segments != null) {
            val params: HashMap<String, String> = HashMap()
            params["segments"] = GsonBuilder().create().toJson(segments)
            // Arms the segmentData observer in onCreate, which clears this and continues with the
            // storage or direct upload once the Duet arrives.
            timeoutActiveCallId = callId
            // A missing draft or song id is sent as song 0.
            val songId = viewModel.miRecording.value?.songId ?: 0
            viewModel.updateSegments(songId, params)
            return
        }
        if (useStorageUpload) {
            uploadMediaFile()
            return
        }
        doUploadOriginal()
    }

    /**
     * A draft that is already posted (status 1 with a server id) is re-sent with that id through
     * uploadRecordingCoroutine; any other draft is posted as new through callRecordingCoroutine
     * and logged to analytics.
     */
    private fun doUploadOriginal() {
        val recording = viewModel.miRecording.value ?: return
        if (recording.status == 1 && recording.recordingId > 0) {
            val file = MEDIA_FILE ?: return
            useStorageUpload = false

            val params: HashMap<String, RequestBody> = HashMap()
            // An empty message field is replaced by the randomly chosen defaultMessage.
            if (binding.message.text.toString() != "") {
                params["message"] = binding.message.text.toString().toRequestBody()
            }
            else {
                params["message"] = defaultMessage.toRequestBody()
            }
            // The remaining fields use toRequestBody(null), so they carry no media type; a null
            // value converted with toString is sent as the text "null".
            params["unique_id"] = DeviceInfo.getDeviceId(this).toRequestBody(null)
            params["privacy"] = privacy.toString().toRequestBody(null)
            params["song_id"] = viewModel.miRecording.value?.songId.toString().toRequestBody(null)
            params["event_id"] = viewModel.miRecording.value?.eventId.toString().toRequestBody(null)
            params["name"] = viewModel.miRecording.value?.name.toString().toRequestBody(null)
            params["effect"] = viewModel.miRecording.value?.effect.toString().toRequestBody(null)
            params["use_headphone"] = viewModel.miRecording.value?.useHeadphone.toString().toRequestBody(null)
            params["noise_reduction"] = viewModel.miRecording.value?.deNoise.toString().toRequestBody(null)
            params["type"] = viewModel.miRecording.value?.type.toString().toRequestBody(null)
            params["duet_id"] = viewModel.miRecording.value?.duetId.toString().toRequestBody(null)
            params["format"] = viewModel.miRecording.value?.format.toString().toRequestBody(null)
            params["video_ratio"] = viewModel.miRecording.value?.videoRatio.toString().toRequestBody(null)
            // image_ids is sent only when the draft has images.
            viewModel.miRecording.value?.imageIds?.let { imageIds ->
                params["image_ids"] = imageIds.toRequestBody(null)
            }
            params["thumbnail_url"] = viewModel.miRecording.value?.thumbnail.toString().toRequestBody(null)
            params["duration"] = viewModel.miRecording.value?.duration.toString().toRequestBody(null)

            viewModel.miRecording.value?.let { current ->
                viewModel.uploadRecordingCoroutine(file, mStreamKind, videoResultUri, current.recordingId, params, this)
            }
        }
        else {
            // The same field set as the branch above, read from the local recording snapshot
            // instead of re-reading the LiveData for each field.
            val file = MEDIA_FILE ?: return
            useStorageUpload = false

            val params: HashMap<String, RequestBody> = HashMap()
            if (binding.message.text.toString() != "") {
                params["message"] = binding.message.text.toString().toRequestBody()
            }
            else {
                params["message"] = defaultMessage.toRequestBody()
            }
            params["unique_id"] = DeviceInfo.getDeviceId(this).toRequestBody(null)
            params["privacy"] = privacy.toString().toRequestBody(null)
            params["song_id"] = recording.songId.toString().toRequestBody(null)
            params["event_id"] = recording.eventId.toString().toRequestBody(null)
            params["name"] = recording.name.toString().toRequestBody(null)
            params["effect"] = recording.effect.toString().toRequestBody(null)
            params["use_headphone"] = recording.useHeadphone.toString().toRequestBody(null)
            params["noise_reduction"] = recording.deNoise.toString().toRequestBody(null)
            params["type"] = recording.type.toString().toRequestBody(null)
            params["duet_id"] = recording.duetId.toString().toRequestBody(null)
            params["format"] = recording.format.toString().toRequestBody(null)
            params["video_ratio"] = recording.videoRatio.toString().toRequestBody(null)
            recording.imageIds?.let { imageIds ->
                params["image_ids"] = imageIds.toRequestBody(null)
            }
            params["thumbnail_url"] = recording.thumbnail.toString().toRequestBody(null)
            params["duration"] = recording.duration.toString().toRequestBody(null)

            viewModel.callRecordingCoroutine(file, mStreamKind, videoResultUri, params, this)

            // The analytics event is logged as the request starts, not when the server confirms
            // it.
            firebaseAnalytics.logEvent("posted_audio") {
                param("song_name", viewModel.miSong.value?.name.toString())
            }
        }
    }

    /**
     * Runs after a storage upload returns its URL. A draft not yet posted gets the full form plus
     * the URL through postRecordingWithUrl; a posted draft gets a smaller string map sent with its
     * server id through postRecording, which reports back to completePostSuccess.
     */
    fun postUploadedRecording(url: String) {
        val recording = viewModel.miRecording.value ?: return
        if (recording.status != 1 || recording.recordingId <= 0) {
            val params: HashMap<String, RequestBody> = HashMap()
            if (binding.message.text.toString() != "") {
                params["message"] = binding.message.text.toString().toRequestBody()
            }
            else {
                params["message"] = defaultMessage.toRequestBody()
            }
            params["url"] = url.toRequestBody()
            params["unique_id"] = DeviceInfo.getDeviceId(this).toRequestBody(null)
            params["privacy"] = privacy.toString().toRequestBody(null)
            params["song_id"] = recording.songId.toString().toRequestBody(null)
            params["event_id"] = recording.eventId.toString().toRequestBody(null)
            params["name"] = recording.name.toRequestBody(null)
            params["effect"] = recording.effect.toString().toRequestBody(null)
            params["use_headphone"] = recording.useHeadphone.toString().toRequestBody(null)
            params["noise_reduction"] = recording.deNoise.toString().toRequestBody(null)
            params["type"] = recording.type.toString().toRequestBody(null)
            params["duet_id"] = recording.duetId.toString().toRequestBody(null)
            params["format"] = recording.format.toString().toRequestBody(null)
            params["video_ratio"] = recording.videoRatio.toString().toRequestBody(null)
            recording.imageIds?.let { imageIds ->
                params["image_ids"] = imageIds.toRequestBody(null)
            }
            params["thumbnail_url"] = recording.thumbnail.toString().toRequestBody(null)
            params["duration"] = recording.duration.toString().toRequestBody(null)

            viewModel.postRecordingWithUrl(videoResultUri, params, this)

            firebaseAnalytics.logEvent("posted_audio") {
                param("song_name", viewModel.miSong.value?.name.toString())
            }
            return
        }
        // For an already-posted recording only the message, URL, privacy, effect, images and
        // thumbnail are sent.
        viewModel.miRecording.value?.let { current ->
            val params: HashMap<String, String> = HashMap()
            if (binding.message.text.toString() != "") {
                params["message"] = binding.message.text.toString()
            }
            else {
                params["message"] = defaultMessage
            }
            params["url"] = url
            params["privacy"] = privacy.toString()
            params["effect"] = current.effect.toString()
            current.imageIds?.let { imageIds ->
                params["image_ids"] = imageIds
            }
            params["thumbnail_url"] = current.thumbnail

            viewModel.postRecording(current.recordingId, params, ::completePostSuccess)
        }
    }

    /**
     * Stale sessions are ignored. Otherwise it ends the session and detaches upload listeners
     * without cancelling. It then restores the layout and re-runs checkAllData, so the button is
     * enabled again for a retry.
     */
    fun onUploadFailed(sessionId: Long) {
        if (!isActiveUpload(sessionId)) {
            return
        }
        timeoutActiveCallId = 0L
        timeStarted = 0L
        disposeUpload(false)
        resetPostingLayout()
        checkAllData()

        showToastRes(R.string.message_error, Toast.LENGTH_LONG)
    }

    /**
     * A value outside 0 to 2 is stored but leaves the icon and label unchanged.
     */
    override fun onIndexSelected(privacy: Int) {
        this.privacy = privacy
        when (privacy) {
            0 -> {
                binding.iconPrivacy.setImageResource(R.drawable.ic_public)
                binding.txtPrivacy.text = getString(R.string.text_public)
            }
            1 -> {
                binding.iconPrivacy.setImageResource(R.drawable.ic_lock)
                binding.txtPrivacy.text = getString(R.string.text_private)
            }
            2 -> {
                binding.iconPrivacy.setImageResource(R.drawable.ic_friends)
                binding.txtPrivacy.text = getString(R.string.text_friend)
            }
        }
    }

    /**
     * Snapshots and clears the three upload fields first, so a second call finds nothing to do.
     * The transfer listener is always detached. Cancelling the transfer or the HTTP call happens
     * only with abort, and runCatching swallows any exception thrown by these calls.
     */
    fun disposeUpload(abort: Boolean) {
        val task = uploadTask
        val utility = transferUtility
        val call = voiceUploadTask
        this.uploadTask = null
        this.transferUtility = null
        this.voiceUploadTask = null

        if (task != null) {
            if (abort) {
                runCatching {
                    utility?.cancel(task.id)
                }
            }

            runCatching {
                task.cleanTransferListener()
            }
        }

        if (call != null && abort) {
            runCatching {
                call.cancel()
            }
        }
    }

    /**
     * The loading order matters: the draft is requested, then observed, and each observer feeds
     * checkAllData until the button opens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //prevent screen from turning off while activated
        showStatusBar()
        binding.toolbar.setMarginTop(getStatusBarHeight())
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The button starts disabled; checkAllData opens it once all of its inputs are present.
        setPostButtonEnabled(false)

        viewModel.getMe()
        viewModel.me.observe(this) {
            checkAllData()
        }

        firebaseAnalytics = Firebase.analytics

        file_name = intent.extras?.getString("file_name")
        folder_name = intent.extras?.getString("folder_name")
        intent.extras?.getInt("duration")
        // A missing extra leaves the id at 0, which is then used to load and, from the back sheet,
        // delete the draft.
        entityId = intent.extras?.getLong("recording_entity_id") ?: 0L

        viewModel.getRecordingWithId(entityId)
        viewModel.miRecording.observe(this) { recording ->
            if (recording != null) {
                // Each emission re-resolves the media file, because mediaFileOf picks the newer
                // export at that moment.
                mStreamKind = recording.format
                recordingPath = mediaFileOf(recording).path
                MEDIA_FILE = File(recordingPath)
                val messages = if (recording.type == DuetMode.DUET_INVITE.type) duetMessages else soloMessages
                defaultMessage = getString(messages.random())
                // A duet invite's parts, kept with its draft, open its duet when it is posted (saveSegmentsAndUpload).
                if (recording.type == DuetMode.DUET_INVITE.type && recording.segments != null) {
                    viewModel.segments.value = GsonBuilder().create().fromJson(recording.segments, Array<DuetSegment>::class.java).toCollection(ArrayList())
                }
            }
            checkAllData()
        }
        // The invitation's duet is open: the post that saveSegmentsAndUpload held back goes on under it.
        viewModel.segmentData.observe(this) { duet ->
            if (timeoutActiveCallId != 0L && duet is Duet) {
                // Cleared before resuming, so a repeated emission of the same Duet cannot start a
                // second upload.
                timeoutActiveCallId = 0L
                // The draft now carries the new duet id, so the upload that follows sends it as
                // duet_id.
                viewModel.miRecording.value?.duetId = duet.id
                if (useStorageUpload) uploadMediaFile() else doUploadOriginal()
            }
        }

        viewModel.userData.value = UserSession.user
        hideKeyboardOnTouch = false

        // Observe data from view model
        viewModel.lvUploadFile.observe(this) { config ->
            recordingUploadConfig = config
            // A null config sends later posts down the direct upload path in doUploadOriginal.
            useStorageUpload = config != null
            storageFolder = config?.folder.orEmpty()
            isOriginalSelected = true
            checkAllData()
        }
        viewModel.lvUploadType.observe(this) { config ->
            vocalUploadConfig = config
            isSettingSelected = true
            checkAllData()
        }

        // Each tap starts a new session keyed by the current time and disables the button, so a
        // second tap cannot start a parallel post.
        binding.titleText.setSafeOnClickListener {
            val sessionId = System.currentTimeMillis()
            timeStarted = sessionId
            setPostButtonEnabled(false)
            saveSegmentsAndUpload(sessionId)
        }
        // Added with a tag so that onBackPressed can find and remove it before any other back
        // action.
        binding.btnPrivacy.setOnClickListener {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, PrivacySettingFragment(), FRAGMENT_PRIVACY_SETTING)
                .commit()
        }
        binding.btnInviteFriendDuet.setOnClickListener {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, InviteFriendsFragment(), FRAGMENT_INVITE_FRIENDS)
                .commit()
        }
        // The chosen image comes back through EventBus as ImageSelectedEvent, handled by
        // onImageEvent.
        binding.sendButton.setSafeOnClickListener {
            startActivity(Intent(this, ImageSelectActivity::class.java))
        }

        binding.message.setupInput()
        if (binding.recyclerUsers?.adapter == null) {
            binding.recyclerUsers?.adapter = invitedUserAdapter
        }
        // Invited friends are listed in a horizontal row.
        binding.recyclerUsers.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        viewModel.invitedUsers.observe(this) { users ->
            invitedUserAdapter.submitList(users)
        }
    }

    /**
     * onStart runs again after every stop, so registration is guarded. Unregistering happens only
     * in onDestroy, so events still arrive while the screen is stopped.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The first selected image becomes the draft's thumbnail, and invalidateAll refreshes the
     * bound views. An empty selection changes nothing.
     */
    @Subscribe
    fun onImageEvent(event: ImageSelectedEvent) {
        val images = event.images
        if (!images.isEmpty()) {
            val recording = viewModel.miRecording.value
            if (recording != null) {
                recording.thumbnail = images[0].image.orEmpty()
            }
            binding.invalidateAll()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handled in order: close the privacy fragment, else close the invite fragment, else confirm
     * leaving a posted draft, else offer the draft, delete or continue sheet.
     */
    override fun onBackPressed() {
        val privacyFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_PRIVACY_SETTING)
        if (privacyFragment != null) {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.slide_from_left,
                    R.anim.slide_to_right, 0, 0
                )
                remove(privacyFragment)
                commit()
            }
        }
        else {
            val inviteFrndFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_INVITE_FRIENDS)
            if (inviteFrndFragment != null) {
                supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(
                        R.anim.slide_from_left,
                        R.anim.slide_to_right, 0, 0
                    )
                    remove(inviteFrndFragment)
                    commit()
                }
            }
            else if (viewModel.miRecording.value != null && viewModel.miRecording.value!!.status == 1) {
                // A draft with status 1 is already posted, so the only question is whether to
                // leave.
                showConfirmDialog(
                    message = R.string.text_cancel_question,
                    positiveText = R.string.text_yes,
                    onPositive = {
                        finish()
                    },
                    negativeText = R.string.text_no
                )
            }
            else {
                // For an unposted draft: keeping it as a draft just closes the screen, deleting
                // removes the entity by entityId before closing, and continue only dismisses the
                // sheet.
                val newProcessDialogBinding: BottomSheetAudioCancelBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(this),
                    R.layout.bottom_sheet_audio_cancel,
                    null,
                    false)
                val cancelDialog =
                    BottomSheetDialog(this, R.style.AppBottomSheetDialogThemeProcess)
                cancelDialog.setContentView(newProcessDialogBinding.root)
                cancelDialog.show()
                newProcessDialogBinding.optionDraft.setSafeOnClickListener {
                    cancelDialog.dismiss()
                    finish()
                }
                newProcessDialogBinding.optionDelete.setSafeOnClickListener {
                    cancelDialog.dismiss()
                    viewModel.deleteRecording(entityId)
                    finish()
                }
                newProcessDialogBinding.continueEditing.text = getString(R.string.text_continue_post)
                newProcessDialogBinding.optionContinue.setSafeOnClickListener {
                    cancelDialog.dismiss()
                }
            }
        }
    }

    /**
     * Setting isReleased and zeroing the session makes every later upload callback fail
     * isActiveUpload; disposeUpload(true) then cancels any transfer or call still running.
     */
    override fun onDestroy() {
        isReleased = true
        timeStarted = 0L
        timeoutActiveCallId = 0L
        disposeUpload(true)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val FRAGMENT_INVITE_FRIENDS = "invite_friends"
        private const val FRAGMENT_PRIVACY_SETTING = "privacy_setting"
    }

    /**
     * Runs only for a live session. It ends the session, sends invites and the vocal upload where
     * they apply, marks the local draft as posted, removes the exported file, announces the post
     * and closes.
     */
    private fun completePostSuccess(recording: Recording) {
        if (!isActiveUpload(timeStarted)) {
            return
        }
        timeoutActiveCallId = 0L
        disposeUpload(false)

        timeStarted = 0L
        val inviteRecording = viewModel.miRecording.value
        // Invites go out only for a duet-invite draft posted as public, and only when the invited
        // list has been set.
        if (inviteRecording != null && inviteRecording.type == DuetMode.DUET_INVITE.type && privacy == 0) {
            viewModel.invitedUsers.value?.let { users ->
                val invitedIds = arrayListOf<String>()
                users.forEach {
                    invitedIds.add(it.id.toString())
                }
                val params: HashMap<String, Any> = HashMap()
                params["recording_id"] = recording.id
                params["user_ids"] = invitedIds.joinToString(",")
                viewModel.sendInvites(params)
            }
        }
        viewModel.miRecording.value?.let { myRecording ->
            if (myRecording.status == 0) {
                // Status 0 marks a draft posted for the first time; only then is its vocal track
                // uploaded under the new server id.
                val recordingId = recording.id
                // fileExt 1 selects the M4A extension; any other value selects WAV, and
                // contentType is set to match.
                val fileExtension: String = if (viewModel.miRecording.value?.fileExt == 1) AudioFormat2.M4A.extension else AudioFormat2.WAV.extension
                // start upload voice
                val voiceRemotePath = "vocals/${UserSession.user?.id ?: 0}-$recordingId$fileExtension"
                contentType = if (fileExtension == AudioFormat2.M4A.extension) "audio/x-m4a" else "audio/wav"
                val folder_name = folder_name?.takeIf { it.isNotBlank() } ?: myRecording.folderName.orEmpty()
                val file_name = file_name?.takeIf { it.isNotBlank() } ?: myRecording.filename.orEmpty()
                // The vocal file is looked up in the storage directory, not in the private
                // directory that holds the posted media file.
                val voicePath = "${DirectoryUtils.getStorageDirectory(applicationContext)}/$folder_name"
                DirectoryUtils.createDirectory(voicePath)
                logDebug("voicePath $voicePath")

                // For example, folder song1, file take, fileExt 1, user 42 and server id 99 look
                // for take plus the M4A extension in song1, uploaded as vocals/42-99 plus the M4A
                // extension.
                val localVoiceFile = File(voicePath, "$file_name$fileExtension")
                if (localVoiceFile.exists()) {
                    val config = vocalUploadConfig
                    if (config != null) {
                        if (config.method == "presigned_put") {
                            // Vocal results are only logged or stored in uploadProgress; they are
                            // not tied to the session and can finish after the screen closes.
                            config.uploadPresigned(voiceRemotePath, localVoiceFile, contentType,
                                { url ->
                                    logDebug("Voice uploaded $url")
                                },
                                { progress ->
                                    uploadProgress = progress
                                },
                                { error ->
                                    logDebug("Voice upload failed ${error.message}")
                                }
                            )
                        }
                        else {
                            val metadata = ObjectMetadata()
                            metadata.contentType = contentType
                            // This TransferObserver is not stored in uploadTask, so disposeUpload
                            // neither detaches nor cancels it.
                            config.transferUtility.upload(config.bucket, voiceRemotePath, localVoiceFile, metadata, CannedAccessControlList.PublicRead)
                                .setTransferListener(OriginalUploadListener(config, voiceRemotePath))
                        }
                    }
                }
                else {
                    logDebug("File voice not found ${localVoiceFile.path}")
                }
            }

            // Copies the server's values and sets status 1 with the server id, so reopening this
            // draft takes the update paths in doUploadOriginal and postUploadedRecording.
            myRecording.message = recording.message
            myRecording.thumbnail = recording.thumbnail
            myRecording.privacy = recording.privacy
            myRecording.status = 1
            val date = Date()
            val locale = Locale.getDefault()
            myRecording.updatedAt = formatDateTime(date, locale).toString()
            myRecording.recordingId = recording.id
            viewModel.updateMiRecording(myRecording)
        }

        // Deletes the exported media file once it has been posted.
        val file = File(recordingPath.toString())
        if (file.exists()) {
            file.deleteRecursively()
        }

        // Sent before finishing, so other screens subscribed to the event can refresh.
        EventBus.getDefault().post(RecordingPostedEvent(true))
        showToastRes(R.string.message_recording_upload_success, Toast.LENGTH_LONG)

        finish()
    }

    /**
     * Chooses a MIME type from the normalised extension; since getExtension maps unknown
     * extensions by stream kind, those end up as MP4 or M4A types.
     */
    private fun getContentType(file: File): String {
        return when (getExtension(file)) {
            AudioFormat2.MP4.extension -> {
                "video/mp4"
            }
            AudioFormat2.MP3.extension -> {
                "audio/mpeg"
            }
            AudioFormat2.M4A.extension -> {
                "audio/x-m4a"
            }
            else -> {
                "application/octet-stream"
            }
        }
    }

    /**
     * Matches the lowercased file extension against each format name, so Take.MP3 maps to the MP3
     * extension; any unknown extension falls back to MP4 for video and M4A otherwise.
     */
    private fun getExtension(file: File): String {
        val format = file.extension.lowercase(Locale.US)
        return when (format) {
            AudioFormat2.MP4.format -> {
                AudioFormat2.MP4.extension
            }
            AudioFormat2.MP3.format -> {
                AudioFormat2.MP3.extension
            }
            AudioFormat2.M4A.format -> {
                AudioFormat2.M4A.extension
            }
            else -> if (mStreamKind == StreamKind.VIDEO.value) {
                AudioFormat2.MP4.extension
            } else AudioFormat2.M4A.extension
        }
    }

    /**
     * Captures the session at the start, so the callbacks below are checked against this tap even
     * if a newer session begins. A missing file or config fails the session at once.
     */
    private fun uploadMediaFile() {
        val sessionId = timeStarted
        val file = MEDIA_FILE
        if (file == null) {
            onUploadFailed(sessionId)
            return
        }
        // The UUID is fixed for the life of the activity, so a retry uploads to the same object
        // key and overwrites it.
        val fileName = recordingR2Id + getExtension(file)
        val objectKey: String
        if (mStreamKind == StreamKind.VIDEO.value) {
            contentType = getContentType(file)
            objectKey = buildObjectKey(fileName, "videos")
        }
        else {
            contentType = getContentType(file)
            objectKey = buildObjectKey(fileName, "audios")
        }
        val config = recordingUploadConfig
        if (config != null) {
            if (config.method == "presigned_put") {
                // Storing the call lets disposeUpload cancel it on destroy; the success callback
                // continues with postUploadedRecording.
                voiceUploadTask = config.uploadPresigned(objectKey, file, contentType,
                    { url ->
                        if (isActiveUpload(sessionId)) {
                            postUploadedRecording(url)
                        }
                    },
                    { progress ->
                        if (isActiveUpload(sessionId)) {
                            uploadProgress = progress
                            lastProgressTime = System.currentTimeMillis()
                        }
                    },
                    {
                        onUploadFailed(sessionId)
                    }
                )
                return
            }
            val bucket = config.bucket
            val utility = config.transferUtility
            val metadata = ObjectMetadata()
            metadata.contentType = contentType
            val observer = utility.upload(bucket, objectKey, file, metadata, CannedAccessControlList.PublicRead)
            // Both are stored so disposeUpload can detach the listener and, on abort, cancel the
            // transfer by its id.
            uploadTask = observer
            transferUtility = utility
            observer.setTransferListener(RecordingUploadListener(this, sessionId, config, objectKey))
            return
        }
        onUploadFailed(sessionId)
    }

    // Joins the configured root folder, the media folder and the file name without duplicate slashes
    private fun buildObjectKey(fileName: String, folder: String): String {
        // Slashes and spaces are trimmed from both parts. An empty root gives audios/x; root media
        // gives media/audios/x; root media/audios or just audios already ends with the folder,
        // giving media/audios/x or audios/x.
        val root = storageFolder.trim().trim('/')
        val subFolder = folder.trim().trim('/')
        if (root.isEmpty()) {
            return "$subFolder/$fileName"
        }
        if (root != subFolder && !root.endsWith("/$subFolder", false)) {
            return "$root/$subFolder/$fileName"
        }
        return "$root/$fileName"
    }
}
