/*
 * Starts the next ffmpeg step once the audio mix of one pipeline run has finished. invokeSuspend
 * first checks that the activity is alive and that mixId and request still match the activity's
 * current run, then clears mixJob. For an export it logs mix telemetry, moves the stage to
 * ENCODING_AUDIO and deletes old encoded outputs. It then starts a loudnorm analysis pass or hands
 * off to retryWithFallback. Otherwise it transcodes an MP3 source to M4A at most once, or reports
 * failure. The ffmpeg sessions run asynchronously: the coroutine returns as soon as one is started
 * and keeps only its session id in encodeJobId.
 */
package com.fenmevik.karaoke.ui.screen.process;

import com.antonkarpenko.ffmpegkit.FFmpegKit;

import audio2.AudioFormat2;

import kotlin.text.StringsKt;


import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import app.binding.view.AppUtilsKt;

import app.duet.AudioFilesKt;

import util.FfmpegArgsKt;

import kotlin.Unit;

import app.util2.AppUtils;

import app.audio3.FfmpegSessionCallback;

public final class AudioMixCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final ProcessActivity activity;
   /**
    * Compared with activity.durationMs when the body runs; if they differ the body returns without
    * effect, so a finished mix from an earlier run cannot drive a newer one.
    */
   public final long mixId;
   /**
    * Selects the branch: true runs the export encoding step, false the MP3 source fallback or the
    * failure report.
    */
   public final boolean isExport;
   public final ProcessActivity.ExportPipelineRequest request;

   public AudioMixCoroutine(ProcessActivity activity, long mixId, ProcessActivity.ExportPipelineRequest request, boolean isExport, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.mixId = mixId;
      this.request = request;
      this.isExport = isExport;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call builds a fresh instance through create, reusing the captured activity, id,
      // request and flag with the new continuation, then runs the body at once with Unit.
      return ((AudioMixCoroutine)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
      return new AudioMixCoroutine(this.activity, this.mixId, this.request, this.isExport, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      ProcessActivity.Companion companion = ProcessActivity.Companion;
      ProcessActivity activity = this.activity;
      long mixId = this.mixId;
      ProcessActivity.ExportPipelineRequest request = this.request;
      boolean exporting = this.isExport;
      // The request is compared by reference, so a new ExportPipelineRequest object makes this
      // step return even if its contents are equal.
      if (activity.isFinishing() || activity.isDestroyed() || activity.durationMs != mixId || activity.getExportRequest() != request) {
         return Unit.INSTANCE;
      }

      // Cleared only after the stale checks pass; a stale run leaves mixJob as it was.
      activity.mixJob = null;
      if (exporting) {
         Object[] peakArgs = new Object[1];
         Object[] rmsArgs = new Object[1];
         Object[] normalizeArgs = new Object[1];
         ProcessActivity.ExportTelemetrySnapshot snapshot = activity.buildUiState("mix_done");
         activity.logProcessAudioEvent("export_mix_done");
         activity.logSmartState("export_mix_done");
         StringBuilder builder = new StringBuilder("export_mix_done peak=");
         // Locale.US keeps a dot as the decimal separator whatever the device locale, so a peak of
         // 0.98765 is logged as 0.9877 and not 0,9877.
         Locale locale = Locale.US;
         peakArgs[0] = snapshot.peak;
         builder = builder.append(String.format(locale, "%.4f", Arrays.copyOf(peakArgs, 1))).append(" rms=");
         rmsArgs[0] = snapshot.rms;
         builder = builder.append(String.format(locale, "%.4f", Arrays.copyOf(rmsArgs, 1))).append(" normalize=");
         normalizeArgs[0] = snapshot.normalizeGain;
         builder = builder.append(String.format(locale, "%.4f", Arrays.copyOf(normalizeArgs, 1))).append(" guardHits=").append(snapshot.guardHitCount).append(" clips=").append(snapshot.clipSampleCount).append(" denoiseEnabled=").append(snapshot.noiseSuppressionEnabled).append(" denoiseLevel=").append(snapshot.noiseSuppressionLevel).append(" exportMode=").append(snapshot.exportMode).append(" requestedCodec=").append(snapshot.requestedCodec.getRawValue()).append(" codec=").append(snapshot.codec.getRawValue()).append(" bitrate=");
         AppUtils.logAppended(snapshot.bitrateKbps, builder);
         activity.setExportState(ProcessActivity.ExportStage.ENCODING_AUDIO);

         // Remove previously encoded outputs for every codec
         for(AudioCodec codec : AudioCodec.values()) {
            String baseName = activity.fileBaseName;
            // A null fileBaseName makes the file name the extension alone.
            File encoded = new File(activity.cacheDirPath, (baseName == null ? "" : baseName) + codec.getExtension());
            if (encoded.exists()) {
               kotlin.io.FilesKt.deleteRecursively(encoded);
            }
         }

         if (ProcessActivity.resolveNormalizeMode(request.audioPolicy) == ProcessActivity.NormalizeMode.FFMPEG_LOUDNORM) {
            // Loudness analysis pass with ffmpeg's loudnorm filter
            String filter = "loudnorm=I=" + request.audioPolicy.targetLufs + ":TP=-1.5:LRA=11.0:print_format=json";
            String mixedPath = request.mixedAudioPath;
            // Backslashes are doubled before quotes are escaped; in the other order the
            // backslashes just added for quotes would be doubled again. With this order a"b
            // becomes "a\"b".
            String quotedPath = "\"" + StringsKt.replace(StringsKt.replace(mixedPath, "\\", "\\\\", false), "\"", "\\\"", false) + "\"";
            String command = "-i " + quotedPath + " -vn -af \"" + filter + "\" -f null -";
            AppUtilsKt.logMessage(command);
            // The session runs asynchronously; the callback receives the activity and the request.
            activity.encodeJobId = FFmpegKit.executeAsync(command, new FfmpegSessionCallback(activity, request, 0)).getSessionId();
         } else {
            // Every other normalize mode skips the analysis pass.
            activity.retryWithFallback(request);
         }
      } else {
         // cancelled2 is set once the transcode starts, so a later pass through here for the same
         // activity goes straight to onExportFailed instead of transcoding again.
         if (!activity.cancelled2) {
            File fileA = activity.fileAudio;
            // The extension is normalized before it is compared with the MP3 extension; a null
            // fileAudio or any other format falls through to the failure report.
            if (fileA != null && AudioFilesKt.normalizeExtension(kotlin.io.FilesKt.getExtension(fileA)).equals(AudioFormat2.MP3.getExtension())) {
               fileA = activity.fileAudio;
               if (fileA == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileAudio");
                  throw null;
               }

               if (fileA.exists()) {
                  // MP3 source: transcode it once to M4A
                  activity.cancelled2 = true;
                  fileA = activity.fileAudio;
                  if (fileA == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileAudio");
                     throw null;
                  }

                  String baseDir = activity.baseDir;
                  String baseName = activity.fileBaseName;
                  String extension = AudioFormat2.M4A.getExtension();
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extension, "getExtension(...)");
                  File target = AudioFilesKt.fileFor(baseDir, baseName, extension);
                  File stale;
                  if (target.exists()) {
                     stale = target;
                  } else {
                     stale = null;
                  }

                  if (stale != null) {
                     stale.delete();
                  }

                  String sourcePath = fileA.getPath();
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sourcePath, "getPath(...)");
                  String quotedSource = FfmpegArgsKt.quotePath(sourcePath);
                  String targetPath = target.getPath();
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(targetPath, "getPath(...)");
                  String quotedTarget = FfmpegArgsKt.quotePath(targetPath);
                  // Re-encodes to AAC at 192 kbps, 44.1 kHz stereo; +faststart places the index at
                  // the start of the file and -y overwrites the target.
                  String command = "-i " + quotedSource + " -vn -c:a aac -b:a 192k -ar 44100 -ac 2 -movflags +faststart -y " + quotedTarget;
                  String fallbackLog = "mix_audio_source_fallback from=" + fileA.getPath() + " to=" + target.getPath();
                  AppUtilsKt.logMessage(fallbackLog);
                  AppUtilsKt.logMessage(command);
                  activity.encodeJobId = FFmpegKit.executeAsync(command, new app.audio3.SourceTranscodeCallback(activity, request, target)).getSessionId();
                  // Returning here skips the failure report; the result is left to
                  // SourceTranscodeCallback, which receives the target file.
                  return Unit.INSTANCE;
               }
            }
         }

         // Reached when not exporting and no transcode was started, either because cancelled2 was
         // already set or because the source is missing or not MP3.
         activity.onExportFailed("Không thể đọc hoặc xử lý file giọng hát/nhạc nền. File có thể bị lỗi hoặc hỏng một phần.");
      }

      return Unit.INSTANCE;
   }
}
