/*
 * A bottom sheet of room audio settings: music and voice volume bars, a reverb preset group, five
 * custom reverb bars, a tone bar and an output switch. onViewCreated restores each value from
 * AppPrefs strings parsed as JSON integers, falls back to the defaults below, and only then
 * attaches the listeners. The host must implement RoomHost2, which onAttach checks, and several
 * steps cast it to RoomActivity to push volumes, tone and loopback into it directly. tone and
 * outputEnabled are read from the arguments in onCreate and shown in onViewCreated, so they depend
 * on that call order.
 */
package app.room.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import app.databinding.PlaybackSettingsBinding
import app.viewmodel.BaseBottomSheet
import app.room3.RoomViewModel
import app.util2.AppUtils
import prefs.AppPrefs as Prefs
import android.widget.SeekBar
import tasks.DelayedRunnable
import android.widget.CompoundButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class RoomEffectFragment : BaseBottomSheet<PlaybackSettingsBinding, RoomViewModel>() {
    override val layoutId = R.layout.fragment_room_effect

    companion object {
        private const val PREF_ROOM_MUSIC_VOL = "room_music_vol"
        private const val PREF_ROOM_VOICE_VOL = "room_voice_vol"
        private const val PREF_ROOM_EFFECT = "room_effect"

        private const val PREF_ROOM_REVERB_MIX = "room_reverb_mix"
        private const val PREF_ROOM_REVERB_ROOM_SIZE = "room_reverb_room_size"
        private const val PREF_REVERB_LOW = "reverb_low"
        private const val PREF_REVERB_MID = "reverb_mid"
        private const val PREF_REVERB_HIGH = "reverb_high"

        /**
         * Fallbacks used when a preference is missing or its JSON parses to null. For example,
         * with no stored music volume the bar starts at 70.
         */
        private const val DEFAULT_MUSIC_VOL = 70
        private const val DEFAULT_VOICE_VOL = 90
        /**
         * The preset is stored as a view id and passed straight to filterGroup.check, so the saved
         * value must be one of the group's button ids.
         */
        private const val DEFAULT_EFFECT_ID = R.id.rbStudio

        private const val DEFAULT_MIX = 30
        private const val DEFAULT_ROOM_SIZE = 70
        private const val DEFAULT_LOW = 10
        private const val DEFAULT_MID = 5
        private const val DEFAULT_HIGH = 15

        const val KEY_CURRENT_TONE = "current_tone"
        const val KEY_IS_ENABLE_OUTPUT = "is_enable_output"

        // Integer division: the gain grows in whole steps of 20 progress units
        @JvmStatic
        fun progressToGain(progress: Int): Float = progress / 20 + 1f
    }

    private val viewModel: RoomViewModel by viewModel()
    override fun createViewModel() = viewModel

    @JvmField
    var listener: RoomHost2? = null
    @JvmField
    var tone = 0
    /**
     * Starts as true, but when arguments exist without the key, getBoolean returns false and
     * overrides it.
     */
    var outputEnabled = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host without RoomHost2 fails at once rather than leaving listener null.
        if (context is RoomHost2) listener = context
        else throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tone = it.getInt(KEY_CURRENT_TONE)
            outputEnabled = it.getBoolean(KEY_IS_ENABLE_OUTPUT)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.enabledSwitch.isChecked = outputEnabled
        binding.startText.text = binding.minSeekBar.progress.toString()
        binding.endText.text = binding.seekBar.progress.toString()

        val musicProg = AppUtils.fromJson(Int::class.javaObjectType, AppUtils.createGson(), Prefs.preferences.getString(PREF_ROOM_MUSIC_VOL, null)) ?: DEFAULT_MUSIC_VOL
        binding.startText.text = musicProg.toString()
        // Progress is set before the listener is attached on the next line, so restoring a saved
        // value does not fire that listener. The same order is kept for the other bars and for the
        // preset group.
        binding.minSeekBar.progress = musicProg
        binding.minSeekBar.setOnSeekBarChangeListener(EffectSeekBarListener(this, 5))

        val voiceProg = AppUtils.fromJson(Int::class.javaObjectType, AppUtils.createGson(), Prefs.preferences.getString(PREF_ROOM_VOICE_VOL, null)) ?: DEFAULT_VOICE_VOL
        binding.endText.text = voiceProg.toString()
        binding.seekBar.progress = voiceProg
        binding.seekBar.setOnSeekBarChangeListener(EffectSeekBarListener(this, 6))

        listener?.let {
            val baseMusic = binding.minSeekBar.progress
            val baseVoice = binding.seekBar.progress
            // This is a hard cast: a RoomHost2 host that is not a RoomActivity throws here.
            val activity = it as RoomActivity
            activity.baseMusicVolume = baseMusic
            activity.baseVoiceVolume = baseVoice
            // Pushes the restored bar values into the activity when the sheet opens, so its volume
            // boost matches what the bars show.
            activity.applyVolumeBoost()
        }

        val savedEffect = AppUtils.fromJson(Int::class.javaObjectType, AppUtils.createGson(), Prefs.preferences.getString(PREF_ROOM_EFFECT, null)) ?: DEFAULT_EFFECT_ID

        // Only the custom and hall presets post DelayedRunnable. Because it is posted, it runs
        // later on the main thread, after onViewCreated has returned.
        if (savedEffect == R.id.rbCustom || savedEffect == R.id.rbHall){
            binding.toggleItem.filterScroll.post(DelayedRunnable(this, 19))
        }

        binding.toggleItem.filterGroup.check(savedEffect)
        binding.toggleItem.filterGroup.setOnCheckedChangeListener(EffectCheckedListener(this, 0))
        binding.toggleItem.toggleButton.setOnClickListener(RoomClickListener(this, 0))

        // Reverb mix and room size feed the fourth and fifth bars.
        val mix = AppUtils.fromJson(Int::class.javaObjectType, AppUtils.createGson(), Prefs.preferences.getString(PREF_ROOM_REVERB_MIX, null)) ?: DEFAULT_MIX
        val roomSize = AppUtils.fromJson(Int::class.javaObjectType, AppUtils.createGson(), Prefs.preferences.getString(PREF_ROOM_REVERB_ROOM_SIZE, null)) ?: DEFAULT_ROOM_SIZE

        binding.settingsItem.fourthSeekBar.progress = mix
        binding.settingsItem.fifthSeekBar.progress = roomSize

        binding.settingsItem.fourthLabel.text = binding.settingsItem.fourthSeekBar.progress.toString()
        binding.settingsItem.fifthLabel.text = binding.settingsItem.fifthSeekBar.progress.toString()

        val low = AppUtils.fromJson(Int::class.javaObjectType, AppUtils.createGson(), Prefs.preferences.getString(PREF_REVERB_LOW, null)) ?: DEFAULT_LOW
        val mid = AppUtils.fromJson(Int::class.javaObjectType, AppUtils.createGson(), Prefs.preferences.getString(PREF_REVERB_MID, null)) ?: DEFAULT_MID
        val high = AppUtils.fromJson(Int::class.javaObjectType, AppUtils.createGson(), Prefs.preferences.getString(PREF_REVERB_HIGH, null)) ?: DEFAULT_HIGH

        // The bars do not follow the keys' order: low goes to the second bar, mid to the third and
        // high to the first.
        binding.settingsItem.secondSeekBar.progress = low
        binding.settingsItem.thirdSeekBar.progress = mid
        binding.settingsItem.firstSeekBar.progress = high

        binding.settingsItem.secondLabel.text = binding.settingsItem.secondSeekBar.progress.toString()
        binding.settingsItem.thirdLabel.text = binding.settingsItem.thirdSeekBar.progress.toString()
        binding.settingsItem.firstLabel.text = binding.settingsItem.firstSeekBar.progress.toString()

        binding.settingsItem.fourthSeekBar.setOnSeekBarChangeListener(EffectSeekBarListener(this, 0))
        binding.settingsItem.fifthSeekBar.setOnSeekBarChangeListener(EffectSeekBarListener(this, 1))

        binding.settingsItem.secondSeekBar.setOnSeekBarChangeListener(EffectSeekBarListener(this, 2))
        binding.settingsItem.thirdSeekBar.setOnSeekBarChangeListener(EffectSeekBarListener(this, 3))
        binding.settingsItem.firstSeekBar.setOnSeekBarChangeListener(EffectSeekBarListener(this, 4))

        binding.settingsItem.playButton.setOnClickListener(RoomClickListener(this, 1))

        binding.valueText.text = getString(R.string.text_tone)
        binding.unitText.text = tone.toString()
        // The tone range is -12 to 12 semitone steps, centred on the tone passed in the arguments.
        binding.startPointSeekBar.minValue = -12.0
        binding.startPointSeekBar.maxValue = 12.0
        binding.startPointSeekBar.progress = tone
        // toneSeekListener is declared below, but property initializers run when the fragment is
        // constructed, so it already exists here.
        binding.startPointSeekBar.setOnSeekBarChangeListener(toneSeekListener)
        binding.titleText.setOnClickListener(RoomClickListener(this, 2))
        binding.subtitleText.setOnClickListener(RoomClickListener(this, 3))
        binding.enabledSwitch.setOnCheckedChangeListener(outputSwitchListener)
    }

    /**
     * The tone bar (-12..12): a drag shows the value; on release the host keeps it for the next
     * song and applies it at once while someone sings, as the -/+ buttons do.
     */
    private val toneSeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only drags by the user change tone, so setting progress from code at open leaves it
            // untouched.
            if (!fromUser) return
            tone = progress
            binding.unitText.text = tone.toString()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // With a host that is not a RoomActivity, the new tone stays only in this fragment.
            val activity = listener as? RoomActivity ?: return
            activity.neteaseApi = tone
            // The tone is applied natively only during singing; otherwise it is just stored on the
            // activity.
            if (activity.isSinging) activity.nativeSetTone(tone)
        }
    }

    /** The output switch: whether the singer hears their own voice back (loopback). */
    private val outputSwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        outputEnabled = isChecked
        // As with the tone bar, a host that is not a RoomActivity keeps the switch state only in
        // outputEnabled.
        val activity = listener as? RoomActivity ?: return@OnCheckedChangeListener
        activity.isLoopBackEnabled = isChecked
        RoomActivity.logAudio("loopback enabled=$isChecked")
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeGift
}
