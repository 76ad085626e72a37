/*
 * Runs one room-wide music player that keeps the room's song list and a current index, drives a
 * native audio engine through external calls, and streams played audio through a VideoFrameEncoder
 * client. playSong starts the engine on first use with the device's output sample rate and buffer
 * size. It then plays the cached file named by the song's hash, or hands the song to
 * MelviTiaDownloader with a PendingSongOp that refers back to this manager. playExistingFile loads
 * the file, applies the saved volume, updates the index, starts the stream once roomId and config
 * are set, and announces the play over the room socket and EventBus. getPlayAudioListener forwards
 * audio bytes to the stream client, while getFinishPlayAudioListener, when told a song finished,
 * posts playNext to the main thread so playMode picks what follows. init must run before
 * getInstance, and clear tears down stream and engine so the next playSong starts them again.
 */
package com.fenmevik.karaoke.ui.screen.room.fragment

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.binding.view.DirectoryUtils
import app.binding.view.songHash
import app.json.JsonHelper
import app.room.music.MelviTiaDownloader
import app.room.ui.PendingSongOp
import app.room.ui.PlayMode
import app.stream.VideoFrameEncoder
import audio2.AudioFormat2
import com.google.gson.GsonBuilder
import com.fenmevik.karaoke.data.common.RoomRealtimeManager
import com.fenmevik.karaoke.data.common.SingModeEventSender
import com.fenmevik.karaoke.data.model.RoomConfig
import com.fenmevik.karaoke.data.model.Song
import prefs.AppPrefs
import app.session.SessionManager
import l0.ViewRef
import events.SongPlayedEvent
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The constructor is private, so instances come only from init, which passes the application
 * context.
 */
class MelviTiaManager private constructor(@JvmField val context: Context) {
    /**
     * Contents are replaced wholesale by setSongList; currentIndex points into this list.
     */
    private val songs: MutableList<Song> = mutableListOf()
    /**
     * -1 means no current song; playNext refuses to advance while it is negative.
     */
    private var currentIndex: Int = -1
    /**
     * Read from the JSON saved under "room_music_play_mode", which setPlayMode writes; if nothing
     * is stored or parsing gives null, the mode is SEQUENTIAL.
     */
    @JvmField
    var playMode: PlayMode = JsonHelper.fromJson(
        PlayMode::class.java,
        JsonHelper.defaultGson(),
        AppPrefs.preferences.getString("room_music_play_mode", null),
    ) as PlayMode? ?: PlayMode.SEQUENTIAL
    private val random = java.util.Random()
    /**
     * Created on the first play that has both roomId and config; clear() stops its stream and
     * drops it.
     */
    private var audioClient: VideoFrameEncoder? = null

    @JvmField
    var roomId: Int? = null
    @JvmField
    var config: RoomConfig? = null

    /**
     * Gates every native call other than nativeStart and nativeStop; it turns true on the first
     * playSong and false again in clear().
     */
    private var engineStarted = false

    /**
     * Used to move the end-of-song handling onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts at 48000 and is replaced by the device's reported output rate when the engine starts;
     * the same value is passed to encodeVideo.
     */
    var sampleRate = 48000

    /**
     * currentIndex is left as it was, so after a new list it may refer to a different song.
     */
    fun setSongList(newSongs: List<Song>) {
        songs.clear()
        songs.addAll(newSongs)
        Log.d("hakaralog", "Updated song list: ${songs.size} songs")
    }

    /**
     * Returns false only while a download is pending; it returns true both when playback starts
     * and when a download starts.
     */
    fun playSong(song: Song): Boolean {
        if (downloading) {
            Log.w("hakaralog", "Cannot play: not MC or downloading")
            return false
        }

        if (!engineStarted) {
            val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // If the device reports "44100" the engine runs at 44100, and a missing or non-numeric
            // value gives 48000; the buffer size falls back to 480 the same way.
            sampleRate =
                am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)?.toIntOrNull() ?: 48000
            val bufferSize =
                am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)?.toIntOrNull()
                    ?: 480

