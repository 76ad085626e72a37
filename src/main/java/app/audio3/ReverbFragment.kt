/*
 * Bottom sheet that restores five saved audio effect settings into seek bars and hands slider
 * changes to ReverbSeekListener instances. Values are read from AppPrefs as JSON integers, with a
 * default for each when the result is null, then written to both the bar and its label. The
 * hosting context must implement ReverbChangeListener, and it is held from onAttach to onDetach,
 * so listener is non-null only while attached. The view model is created lazily through AppPrefs
 * on first access.
 */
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
     * Returns the lazy property, so the first call here is what actually creates the
     * DuetViewModel.
     */
    override fun createViewModel(): DuetViewModel = sheetViewModel
    /**
     * LazyThreadSafetyMode.NONE adds no locking around the first creation of the view model.
     */
    val sheetViewModel: DuetViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.getViewModel(this, DuetViewModel::class, null, null)
    }
    override val layoutId: Int = R.layout.fragment_effect_custom

    @JvmField var listener: ReverbChangeListener? = null

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeSing

    companion object {
        /**
         * Static entry point for callers. For example, progress 45 gives 45 / 20 = 2, plus 1, so
         * 3.0, and any progress from 0 to 19 gives 1.0.
         */
        @JvmStatic
        fun toBandLevel(fragment: ReverbFragment, progress: Int): Float = fragment.progressToScale(progress)
    }

    /** Maps a seek bar value to a scale factor: whole steps of 20 (integer division) added to 1. */
    fun progressToScale(progress: Int): Float = progress / 20 + 1.0f

    /**
     * Throws RuntimeException if the host does not implement ReverbChangeListener, so while
     * attached, listener always refers to the host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ReverbChangeListener) {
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
        // Cleared so the sheet keeps no reference to the context after detaching.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restore persisted reverb values
        val reverbMix = AppUtils.fromJson(
            Int::class.javaObjectType,
            AppUtils.createGson(),
            AppPrefs.preferences.getString("reverb_mix", null),
        ) as Int? ?: 30
        // Each key holds an integer as JSON text, and a null result falls back to the default: 30
        // for mix and 70 for room size.
        val reverbRoomSize = AppUtils.fromJson(
            Int::class.javaObjectType,
            AppUtils.createGson(),
            AppPrefs.preferences.getString("reverb_room_size", null),
        ) as Int? ?: 70

        // The labels are read back from the seek bars rather than from the stored values, so a
        // value outside a bar's range shows as the clamped progress.
        binding.controlBar.fourthSeekBar.progress = reverbMix
        binding.controlBar.fifthSeekBar.progress = reverbRoomSize
        binding.controlBar.fourthLabel.text = binding.controlBar.fourthSeekBar.progress.toString()
        binding.controlBar.fifthLabel.text =
            binding.controlBar.fifthSeekBar.progress.toString()

        // Restore persisted EQ values
        val reverbLow = AppUtils.fromJson(
            Int::class.javaObjectType,
            AppUtils.createGson(),
            AppPrefs.preferences.getString("reverb_low", null),
        ) as Int? ?: 10
        val reverbMid = AppUtils.fromJson(
            Int::class.javaObjectType,
            AppUtils.createGson(),
            AppPrefs.preferences.getString("reverb_mid", null),
        ) as Int? ?: 5
        val reverbHigh = AppUtils.fromJson(
            Int::class.javaObjectType,
            AppUtils.createGson(),
            AppPrefs.preferences.getString("reverb_high", null),
        ) as Int? ?: 15

        // Low, mid and high go to the second, third and first bars respectively, with defaults of
        // 10, 5 and 15.
        binding.controlBar.secondSeekBar.progress = reverbLow
        binding.controlBar.thirdSeekBar.progress = reverbMid
        binding.controlBar.firstSeekBar.progress = reverbHigh

        binding.controlBar.secondLabel.text = binding.controlBar.secondSeekBar.progress.toString()
        binding.controlBar.thirdLabel.text = binding.controlBar.thirdSeekBar.progress.toString()
        binding.controlBar.firstLabel.text = binding.controlBar.firstSeekBar.progress.toString()

        // Each listener gets an index: 0 for mix, 1 for room size, 2 for low, 3 for mid and 4 for
        // high, matching the bars restored above.
        binding.controlBar.fourthSeekBar.setOnSeekBarChangeListener(ReverbSeekListener(this, 0))
        binding.controlBar.fifthSeekBar.setOnSeekBarChangeListener(ReverbSeekListener(this, 1))

        binding.controlBar.secondSeekBar.setOnSeekBarChangeListener(ReverbSeekListener(this, 2))
        binding.controlBar.thirdSeekBar.setOnSeekBarChangeListener(ReverbSeekListener(this, 3))
        binding.controlBar.firstSeekBar.setOnSeekBarChangeListener(ReverbSeekListener(this, 4))
        // Play button clicks go through ClickRouter with code 14.
        binding.controlBar.playButton.setOnClickListener(ClickRouter(this, 14))
    }

}
