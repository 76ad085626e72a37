/*
 * Runs one of several unrelated jobs, picked by taskType, on the object given as target, which
 * each branch casts to the type it needs, so a mismatched pair fails with a ClassCastException.
 * Type 0 builds the emoji index and regexes for EmojiManager, and type 4 is a preview playback
 * tick for ProcessActivity. The other branches scroll an effect panel, log an upload error, focus
 * a search field with the soft keyboard, or close a camera device. Any other type returns without
 * doing anything.
 */
package app.emoji;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.media.MediaPlayer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenmevik.karaoke.data.common.NowPlayingMetadata;
import com.fenmevik.karaoke.ui.screen.process.EffectFragment;
import com.fenmevik.karaoke.ui.screen.process.PostActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivityKt;

import app.enums.StreamKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.regex.Pattern;

import app.session.SessionManager;

import app.binding.view.AppUtilsKt;

import app.databinding.AbstractSearchBarBinding;
import app.databinding.PlayerBinding;
import app.databinding.PlayerControlBinding;

import app.profile.actions.EditNameFragment;

import com.aghajari.emojiview.emoji.EmojiCategory;
import com.aghajari.emojiview.emoji.Emoji;

public final class EmojiTask implements Runnable {
    public final int taskType;
    /**
     * Its runtime type must match the cast in the branch of run chosen by taskType.
     */
    public final Object target;

