/*
 * After a one-second delay, reads the track duration from native code, fills the time labels,
 * progress circle and seek bar range, and then either hides the bar (solo in a duet) or builds
 * colored segments from pendingDownloads. Each segment's share of the track sets its width on the
 * bar.
 */
package com.fenmevik.karaoke.ui.screen.sing

import app.enums.DuetMode
import app.model.Metrics
import app.sing.SeekBarListener
import app.binding.view.logMessage
import app.binding.view.makeGone
import app.binding.view.makeVisible
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.NowPlayingMetadata
import com.fenmevik.karaoke.data.model.DuetSegment
import com.fenmevik.karaoke.utils.SingNativeUtils
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

suspend fun SingVideoActivity.seekBarSetupCoroutine() {
    delay(1_000L);
    val f = SingNativeUtils.durationSeconds();
    currentPositionSec = f;
    binding.statusText.text = NowPlayingMetadata.Companion.formatTime(0.0f);
    // currentPositionSec holds the total duration here, not a playback position.
    binding.state.progressCircle.max = currentPositionSec.toInt();
    binding.state.progressCircle.setProgress(0.0f);
    // One seek step is 200 ms; for example, 183.4 s gives 183400 ms / 200 = 917 steps, and a
    // negative duration is clamped to 0.
    binding.seekBar.max = (currentPositionSec * 1000).roundToInt().coerceAtLeast(minimumValue = 0) / 200;
    binding.titleText.text =
        NowPlayingMetadata.Companion.formatTime(f);
    // Solo mode in a duet hides the bar and builds no segments.
    if (duet && sessionType == DuetMode.SOLO.type) {
        binding.seekBarContainer.makeGone();
    } else {
        binding.seekBarContainer.makeVisible();

        val segments = ArrayList<Metrics>()

        // An empty list gets a single "A" segment that covers the whole track.
        if (pendingDownloads.size <= 0) {
            pendingDownloads.add(DuetSegment("A", 0.0f, currentPositionSec))
        }
        // A gap before the first segment is filled with "A" from 0 only when there are two or more
        // segments; a lone late-starting segment is left as it is.
        if (pendingDownloads.size > 1) {
            if (pendingDownloads[0].s > 0.0f) {
                pendingDownloads.add(0, DuetSegment("A", 0.0f, pendingDownloads[0].s))
            }
        }

        logMessage("new segments $pendingDownloads")

        var metrics: Metrics
        for (segment in pendingDownloads) {
            metrics = Metrics()
            // Share of the whole track taken by this segment, in percent
            logMessage("AAA: ${100 * ((segment.e - segment.s) / (currentPositionSec))}")
            // For example, a segment from 30 to 60 s in a 120 s track gives 100 × 30 / 120 = 25.
            metrics.ratio = 100 * ((segment.e - segment.s) / (currentPositionSec))
            // count holds a color resource id; any name other than A, B or C keeps the default
            // from Metrics.
            when (segment.n) {
                "A" -> {
                    metrics.count = R.color.header_color
                }
                "B" -> {
                    metrics.count = R.color.pink_A400
                }
                "C" -> {
                    metrics.count = R.color.deep_purple_700
                }
            }
            segments.add(metrics)

        }
        binding.seekBar.segments = segments
        binding.seekBar.invalidate()
        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this, 1))
        // In a duet the bar stays visible but cannot be dragged.
        if (duet) {
            binding.seekBar.isEnabled = false
        }
    }


}
