/*
 * Deferred callback for three post-processing steps on the singing screens, chosen by mode. Mode 0
 * and the default mode read an FFmpeg session's output for the peak volume and pass a gain to the
 * activity's voice conversion, and they keep the raw voice instead when the session failed. Mode 1
 * starts a song download from a link or reports the fetch failure. The timestamp is passed
 * unchanged to every activity call.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.binding.view.AppUtilsKt;
import app.enums.MediaMode;
import app.viewmodel.BaseActivity;
import audio2.AudioFormat2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SingActionTask implements Function0 {
    /**
     * 0 is the SingActivity volume step, 1 the SingActivity download and any other value the
     * SingVideoActivity volume step; payload and target must have the types that mode casts to.
     */
    public final int mode;
    public final Object payload;
    public final BaseActivity target;
    public final long timestampMs;

    public SingActionTask(int mode, long timestampMs, Object payload, BaseActivity target) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
        this.timestampMs = timestampMs;
    }

    @Override
    public final Object invoke() {
        float abs;
        switch (this.mode) {
            case 0: {
                com.antonkarpenko.ffmpegkit.AbstractSession session = (com.antonkarpenko.ffmpegkit.FFmpegSession) this.payload;
                SingActivity singActivity = (SingActivity) this.target;
                SingActivity.Companion companion = SingActivity.Companion;
                long timestamp = this.timestampMs;
                // A failed session skips volume analysis entirely and keeps the unprocessed voice.
                if (!com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode())) {
                    singActivity.preserveRawVoice(timestamp);
                    return Unit.INSTANCE;
                }
                String output = session.getOutput();
                // Captures the text between "max_volume: " and " dB"; a capture that is not a
                // number makes Float.parseFloat throw NumberFormatException.
                Matcher matcher = Pattern.compile("max_volume:\\s([^\"]+?)\\sdB").matcher(output);
                if (matcher.find()) {
                    String group = matcher.group(1);
                    if (group != null) {
                        float parseFloat = Float.parseFloat(group);
                        // The gain is the magnitude of the peak in dB; for example, max_volume:
                        // -7.5 dB gives 7.5.
                        abs = Math.abs(parseFloat);
                        AppUtilsKt.printf("maxVol: " + parseFloat);
                        AppUtilsKt.printf("vol increase: " + abs);
                    } else {
                        abs = 0.0f;
                    }
                } else {
                    abs = 0.0f;
                }
                // A further 3 dB is added, so -7.5 dB gives 10.5, and with no match the gain is
                // just 3.0.
                singActivity.convertVoice(abs + 3.0f, timestamp, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                String link = (String) this.payload;
                SingActivity singActivity = (SingActivity) this.target;
                long timestamp = this.timestampMs;
                // A null or blank link falls through to the failure report with the reason
                // fetch_song_link_failed.
                if (link != null) {
                    SingActivity.Companion companion = SingActivity.Companion;
                    if (!StringsKt.isBlank(link)) {
                        StringBuilder builder = new StringBuilder().append(singActivity.fileBaseName);
                        // The target name is built from the activity's fileBaseName, and the
                        // download uses audio mode.
                        singActivity.downloadSong(link, com.google.android.gms.internal.cast.h0_2.j(AudioFormat2.MP4, builder), MediaMode.AUDIO.getType(), timestamp);
                        return Unit.INSTANCE;
                    }
                }
                SingActivity.reportDownloadFailure(singActivity, timestamp, "fetch_song_link_failed");
                return Unit.INSTANCE;
            }
            default: {
                com.antonkarpenko.ffmpegkit.AbstractSession session = (com.antonkarpenko.ffmpegkit.FFmpegSession) this.payload;
                SingVideoActivity singVideoActivity = (SingVideoActivity) this.target;
                SingVideoActivity.Companion companion = SingVideoActivity.Companion;
                long timestamp = this.timestampMs;
                // Same flow as mode 0 for the video screen, using that activity's failure and WAV
                // conversion calls.
                if (!com.antonkarpenko.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode())) {
                    singVideoActivity.finalizeRawPreserveVoice(timestamp);
                    return Unit.INSTANCE;
                }
                String output = session.getOutput();
                Matcher matcher = Pattern.compile("max_volume:\\s([^\"]+?)\\sdB").matcher(output);
                if (matcher.find()) {
                    String group = matcher.group(1);
                    if (group != null) {
                        float parseFloat = Float.parseFloat(group);
                        abs = Math.abs(parseFloat);
                        AppUtilsKt.printf("maxVol: " + parseFloat);
                        AppUtilsKt.printf("vol increase: " + abs);
                    } else {
                        abs = 0.0f;
                    }
                } else {
                    abs = 0.0f;
                }
                singVideoActivity.convertVoiceToWav(abs + 3.0f, timestamp, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
