/*
 * Groups several zero-argument callbacks chosen by variant: two discard a take that failed the
 * voice-duration guard and restart recording, in the audio screen or the video screen; one
 * restarts media probing in the processing screen; and one handles a tap on a comment action. The
 * four captured objects are untyped and each variant casts them to its own types, so constructor
 * arguments must be passed in the order that variant expects.
 */
package app.sing;

import com.google.android.gms.internal.cast.h0_2;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import audio2.AudioFormat2;
import app.comment.CommentTreeAdapter;
import app.comment.model.CommentData;
import app.databinding.CommentItemBinding4;
import app.entity.RecordingEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.util2.AppUtils;
import app.binding.view.AppUtilsKt;

import java.io.File;

public final class SingRetakeAction implements Function0 {
    // Selects which captured action runs
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public SingRetakeAction(Object first, Object second, File third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Always builds variant 3; actionKey goes into first and the adapter into second, the reverse
     * of the parameter order.
     */
    public SingRetakeAction(CommentTreeAdapter adapter, String actionKey, CommentTreeAdapter.ActionViewHolder holder, CommentData data) {
        this.variant = 3;
        this.second = adapter;
        this.first = actionKey;
        this.third = holder;
        this.fourth = data;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object fourthValue = this.fourth;
        Object thirdValue = this.third;
        Object firstValue = this.first;
        Object secondValue = this.second;
        switch (this.variant) {
            // Expects first as the note, second as the SingActivity, third as an optional other
            // file and fourth as the take file. Flags, loading UI and state are reset and the
            // FINALIZE session cancelled before any file is touched, and restartRecording runs
            // last, after every leftover is removed.
            case 0: {
                String note = (String) firstValue;
                SingActivity singActivity = (SingActivity) secondValue;
                File otherFile = (File) thirdValue;
                File takeFile = (File) fourthValue;
                AppUtilsKt.logMessage("[SingActivity][voice_duration_guard] user_retake note=".concat(note));
                singActivity.setFinalizeStarted(false);
                singActivity.setProcessingPrepared(false);
                singActivity.hideLoading();
                singActivity.setState(FlowState.IDLE);
                singActivity.taskManager.cancel(JobKind.FINALIZE, note.concat("_retake"));
                // otherFile may be null; when it has the same absolute path as takeFile it is
                // skipped here because the next delete removes that path anyway.
                if (otherFile != null && !Intrinsics.areEqual(otherFile.getAbsolutePath(), takeFile.getAbsolutePath())) {
                    otherFile.delete();
                }
                takeFile.delete();
                // Removes the scratch WAV files named from fileBaseName with the -tmp, -tmp1,
                // -seek, -seek1 and -seek-tmp suffixes, then the MP4 of the same base name in
                // videoSessionDir; File.delete simply returns false for a file that is absent.
                new File(singActivity.sessionDir, h0_2.j(AudioFormat2.WAV, new StringBuilder().append(singActivity.fileBaseName).append("-tmp"))).delete();
                new File(singActivity.sessionDir, AppUtils.appendFileName(new StringBuilder(), singActivity.fileBaseName, "-tmp1", AudioFormat2.WAV)).delete();
                new File(singActivity.sessionDir, AppUtils.appendFileName(new StringBuilder(), singActivity.fileBaseName, "-seek", AudioFormat2.WAV)).delete();
                new File(singActivity.sessionDir, AppUtils.appendFileName(new StringBuilder(), singActivity.fileBaseName, "-seek1", AudioFormat2.WAV)).delete();
                new File(singActivity.sessionDir, AppUtils.appendFileName(new StringBuilder(), singActivity.fileBaseName, "-seek-tmp", AudioFormat2.WAV)).delete();
                new File(singActivity.videoSessionDir, h0_2.j(AudioFormat2.MP4, new StringBuilder().append(singActivity.fileBaseName))).delete();
                singActivity.clearJobs("voice_incomplete_retake");
                singActivity.restartRecording(false);
                return unit;
            }
            // Same retake sequence for SingVideoActivity, which also clears the predownload state,
            // closes the frame gate and stops any countdown, and cancels through playerHolder
            // rather than taskManager.
            case 1: {
                String note = (String) firstValue;
                SingVideoActivity singVideoActivity = (SingVideoActivity) secondValue;
                File otherFile = (File) thirdValue;
                File takeFile = (File) fourthValue;
                SingVideoActivity.Companion companion = SingVideoActivity.Companion;
                AppUtilsKt.logMessage("[SingVideoActivity][voice_duration_guard] user_retake note=".concat(note));
                singVideoActivity.resetPredownloadState();
                singVideoActivity.frameGateOpen = false;
                singVideoActivity.isCountingDown = false;
                singVideoActivity.hideLoading();
                singVideoActivity.onPlayerStateChanged(FlowState.IDLE);
                singVideoActivity.playerHolder.cancel(JobKind.FINALIZE, note.concat("_retake"));
                if (otherFile != null && !Intrinsics.areEqual(otherFile.getAbsolutePath(), takeFile.getAbsolutePath())) {
                    otherFile.delete();
                }
                takeFile.delete();
                new File(singVideoActivity.sessionDir, h0_2.j(AudioFormat2.WAV, new StringBuilder().append(singVideoActivity.fileBaseName).append("-tmp"))).delete();
                new File(singVideoActivity.sessionDir, AppUtils.appendFileName(new StringBuilder(), singVideoActivity.fileBaseName, "-tmp1", AudioFormat2.WAV)).delete();
                new File(singVideoActivity.sessionDir, AppUtils.appendFileName(new StringBuilder(), singVideoActivity.fileBaseName, "-seek", AudioFormat2.WAV)).delete();
                new File(singVideoActivity.sessionDir, AppUtils.appendFileName(new StringBuilder(), singVideoActivity.fileBaseName, "-seek1", AudioFormat2.WAV)).delete();
                new File(singVideoActivity.sessionDir, AppUtils.appendFileName(new StringBuilder(), singVideoActivity.fileBaseName, "-seek-tmp", AudioFormat2.WAV)).delete();
                new File(singVideoActivity.videoSessionDir, h0_2.j(AudioFormat2.MP4, new StringBuilder().append(singVideoActivity.fileBaseName))).delete();
                singVideoActivity.clearTakeCaches("voice_incomplete_retake");
                singVideoActivity.restartRecording(false);
                return unit;
            }
            // first is the ProcessActivity, second the recording, third the media file and fourth
            // the completion callback; the ffmpeg session id is reset to 0 before probing the file
            // again with the pcm_s16le codec name.
            case 2: {
                ProcessActivity processActivity = (ProcessActivity) firstValue;
                RecordingEntity recordingEntity = (RecordingEntity) secondValue;
                File mediaFile = (File) thirdValue;
                Function0 onDone = (Function0) fourthValue;
                ProcessActivity.Companion companion = ProcessActivity.Companion;
                processActivity.getClass();
                processActivity.ffmpegSessionId = 0L;
                processActivity.probeMediaInfo(recordingEntity, mediaFile, "pcm_s16le", onDone);
                return unit;
            }
            // A key is acted on only when hiddenActionKeys.add returns true, as a set does the
            // first time a key is added, so a repeated tap on the same key changes nothing. The
            // content is hidden (4 is View.INVISIBLE), the loading indicator shown (0 is
            // View.VISIBLE), and then onActionClick receives the comment.
            default: {
                CommentTreeAdapter commentTreeAdapter = (CommentTreeAdapter) secondValue;
                String actionKey = (String) firstValue;
                CommentItemBinding4 itemBinding = ((CommentTreeAdapter.ActionViewHolder) thirdValue).getBinding();
                CommentData commentData = (CommentData) fourthValue;
                int holderDefault = 0;
                if (commentTreeAdapter.hiddenActionKeys.add(actionKey)) {
                    itemBinding.contentLayout.setVisibility(4);
                    itemBinding.loadingIndicator.setVisibility(0);
                    commentTreeAdapter.onActionClick.invoke(commentData);
                    return unit;
                }
                return unit;
            }
        }
    }
}
