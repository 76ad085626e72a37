/*
 * A bottom sheet that shows the room's song queue and a mini player, mirroring state held by the
 * shared MelviTiaManager instance. loadSongs asks the view model for the queue; on success,
 * syncWithManager copies the manager's current index and song list into local fields and pushes
 * them into the adapter and the mini player. Playback commands go to the hosting RoomActivity
 * (pause, resume, playSong), while EventBus events either reload the queue or move the playing
 * highlight. The album art spins while music plays, and two seek bars each snap to one of two
 * levels and send that level for the current song when released.
 */
package com.fenmevik.karaoke.ui.screen.room.fragment

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import app.databinding.RoomListBinding2 as RoomMusicFragmentBinding
import app.events.RefreshMelviTiaEvent as RefreshRoomMusicEvent
import events.SongPlayedEvent
import app.binding.view.makeGone as gone
import app.binding.view.makeGone as hide
import app.binding.view.loadImage
import app.binding.view.logMessage as logDebug
import app.binding.view.setOnClickAction
import app.binding.view.makeVisible as visible
import music.OnFragmentInteractionListener
import app.room.ui.PlayMode
import music.RoomMusicAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.AppPrefs as AppPreferences
import viewmodel.RoomMusicViewModel

/**
 * The host context must implement OnFragmentInteractionListener, otherwise onAttach throws and the
 * sheet cannot be shown.
 */
class MelviTiaFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; methods that use it with !! must only run
     * while the view exists, and those that use ?: return are the ones safe to call later.
     */
    private var _binding: RoomMusicFragmentBinding? = null
    @JvmField
    var roomActivity: RoomActivity? = null
    @JvmField
    var listener: OnFragmentInteractionListener? = null

    /**
     * The fragment reads the index, songs and play state from this shared object and only changes
     * its play mode.
     */
    private val musicManager = MelviTiaManager.getInstance()

    /** The view binding while the view exists, for the Java touch and click handlers. */
    @JvmField
    var binding: RoomMusicFragmentBinding? = null

    /** The shared music manager under the name the Java handlers read. */
    @JvmField
    val melviTiaManager: MelviTiaManager = musicManager

    /** True while a finger drags the progress bar. */
    @JvmField
    var initialized = false
    private val viewModel: RoomMusicViewModel by viewModel()

    // Local copies of manager's state for UI
    private val songs = ArrayList<Song>()
    /**
     * Index into songs of the playing song, or -1 for none; set from the manager in
     * syncWithManager or from a SongPlayedEvent.
     */
    @JvmField
    var currentPosition = -1

    /**
     * Bound to the main looper so the posted runnable touches views on the UI thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * Created on the first update that sees playback, then cancelled and nulled in onDestroyView
     * so a new view gets an animator bound to its own ImageView.
     */
    @JvmField
    var rotationAnimator: ObjectAnimator? = null

    /**
     * Posted in onViewCreated and onResume and removed in onPause and onDestroyView; each post
     * runs updateMiniPlayer once and does not post again.
     */
    private val progressRunnable = Runnable { updateMiniPlayer() }

    /**
     * Uses _binding!!, so call only while the view exists; each of the three modes maps to its own
     * icon.
     */
    fun updatePlayModeIcon() {
        when (musicManager.getPlayMode()) {
            PlayMode.SEQUENTIAL -> _binding!!.ivPlayMode.setImageResource(R.drawable.ic_sequence)
            PlayMode.SHUFFLE -> _binding!!.ivPlayMode.setImageResource(R.drawable.ic_shuffle_on)
            PlayMode.REPEAT_ONE -> _binding!!.ivPlayMode.setImageResource(R.drawable.ic_repeat_one)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = RoomMusicFragmentBinding.inflate(inflater, container, false)
        _binding = binding
        this.binding = binding
        return binding.root
    }

    /**
     * Unregisters from EventBus and drops the pending runnable and the animator before the
     * bindings are cleared, so later callbacks find a null binding and return early.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)

        super.onDestroyView()
        handler.removeCallbacks(progressRunnable)
        rotationAnimator?.cancel()
        rotationAnimator = null
        _binding?.ivAlbumArt?.rotation = 0f
        _binding = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(progressRunnable)
    }

    /**
     * Syncing here picks up any change the manager made while the sheet was paused.
     */
    override fun onResume() {
        super.onResume()
        handler.post(progressRunnable)
        syncWithManager()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // May be null when the host is not a RoomActivity; every playback call below uses ?. and
        // is skipped then.
        roomActivity = activity as? RoomActivity

        _binding!!.rvSongs.adapter = RoomMusicAdapter(songs, { position ->
             if (position == currentPosition) {
                 if (musicManager.getIsPlaying()) {
                     roomActivity?.pause()
                 } else {
                     roomActivity?.resume()
                 }
             } else {
                 roomActivity?.playSong(position)
             }
        }, { song ->
            viewModel.removeFromQueue(song.id) { isSuccess, _ ->
                activity?.runOnUiThread {
                    if (isSuccess) {
                        Toast.makeText(requireContext(), getString(R.string.msg_song_removed), Toast.LENGTH_SHORT).show()
                        loadSongs()
                    }
                }
            }
        })
        _binding!!.rvSongs.layoutManager = LinearLayoutManager(requireContext())

        loadSongs()

        // Same toggle as tapping the playing row in the list.
        _binding!!.ivPlayPause.setOnClickListener { if (musicManager.getIsPlaying()) roomActivity?.pause() else roomActivity?.resume() }
        _binding!!.ivPlayMode.setOnClickListener {
            musicManager.togglePlayMode()
            updatePlayModeIcon()
        }
        _binding!!.btnNext.setOnClickListener { viewModel.next() }
        // The close button only shows a toast.
        _binding!!.layoutEffect.btnEffectCustomClose.setOnClickAction { Toast.makeText(requireContext(), getString(R.string.txt_eq_reset_success), Toast.LENGTH_SHORT).show() }

        // EQ
        _binding!!.layoutEffect.tvVoiceValue.text = voiceMcLevel.toString()
        // Both labels and bars start from the stored levels read when the fragment was built.
        _binding!!.layoutEffect.tvMusicValue.text = musicMcLevel.toString()
        _binding!!.layoutEffect.seekBarVoice.progress = voiceMcLevel
        _binding!!.layoutEffect.seekBarMusic.progress = musicMcLevel
        _binding!!.layoutEffect.seekBarVoice.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {
                // Snaps the raw position to two values: progress 51 shows 90, and progress 50
                // shows 10; the bar itself keeps the raw position.
                val newProgress = when {
                    progress > 50 -> 90
                    else -> 10
                }
                if (fromUser) {
                    _binding!!.layoutEffect.tvVoiceValue.text = newProgress.toString()
                }
            }
            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {}
            // On release the final position is snapped again and sent for the current song; when
            // currentPosition is -1 or past the end, getOrNull yields null and nothing is sent.
            // The result callback is ignored.
            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {
                val newProgress = when {
                    seekBar!!.progress > 50 -> 90
                    else -> 10
                }
                val song = songs.getOrNull(currentPosition)
                song?.let {
                    viewModel.updateVoiceMcLevel(it.id, newProgress) { _, _ -> }
                }
            }
        })
        _binding!!.layoutEffect.seekBarMusic.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {
                // Same snapping with other values: progress 80 shows 70, and progress 20 shows 30.
                val newProgress = when {
                    progress > 50 -> 70
                    else -> 30
                }
                if (fromUser) {
                    _binding!!.layoutEffect.tvMusicValue.text = newProgress.toString()
                }
            }
            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {
                val newProgress = when {
                    seekBar!!.progress > 50 -> 70
                    else -> 30
                }
                val song = songs.getOrNull(currentPosition)
                song?.let {
                    viewModel.updateMusicMcLevel(it.id, newProgress) { _, _ -> }
                }
            }
        })
        // Returning true consumes every touch, so touches on the overlay never reach the views
        // beneath it.
        _binding!!.viewOverlay.setOnTouchListener { _, _ -> true }

        handler.post(progressRunnable)
        updatePlayModeIcon()

        // TextView marquee scrolling only runs while the view is selected.
        _binding!!.tvSongName.isSelected = true

        _binding!!.btnAdd.setOnClickAction {
            // The select screen opens only when the view model returns a user id.
            viewModel.getUserId()?.let { userId ->
                startActivity(com.fenmevik.karaoke.ui.screen.room.activity.MelviTiaSelectActivity.newIntent(requireContext(), userId))
            }
        }

        // Shows the manager's current state at once, before the queue load returns.
        syncWithManager()
    }

    private var isSeeking = false

    /**
     * Refills songs from the manager each time. With index 2 and five songs, the adapter marks row
     * 2 and the mini player shows song 2; with index -1, the adapter's playing fields and the mini
     * player are left as they were, but the list is still redrawn.
     */
    fun syncWithManager() {
        currentPosition = musicManager.getCurrentIndex()
        songs.clear()
        songs.addAll(musicManager.getSongs().toList())

        if (currentPosition >= 0) {
            val adapter = _binding!!.rvSongs.adapter as? RoomMusicAdapter
            adapter?.let {
                it.playingPosition = currentPosition
                it.isPlaying = musicManager.getIsPlaying()
                it.notifyDataSetChanged()
            }
            updateMiniPlayer()
        }

        _binding!!.rvSongs.adapter?.notifyDataSetChanged()
        logDebug("Synced from Manager: position $currentPosition, songs ${songs.size}")
    }

    fun updateMiniPlayer() {
        val binding = _binding ?: return
        val buttonToggle = binding.ivPlayPause
        val imageCover = binding.ivAlbumArt
        val textSongName = binding.tvSongName

        
        // An index outside the list, for example 3 with three songs, falls through to the
        // placeholder.
        if (currentPosition >= 0 && currentPosition < songs.size) {
            val song = songs[currentPosition]
            textSongName.text = song.name
            binding.tvArtist.text = song.artist
            val imageUrl = song.thumbnail
            imageCover.loadImage(imageUrl)
            
            buttonToggle.setImageResource(if (musicManager.getIsPlaying()) R.drawable.ic_room_pause_now else R.drawable.ic_room_playing_now)
            
            // One linear turn every 20 seconds, repeated forever; a paused animator resumes from
            // its angle, one that never ran starts, and pausing when playback stops keeps the
            // current angle.
            if (musicManager.getIsPlaying()) {
                if (rotationAnimator == null) {
                    rotationAnimator = ObjectAnimator.ofFloat(_binding!!.ivAlbumArt, "rotation", 0f, 360f).apply {
                        duration = 20000 // 20 seconds per rotation
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.RESTART
                        interpolator = LinearInterpolator()
                    }
                }
                rotationAnimator?.let {
                    if (it.isPaused) it.resume() else if (!it.isStarted) it.start()
                }
            } else {
                rotationAnimator?.pause()
            }
        } else {
            textSongName.text = activity?.getString(R.string.txt_room_music_mini_player_placeholder)
            imageCover.setImageResource(R.drawable.ic_cd)
            buttonToggle.setImageResource(R.drawable.ic_room_playing_now)
        }
    }

    fun loadSongs() {
        // Only a success with a live view updates the screen, and syncWithManager then reads the
        // songs from the manager.
        viewModel.loadQueue { isSuccess, _ ->
            if (isSuccess && _binding != null) {
                updateEmptyState()
                syncWithManager()
            }
        }
    }

    fun updateEmptyState() {
        val binding = _binding ?: return
        val emptyView = binding.statusView
        // The loading indicator is hidden whether or not any songs came back.
        binding.progressLoading.gone()

        if (songs.isNotEmpty()) {
            emptyView.hide()
        } else {
            emptyView.visible()
            emptyView.showMessage(R.drawable.ic_no_song, R.string.message_search_empty, null)
        }
    }

    @Subscribe
    fun onRefreshMelviTia(e: RefreshRoomMusicEvent) {
        // A refresh that arrives without a view is dropped, and onResume syncs later.
        if (_binding == null) return
        loadSongs()
    }

    @Subscribe
    fun onSongPlayed(e: SongPlayedEvent) {
        val position = e.position
        val binding = _binding ?: return
        listener?.onMusicPlayingChanged(true) // Update immediately for local playing song

        currentPosition = position

        // Reset progress bar for the new song
        binding.progressMusic.progress = 0

        val adapter = binding.rvSongs.adapter as? RoomMusicAdapter
        adapter?.let {
            it.playingPosition = position
            it.isPlaying = true
            it.notifyDataSetChanged()
        }

        updateMiniPlayer()
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeGift
    }

    companion object {}

    /**
     * Parsed as JSON from preferences when the fragment is built; a missing key gives a null
     * string, which Gson turns into null, so the default 90 applies. Changes to the preference
     * show only in a new instance.
     */
    private val voiceMcLevel: Int =
        Gson().fromJson(AppPreferences.preferences.getString("room_voice_mc", null), Int::class.javaObjectType) ?: 90

    /**
     * Read the same way as voiceMcLevel, with a default of 70.
     */
    private val musicMcLevel: Int =
        Gson().fromJson(AppPreferences.preferences.getString("room_music_mc", null), Int::class.javaObjectType) ?: 70

}
