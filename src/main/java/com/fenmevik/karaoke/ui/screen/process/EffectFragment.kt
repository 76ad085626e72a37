/*
 * Bottom sheet for choosing a sound effect and shifting tone or rhythm, reporting pitch changes to
 * a host that must implement PitchSelectionListener. newInstance packs the options into arguments,
 * onCreate reads them back, and onViewCreated picks one of two modes. When singing, the bar spans
 * -12 to 12 and the number shows in durationView; otherwise it spans -1200 to 1200 and
 * updateToneLabel writes a sentence into currentTimeView. The effect group is restored to the
 * given, saved or default choice before its change listener is attached, and currentTone is the
 * state shared by the label, the bar and applySeekTone.
 */
package com.fenmevik.karaoke.ui.screen.process

import android.content.Context
import android.os.Bundle
import android.view.View
import app.viewmodel.BaseBottomSheet
import app.listeners.SeekBarChangeListener
import com.fenmevik.karaoke.R
import app.audio3.PitchClickListener
import app.audio3.PitchSelectionListener
import app.databinding.PlayerControlBinding
import app.binding.view.makeGone
import app.binding.view.makeInvisible
import app.room.ui.EffectCheckedListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.AppPrefs
import app.util2.AppUtils
import app.emoji.EmojiTask
import app.sing.DuetViewModel

class EffectFragment : BaseBottomSheet<PlayerControlBinding, DuetViewModel>() {

    @JvmField var isSinging: Boolean = false
    private var isVideo: Boolean = false
    override val layoutId: Int
        get() = R.layout.fragment_effect
    private val viewModel: DuetViewModel by viewModel()
    override fun createViewModel() = viewModel
    private var effectChecked: Int = 0
    @JvmField var currentTone: Int = 0

    @JvmField var listener: PitchSelectionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PitchSelectionListener) listener = context else throw RuntimeException(
            "$context must implement OnFragmentInteractionListener"
        )
    }

    /**
     * Picks one of three strings by the sign of currentTone: 200 gives the go-ahead text with
     * "200", -200 gives the after text with "-200", and 0 gives the default text with no number.
     */
    fun updateToneLabel() {
        if (currentTone > 0)
            binding.currentTimeView.text =
                String.format(
                    getString(R.string.message_rhythm_tuned_go_ahead),
                    currentTone.toString()
                )
        else if (currentTone < 0)
            binding.currentTimeView.text =
                String.format(getString(R.string.message_rhythm_tuned_after), currentTone.toString())
        else binding.currentTimeView.text = getString(R.string.message_rhythm_default)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isSinging = it.getBoolean("is_sing")
            isVideo = it.getBoolean("is_video")
            // This is 0 when absent, which onViewCreated treats as no effect chosen.
            effectChecked = it.getInt("effect_checked_draft")
            currentTone = it.getInt("current_tone")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeSing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The play control is usable only while singing; otherwise it is removed from the layout.
        if (!isSinging) binding.playButton.makeGone()
        else binding.playButton.setOnClickListener(
            PitchClickListener(
                this,
                0
            )
        )
        if (isVideo) {
            binding.seekLayout.makeGone()
            binding.currentTimeView.makeGone()
            binding.titleView.makeGone()
            binding.statusView.makeGone()
        }

        var id = effectChecked
        // An id of 0 or below means no effect was passed, so the saved "effect" preference is
        // parsed as JSON to an Int, and a null result gives rbStudio.
        if (id <= 0) {
            // Fall back to the saved effect, or the studio preset
            val savedEffect = AppPrefs.preferences.getString("effect", null)
            id = AppUtils.fromJson(Int::class.javaObjectType, AppUtils.createGson(), savedEffect)
                ?: R.id.rbStudio
        }

        // For these two choices only, EmojiTask is queued on filterScroll to run later on the UI
        // thread rather than at once.
        if (id == R.id.rbCustom || id == R.id.rbHall) {
            binding.contentBinding.filterScroll.post(
                EmojiTask(
                    this,
                    2
                )
            )
        }
        // The choice is checked before the change listener is set, so restoring it does not fire
        // EffectCheckedListener.
        binding.contentBinding.filterGroup.check(id)

        binding.contentBinding.filterGroup.setOnCheckedChangeListener(
            EffectCheckedListener(
                this,
                1
            )
        )
        binding.contentBinding.radioAll.setOnClickListener(
            PitchClickListener(this, 1)
        )

        // Singing shows the raw tone in durationView and limits the bar to ±12; the other mode
        // hides durationView but keeps its space, and allows ±1200.
        if (isSinging) {
            binding.currentTimeView.makeGone()
            binding.statusView.text = getString(R.string.text_tone)
            binding.durationView.text = currentTone.toString()
            with(binding.seekBar) {
                minValue = (-12).toDouble()
                maxValue = (12).toDouble()
            }
        } else {
            binding.durationView.makeInvisible()
            updateToneLabel()
            binding.statusView.text = getString(R.string.text_edit_rhythm)
            with(binding.seekBar) {
                minValue = -1200.0
                maxValue = 1200.0
            }
        }
        binding.seekBar.progress = currentTone
        binding.seekBar.setOnSeekBarChangeListener(SeekBarChangeListener(this, 22))
        binding.coverImage.setOnClickListener(PitchClickListener(this, 2))
        binding.avatarView.setOnClickListener(PitchClickListener(this, 3))
    }

    /** A drag of the tone or rhythm bar: the value becomes currentTone and is shown as a step shows it. */
    fun showSeekTone(progress: Int) {
        // Only local state and text change here; the host hears nothing until applySeekTone.
        currentTone = progress
        if (isSinging) binding.durationView.text = progress.toString() else updateToneLabel()
    }

    /** The drag ended: the host gets the tone, as after a step click. */
    fun applySeekTone() {
        listener?.setPitch(currentTone)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(isSinging: Boolean = false, effectChecked: Int = 0,currentTone:Int, isVideo:Boolean = false): EffectFragment {
            return EffectFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_sing", isSinging)
                    putBoolean("is_video", isVideo)
                    putInt("current_tone", currentTone)
                    putInt("effect_checked_draft", effectChecked)
                }
            }
        }
    }
}
