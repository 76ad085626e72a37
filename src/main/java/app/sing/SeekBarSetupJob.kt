/*
 * Waits one second, reads the track duration from native code, and sizes the time labels, the time
 * slider and the segmented seek bar to it. Video in solo mode hides the bottom bar. Every other
 * case normalizes the duet tags and turns each one into a coloured segment whose width is its
 * percentage of the duration. firstRun is cleared in both cases.
 */
package app.sing

import app.binding.view.logMessage
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.databinding.MediaScreenBinding
import app.enums.DuetMode
import app.model.Metrics
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.NowPlayingMetadata
import com.fenmevik.karaoke.data.model.DuetSegment
import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import com.fenmevik.karaoke.utils.SingNativeUtils
import app.display.DensityUtils
import app.session.SessionManager

suspend fun SingActivity.setupSeekBar() {
    SessionManager.delay(1_000L)
    durationSeconds = SingNativeUtils.durationSeconds()
    val binding = viewBinding as MediaScreenBinding
    binding.remainingText.text = NowPlayingMetadata.formatTime(durationSeconds)
    binding.includedControls.timeSlider.max = durationSeconds.toInt()
    binding.includedControls.timeSlider.setProgress(0f)
    // The bar counts 200 ms steps using integer division after clamping at zero, so a 185400 ms
    // track gives 927 steps.
    binding.seekBar.max = DensityUtils.roundToInt(durationSeconds * 1000).coerceAtLeast(0) / 200
    binding.titleText.text = NowPlayingMetadata.formatTime(durationSeconds)
    if (hasVideo && singType == DuetMode.SOLO.type) {
        makeGone(binding.bottomBar)
    } else {
        makeVisible(binding.bottomBar)
        val segments = ArrayList<Metrics>()
        // An empty tag list becomes a single "A" segment that spans the whole track.
        if (selectedTags.size <= 0) {
            selectedTags.add(DuetSegment("A", 0f, durationSeconds))
        }
        // Only multi-tag lists get a leading "A" segment when the first tag starts after zero. A
        // lone tag is left unpadded.
        if (selectedTags.size > 1) {
            val first = selectedTags[0]
            if (first.s > 0f) {
                selectedTags.add(0, DuetSegment("A", 0f, first.s))
            }
        }
        logMessage("new segments $selectedTags")
        selectedTags.forEach { sample ->
            val segment = Metrics()
            logMessage("AAA: ${100f * ((sample.e - sample.s) / durationSeconds)}")
            // Width as a percentage of the duration: a tag from 30 s to 60 s on a 120 s track
            // gives 25.
            segment.ratio = 100f * ((sample.e - sample.s) / durationSeconds)
            // Names other than A, B and C leave count at the Metrics default.
            when (sample.n) {
                "A" -> segment.count = R.color.header_color
                "B" -> segment.count = R.color.pink_A400
                "C" -> segment.count = R.color.deep_purple_700
            }
            segments.add(segment)
        }
        binding.seekBar.segments = segments
        binding.seekBar.invalidate()
        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        // With video, the segments are still drawn, but the bar takes no touch input.
        if (hasVideo) {
            binding.seekBar.isEnabled = false
        }
    }
    firstRun = false
}
