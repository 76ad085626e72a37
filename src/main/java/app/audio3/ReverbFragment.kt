package app.audio3

import android.content.Context
import android.os.Bundle
import android.view.View
import app.databinding.IncludedControlsBinding
import app.dispatch3.ClickRouter
import app.sing.DuetViewModel
import app.util2.AppUtils
import app.viewmodel.BaseBottomSheet
import com.fenmevik.karaoke.R
import prefs.AppPrefs

/**
 * Bottom sheet for managing vocal reverb and EQ controls.
 */
class ReverbFragment : BaseBottomSheet<IncludedControlsBinding, DuetViewModel>() {
    /**
     * Without synchronization, so it must only be read from the main thread.
     */
    override val createViewModel: DuetViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.getViewModel(this, DuetViewModel::class, null, null)
    }
    override val layoutId: Int = R.layout.fragment_effect_custom

    var listener: SingStateListener? = null

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeSing

    companion object

    /** Maps a seek bar value to a scale factor: whole steps of 20 (integer division) added to 1. */
    fun progressToScale(progress: Int): Float = progress / 20 + 1.0f

    /**
     * The host must implement SingStateListener; any other host fails at attach with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SingStateListener) {
            listener = context
        } else {
            throw RuntimeException(AppUtils.concatWithContext(context, " must implement OnFragmentInteractionListener"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getBoolean("is_video")
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so it is not kept past detach.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restore persisted reverb values
        val reverbMix = AppUtils.fromJson(
            Int::class.javaObjectType,
            AppUtils.jsonParser(),
            AppPrefs.preferences.getString("reverb_mix", null),
        ) as Int? ?: 30
        val reverbRoomSize = AppUtils.fromJson(
            Int::class.javaObjectType,
            AppUtils.jsonParser(),
            AppPrefs.preferences.getString("reverb_room_size", null),
        ) as Int? ?: 70

        // With no stored value, mix starts at 30 and room size at 70.
        binding.controlBar.mixSeekBar.progress = reverbMix
        binding.controlBar.roomSizeSeekBar.progress = reverbRoomSize
        // Labels read back from the seek bars, so they show the value after the bar has clamped it
        // to its range.
        binding.controlBar.mixValueText.text = binding.controlBar.mixSeekBar.progress.toString()
        binding.controlBar.roomSizeValueText.text =
            binding.controlBar.roomSizeSeekBar.progress.toString()

        // Restore persisted EQ values
        val reverbLow = AppUtils.fromJson(
            Int::class.javaObjectType,
            AppUtils.jsonParser(),
            AppPrefs.preferences.getString("reverb_low", null),
        ) as Int? ?: 10
        val reverbMid = AppUtils.fromJson(
            Int::class.javaObjectType,
            AppUtils.jsonParser(),
            AppPrefs.preferences.getString("reverb_mid", null),
        ) as Int? ?: 5
        val reverbHigh = AppUtils.fromJson(
            Int::class.javaObjectType,
            AppUtils.jsonParser(),
            AppPrefs.preferences.getString("reverb_high", null),
        ) as Int? ?: 15

        // With no stored values, low, mid and high start at 10, 5 and 15.
        binding.controlBar.lowSeekBar.progress = reverbLow
        binding.controlBar.midSeekBar.progress = reverbMid
        binding.controlBar.highSeekBar.progress = reverbHigh

        binding.controlBar.lowValueText.text = binding.controlBar.lowSeekBar.progress.toString()
        binding.controlBar.midValueText.text = binding.controlBar.midSeekBar.progress.toString()
        binding.controlBar.highValueText.text = binding.controlBar.highSeekBar.progress.toString()

        // Listeners are attached after progress is restored, so setting the restored values fires
        // none of their callbacks. The index selects the control: 0 mix, 1 room size, 2 low, 3
        // mid, 4 high.
        binding.controlBar.mixSeekBar.setOnSeekBarChangeListener(ReverbSeekListener(this, 0))
        binding.controlBar.roomSizeSeekBar.setOnSeekBarChangeListener(ReverbSeekListener(this, 1))

        binding.controlBar.lowSeekBar.setOnSeekBarChangeListener(ReverbSeekListener(this, 2))
        binding.controlBar.midSeekBar.setOnSeekBarChangeListener(ReverbSeekListener(this, 3))
        binding.controlBar.highSeekBar.setOnSeekBarChangeListener(ReverbSeekListener(this, 4))
        binding.controlBar.actionButton.setOnClickListener(ClickRouter(this, 14))
    }

}
