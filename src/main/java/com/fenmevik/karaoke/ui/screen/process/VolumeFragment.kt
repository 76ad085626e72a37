/*
 * Shows music and voice volume sliders and noise suppression controls in a bottom sheet.
 * newInstance packs the options into fragment arguments. onCreate reads those arguments and turns
 * the stored noise setting into a level from 0 to 4. onViewCreated then wires either a row of
 * level buttons or a single switch, fills in the volumes from arguments or saved preferences, and
 * reports the starting slider values to the host. The host must implement MixerControlListener,
 * which onAttach enforces.
 */
package com.fenmevik.karaoke.ui.screen.process

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.audio3.MixerControlListener
import app.audio3.VolumeSeekListener
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.dispatch3.ClickRouter
import listeners.CheckedChangeListener
import prefs.AppPrefs
import app.sing.DuetViewModel
import app.sing.SingClickAction
import app.sing.SingLongClickListener
import app.util2.AppUtils
import app.viewmodel.BaseBottomSheet
import com.fenmevik.karaoke.R
import app.databinding.AudioSettingsBinding as FragmentVolumeBinding

class VolumeFragment : BaseBottomSheet<FragmentVolumeBinding, DuetViewModel>() {
    override val layoutId: Int = R.layout.fragment_volume
    /**
     * The lazy value is created without synchronization, so it must only be read from one thread.
     */
    val viewModel: DuetViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.resolveViewModel(this, DuetViewModel::class, null, null)
    }
    override fun createViewModel(): DuetViewModel = viewModel
    /**
     * This is non-null only while the fragment is attached, so calls go through a safe call.
     */
    var listener: MixerControlListener? = null
    var isSinging: Boolean = false
    @JvmField
    var noiseLevel: Int = 0
    @JvmField
    var smartNoiseAvailable: Boolean = true
    @JvmField
    var newDenoiseEnabled: Boolean = true
    /**
     * A value of zero or less here means no volume was supplied, and onViewCreated then loads the
     * saved preference instead.
     */
    var voiceVolume: Int = 0
    var musicVolume: Int = 0

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeSing

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context !is MixerControlListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        } else {
            context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Exactly the button whose level equals noiseLevel gets the blue pill background. If no listed
     * button matches, every button shows as unselected. The smart button is left out of the list
     * when it is unavailable, so it keeps whatever state it had. This reads binding, so it needs
     * the view to exist.
     */
    fun updateNoiseButtons() {
        val noiseButtons = mutableListOf<Pair<TextView, Int>>()
        noiseButtons.add(binding.btnNoiseOff to 0)
        if (smartNoiseAvailable) {
            noiseButtons.add(binding.btnNoiseSmart to 4)
        }
        noiseButtons.add(binding.btnNoiseLight to 1)
        noiseButtons.add(binding.btnNoiseMedium to 2)
        noiseButtons.add(binding.btnNoiseStrong to 3)
        noiseButtons.forEach { (button, level) ->
            val selected = noiseLevel == level
            button.isSelected = selected
            button.setBackgroundResource(
                if (selected) R.drawable.bg_pill_blue else R.drawable.btn_corners_noise_level,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isSinging = it.getBoolean("is_sing")
            smartNoiseAvailable = it.getBoolean("smart_noise_available", true)
            newDenoiseEnabled = it.getBoolean("new_denoise_enabled", true)
            // An explicit level takes priority. The legacy boolean is used only when the level key
            // is absent, and it maps true to 4 and false to 0.
            val storedLevel = if (it.containsKey("noise_suppression_level")) {
                it.getInt("noise_suppression_level")
            } else {
                if (it.getBoolean("is_de_noise")) {
                    4
                } else {
                    0
                }
            }
            // The old denoise path is only on or off, so any positive level becomes 4. For
            // example, a stored 2 becomes 4, while 0 or a negative value becomes 0.
            noiseLevel = if (!newDenoiseEnabled) {
                if (storedLevel > 0) 4 else 0
            } else {
                // Out-of-range values are clamped first. For example, 7 becomes 4, which then
                // becomes 2 if smart is unavailable, and -1 becomes 0.
                storedLevel
                    .coerceIn(0, 4)
                    .let { normalizedLevel ->
                        when (normalizedLevel) {
                            // The smart level falls back to medium when it is not available
                            4 -> {
                                if (smartNoiseAvailable) 4 else 2
                            }

                            else -> normalizedLevel
                        }
                    }
            }
            // getInt returns 0 for a missing key, and that 0 triggers the preference fallback in
            // onViewCreated.
            voiceVolume = it.getInt("voice_vol")
            musicVolume = it.getInt("music_vol")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isSinging) {
            binding.layoutNoise.makeVisible()
            binding.volumeTitle.makeGone()
            binding.btnVolumeClose.makeGone()
        } else {
            binding.layoutNoise.makeGone()
            // The close button is wired only in singing mode. Outside singing mode it is hidden
            // together with the title.
            binding.btnVolumeClose.setOnClickListener(ClickRouter(this, 16))
        }
        if (newDenoiseEnabled) {
            binding.layoutNoiseLevels.makeVisible()
            // The switch listener and the label long-press are detached so the hidden legacy
            // controls cannot change the level. Each button passes its own level as the second
            // argument to SingClickAction.
            binding.switchNoise.setOnCheckedChangeListener(null)
            binding.switchNoise.makeGone()
            binding.labelOne.setOnLongClickListener(null)
            updateNoiseButtons()
            binding.btnNoiseOff.setOnClickAction(SingClickAction(this, 0, 2))
            if (smartNoiseAvailable) {
                binding.btnNoiseSmart.setOnClickAction(SingClickAction(this, 4, 2))
            } else {
                binding.btnNoiseSmart.makeGone()
            }
            binding.btnNoiseLight.setOnClickAction(SingClickAction(this, 1, 2))
            binding.btnNoiseMedium.setOnClickAction(SingClickAction(this, 2, 2))
            binding.btnNoiseStrong.setOnClickAction(SingClickAction(this, 3, 2))
        } else {
            binding.layoutNoiseLevels.makeGone()
            binding.switchNoise.makeVisible()
            // The listener is removed before isChecked is set, so this programmatic change does
            // not reach CheckedChangeListener. It is reattached afterwards.
            binding.switchNoise.setOnCheckedChangeListener(null)
            binding.switchNoise.isChecked = noiseLevel > 0
            binding.switchNoise.setOnCheckedChangeListener(CheckedChangeListener(this, 4))
            binding.labelOne.setOnLongClickListener(SingLongClickListener(this, 4))
        }
        // These labels first show the seek bars' layout defaults and are overwritten once the
        // volumes are resolved below.
        binding.labelTwo.text = binding.volumeSeekBar.progress.toString()
        binding.labelThree.text = binding.progressSeekBar.progress.toString()
        // When no music volume was passed, the saved JSON string under "music_vol" is used. If
        // fromJson gives null, the value falls back to 70.
        if (musicVolume <= 0) {
            musicVolume = AppUtils.fromJson(
                Int::class.javaObjectType,
                AppUtils.createGson(),
                AppPrefs.preferences.getString("music_vol", null),
            ) ?: 70
        }

        binding.labelTwo.text = musicVolume.toString()
        // Progress is set before the listener is attached, so this initial value does not go
        // through VolumeSeekListener.
        binding.volumeSeekBar.progress = musicVolume
        binding.volumeSeekBar.setOnSeekBarChangeListener(VolumeSeekListener(this, 0))
        // Voice volume follows the same fallback as music volume, reading "voice_vol" with a
        // default of 90.
        if (voiceVolume <= 0) {
            voiceVolume = AppUtils.fromJson(
                Int::class.javaObjectType,
                AppUtils.createGson(),
                AppPrefs.preferences.getString("voice_vol", null),
            ) ?: 90
        }

        binding.labelThree.text = voiceVolume.toString()
        binding.progressSeekBar.progress = voiceVolume
        binding.progressSeekBar.setOnSeekBarChangeListener(VolumeSeekListener(this, 1))
        // The seek bars' actual progress is sent rather than the raw fields, because a SeekBar
        // clamps progress to its own range.
        listener?.setValues(
            binding.volumeSeekBar.progress,
            binding.progressSeekBar.progress,
        )
    }

    companion object {
        /**
         * noiseLevel defaults from isDeNoise. Since the level key is always written, onCreate
         * reads the level and never falls back to the boolean for bundles built here.
         */
        fun newInstance(
            isSing: Boolean = false,
            isDeNoise: Boolean = false,
            noiseLevel: Int = if (isDeNoise) 4 else 0,
            smartNoiseAvailable: Boolean = true,
            newDenoiseEnabled: Boolean = true,
            voiceVolume: Int = 0,
            musicVolume: Int = 0,
        ): VolumeFragment {
            val args = Bundle().also { bundle ->
                bundle.putBoolean("is_sing", isSing)
                bundle.putBoolean("is_de_noise", isDeNoise)
                bundle.putInt("noise_suppression_level", noiseLevel)
                bundle.putBoolean("smart_noise_available", smartNoiseAvailable)
                bundle.putBoolean("new_denoise_enabled", newDenoiseEnabled)
                bundle.putInt("voice_vol", voiceVolume)
                bundle.putInt("music_vol", musicVolume)
            }
            return VolumeFragment().also { it.arguments = args }
        }
    }
}