            engineStarted = true
            nativeStart(sampleRate, bufferSize)
            Log.d("hakaralog", "Superpowered nativeStart: sr=$sampleRate, bs=$bufferSize")
        }

        // Kiểm tra file có sẵn chưa
        val audioDir = DirectoryUtils.getAudioDirectory(context)
        // The file name is the song's hash plus the M4A extension, so the same song always maps to
        // the same cached file.
        val targetFile = File(audioDir, StringBuilder().append(songHash(song)).append(AudioFormat2.M4A.extension).toString())

        if (targetFile.exists()) {
            // File có sẵn → phát ngay
            playExistingFile(targetFile, song)
            return true
        }

        // File chưa có → bắt đầu download
        downloading = true
        // downloading is set just before this call, so another playSong during the download is
        // refused until the flag is cleared.
        MelviTiaDownloader.download(context, song, PendingSongOp(song, this))

        Log.d("hakaralog", "Started download for: ${song.name}")
        return true
    }

    @JvmField
    var downloading = false

    /**
     * Does nothing until the engine has started, so the first play has to go through playSong.
     */
    fun playExistingFile(file: File, song: Song) {
        if (!engineStarted) return

        nativePlaySong(file.path, song.id)
        nativeTogglePlay()

        // The volume is stored as a JSON integer under "room_music_mc"; a missing value gives 70.
        val volume = JsonHelper.fromJson(
            Int::class.javaObjectType,
            JsonHelper.defaultGson(),
            AppPrefs.preferences.getString("room_music_mc", null),
        ) as Int?
        nativeSetVolume(volume ?: 70)

        // Update position
        currentIndex = songs.indexOf(song)
        Log.d("hakaralog", "Updated current position: $currentIndex")

        // Without a roomId or config the stream is skipped, but playback, the state message and
        // the event still go out.
        val roomId = roomId
        if (roomId == null) {
            Log.w("hakaralog", "startStream: roomId is null, skip")
        } else {
            val config = config
            if (config == null) {
                Log.w("hakaralog", "startStream: config is null, skip")
            } else {
                if (audioClient == null) {
                    audioClient = VideoFrameEncoder(
                        ViewRef(
                            this,
                            5
                        )
                    )
                }

                val client = audioClient
                if (client == null) {
                    Log.e("hakaralog", "startStream: clientAudio is null after initRtmpClient")
                } else if (!client.audioController.isRunning() && client.encodeVideo(sampleRate)) {
                    // For example, room 12 and user 34 give "room_12_music_34", appended to
                    // config.rtmp_mc; with no user, "0" replaces the id.
                    val appString =
                        "room_$roomId" + "_music_${SessionManager.currentUser()?.id ?: "0"}"
                    val folderName = config.rtmp_mc + appString
                    Log.d("hakaralog", "startStream: $folderName")

                    client.startStream(folderName)
                } else {
                    Log.d("hakaralog", "startStream: already recording, skip restart")
                }
            }
        }

        sendPlayState(true)
        EventBus.getDefault().post(SongPlayedEvent(song, currentIndex))

        Log.d("hakaralog", "Played existing file: ${song.name} ${file.path}")
    }

    fun getPlayAudioListener(data: ByteArray) {
        // Audio bytes are dropped while no stream client exists.
        audioClient?.writePacket(data)
    }

    fun getFinishPlayAudioListener(isFinished: Boolean) {
        Log.d("hakaralog", "getFinishPlayAudioListener: isFinished=$isFinished thread=${Thread.currentThread().name}")
        if (isFinished) {
            // Posting here means playNext, and the playSong it calls, run on the main thread.
            mainHandler.post {
                playNext()
            }
        }
    }

    fun playNext(): Boolean {
        // currentIndex turns -1 when the played song is not in the list, since indexOf finds no
        // match.
        if (currentIndex < 0 || songs.isEmpty()) {
            Log.w("hakaralog", "Cannot handle next: no current position or empty list")
            return false
        }

        when (playMode) {
            PlayMode.SEQUENTIAL -> {
                // With 5 songs and index 4, (4 + 1) % 5 = 0, so the list wraps to the first song.
                currentIndex = (currentIndex + 1) % songs.size
            }

            PlayMode.SHUFFLE -> {
                // The draw can return the current index, so the same song may play again.
                currentIndex = random.nextInt(songs.size)
            }

            PlayMode.REPEAT_ONE -> {
                // Keeps the index and loads nothing. It seeks to the start and resumes playback
                // if it has stopped.
                seek(0F)
                if (!isPlaying) {
                    play()
                }
                Log.d("hakaralog", "Repeat one: seek to start")
                return true
            }
        }

        val nextSong = songs[currentIndex]
        Log.d("hakaralog", "Handling next song: ${nextSong.name} at position $currentIndex")
        // The result is playSong's, so this returns false while a download is pending.
        return playSong(nextSong)
    }

    /**
     * play and pause report the new state to the room, while seek and setVolume only reach the
     * engine.
     */
    fun play() {
        if (!engineStarted) return

        nativeOnPlay()
        sendPlayState(true)
    }

    fun pause() {
        if (!engineStarted) return

        nativeOnPause()
        sendPlayState(false)
    }

    fun seek(perMille: Float) {
        if (!engineStarted) return

        // The value goes to the engine unchanged; playNext passes 0 to return to the start.
        nativeSeek(perMille)
    }

    fun setVolume(value: Int) {
        if (!engineStarted) return

        nativeSetVolume(value)
    }

    /**
     * Before the engine starts, these getters return 0.0, 0, -1 and false.
     */
    fun getCurrentSeconds(): Double {
        return if (engineStarted) nativeGetCurrentSeconds() else 0.0
    }

    fun getDuration(): Int {
        return if (engineStarted) nativeGetDuration() else 0
    }

    fun getSongId(): Int {
        return if (engineStarted) nativeGetSongId() else -1
    }

    val isPlaying: Boolean
        get() = if (engineStarted) nativeIsPlaying() else false

    fun setPlayMode(newMode: PlayMode) {
        playMode = newMode
        // The enum is saved as JSON under the key that the playMode initializer reads.
        val json = GsonBuilder().create().toJson(newMode)
        AppPrefs.preferences.edit().putString("room_music_play_mode", json).apply()
        Log.d("hakaralog", "Updated play mode: $playMode")
    }

    fun getPlayMode(): PlayMode = playMode

    fun getIsPlaying(): Boolean = isPlaying

    fun getCurrentIndex(): Int = currentIndex

    /** The room's music list as last set; index [getCurrentIndex] is the current song. */
    fun getSongs(): List<Song> = songs

    /** Steps the play mode SEQUENTIAL → SHUFFLE → REPEAT_ONE → SEQUENTIAL and saves it. */
    fun togglePlayMode() {
        setPlayMode(
            when (playMode) {
                PlayMode.SEQUENTIAL -> PlayMode.SHUFFLE
                PlayMode.SHUFFLE -> PlayMode.REPEAT_ONE
                PlayMode.REPEAT_ONE -> PlayMode.SEQUENTIAL
            }
        )
    }

    fun clear() {
        songs.clear()
        currentIndex = -1
        // Only the in-memory mode is reset; the saved preference is left unchanged.
        playMode = PlayMode.SEQUENTIAL
        downloading = false

        audioClient?.stopStream()
        audioClient = null

        if (engineStarted) {
            nativeStop()
            Log.d("hakaralog", "Native engine stopped")
        }

        // Reset so the next playSong calls nativeStart again.
        engineStarted = false

        Log.d("hakaralog", "Cleared manager state")
    }

    /**
     * Loads the native library when the instance is built, before any external function can be
     * called.
     */
    init { com.fenmevik.karaoke.nativeload.NativeLoader.load() }

    private external fun nativeStart(sampleRate: Int, framesPerBuffer: Int)
    private external fun nativeStop()
    private external fun nativePlaySong(
        path: String,
        songId: Int,
    )

    private external fun nativeTogglePlay()

    private external fun nativeSeek(seekPerMillle: Float)

    private external fun nativeOnPlay()

    private external fun nativeOnPause()

    private external fun nativeSetVolume(value: Int)

    private external fun nativeGetCurrentSeconds(): Double

    private external fun nativeGetDuration(): Int

    private external fun nativeGetSongId(): Int

    private external fun nativeIsPlaying(): Boolean

    fun sendPlayState(isPlay: Boolean) {
        // Does nothing without a roomId; otherwise it sends the room id and play state through the
        // room socket.
        roomId?.let {
            val realTimeManager = RoomRealtimeManager.getInstance()
            realTimeManager.runOnSocket(SingModeEventSender(realTimeManager, it, isPlay, 1))
        }
    }

    companion object {
        /**
         * Volatile, so getInstance sees the instance published inside init's synchronized block
         * without taking the lock itself.
         */
        @Volatile
        private var instance: MelviTiaManager? = null

        /** Creates the one manager (on the application context) unless it exists already. */
        @JvmStatic
        fun init(context: Context): MelviTiaManager = synchronized(this) {
            instance ?: MelviTiaManager(context.applicationContext).also { instance = it }
        }

        /**
         * Throws IllegalStateException if init has not run yet.
         */
        fun getInstance(): MelviTiaManager {
            return instance
                ?: error("MelviTiaManager not initialized. Call MelviTiaManager.init(context) first.")
        }
    }
}