    public EmojiTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.taskType;
        InputMethodManager imm = null;
        switch (type) {
            case 0:
                // Indexes every emoji and its variants, then builds the matching patterns.
                EmojiManager emojiManager = (EmojiManager) target;
                ArrayList emojis = new ArrayList<>(4000);
                EmojiCategory[] categories = emojiManager.categories;
                Map emojiMap = emojiManager.emojiMap;

                // Each base emoji is stored under its key, followed by its variants, so a category
                // of 2 emojis with 5 variants each adds 12 keys; a repeated key overwrites its map
                // entry but is listed again.
                for (EmojiCategory category : categories) {
                    Emoji[] emojiArray = category.getEmojis();
                    for (Emoji emoji : emojiArray) {
                        String key = emoji.key;
                        ArrayList variants = emoji.getVariants();
                        emojiMap.put(key, emoji);
                        emojis.add(key);
                        int j = 0;
                        while (j < variants.size()) {
                            Emoji variant = (Emoji) variants.get(j);
                            String variantKey = variant.key;
                            emojiMap.put(variantKey, variant);
                            emojis.add(variantKey);
                            ++j;
                        }
                    }
                }

                // Without this check, the deleteCharAt below would get index -1 on an empty
                // builder and throw.
                if (emojis.isEmpty()) {
                    throw new IllegalArgumentException(
                            "Your EmojiProvider must at least have one category with at least one emoji.");
                }

                // Regex alternation tries its options left to right, so the sorted order decides
                // which of two overlapping keys wins a match.
                Collections.sort(emojis, EmojiManager.comparator);
                StringBuilder pattern = new StringBuilder(16000);
                int j = emojis.size();

                int m;
                for (m = 0; m < j; ++m) {
                    // Pattern.quote makes each key match literally; keys A and B give \QA\E|\QB\E
                    // once the trailing bar is dropped.
                    pattern.append(Pattern.quote((String) emojis.get(m)));
                    pattern.append('|');
                }

                String regex = pattern.deleteCharAt(pattern.length() - 1).toString();
                Pattern.compile(regex);
                Pattern.compile("(" + regex + ")+");
                return;
            case 2:
                EffectFragment fragment = (EffectFragment) target;
                EffectFragment.Companion companion = EffectFragment.Companion;

                // The fragment's binding is cast to PlayerControlBinding; any other binding type
                // would throw here.
                PlayerControlBinding playerBinding = ((PlayerControlBinding) fragment.getBinding());
                playerBinding.contentBinding.scrollView.fullScroll(View.FOCUS_RIGHT);
                return;
            case 3:
                Exception error = (Exception) target;
                PostActivity.Companion postCompanion = PostActivity.Companion;
                AppUtilsKt.logMessage("S3 original Upload " + error);
                return;
            case 4:
                ProcessActivity processActivity = (ProcessActivity) target;
                int progressInterval = ProcessActivityKt.INITIAL_DELAY;
                // All tick work, including the time label and seek bar, runs only while the
                // preview is playing.
                if (processActivity.getPreviewPlaying()) {
                    int currentSeconds = ProcessActivity.readCurrentSeconds(processActivity);
                    float currentMs = ProcessActivity.readCurrentMs(processActivity);
                    int durationSeconds = ProcessActivity.readDurationSeconds(processActivity);
                    // The previous tick's position is kept in lastPeak and the current one is
                    // saved for the next tick, so the two can be compared to spot a jump
                    // backwards.
                    float lastPeak = processActivity.playbackStartMs;
                    processActivity.playbackStartMs = currentMs;

                    int videoFormat = processActivity.getAudioFormat();
                    StreamKind streamKind = StreamKind.VIDEO;
                    // The loop check runs only for the video format and once a non-negative
                    // previous position exists.
                    if (videoFormat == streamKind.getValue() && !(lastPeak < 0.0f)) {
                        // A negative duration counts as 0; a 30 s duration gives 30000 ms.
                        float durationMs = (durationSeconds >= 0 ? durationSeconds : 0) * 1000;
                        // With a 30 s duration, a previous 29000 ms and a current 400 ms pass,
                        // since 400 <= 750, 29000 - 400 = 28600 >= 1500 and 29000 >= 27500, so the
                        // players seek to 400 ms. A zero duration skips the end-of-clip test.
                        if (currentMs <= 750.0f && lastPeak - currentMs >= 1500.0f && (durationMs <= 0.0f || lastPeak >= durationMs - 2500.0f) && processActivity.getAudioFormat() == streamKind.getValue() && processActivity.getPreviewPlaying()) {
                            int seekMs = (int) (currentMs < 0.0f ? 0.0f : currentMs);
                            processActivity.seekPlayersTo(seekMs);
                            // The video player restarts only if isPlaying, and the audio player
                            // only when the duet is ready and exportBusy is set.
                            if (processActivity.isPlaying()) {
                                MediaPlayer videoPlayer = processActivity.videoPlayer;
                                if (videoPlayer != null) {
                                    videoPlayer.start();
                                }
                            }
                            if (processActivity.isDuetJoinReady() && processActivity.exportBusy) {
                                MediaPlayer audioPlayer = processActivity.getAudioPlayer();
                                if (audioPlayer != null) {
                                    audioPlayer.start();
                                }
                            }
                            // Resetting the marker to -1 lets the ten-second sync below fire again
                            // for a second it already handled.
                            processActivity.clipSampleCount = -1;
                            AppUtilsKt.logMessage("[ProcessActivity][preview_loop] restart_video positionMs=" + seekMs);
                        }
                    }

                    TextView statusText = ((PlayerBinding) processActivity.getViewBinding()).statusText;
                    statusText.setText(NowPlayingMetadata.Companion.formatTime(currentSeconds));

                    // If several ticks report the same second, such as 20, clipSampleCount lets
                    // only the first one call syncSeekPosition.
                    if (currentSeconds > 0 && currentSeconds % 10 == 0 && processActivity.clipSampleCount != currentSeconds) {
                        processActivity.clipSampleCount = currentSeconds;
                        processActivity.syncSeekPosition();
                    }

                    if (durationSeconds > 0) {
                        // Integer percentage, so 45 s of 180 s gives 25; the guard above prevents
                        // division by zero.
                        int progressPercent = (currentSeconds * 100) / durationSeconds;
                        ((PlayerBinding) processActivity.getViewBinding()).seekBar.setProgress(progressPercent, true);
                    }

                    // Uses the same once-per-second guard with encodeProgress, so telemetry is
                    // logged at most once on each multiple of 5 seconds.
                    if (currentSeconds > 0 && currentSeconds % 5 == 0 && processActivity.encodeProgress != currentSeconds) {
                        processActivity.encodeProgress = currentSeconds;
                        processActivity.logPreviewTelemetry("preview_tick");
                    }
                }
                return;
            case 5:
                EditNameFragment nameFragment = (EditNameFragment) target;
                EditNameFragment.Companion constants = EditNameFragment.Companion;
                // When no binding is returned, this branch does nothing.
                AbstractSearchBarBinding searchBinding = nameFragment.getBindingIfAttached();
                if (searchBinding != null) {
                    View searchInput = searchBinding.searchInput;
                    searchInput.requestFocus();
                    Context context = nameFragment.getContext();
                    Object imObj;
                    // Focus is still requested when there is no context, but the keyboard is then
                    // not shown.
                    if (context != null) {
                        imObj = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    } else {
                        imObj = null;
                    }
                    if (imObj instanceof InputMethodManager) {
                        imm = (InputMethodManager) imObj;
                    }
                    if (imm != null) {
                        // SHOW_IMPLICIT marks the request as not coming directly from the user, so
                        // the system may decline to show the keyboard.
                        imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                return;
            case 10:
                CameraDevice cameraDevice = (CameraDevice) target;
                cameraDevice.close();
                return;
        }
    }
}
