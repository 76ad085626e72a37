/*
 * A suspend lambda that reads a file's audio metadata through KaraokeTimingHelper.probeAudioFile.
 * It formats the metadata as one log line, hands that line to the supplied logger and returns the
 * metadata as its result. It has no suspension point, so a single invokeSuspend call does all the
 * work.
 */
package app.sing;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FileMetaLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final File file;
   public final Function1 logger;
   public final String tag;
   public final String screen;
   public final String reason;

   @Override
   public final Object invokeSuspend(Object result) {
      // If the coroutine was resumed with a failure, it is rethrown here before any probing.
      ResultKt.throwOnFailure(result);
      SeekTimelineAudioMetadata info = KaraokeTimingHelper.probeAudioFile(this.file);
      // The line has the form "[tag][screen] file_meta reason=… file=… exists=… size=… codec=…".
      // The remaining fields are appended in a fixed order.
      StringBuilder builder = new StringBuilder("[").append(this.tag).append("][").append(this.screen).append("] file_meta reason=").append(this.reason).append(" file=").append(info.fileName).append(" exists=").append(info.exists).append(" size=").append(info.sizeBytes).append(" codec=");
      String codec = info.codec;
      // A missing text field is printed as "unknown", but a missing number is printed as 0. A
      // sampleRate of 0 in the log can therefore mean it was not found.
      builder = builder.append(codec == null ? "unknown" : codec).append(" sampleRate=");
      Integer sampleRate = info.sampleRate;
      builder = builder.append(sampleRate != null ? sampleRate.intValue() : 0).append(" channels=");
      Integer channels = info.channels;
      builder = builder.append(channels != null ? channels.intValue() : 0).append(" layout=");
      String channelLayout = info.channelLayout;
      builder = builder.append(channelLayout == null ? "unknown" : channelLayout).append(" sampleFmt=");
      String sampleFormat = info.sampleFormat;
      builder = builder.append(sampleFormat == null ? "unknown" : sampleFormat).append(" durationSec=");
      Double durationSeconds = info.durationSeconds;
      // Only the duration runs through formatSeconds. A null duration prints "unknown" rather than
      // 0.
      builder = builder.append(durationSeconds != null ? KaraokeTimingHelper.formatSeconds(durationSeconds.doubleValue()) : "unknown").append(" bitrate=");
      Long bitrate = info.bitrate;
      String message = builder.append(bitrate != null ? bitrate.longValue() : 0L).toString();
      this.logger.invoke(message);
      // The metadata object itself becomes the coroutine's result, so callers can use it beyond
      // the log line.
      return info;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      String screen = this.screen;
      String reason = this.reason;
      return new FileMetaLogCoroutine(this.file, this.logger, this.tag, screen, reason, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Each invocation builds a new instance and runs it at once with Unit, so one lambda object
      // can be started several times.
      return ((FileMetaLogCoroutine) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   public FileMetaLogCoroutine(File file, Function1 logger, String tag, String screen, String reason, Continuation completion) {
      super(2, completion);
      this.file = file;
      this.logger = logger;
      this.tag = tag;
      this.screen = screen;
      this.reason = reason;
   }
}
