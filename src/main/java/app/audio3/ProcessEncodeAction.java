/*
 * Deferred step that finishes an encode. It marks the recording's format as 1, sets the activity's
 * file extension to the M4A one, removes the input file through cleanupSourceWav, and then probes
 * the output file with the codec name "alac", passing the stored callback on to probeMediaInfo.
 * The input file must not be needed after this runs, because it is cleaned up before probing
 * starts.
 */
package app.audio3;

import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import audio2.AudioFormat2;
import kotlin.Unit;
import app.entity.RecordingEntity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ProcessEncodeAction implements Function0 {
    public final ProcessActivity activity;
    public final RecordingEntity voiceFile;
    public final File inputFile;
    public final File outputFile;
    /**
     * Passed on to probeMediaInfo; this class never calls it.
     */
    public final Function0 callback;

    public ProcessEncodeAction(ProcessActivity processActivity, RecordingEntity recordingEntity, File file, File file2, Function0 function0) {
        this.activity = processActivity;
        this.voiceFile = recordingEntity;
        this.inputFile = file;
        this.outputFile = file2;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        ProcessActivity.Companion companion = ProcessActivity.Companion;
        ProcessActivity processActivity = this.activity;
        RecordingEntity recordingEntity = this.voiceFile;
        File file = this.inputFile;
        File file2 = this.outputFile;
        Function0 function0 = this.callback;
        // Format 1 is written together with the M4A extension and the alac codec name below, so
        // the three describe the same output.
        recordingEntity.format = 1;
        String extension = AudioFormat2.M4A.getExtension();
        Intrinsics.checkNotNullExpressionValue(extension, "getExtension(...)");
        processActivity.fileExtension = extension;
        // The input is cleaned up before probing, so only the encoded output remains for
        // probeMediaInfo.
        ProcessActivity.cleanupSourceWav(file);
        processActivity.probeMediaInfo(recordingEntity, file2, "alac", function0);
        return Unit.INSTANCE;
    }
}
